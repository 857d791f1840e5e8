/*
 * Shows the songs of a playlist as rows with a title, an artist and a number. A tap on the middle
 * area calls PutarLagu on the hosting PlaySong activity. A tap on the more-menu icon calls
 * playSongPop on a PlayerAction shared by the whole adapter, passing the item's database id and
 * playlist id as well. Every list entry must be a PlaySongItem, because of the unchecked cast in
 * onBindViewHolder. All positions use the one menu-item holder.
 */
package net.lanrirel.music.player.itemadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.lanrirel.music.player.PlaySong;
import net.lanrirel.music.player.PlayerAction;
import net.lanrirel.music.player.R;
import net.lanrirel.music.player.libdata.MyVariable;

public class PlaySongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    /**
     * Created once in the constructor and shared by every row's menu tap.
     */
    PlayerAction PA;
    private final Context mContext;
    private final List<Object> recyclerViewItems;

    public PlaySongAdapter(Context context, List<Object> recyclerViewItems) {
        this.mContext = context;
        this.recyclerViewItems = recyclerViewItems;
        PA = new PlayerAction(context);
    }

    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titlesong;
        public TextView artistname;
        public LinearLayout layouttengah;
        public RelativeLayout rowlayout;
        public TextView nomer;
        public ImageView moremenu;
        MyVariable MV = new MyVariable();

        MenuItemViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            titlesong = itemLayoutView.findViewById(R.id.title);
            artistname = itemLayoutView.findViewById(R.id.artis);
            layouttengah = itemLayoutView.findViewById(R.id.layouttengah);
            rowlayout = itemLayoutView.findViewById(R.id.toplaoup);
            nomer=itemLayoutView.findViewById(R.id.nomer);
            moremenu=itemLayoutView.findViewById(R.id.moremenu);
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_song, null);
        return new MenuItemViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
        // Any entry that is not a PlaySongItem throws ClassCastException here.
        final PlaySongItem fp = (PlaySongItem) recyclerViewItems.get(position);
        menuItemHolder.titlesong.setText(fp.getTitle());
        menuItemHolder.artistname.setText(fp.getArtist());
        menuItemHolder.nomer.setText(fp.getNomer());
        // Listeners are set again on each bind so that they capture this position's fp. The view's
        // context must be a PlaySong activity, or the cast inside fails when the row is tapped.
        menuItemHolder.layouttengah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PlaySong) view.getContext()).PutarLagu(fp.getNomer(),fp.getTitle(), fp.getArtist(), fp.getXstream());
            }
        });
        // Unlike the folder adapter, this popup also receives iddb and idplaylist, so it can act
        // on the stored playlist entry.
        menuItemHolder.moremenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                PA.playSongPop(v,fp.getNomer(),fp.getTitle(),fp.getArtist(),fp.getXstream(),fp.getIddb(),fp.getIdplaylist());
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Always the menu-item type, consistent with onCreateViewHolder building only
        // MenuItemViewHolder.
        return MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return recyclerViewItems.size();
    }
}
