/*
 * Hosts three swipeable pages, Songs, Folders and Playlists, and receives song-row taps from the
 * Songs page. The pages are built only once READ_EXTERNAL_STORAGE is granted: onCreate either sets
 * them up at once or asks for the permission, and onRequestPermissionsResult builds them on a
 * grant. The options menu hands share and rate to PlayerAction. klikList and AddToPlaylist are
 * called back from the song rows and pass the whole MV.temp_songs list, or one song, on to
 * PlayerAction.
 */
package net.lanrirel.music.player;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import net.lanrirel.music.player.gfragment.Fragment_Playlist;
import net.lanrirel.music.player.gfragment.Fragment_dir;
import net.lanrirel.music.player.gfragment.Fragment_song;
import net.lanrirel.music.player.libdata.MyVariable;

/**
 * Launcher: the Songs, Folders and Playlists pages, set up once the storage permission is granted.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The index here is the page position, and getItem's switch picks the fragment by that same
     * index, so the two orders must match.
     */
    private static final String[] TITLES = {"Songs", "Folders", "Playlists"};
    private static final int REQUEST_STORAGE = 1;
    MyVariable MV;
    PlayerAction PA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MV = new MyVariable();
        PA = new PlayerAction(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        } else {
            setupPages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for this request code builds the pages. A denial, or an empty result array,
        // leaves the pager with no adapter, and nothing in this class asks again.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setupPages();
        }
    }

    private void setupPages() {
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return Fragment_song.newInstance(position, TITLES[position]);
                    case 1:
                        return Fragment_dir.newInstance(position, TITLES[position]);
                    default:
                        // Position 2, and any other position, gives the Playlists page; getCount
                        // limits positions to 0..2.
                        return Fragment_Playlist.newInstance(position, TITLES[position]);
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share:
                PA.ShareApp();
                return true;
            case R.id.menu_rate:
                PA.RateApp();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Plays all songs as the queue, from song nomer.
    public void klikList(String nomer, String title, String artist, String xstream) {
        // nomer is the tapped row's index in temp_songs, so the queue holds every song and starts
        // at the one tapped.
        PA.playQueue(MV.temp_songs, nomer, title, artist);
    }

    public void AddToPlaylist(String nomer, String title, String artist, String xstream) {
        PA.addToPlaylist(title, artist, xstream);
    }
}
