/*
 * Binds song rows to card_song views for a RecyclerView and handles two taps per row. A tap on the
 * middle of the row calls the hosting MainActivity's klikList to play the song. A tap on the more
 * icon opens PlayerAction's playlist popup for that song. The list is held by reference, so the
 * owner may change it and then notify the adapter.
 */
package net.lanrirel.music.player.itemadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.lanrirel.music.player.MainActivity;
import net.lanrirel.music.player.PlayerAction;
import net.lanrirel.music.player.R;

/**
 * Song rows of the Songs page. Every element of recyclerViewItems must be a SongItem, and the
 * list must be hosted in MainActivity.
 */
public class SongViewAdapter extends RecyclerView.Adapter<SongViewAdapter.ViewHolder> {
    PlayerAction PA;
    private final List<Object> recyclerViewItems;

    public SongViewAdapter(Context context, List<Object> recyclerViewItems) {
        this.recyclerViewItems = recyclerViewItems;
        PA = new PlayerAction(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titlesong;
        public TextView artistname;
        public TextView nomer;
        public LinearLayout layouttengah;
        public ImageView moremenu;

        ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            titlesong = itemLayoutView.findViewById(R.id.title);
            artistname = itemLayoutView.findViewById(R.id.artis);
            nomer = itemLayoutView.findViewById(R.id.nomer);
            layouttengah = itemLayoutView.findViewById(R.id.layouttengah);
            moremenu = itemLayoutView.findViewById(R.id.moremenu);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_song, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Throws ClassCastException if anything other than a SongItem sits at this position.
        final SongItem fp = (SongItem) recyclerViewItems.get(position);
        holder.titlesong.setText(fp.getTitle());
        holder.artistname.setText(fp.getArtist());
        holder.nomer.setText(fp.getNomer());
        // Listeners are set again on every bind, so a recycled holder acts on the item now
        // captured in fp. The view's context must be a MainActivity, or the cast fails on tap.
        holder.layouttengah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) view.getContext()).klikList(fp.getNomer(), fp.getTitle(), fp.getArtist(), fp.getXstream());
            }
        });
        holder.moremenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PA.popupPlaylist(v, fp.getNomer(), fp.getTitle(), fp.getArtist(), fp.getXstream());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read from the shared list each time, so the count matches once the owner changes the
        // list and notifies.
        return recyclerViewItems.size();
    }
}
