/*
 * Helper tied to one Activity that formats playback times, builds song popup menus, shows an
 * alert, and opens share, rating and player intents. The constructor casts the context to
 * Activity. Each popup method casts it again to a specific screen type, MainActivity, DirSong or
 * PlaySong, when an item is picked, so it must be called from that screen. playQueue and
 * addToPlaylist pass song data onward by setting fields of MyVariable before starting the Player
 * screen or the playlist dialog.
 */
package net.lanrirel.music.player;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;

import net.lanrirel.music.player.gfragment.MyDialogFragment;
import net.lanrirel.music.player.itemadapter.Song;
import net.lanrirel.music.player.libdata.DBAdapter;
import net.lanrirel.music.player.libdata.MyVariable;

public class PlayerAction {

    MyVariable MV;
    Context c;
    DBAdapter DB;
    Activity ac;
    /**
     * The context has to be an Activity or the cast fails. The same context also builds the
     * DBAdapter.
     */
    public PlayerAction(Context context) {
        c = context;
        MV= new MyVariable();
        DB=new DBAdapter(c);
        ac=(Activity) c;
    }

    //convert time
    public static String convertSeconds(long milliseconds){
        String result = "";
        String seconds, minutes;
        // Builds the pattern "%02d", which pads minutes and seconds to two digits.
        String format = String.format("%%0%dd", 2);
        long elapsedTime = milliseconds / 1000;
        seconds = String.format(format, elapsedTime % 60);
        minutes = String.format(format, (elapsedTime % 3600) / 60);
        result = minutes + ":" + seconds;
        return result;
    }
    /**
     * The host must be a MainActivity. Play now and add to playlist both pass the song's fields
     * through, and any other item returns false as unhandled.
     */
    public void popupPlaylist(View v,final String nomer,final String title,final String artist,final String xstream){
        PopupMenu popup = new PopupMenu(c, v);
        popup.getMenuInflater().inflate(R.menu.popup_songmenu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_playnow:
                        ((MainActivity) c).klikList(nomer,title,artist,xstream);
                        return true;
                    case R.id.menu_addplaylist:
                        ((MainActivity) c).AddToPlaylist(nomer,title,artist,xstream);
                        return true;
                }
                return false;
            }
        });

        popup.show();
    }
    /**
     * Same menu and actions as popupPlaylist, but the DirSong screen has to be the host.
     */
    public void popupDir(View v,final String nomer,final String title,final String artist,final String xstream){
        PopupMenu popup = new PopupMenu(c, v);
        popup.getMenuInflater().inflate(R.menu.popup_songmenu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_playnow:
                        ((DirSong) c).klikList(nomer,title,artist,xstream);
                        return true;
                    case R.id.menu_addplaylist:
                        ((DirSong) c).AddToPlaylist(nomer,title,artist,xstream);
                        return true;
                }
                return false;
            }
        });

        popup.show();
    }
    /**
     * Uses the playlist menu on a PlaySong host. The iddb and idplaylist values are used only by
     * the delete item.
     */
    public void playSongPop(View v, final String nomer, final String title, final String artist, final String xstream,final String iddb,final String idplaylist){
        PopupMenu popup = new PopupMenu(c, v);
        popup.getMenuInflater().inflate(R.menu.popup_playlist, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_playnow:
                        ((PlaySong)c).PutarLagu(nomer,title,artist,xstream);
                        return true;
                    case R.id.menu_delete:
                        ((PlaySong)c).hapusLagu(iddb,idplaylist);
                        return true;

                }
                return false;
            }
        });

        popup.show();
    }

    /**
     * The dialog cannot be cancelled, so the OK button, whose handler does nothing, is the way to
     * close it.
     */
    public void alertDialog(String msg){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(c);
        builder1.setMessage(msg).setCancelable(false).setPositiveButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        AlertDialog alert = builder1.create();
        alert.show();
    }
    public void ShareApp(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text ends with the store page address built from this app's package name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my best app at: https://play.google.com/store/apps/details?id=" + c.getPackageName());
        sendIntent.setType("text/plain");
        c.startActivity(sendIntent);
    }

    public void RateApp(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market: scheme needs an installed store app; with none, the user is told so.
        intent.setData(Uri.parse("market://details?id="+ c.getPackageName()));
        try {
            c.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            alertDialog("No store app found");
        }
    }

    // Starts Player on a copy of queue from song nomer, so clearing MV.songs leaves queue intact.
    public void playQueue(ArrayList<Song> queue, String nomer, String title, String artist) {
        // The caller's list is copied, so later changes to MV.songs leave queue unchanged.
        MV.songs = new ArrayList<Song>(queue);
        // nomer is the song index as a decimal string, and Player parses it back to look up
        // MV.songs.
        MV.CURENTPLAY = nomer;
        MV.CURENTTITLE = title;
        MV.CURENTARTIST = artist;
        // Player reads these MyVariable fields when it starts and hands the list to the service.
        c.startActivity(new Intent(c, Player.class));
    }

    // Shows the playlist picker for the song; album and picture are set empty.
    public void addToPlaylist(String title, String artist, String path) {
        MV.AKTIFTITLE = title;
        MV.AKTIFARTIS = artist;
        MV.AKTIFALBUM = "";
        MV.AKTIFGAMBAR = "";
        MV.AKTIFPATH = path;
        // The support fragment manager needs an AppCompatActivity, so this call requires the host
        // to be one.
        new MyDialogFragment().show(((AppCompatActivity) ac).getSupportFragmentManager(), "dialog");
    }
}
