/*
 * Shows the songs of one folder and plays them as a queue. onCreate walks MV.temp_songs and keeps
 * each song whose folder path equals MV.ACTIVEPATH. It builds two lists in the same order:
 * DirsongItem rows for DirSongAdapter, and Song objects for playback. Taps from the adapter come
 * back to klikList or AddToPlaylist, and the number a row carries is the index into dirSongs that
 * playQueue starts from. MV must already hold temp_songs, ACTIVEDIR and ACTIVEPATH when the
 * activity starts.
 */
package net.lanrirel.music.player;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.lanrirel.music.player.itemadapter.DirSongAdapter;
import net.lanrirel.music.player.itemadapter.DirsongItem;
import net.lanrirel.music.player.itemadapter.Song;
import net.lanrirel.music.player.libdata.MyVariable;

/**
 * The songs that lie directly in the folder MV.ACTIVEPATH, numbered from 0 in this list.
 */
public class DirSong extends AppCompatActivity {

    MyVariable MV;
    PlayerAction PA;
    private final ArrayList<Song> dirSongs = new ArrayList<Song>();
    private final List<Object> mRecyclerViewItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_song);
        MV = new MyVariable();
        PA = new PlayerAction(this);
        setTitle(MV.ACTIVEDIR);

        for (Song song : MV.temp_songs) {
            String path = song.getmPath();
            // The folder path as Fragment_song derives it, trailing slash kept.
            String dirpath = path.replace(path.substring(path.lastIndexOf("/") + 1), "");
            if (dirpath.equals(MV.ACTIVEPATH)) {
                // Taken before either add, so the first match gets "0" and the second "1". The row
                // number and the Song's position in dirSongs stay equal, which klikList relies on.
                String nomer = Integer.toString(dirSongs.size());
                mRecyclerViewItems.add(new DirsongItem(song.getTitle(), song.getArtist(), path, nomer));
                dirSongs.add(new Song(path, song.getTitle(), song.getArtist(), nomer));
            }
        }

        RecyclerView rv = findViewById(R.id.my_recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        rv.setAdapter(new DirSongAdapter(this, mRecyclerViewItems));
    }

    // Plays this folder's songs as the queue, from song nomer.
    public void klikList(String nomer, String title, String artist, String xstream) {
        PA.playQueue(dirSongs, nomer, title, artist);
    }

    public void AddToPlaylist(String nomer, String title, String artist, String xstream) {
        PA.addToPlaylist(title, artist, xstream);
    }
}
