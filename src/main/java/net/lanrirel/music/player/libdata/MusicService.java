/*
 * Plays a list of songs one at a time with a single MediaPlayer. Callers bind through MusicBinder,
 * hand over the list with setList and the start index with setSong, then call playSong.
 * Preparation is asynchronous; onPrepared starts playback and broadcasts the index as text. When a
 * song ends, onCompletion calls playNext, which wraps around the list or, with shuffle on, jumps
 * to a random other song.
 */
package net.lanrirel.music.player.libdata;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import net.lanrirel.music.player.itemadapter.Song;

/**
 * Plays the list handed in by Player. Each song it starts is announced with the broadcast LANJUT,
 * its index in the extra "nomer"; a song that completes is followed by the next.
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private final IBinder musicBind = new MusicBinder();
    private final Random rand = new Random();
    private MediaPlayer player;
    private ArrayList<Song> songs;
    private int songPosn;
    private boolean shuffle = false;

    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }

    public void setList(ArrayList<Song> theSongs) {
        // The caller's list is kept, not copied, so later changes to it reach the queue.
        songs = theSongs;
    }

    public void setSong(String nomer) {
        // nomer must be a decimal index into the list; anything else throws NumberFormatException.
        songPosn = Integer.parseInt(nomer);
    }

    public void playSong() {
        // Reset first so a player that is playing or prepared can take a new data source.
        player.reset();
        try {
            player.setDataSource(songs.get(songPosn).getmPath());
        } catch (IOException e) {
            Log.e("lagu", "cannot play " + songs.get(songPosn).getmPath(), e);
            // Returns without preparing, so no broadcast is sent and playback stops here.
            return;
        }
        player.prepareAsync();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        Intent intent = new Intent("LANJUT");
        intent.putExtra("nomer", Integer.toString(songPosn));
        sendBroadcast(intent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playNext();
    }

    public boolean isPng() {
        return player.isPlaying();
    }

    public int getPosn() {
        return player.getCurrentPosition();
    }

    public int getDur() {
        return player.getDuration();
    }

    public void pausePlayer() {
        player.pause();
    }

    public void seek(int posn) {
        player.seekTo(posn);
    }

    public void go() {
        player.start();
    }

    public void playPrev() {
        // Adding the size keeps the value non-negative: from index 0 of 3 songs, (0 + 3 - 1) % 3 =
        // 2, the last song.
        songPosn = (songPosn + songs.size() - 1) % songs.size();
        playSong();
    }

    public void playNext() {
        // The size check keeps the retry loop from running forever when there is only one song.
        if (shuffle && songs.size() > 1) {
            int newSong = songPosn;
            while (newSong == songPosn) {
                newSong = rand.nextInt(songs.size());
            }
            songPosn = newSong;
        } else {
            // From the last of 3 songs, (2 + 1) % 3 = 0 wraps back to the first.
            songPosn = (songPosn + 1) % songs.size();
        }
        playSong();
    }

    public void setShuffle() {
        shuffle = !shuffle;
    }
}
