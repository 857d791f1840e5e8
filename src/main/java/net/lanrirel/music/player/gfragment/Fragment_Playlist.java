/*
 * Shows the saved playlists from the m_playlist table, newest first, and lets the user create,
 * delete, open or play one. onCreateView builds the RecyclerView and a PlaylistAdapter over the
 * playlists list, then loaddata fills that list; every later insert or delete calls loaddata again
 * to refill the same list in place. OpenPlaylist, pilihMenu, playAll and HapusPlaylist take a
 * playlist id as a string. playAll and OpenPlaylist hand their work to other activities by writing
 * fields of MV before starting them. DB and MV are created in onCreateView, so every other method
 * needs the view to exist first.
 */
package net.lanrirel.music.player.gfragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import net.lanrirel.music.player.PlaySong;
import net.lanrirel.music.player.Player;
import net.lanrirel.music.player.R;
import net.lanrirel.music.player.itemadapter.PlaylistAdapter;
import net.lanrirel.music.player.itemadapter.PlaylistPropeerties;
import net.lanrirel.music.player.itemadapter.Song;
import net.lanrirel.music.player.libdata.DBAdapter;
import net.lanrirel.music.player.libdata.MyVariable;

public class Fragment_Playlist extends Fragment {

    private String title;
    private int page;
    RecyclerView rv;
    Button BTNNEW;
    DBAdapter DB;
    MyVariable MV;
    /**
     * Holds the last playlist name typed into the create dialog, already trimmed.
     */
    private String m_Text = "";


    /******* ArrayList that holds the values to be displayed on the RecyclerView *******/
    private ArrayList<PlaylistPropeerties> playlists;


    /******* RecyclerView.Adapter kept as a field member *****/
    private RecyclerView.Adapter mAdapter;
    private AdView mBannerAd;

    // newInstance constructor for creating fragment with arguments
    public static Fragment_Playlist newInstance(int page, String title) {
        // The values travel in the arguments Bundle under "someid" and "sometitle", and onCreate
        // reads them back under the same keys. Fragment arguments are restored when the system
        // recreates the fragment.
        Fragment_Playlist fragmentFirst = new Fragment_Playlist();
        Bundle args = new Bundle();
        args.putInt("someid", page);
        args.putString("sometitle", title);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only filled when the fragment was built through newInstance; a missing
        // "someid" reads as 0.
        page = getArguments().getInt("someid", 0);
        title = getArguments().getString("sometitle");
    }

    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_playlist, container, false);

        rv = rootView.findViewById(R.id.my_recycler_view);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).build());

        BTNNEW = rootView.findViewById(R.id.btnCreate);

        // A new DBAdapter is made each time the view is created; all database calls below go
        // through this instance.
        DB = new DBAdapter(getContext());
        MV = new MyVariable();

        /******************** Create ArrayList which holds the values to be displayed on the RecyclerView ******************/
        playlists = new ArrayList<PlaylistPropeerties>();

        /****** Create a new object of PlaylistAdapter class and set the adapter to the RecyclerView ****/
        mAdapter = new PlaylistAdapter(getActivity(), playlists, this);

        // loaddata runs before setAdapter, so the first fill needs no separate refresh.
        // playlists is the same list instance the adapter holds, so it must be cleared and
        // refilled, never reassigned.
        loaddata();
        rv.setAdapter(mAdapter);


        BTNNEW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCreate();
            }
        });

        return rootView;
    }

    /**
     * Rebuilds the list from the database and refreshes the adapter. It depends on DB, playlists
     * and mAdapter, so it only works after onCreateView has run.
     */
    public void loaddata(){

        /******* Firstly delete all the items of ArrayList, if any *******/
        playlists.clear();


        // The argument is the table name followed by an ORDER BY clause, so rows come back with
        // the highest M_ID first.
        Cursor mdata = DB.getData("m_playlist ORDER BY M_ID DESC");
        while (mdata.moveToNext()) {
            PlaylistPropeerties feed = new PlaylistPropeerties();
            feed.setTitle(mdata.getString(mdata.getColumnIndex("M_TITLE")));
            feed.setTotalsong(mdata.getString(mdata.getColumnIndex("M_TOTAL")));
            // The title, total and id are all read as strings; the id string is what the other
            // methods of this class take as their playlist id.
            feed.setIdplaylist(mdata.getString(mdata.getColumnIndex("M_ID")));

            /******** This will add objects to ArrayList one-by-one ********/
            playlists.add(feed);
        }
        mdata.close();

        /****** Finally, inform the mAdapter that the data set is now changed ********/
        mAdapter.notifyDataSetChanged();


    }

    public void dialogCreate(){
        /**** set playlist name ******/
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Builds the create-playlist dialog; nothing is written until the positive button is
        // pressed.
        builder.setTitle("Playlist Name");

        // Set up the input
        final EditText input = new EditText(getActivity());

        // Plain text input
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                m_Text = input.getText().toString().trim();
                // A name must be at least four characters after trimming: "Rock" passes, while
                // "Pop" or "  ab  " is rejected with a toast.
                if (m_Text.length()>3){
                    DB.insertPlaylist(m_Text);
                    Toast.makeText(getActivity(), "Create Playlist Success", Toast.LENGTH_LONG).show();
                    // Reloads from the database so the new row shows at the top of the descending
                    // order.
                    loaddata();
                }else{
                    Toast.makeText(getActivity(), "Invalid Playlist Name", Toast.LENGTH_LONG).show();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }


    /**
     * Collects the tracks of playlist id from m_fav into MV.playlist_songs, numbering each Song
     * with its position as a string ("0", "1", …). It then copies them into MV.songs and opens
     * Player only when at least one track was found.
     */
    public void playAll(String id){
        MV.playlist_songs.clear();
        Cursor mdata = DB.getData("m_fav WHERE M_PLAYLIST='"+id+"'");
        int y = 0;
        String track = "";
        String artist = "";
        String data = "";
        while (mdata.moveToNext()){
            track = mdata.getString(mdata.getColumnIndex("M_TRACK"));
            artist = mdata.getString(mdata.getColumnIndex("M_ARTIST"));
            data = mdata.getString(mdata.getColumnIndex("M_PATH"));
            MV.playlist_songs.add(new Song(data, track, artist,Integer.toString(y)));
            y++;
        }
        mdata.close();

        // CURENTPLAY is reset to the first index even when the playlist is empty. Title and artist
        // change only when there is a first song; otherwise they keep their earlier values.
        MV.CURENTPLAY = "0";
        if (MV.playlist_songs.size() > 0) {
            MV.CURENTTITLE = MV.playlist_songs.get(0).getTitle();

            MV.CURENTARTIST = MV.playlist_songs.get(0).getArtist();
        }

        MV.songs.clear();
        // ArrayList.clone makes a shallow copy, so MV.songs becomes its own list that shares the
        // same Song objects as playlist_songs.
        MV.songs = (ArrayList<Song>) MV.playlist_songs.clone();

        // An empty playlist only logs "NODATA" and does not open Player.
        if (MV.songs.size() > 0){
            Intent intent = new Intent(getContext(), Player.class);
            startActivity(intent);


        }else{
            Log.d("lagu","NODATA");
        }

    }


    /**
     * Records the chosen id in MV.CURENTPLAYLIST before PlaySong starts, so the id is already set
     * when that activity launches.
     */
    public void OpenPlaylist(String idp){
        MV.CURENTPLAYLIST = idp;
        Intent intent = new Intent(getContext(), PlaySong.class);
        startActivity(intent);
    }

    /**
     * Only the exact, case-sensitive string "Delete" deletes the playlist; any other value of
     * jenis plays it.
     */
    public void pilihMenu(String id,String jenis){
        if (jenis.equals("Delete")){
            HapusPlaylist(id);
        }else{
            playAll(id);
        }
    }
    /**
     * Asks for confirmation, then removes the playlist row and its songs and reloads the list. The
     * id "1" is refused with a toast instead.
     */
    public void HapusPlaylist(final String iddb) {
        AlertDialog.Builder adb = new AlertDialog.Builder(getContext());
        adb.setTitle("Are You Sure ?");
        adb.setIcon(android.R.drawable.ic_dialog_alert);
        adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (iddb.equals("1")) {
                    Toast.makeText(getActivity(), "Default Playlist can not be deleted", Toast.LENGTH_LONG).show();
                }else{
                    DB.deleteplaylist(iddb);
                    // The playlist row is removed first and its song rows second; both calls use
                    // the same id.
                    DB.deleteplaylistSong(iddb);
                    Toast.makeText(getActivity(), "Delete Playlist Success", Toast.LENGTH_LONG).show();
                    loaddata();
                }
            }
        });
        // Cancel does nothing beyond the dialog's own dismissal.
        adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        adb.show();
    }
}
