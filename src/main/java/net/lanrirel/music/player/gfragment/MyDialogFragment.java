/*
 * Shows the playlists from m_playlist in a dialog. Tapping one adds the current track, taken from
 * MV's AKTIF fields, to that playlist and raises the playlist's stored total by one. onCreateView
 * builds the list and the adapter over MV.LISTPLAYLIST; onActivityCreated then clears that list,
 * attaches the adapter and calls loadData to refill it.
 */
package net.lanrirel.music.player.gfragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import net.lanrirel.music.player.R;
import net.lanrirel.music.player.itemadapter.LazyAdapter;
import net.lanrirel.music.player.libdata.DBAdapter;
import net.lanrirel.music.player.libdata.MyVariable;

public class MyDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    LazyAdapter adapter;
    ListView mylist;
    MyVariable MV;
    DBAdapter DB;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_fragment, null, false);
        mylist = view.findViewById(R.id.list);
        MV =  new MyVariable();
        DB = new DBAdapter(getActivity());
        // A window feature has to be requested before the dialog's content is installed, which is
        // why this is done here in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        adapter = new LazyAdapter(getActivity(), MV.LISTPLAYLIST);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list is emptied before loading, so reopening the dialog does not repeat rows.
        MV.LISTPLAYLIST.clear();
        mylist.setAdapter(adapter);
        mylist.setOnItemClickListener(this);
        loadData();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The playlist id comes from the tapped row's playlistid view, not from position.
        String ID = ((TextView) view.findViewById(R.id.playlistid)).getText().toString();
        Cursor mdata = DB.countPlaylist(ID);
        mdata.moveToFirst();
        // The new total is the first column of countPlaylist's first row plus one; for example, 4
        // is stored as "5".
        int count = mdata.getInt(0) + 1;
        mdata.close();
        DB.updatePlaylist(ID,String.valueOf(count));

        DB.inserBookmark(MV.AKTIFTITLE,MV.AKTIFARTIS,MV.AKTIFGAMBAR,"",MV.AKTIFPATH,ID);
        Toast.makeText(getActivity(),"Insert Playlist Success",Toast.LENGTH_SHORT).show();
        // The dialog closes once the insert is done.
        dismiss();
    }

    public void loadData() {

            Cursor mdata = DB.getData("m_playlist ORDER BY M_ID DESC");
            while (mdata.moveToNext()) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("titleplaylist",mdata.getString(mdata.getColumnIndex("M_TITLE")));
                map.put("idplalist",mdata.getString(mdata.getColumnIndex("M_ID")));
                // The total is stored as display text with " Songs" appended, for example "3
                // Songs".
                map.put("total",mdata.getString(mdata.getColumnIndex("M_TOTAL"))+" Songs");
                MV.LISTPLAYLIST.add(map);
            }
            mdata.close();
            // Setting the adapter again after filling the list makes the ListView show the new
            // rows.
            mylist.setAdapter(adapter);
    }

}
