/*
 * Shows the play queue as song rows. A tap on the middle area calls putarLagu on the hosting
 * Player activity with the row's number only. Every entry must be a QueItem, because
 * onBindViewHolder casts without a check. The reported view type changes at regular positions set
 * by Player.ITEMS_PER_AD, but creation and binding treat every row the same way.
 */
package net.lanrirel.music.player.itemadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.lanrirel.music.player.Player;
import net.lanrirel.music.player.R;
import net.lanrirel.music.player.libdata.MyVariable;

public class QueViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private final Context mContext;
    private final List<Object> recyclerViewItems;

    public QueViewAdapter(Context context, List<Object> recyclerViewItems) {
        this.mContext = context;
        this.recyclerViewItems = recyclerViewItems;
    }

    public class MenuItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titlesong;
        public TextView artistname;
        public LinearLayout layouttengah;
        public RelativeLayout rowlayout;
        public TextView nomer;
        MyVariable MV = new MyVariable();

        MenuItemViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            titlesong    = itemLayoutView.findViewById(R.id.title);
            artistname   = itemLayoutView.findViewById(R.id.artis);
            layouttengah = itemLayoutView.findViewById(R.id.layouttengah);
            rowlayout    = itemLayoutView.findViewById(R.id.toplaoup);
            nomer        = itemLayoutView.findViewById(R.id.nomer);
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
       // viewType is ignored, so both reported types get the same card_song holder.
       View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_song, null);
       return new MenuItemViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
        // Any entry that is not a QueItem throws ClassCastException here.
        final QueItem fp = (QueItem) recyclerViewItems.get(position);
        menuItemHolder.titlesong.setText(fp.getTitle());
        menuItemHolder.artistname.setText(fp.getArtist());
        menuItemHolder.nomer.setText(fp.getNomer());
        // The listener is set again on each bind so that it captures this position's fp. The
        // view's context must be a Player activity for the cast to succeed.
        menuItemHolder.layouttengah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Player) view.getContext()).putarLagu(fp.getNomer());
            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        // Positions that are non-zero multiples of ITEMS_PER_AD report type 1, and all others
        // report 0. For example, with a value of 8, positions 8 and 16 get type 1, and position 0
        // never does.
        return (position > 0 && position % Player.ITEMS_PER_AD == 0) ? NATIVE_EXPRESS_AD_VIEW_TYPE
                : MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return recyclerViewItems.size();
    }
}
