package net.lanrirel.music.player.gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import net.lanrirel.music.player.DirSong;
import net.lanrirel.music.player.R;
import net.lanrirel.music.player.itemadapter.DirAdapter;
import net.lanrirel.music.player.itemadapter.DirProperties;
import net.lanrirel.music.player.libdata.MyVariable;

/**
 * Shows the folders held in MV.LISTFOLDER/LISTFOLDERPATH and does no query of its own. Rows
 * reflect those lists as they are when the view is created.
 */
public class Fragment_dir extends Fragment {


    private String title;
    private int page;
    RecyclerView rv;

    /******* ArrayList that holds the values to be displayed on the RecyclerView *******/
    private ArrayList<DirProperties> folders;


    /******* RecyclerView.Adapter kept as a field member *****/
    private RecyclerView.Adapter mAdapter;


    // newInstance constructor for creating fragment with arguments
    public static Fragment_dir newInstance(int page, String title) {
        Fragment_dir fragmentFirst = new Fragment_dir();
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

        RecyclerView rv = rootView.findViewById(R.id.my_recycler_view);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).build());


        // MV must exist before loaddata, which reads its folder lists.
        MV = new MyVariable();

        /******************** Create ArrayList which holds the values to be displayed on the RecyclerView ******************/
        folders = new ArrayList<DirProperties>();

        /****** Create a new object of DirAdapter class and set the adapter to the RecyclerView ****/
        mAdapter = new DirAdapter(getActivity(), folders, this);

        loaddata();
        // The adapter is attached after the list is filled, so no change notification is needed.
        rv.setAdapter(mAdapter);

        return rootView;
    }

    MyVariable MV;
    FragmentManager fragmentManager;
    public void loaddata(){

        // LISTFOLDER and LISTFOLDERPATH are parallel: index x in one must describe the same folder
        // in the other. The path list must be at least as long as the name list.
        for ( int x = 0; x < MV.LISTFOLDER.size(); x ++){

            DirProperties feed = new DirProperties();

            feed.setTitle(MV.LISTFOLDER.get(x));
            feed.setXpath(MV.LISTFOLDERPATH.get(x));

            /******** This will add objects to ArrayList one-by-one ********/
            folders.add(feed);

            Log.i("MYLIST: ", MV.LISTFOLDER.get(x));
        }

    }


    public void goTodetail(String xtitle, String xpath){
        // The selection travels to DirSong through MV, so it must be set before startActivity.
        MV.ACTIVEDIR = xtitle;
        MV.ACTIVEPATH = xpath;
        Log.d("AKTIFPATH", "AA: " + MV.ACTIVEPATH);
        Intent intent = new Intent(getContext(), DirSong.class);
        startActivity(intent);
    }

}
