/*
 * Checks MainActivity and the screens reached from it under Robolectric, using the Screens helpers
 * to start the activity, open pages, tap rows and follow started activities. The expectations
 * assume a library of four songs in two folders; the second folder, Jazz, holds Blue Corner and
 * Rain on Brass. The tests cover the storage-permission gate, the share and rate menu items,
 * playing from the Songs page, rebuilding a page's view, and playing a folder's songs as their own
 * queue.
 */
package net.lanrirel.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import net.lanrirel.music.player.gfragment.Fragment_Playlist;
import net.lanrirel.music.player.gfragment.Fragment_dir;
import net.lanrirel.music.player.gfragment.Fragment_song;
import net.lanrirel.music.player.libdata.MyVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Screens {

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void asksForStorageAndSetsUpTheTitledPagesOnlyOnceGranted() {
        // Built without the permission granted first, so onCreate requests it instead of building
        // the pages.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(STORAGE[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Calls the callback directly with request code 1, the code the activity requests with.
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(pager.getAdapter());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        PagerAdapter pages = pager.getAdapter();
        assertEquals(3, pages.getCount());
        assertEquals("Songs Folders Playlists",
                pages.getPageTitle(0) + " " + pages.getPageTitle(1) + " " + pages.getPageTitle(2));
        // Opening page 2 confirms that the last position builds the Playlists fragment.
        page(activity, 2, Fragment_Playlist.class);
    }

    @Test
    public void shareSendsTheStoreLinkAndRateOpensTheStore() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the end of the shared text is checked, so any leading wording is allowed.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=net.lanrirel.music.player"));

        shadowOf(activity).clickMenuItem(R.id.menu_rate);
        assertEquals("market://details?id=net.lanrirel.music.player",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void songsPageListsTheMusicAndATapPlaysItWithAllSongsQueued() {
        MainActivity activity = start();
        RecyclerView songs = page(activity, 0, Fragment_song.class);
        assertEquals("Highway Lights, Engine Heart, Blue Corner, Rain on Brass", titles(songs));

        // Row 2 is Blue Corner, the third title listed above.
        tap(songs, 2, R.id.layouttengah);
        Player player = follow(activity, Player.class);
        // All four songs become the queue, not only the tapped one.
        assertEquals(4, MyVariable.songs.size());
        // Time is advanced before the title is read, because the service starts a song only after
        // asynchronous preparation.
        wait(1);
        assertEquals("Blue Corner", ((TextView) player.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void songsPageShowsEachSongOnceWhenItsViewIsRebuilt() {
        MainActivity activity = start();
        // Visiting page 2 takes page 0 beyond the pager's neighbour range, so returning to it
        // rebuilds its view. The counts of 4 show that the rebuild does not add the songs a second
        // time, either to the rows or to temp_songs.
        page(activity, 2, Fragment_Playlist.class);
        RecyclerView songs = page(activity, 0, Fragment_song.class);
        assertEquals(4, songs.getAdapter().getItemCount());
        assertEquals(4, MyVariable.temp_songs.size());
    }

    @Test
    public void aFolderListsItsOwnSongsAndPlaysThemAsTheQueue() {
        MainActivity activity = start();
        RecyclerView folders = page(activity, 1, Fragment_dir.class);
        // The four songs give two folders, and row 1 is Jazz.
        assertEquals(2, folders.getAdapter().getItemCount());
        TextView jazz = (TextView) folders.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.titlefolder);
        assertEquals("Jazz", jazz.getText().toString());

        folders.findViewHolderForAdapterPosition(1).itemView.performClick();
        DirSong dir = follow(activity, DirSong.class);
        assertEquals("Jazz", dir.getTitle().toString());
        RecyclerView songs = (RecyclerView) dir.findViewById(R.id.my_recycler_view);
        assertEquals("Blue Corner, Rain on Brass", titles(songs));

        // Row 1 of the folder is Rain on Brass. The queue then holds only the folder's two songs,
        // not all four.
        tap(songs, 1, R.id.layouttengah);
        Player player = follow(dir, Player.class);
        assertEquals(2, MyVariable.songs.size());
        wait(1);
        assertEquals("Rain on Brass", ((TextView) player.findViewById(R.id.txtTitle)).getText().toString());
    }

    /**
     * Reads each row's title through its view holder, so every row must be laid out, or the lookup
     * returns null.
     */
    private static String titles(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.append(i > 0 ? ", " : "").append(((TextView) list.findViewHolderForAdapterPosition(i)
                    .itemView.findViewById(R.id.title)).getText());
        }
        return titles.toString();
    }
}
