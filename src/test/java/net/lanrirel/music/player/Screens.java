/*
 * Gives each screen test a fresh device and a user's moves on Robolectric's main looper. Before
 * each test, Device.install loads stubs/library.tsv and keeps the running MusicService in service.
 * start opens MainActivity, and page, tap, choose and follow then act on it. Each of these actions
 * ends with idle, so any posted work it causes has run before the test checks the screen.
 */
package net.lanrirel.music.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.nio.file.Paths;
import java.time.Duration;

import net.lanrirel.music.player.libdata.MusicService;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import device.Device;

/** What the tests share: the device with stubs/library.tsv, and a user's taps. */
abstract class Screens {

    /**
     * Replaced before every test by the service that Device.install started and bound.
     */
    MusicService service;

    @Before
    public void installDevice() throws Exception {
        service = Device.install(Paths.get("stubs/library.tsv"));
    }

    static MainActivity start() {
        // Storage access is granted before the activity is built, so setup runs its whole
        // create-to-resume lifecycle with the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        // Runs only the tasks that are already due; delayed tasks stay queued for wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given seconds pass, so Player's once-a-second tick runs. */
    static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Shows the page and returns its fragment's list. */
    static RecyclerView page(MainActivity activity, int page, Class<? extends Fragment> type) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page, false);
        // Lets the pager attach the page's fragment before its view is searched; passing false
        // makes the switch immediate instead of scrolled.
        idle();
        // The pager can hold more than one fragment at a time, so this takes the first fragment of
        // the given type.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(R.id.my_recycler_view);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static void tap(RecyclerView list, int row, int viewId) {
        // The row must already be laid out, or no view holder is found and this fails with a
        // NullPointerException.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId).performClick();
        idle();
    }

    /** Checks that the activity started the given screen and opens it. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the oldest recorded start off the queue, so each call checks the next screen that
        // was opened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Picks the item with this title in the popup menu on screen. */
    static void choose(String title) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The menu's rows are in the first ListView found under the popup's content.
        ListView items = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getTitle().equals(title)) {
                // The position is also passed as the row id, and no row view is given.
                items.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first, checking the view itself before its children; returns null when
        // nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
