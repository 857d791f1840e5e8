/*
 * Binds playlists to rows that show a name, a song count and an id. A tap on the middle area opens
 * the playlist through the fragment. A tap on the playall icon shows an option dialog whose choice
 * goes back to the same fragment. As in the other adapters, the list reference is kept rather than
 * copied, and each bind sets feed for the listeners that the holder created once.
 */
package net.lanrirel.music.player.itemadapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.lanrirel.music.player.R;
import net.lanrirel.music.player.gfragment.Fragment_Playlist;
import net.lanrirel.music.player.libdata.DBAdapter;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ViewHolder> {

    private ArrayList<PlaylistPropeerties> dataSet;
    private Activity activity;
    final Fragment_Playlist mfragment;
    public PlaylistAdapter(Activity activity,ArrayList<PlaylistPropeerties> playlists,Fragment_Playlist fragment) {
        this.activity        = activity;
        this.dataSet = playlists;
        this.mfragment       = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_playlist, null);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView,mfragment);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final PlaylistPropeerties fp = dataSet.get(position);
        viewHolder.titleplaylist.setText(fp.getTitle());
        // The count is a string, so it is joined directly, e.g. "12" becomes "12 Songs". A null
        // count would show as "null Songs".
        viewHolder.totalsong.setText(fp.getTotalsong()+" Songs");
        viewHolder.idplaylist.setText(fp.getIdplaylist());
        // The listeners read feed at tap time, so it must point to the entry this recycled holder
        // shows now.
        viewHolder.feed = fp;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleplaylist;
        public TextView totalsong;
        public TextView idplaylist;
        public LinearLayout layouttengah;
        public ImageView Playall;
        AlertDialog.Builder builder;
        DBAdapter DB;
        public PlaylistPropeerties feed;
        /**
         * Both listeners are attached once, here, and they depend on onBindViewHolder having set
         * feed before any tap.
         */
        public ViewHolder(View itemLayoutView,final Fragment_Playlist mplaylist) {
            super(itemLayoutView);
            titleplaylist   =  itemLayoutView.findViewById(R.id.titleplaylist);
            totalsong       =  itemLayoutView.findViewById(R.id.jumahsong);
            idplaylist      =  itemLayoutView.findViewById(R.id.idpaylist);
            layouttengah    =  itemLayoutView.findViewById(R.id.layouttengah);
            Playall         =  itemLayoutView.findViewById(R.id.playall);
            // Opens the playlist by its id string, taken from the entry bound at the moment of the
            // tap.
            layouttengah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mplaylist.OpenPlaylist(feed.getIdplaylist());
                }
            });
            Playall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The chosen label itself is passed to pilihMenu. For example, tapping the
                    // second entry sends "Delete", so renaming a label here changes what the
                    // fragment receives.
                    final CharSequence[] items = {"Play All","Delete"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setTitle("Option");
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            mplaylist.pilihMenu(feed.getIdplaylist(),items[item].toString());
                        } });
                    // The dialog is built against the tapped view's context, so it appears over
                    // whatever activity hosts the list.
                    AlertDialog alert = builder.create(); alert.show();
                }
            });

        }
    }
}
