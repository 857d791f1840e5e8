/*
 * Host stand-in for what a device gives the app and Robolectric does not: the media index over a
 * library file, the media player's knowledge of each file's duration, background threads for
 * AsyncTask (run at once here), and the running MusicService that startService and bindService
 * reach (Robolectric only records those calls).
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.lanrirel.music.player.libdata.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

public final class Device {

    private Device() {
    }

    /** Sets the device up with the given library file and returns the running MusicService. */
    public static MusicService install(Path libraryFile) throws IOException {
        List<String[]> library = new ArrayList<String[]>();
        for (String line : Files.readAllLines(libraryFile, StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                String[] item = line.split("\t");
                library.add(item);
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item[0]),
                        new ShadowMediaPlayer.MediaInfo(Integer.parseInt(item[4]), 0));
            }
        }
        MediaIndex.library = library;
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MusicService.class);
        MusicService service = Robolectric.buildService(MusicService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(intent));
        return service;
    }
}
