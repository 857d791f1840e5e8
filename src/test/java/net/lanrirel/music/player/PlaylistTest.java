/*
 * Covers playlists end to end: the Playlists page, the create and delete dialogs, adding songs
 * from three places, and a playlist's own song screen. A DBAdapter on the test application's
 * context uses the same database as the screens. Tests can therefore insert rows directly and
 * check M_TOTAL after each action. Playlist 1 is the seeded default, so the first playlist a test
 * inserts gets id 2.
 */
package net.lanrirel.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.lanrirel.music.player.gfragment.Fragment_Playlist;
import net.lanrirel.music.player.gfragment.Fragment_dir;
import net.lanrirel.music.player.gfragment.Fragment_song;
import net.lanrirel.music.player.libdata.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest extends Screens {

    private final DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());

    /**
     * Pending work runs first, so the dialog just triggered is the latest one shown.
     */
    private static AlertDialog dialog() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(RecyclerView list, int row, int viewId) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId)).getText().toString();
    }

    private void create(MainActivity activity, String name) {
        activity.findViewById(R.id.btnCreate).performClick();
        AlertDialog dialog = dialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Finds the playlist with this title in the picker on screen, taps it if add; returns its total as shown. */
    private static String pick(FragmentActivity activity, String title, boolean add) {
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ListView list = (ListView) picker.getView().findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(title)) {
                String total = ((TextView) row.findViewById(R.id.total)).getText().toString();
                if (add) {
                    list.performItemClick(row, i, i);
                    idle();
                }
                return total;
            }
        }
        throw new AssertionError("no playlist " + title);
    }

    private String total(String id) {
        Cursor playlist = db.getData("m_playlist WHERE M_ID=?", id);
        playlist.moveToFirst();
        // Assumes the id exists: for a missing id, moveToFirst returns false and getString throws.
        return playlist.getString(playlist.getColumnIndex("M_TOTAL"));
    }

    private void playlistOfTwo() {
        // Gets id 2 after the seeded playlist 1. The songs are linked to "2", and the total is set
        // by hand because inserting songs does not update it.
        db.insertPlaylist("Road");
        db.inserBookmark("Blue Corner", "Mira Sol", "", "", "/sdcard/Music/Jazz/blue.mp3", "2");
        db.inserBookmark("Engine Heart", "The Drivers", "", "", "/sdcard/Music/Rock/engine.mp3", "2");
        db.updatePlaylist("2", "2");
    }

    /**
     * Taps the row's playall control and picks entry number item from the option list; the tests
     * use 0 to play all and 1 to delete.
     */
    private static void option(RecyclerView playlists, int row, int item) {
        tap(playlists, row, R.id.playall);
        dialog().getListView().performItemClick(null, item, item);
        idle();
    }

    @Test
    public void showsTheDefaultPlaylistAndCreatesOnlyNamesLongerThanThree() {
        MainActivity activity = start();
        RecyclerView playlists = page(activity, 2, Fragment_Playlist.class);
        assertEquals(1, playlists.getAdapter().getItemCount());
        assertEquals("0 Songs", text(playlists, 0, R.id.jumahsong));

        // Pop has three letters and is refused with a toast; Road has four and is added.
        create(activity, "Pop");
        assertEquals("Invalid Playlist Name", ShadowToast.getTextOfLatestToast());
        assertEquals(1, playlists.getAdapter().getItemCount());
        create(activity, "Road");
        assertEquals(2, playlists.getAdapter().getItemCount());
        // The new playlist takes row 0, ahead of the default.
        assertEquals("Road", text(playlists, 0, R.id.titleplaylist));
    }

    @Test
    public void songMenusAndThePlayerAddToAPlaylistAndRaiseItsTotal() {
        db.insertPlaylist("Road");
        MainActivity activity = start();
        tap(page(activity, 0, Fragment_song.class), 0, R.id.moremenu);
        choose("Add to playlist");
        // Shows 0 Songs because pick reads the total before the add.
        assertEquals("0 Songs", pick(activity, "Road", true));

        // Folder row 1 is Jazz; its row 0, Blue Corner, is added next.
        page(activity, 1, Fragment_dir.class).findViewHolderForAdapterPosition(1).itemView.performClick();
        DirSong dir = follow(activity, DirSong.class);
        tap((RecyclerView) dir.findViewById(R.id.my_recycler_view), 0, R.id.moremenu);
        choose("Add to playlist");
        pick(dir, "Road", true);

        // Row 1, Rain on Brass, is played so that the player's fav button adds it as the third
        // song.
        tap((RecyclerView) dir.findViewById(R.id.my_recycler_view), 1, R.id.moremenu);
        choose("Play now");
        Player player = follow(dir, Player.class);
        player.findViewById(R.id.btnfav).performClick();
        idle();
        pick(player, "Road", true);
        // Reopened only to read the total, so pick is called without adding.
        player.findViewById(R.id.btnfav).performClick();
        idle();
        // Three adds, from the Songs page, the folder screen and the player, show as 3 Songs and
        // are stored as 3 on playlist 2.
        assertEquals("3 Songs", pick(player, "Road", false));
        assertEquals("3", total("2"));
    }

    @Test
    public void aPlaylistListsItsSongsDeletesOneAndPlaysAll() {
        playlistOfTwo();
        MainActivity activity = start();
        RecyclerView playlists = page(activity, 2, Fragment_Playlist.class);
        // Row 0 is Road, the playlist inserted above with id 2.
        tap(playlists, 0, R.id.layouttengah);
        PlaySong playSong = follow(activity, PlaySong.class);
        RecyclerView songs = (RecyclerView) playSong.findViewById(R.id.my_recycler_view);
        assertEquals(2, songs.getAdapter().getItemCount());

        tap(songs, 0, R.id.moremenu);
        choose("Delete");
        // Removing the first song, Blue Corner, leaves Engine Heart and a stored total of 1.
        assertEquals(1, songs.getAdapter().getItemCount());
        assertEquals("Engine Heart", text(songs, 0, R.id.title));
        assertEquals("1", total("2"));

        // Play all on Road now queues only Engine Heart, so that is the title shown.
        option(playlists, 0, 0);
        Player player = follow(activity, Player.class);
        wait(1);
        assertEquals("Engine Heart", ((TextView) player.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void deletingAPlaylistRemovesItsSongsButTheDefaultStays() {
        playlistOfTwo();
        MainActivity activity = start();
        RecyclerView playlists = page(activity, 2, Fragment_Playlist.class);
        // Deleting Road, once confirmed, must also remove its two songs from m_fav.
        option(playlists, 0, 1);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, playlists.getAdapter().getItemCount());
        assertFalse(db.getData("m_fav").moveToFirst());

        // Row 0 is now the default playlist, id 1, and deleting it is refused with a toast.
        option(playlists, 0, 1);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Default Playlist can not be deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, playlists.getAdapter().getItemCount());
    }
}
