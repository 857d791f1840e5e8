/*
 * Binds a list of folder entries to RecyclerView rows that show a title, a path and a fixed folder
 * icon, and passes a row tap to the owning fragment. The adapter keeps the list reference it was
 * given rather than a copy, so changes the caller makes appear once the adapter is notified. Each
 * bind stores the row's entry in the holder's feed field. The click listener, created once per
 * holder, reads that field at tap time.
 */
package net.lanrirel.music.player.itemadapter;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.lanrirel.music.player.R;
import net.lanrirel.music.player.gfragment.Fragment_dir;

public class DirAdapter extends RecyclerView.Adapter<DirAdapter.ViewHolder> {

    private ArrayList<DirProperties> dataSet;
    private Activity activity;
    /**
     * Handed to every holder so that a row tap can call goTodetail on it.
     */
    final Fragment_dir mfragment;
    public DirAdapter(Activity activity,ArrayList<DirProperties> folders,Fragment_dir fragment) {
        this.activity        = activity;
        this.dataSet = folders;
        this.mfragment       = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row inflates the same card_dir layout, because the adapter has only one view type.
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_dir, null);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView,mfragment);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final DirProperties fp = dataSet.get(position);
        viewHolder.titledir.setText(fp.getTitle());
        viewHolder.xpath.setText(fp.getXpath());
        // Picasso loads the bundled folder drawable as the image, the placeholder and the error
        // fallback, so every row shows the same icon.
        Picasso.with(activity).load(R.drawable.folder)
                .error(R.drawable.folder)
                .placeholder(R.drawable.folder)
                .into(viewHolder.xgambar);
        // The listener is created once per holder, not per bind, so it must read the entry the
        // recycled holder shows now rather than the one it showed first.
        viewHolder.feed = fp;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titledir;
        public TextView xpath;
        public ImageView xgambar;
        AlertDialog.Builder builder;
        public DirProperties feed;
        /**
         * The listener reads feed when the tap happens, so it depends on onBindViewHolder having
         * set feed for this holder first.
         */
        public ViewHolder(View itemLayoutView,final Fragment_dir fragment ) {
            super(itemLayoutView);
            titledir =  itemLayoutView.findViewById(R.id.titlefolder);
            xpath    =  itemLayoutView.findViewById(R.id.folderdir);
            xgambar  =  itemLayoutView.findViewById(R.id.list_image);
            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.goTodetail(feed.getTitle(),feed.getXpath());
                }
            });
        }
    }
}
