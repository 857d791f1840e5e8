/*
 * Lists the songs of the playlist whose id is in MV.CURENTPLAYLIST and lets rows be played or
 * removed. loadData reads that playlist's m_fav rows and rebuilds two lists in step: PlaySongItem
 * rows for PlaySongAdapter and the shared MV.playlist_songs queue, with each song numbered by its
 * index. The row callbacks land in PutarLagu and hapusLagu. hapusLagu changes the database,
 * corrects the stored total and reloads.
 */
package net.lanrirel.music.player;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.lanrirel.music.player.itemadapter.PlaySongAdapter;
import net.lanrirel.music.player.itemadapter.PlaySongItem;
import net.lanrirel.music.player.itemadapter.Song;
import net.lanrirel.music.player.libdata.DBAdapter;
import net.lanrirel.music.player.libdata.MyVariable;

/**
 * The songs of playlist MV.CURENTPLAYLIST, kept in MV.playlist_songs and numbered from 0.
 */
public class PlaySong extends AppCompatActivity {

    MyVariable MV;
    PlayerAction PA;
    DBAdapter DB;
    RecyclerView rv;
    private final List<Object> mRecyclerViewItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_song);
        MV = new MyVariable();
        PA = new PlayerAction(this);
        DB = new DBAdapter(this);

        rv = findViewById(R.id.my_recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        // The adapter must be set before loadData, which calls notifyDataSetChanged on it.
        rv.setAdapter(new PlaySongAdapter(this, mRecyclerViewItems));
        loadData();
    }

    public void loadData() {
        // Both lists are cleared so that a reload after a delete replaces the rows instead of
        // appending, and numbering starts again at 0.
        mRecyclerViewItems.clear();
        MV.playlist_songs.clear();
        Cursor mdata = DB.getData("m_fav WHERE M_PLAYLIST=?", MV.CURENTPLAYLIST);
        while (mdata.moveToNext()) {
            String track = mdata.getString(mdata.getColumnIndex("M_TRACK"));
            String artist = mdata.getString(mdata.getColumnIndex("M_ARTIST"));
            String data = mdata.getString(mdata.getColumnIndex("M_PATH"));
            // Read before adding, so it equals the song's index in playlist_songs; two rows get
            // "0" and "1".
            String nomer = Integer.toString(MV.playlist_songs.size());
            mRecyclerViewItems.add(new PlaySongItem(track, artist, data, nomer,
                    mdata.getString(mdata.getColumnIndex("M_ID")), mdata.getString(mdata.getColumnIndex("M_PLAYLIST"))));
            MV.playlist_songs.add(new Song(data, track, artist, nomer));
        }
        mdata.close();
        rv.getAdapter().notifyDataSetChanged();
    }

    // Plays this playlist as the queue, from song nomer.
    public void PutarLagu(String nomer, String title, String artist, String xstream) {
        PA.playQueue(MV.playlist_songs, nomer, title, artist);
    }

    // Removes the song from the playlist and stores the playlist's new count.
    public void hapusLagu(String iddb, String idplaylist) {
        DB.deleteSong(iddb);
        // Counted after the delete, so the removed song is not included. COUNT(*) returns exactly
        // one row, so moveToFirst lands on it and column 0 holds the number, for example "1" after
        // removing one of two songs.
        Cursor count = DB.countPlaylist(idplaylist);
        count.moveToFirst();
        DB.updatePlaylist(idplaylist, count.getString(0));
        count.close();
        loadData();
    }
}
