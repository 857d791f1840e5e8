/*
 * Feeds a ListView from a list of string maps, one row per playlist, and shows three values from
 * each map in the list_row layout. A recycled row view is reused and only given new text, so each
 * call overwrites every field shown.
 */
package net.lanrirel.music.player.itemadapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.lanrirel.music.player.R;

/**
 * Playlist rows of the picker: title, total and the hidden id, from the keys titleplaylist, total
 * and idplalist.
 */
public class LazyAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<HashMap<String, String>> data;

    public LazyAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id; there is no id beyond the list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (vi == null) {
            // Inflated against the parent but not attached, because the ListView attaches the rows
            // it is given.
            vi = activity.getLayoutInflater().inflate(R.layout.list_row, parent, false);
        }
        HashMap<String, String> playlist = data.get(position);
        ((TextView) vi.findViewById(R.id.title)).setText(playlist.get("titleplaylist"));
        ((TextView) vi.findViewById(R.id.total)).setText(playlist.get("total"));
        ((TextView) vi.findViewById(R.id.playlistid)).setText(playlist.get("idplalist"));
        return vi;
    }
}
