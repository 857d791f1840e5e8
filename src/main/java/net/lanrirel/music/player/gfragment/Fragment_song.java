/*
 * Queries the media store for audio flagged as music and shows each track as a SongItem in a
 * RecyclerView. In the same pass it fills lists on MV: temp_songs with playable Song objects, and
 * LISTFOLDER/LISTFOLDERPATH with one name and path per folder, which Fragment_dir.loaddata reads.
 * Each track's position in the query result, as a string, becomes its index in both the displayed
 * item and the Song. loadData runs from onCreateView after the adapter and MV exist.
 */
package net.lanrirel.music.player.gfragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lanrirel.music.player.R;
import net.lanrirel.music.player.itemadapter.Song;
import net.lanrirel.music.player.itemadapter.SongItem;
import net.lanrirel.music.player.itemadapter.SongViewAdapter;
import net.lanrirel.music.player.libdata.MyVariable;

public class Fragment_song extends Fragment {
    private int page;
    private String title;
    RecyclerView rv;
    MyVariable MV;
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 100;
    public static final int ITEMS_PER_AD = 15;
    TextView emptytext;
    View mView;

    /**
     * Typed as a list of Object, although this class only adds SongItem entries to it.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private RecyclerView.Adapter mAdapter;

    // newInstance constructor for creating fragment with arguments
    public static Fragment_song newInstance(int page, String title) {
        Fragment_song fragmentFirst = new Fragment_song();
        Bundle args = new Bundle();
        args.putInt("someid", page);
        args.putString("sometitle", title);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = getArguments().getInt("someid", 0);
        title = getArguments().getString("sometitle");

    }


    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_song, container, false);


        rv = rootView.findViewById(R.id.my_recycler_view);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        rv.setNestedScrollingEnabled(false);


        // The adapter wraps mRecyclerViewItems itself, so the items loadData adds afterwards are
        // what it shows once attached.
        mAdapter = new SongViewAdapter(getContext(), mRecyclerViewItems);
        // MV must exist before loadData, which clears and refills its lists.
        MV = new MyVariable();
        loadData(rootView);
        return rootView;
    }


    public void loadData(final View view) {
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        //columns to retrieve
        String[] cursor_cols = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DURATION
        };
        //selection
        String where = MediaStore.Audio.Media.IS_MUSIC + "=1";
        //retrieve the music
        Cursor cursor = getContext().getContentResolver().query(musicUri, cursor_cols, where, null, null);

        MV.LISTFOLDER.clear();
        MV.LISTFOLDERPATH.clear();
        MV.temp_songs.clear();
        mRecyclerViewItems.clear();
        int y = 0;

        // The query passes no sort order, so tracks arrive in the provider's default order and y
        // follows that order.
        while (cursor.moveToNext()) {
            String mArtistName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
            String mSongTitle = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
            String mSongPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

            SongItem SongItems = new SongItem(mSongTitle, mArtistName, mSongPath,
            Integer.toString(y));

            mRecyclerViewItems.add(SongItems);

            // The Song and the SongItem share the same index string, so position y refers to the
            // same track in both lists.
            MV.temp_songs.add(new Song(mSongPath, mSongTitle, mArtistName,Integer.toString(y)));

            // Example: "/sdcard/Music/Rock/a.mp3" gives filename "a.mp3", folderPath
            // "/sdcard/Music/Rock", dirname "Rock", and dirpath "/sdcard/Music/Rock/" with the
            // trailing slash kept.
            String filename = mSongPath.substring(mSongPath.lastIndexOf("/")+1);
            // String.replace removes every occurrence of "/"+filename, not only the trailing one.
            String folderPath = mSongPath.replace("/"+filename,"");
            String dirname =  new File(folderPath).getName();
            String dirpath = mSongPath.replace(filename,"");
            // Folders are de-duplicated by name alone. For example, "/a/Music/x.mp3" and
            // "/b/Music/y.mp3" give a single "Music" entry, and the path kept is the first one
            // seen.
            if (MV.LISTFOLDER.contains(dirname)) {
                // folder already listed
            } else {
                //add the info
                MV.LISTFOLDER.add(dirname);
                // The name and the path are added together, so index x in LISTFOLDER matches index
                // x in LISTFOLDERPATH.
                MV.LISTFOLDERPATH.add(dirpath);
            }

            y++;
        }
        cursor.close();

        // The lists are cleared above, so another loadData call (the ViewPager recreating this
        // page's view) shows each song once. The adapter is attached after the loop, so no
        // notification is needed.
        rv.setAdapter(mAdapter);
    }

}
