/*
 * Drives the Player screen and its bound MusicService under Robolectric with a fixed queue of
 * three songs, starting at index 1. Each test presses buttons or taps rows, then reads the shown
 * title, the service state or MyVariable.CURENTPLAY. press runs idle and then waits, and seek runs
 * idle, so the outcome is in place before the assertions read it.
 */
package net.lanrirel.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import net.lanrirel.music.player.itemadapter.Song;
import net.lanrirel.music.player.libdata.MusicService;
import net.lanrirel.music.player.libdata.MyVariable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends Screens {

    private ActivityController<Player> screen;
    private Player player;

    @Before
    public void playSecondOfThree() {
        // Replaced rather than cleared, so each test starts from these three songs whatever an
        // earlier test left in the static field.
        MyVariable.songs = new ArrayList<Song>(Arrays.asList(
                new Song("/sdcard/Music/Rock/highway.mp3", "Highway Lights", "The Drivers", "0"),
                new Song("/sdcard/Music/Rock/engine.mp3", "Engine Heart", "The Drivers", "1"),
                new Song("/sdcard/Music/Jazz/blue.mp3", "Blue Corner", "Mira Sol", "2")));
        // Index 1, so the player opens on Engine Heart.
        MyVariable.CURENTPLAY = "1";
        screen = Robolectric.buildActivity(Player.class).setup();
        player = screen.get();
        idle();
        wait(1);
    }

    private String title() {
        return ((TextView) player.findViewById(R.id.txtTitle)).getText().toString();
    }

    private void press(int button) {
        player.findViewById(button).performClick();
        idle();
        wait(1);
    }

    @Test
    public void playsTheChosenSongAndNextAndPreviousWrapAroundWithTheTitle() {
        // From index 1, next gives 2 and then wraps to 0; previous from 0 wraps back to 2, Blue
        // Corner.
        assertTrue(service.isPng());
        assertEquals("Engine Heart", title());
        press(R.id.btnnext);
        assertEquals("Blue Corner", title());
        press(R.id.btnnext);
        assertEquals("Highway Lights", title());
        press(R.id.btnpref);
        assertEquals("Blue Corner", title());
    }

    @Test
    public void pausesResumesAndSeeksToTheBarsPercentage() {
        press(R.id.btnplay);
        assertFalse(service.isPng());
        seek(20);
        // The expected position is 142000 / 100 * progress, worked left to right in integers, so
        // progress 20 gives 28400.
        assertEquals(142000 / 100 * 20, service.getPosn());
        press(R.id.btnplay);
        assertTrue(service.isPng());
        seek(40);
        assertEquals(142000 / 100 * 40, service.getPosn());
    }

    private void seek(int progress) {
        SeekBar bar = (SeekBar) player.findViewById(R.id.seekBar);
        bar.setProgress(progress);
        // The progress is set first, then a touch-down is delivered to the bar; the assertions
        // expect playback to have moved after that.
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
    }

    @Test
    public void leavingThePlayerStopsTheServiceAndReleasesItsReceiverAndBinding() {
        screen.pause().stop().destroy();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(MusicService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertTrue(app.getRegisteredReceivers().isEmpty());
        assertTrue(app.getBoundServiceConnections().isEmpty());
    }

    @Test
    public void shuffleSwitchesItsImageAndNextStopsFollowingTheOrder() {
        ImageButton shuffle = (ImageButton) player.findViewById(R.id.btnsufle);
        press(R.id.btnsufle);
        assertEquals(R.drawable.shufleon, shadowOf(shuffle.getDrawable()).getCreatedFromResId());
        boolean outOfOrder = false;
        // Over twenty presses, shuffle must never repeat the current index, and at least one step
        // must differ from the in-order (before + 1) % 3. Each shuffled step has two choices, one
        // of them in order, so all twenty land in order with a chance of (1/2)^20.
        for (int i = 0; i < 20; i++) {
            int before = Integer.parseInt(MyVariable.CURENTPLAY);
            press(R.id.btnnext);
            int after = Integer.parseInt(MyVariable.CURENTPLAY);
            assertNotEquals(before, after);
            outOfOrder |= after != (before + 1) % 3;
        }
        assertTrue(outOfOrder);
        press(R.id.btnsufle);
        assertEquals(R.drawable.btnshufle, shadowOf(shuffle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aQueueTapAndTheEndOfASongPlayTheNextTitle() {
        RecyclerView queue = (RecyclerView) player.findViewById(R.id.my_recycler_view);
        assertEquals(3, queue.getAdapter().getItemCount());
        // Row 0 of the queue is Highway Lights.
        tap(queue, 0, R.id.layouttengah);
        wait(1);
        assertEquals("Highway Lights", title());

        // The title advances here without any button press, through the service's onCompletion
        // calling playNext.
        wait(185);
        assertTrue(service.isPng());
        assertEquals("Engine Heart", title());
    }

    @Test
    public void favOpensThePlaylistPickerForThePlayingSong() {
        press(R.id.btnfav);
        assertNotNull(player.getSupportFragmentManager().findFragmentByTag("dialog"));
        // The picker is opened for the playing song, and that song's path is stored in AKTIFPATH.
        assertEquals("/sdcard/Music/Rock/engine.mp3", MyVariable.AKTIFPATH);
    }
}
