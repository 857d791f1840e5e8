package net.lanrirel.music.player.libdata;

import android.content.Context;
import android.widget.MediaController;

/**
 * The MediaController that Player sets up over the MusicService.
 */
public class MusicController extends MediaController {
    public MusicController(Context c) {
        super(c);
    }
}
