/*
 * Runs the now-playing screen. It starts and binds MusicService, passes it the song list held in
 * MyVariable, and plays the entry whose index string is in MV.CURENTPLAY once the connection
 * arrives. The buttons, the seek bar and the MusicController prev/next listeners all reach the
 * service through the MediaPlayerControl methods here, which read 0 or false until musicSrv is
 * set. Each ProgressTask posts a one-second tick that refreshes the labels and seek bar and then
 * starts the next task, so the refresh continues only while the service reports playing. Playback,
 * connection, the LANJUT broadcast and some button actions start a new chain of ticks.
 */
package net.lanrirel.music.player;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.lanrirel.music.player.gfragment.MyDialogFragment;
import net.lanrirel.music.player.itemadapter.QueItem;
import net.lanrirel.music.player.itemadapter.QueViewAdapter;
import net.lanrirel.music.player.libdata.MusicController;
import net.lanrirel.music.player.libdata.MusicService;
import net.lanrirel.music.player.libdata.MyVariable;

/**
 * Serves as its own MediaPlayerControl for the controller, and as the click listener for the
 * buttons and the touch listener for the seek bar.
 */
public class Player extends AppCompatActivity implements MediaController.MediaPlayerControl, View.OnTouchListener,View.OnClickListener {

    MyVariable MV;
    PlayerAction PA;
    SeekBar seekBarProgress;
    TextView DURASI, WALKTIME,TITLESONG;
    ImageButton btnply, btnnx, btnprv,btnshufle,btnfav;
    private Intent playIntent;
	private MusicService musicSrv;
    /**
     * Starts true, so until onServiceDisconnected clears it, the guards in the getters depend only
     * on musicSrv being non-null.
     */
    private boolean musicBound=true;
    private MusicController controller;
    /**
     * paused records onPause for onResume; playbackPaused is set by pause() so the next play, skip
     * or connection rebuilds the controller; shuffle only chooses the shuffle icon.
     */
    private boolean paused=false, playbackPaused=false,shuffle=false;
    RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        MV= new MyVariable();
        PA = new PlayerAction(this);
        seekBarProgress = findViewById(R.id.seekBar);
        // Progress is read as a percentage in both the tick and onTouch, so the range is 0 to 99.
        seekBarProgress.setMax(99); // It means 100% .0-99
        DURASI = findViewById(R.id.durasi);
        WALKTIME = findViewById(R.id.walktime);
        TITLESONG = findViewById(R.id.txtTitle);
        btnply = findViewById(R.id.btnplay);
        btnnx = findViewById(R.id.btnnext);
        btnprv = findViewById(R.id.btnpref);
        btnshufle=findViewById(R.id.btnsufle);
        btnfav=findViewById(R.id.btnfav);
        seekBarProgress.setMax(99);
        seekBarProgress.setOnTouchListener(this);
        btnply.setOnClickListener(this);
        btnnx.setOnClickListener(this);
        btnprv.setOnClickListener(this);
        btnshufle.setOnClickListener(this);
        btnfav.setOnClickListener(this);
        // The receiver is assigned by a field initializer, which runs before onCreate, so this
        // check always passes and the screen always listens for the LANJUT action.
        if (activityReceiver != null) {
            IntentFilter alarmChanged = new IntentFilter(ACTION_LANJUT);
            registerReceiver(activityReceiver, alarmChanged);
        }
		// The controller has to exist before onServiceConnected calls controller.show(0).
		setController();
        // The service is started as well as bound, so it keeps running apart from the binding. The
        // binding is delivered later through musicConnection, and musicSrv stays null until then.
        if(playIntent==null){
            playIntent = new Intent(this, MusicService.class);
            startService(playIntent);
            bindService(playIntent, musicConnection, Context.BIND_AUTO_CREATE);
        }

        rv=findViewById(R.id.my_recycler_view);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        rv.setNestedScrollingEnabled(false);
        // The adapter holds the list object itself, so getSongList can refill the list afterwards
        // and then attach the adapter.
        mAdapter = new QueViewAdapter(this, mRecyclerViewItems);
        MV= new MyVariable();

        // Runs before the service connects and builds the rows only from MV.songs.
        getSongList();

        loadBanner();
    }

    public void loadBanner()
    {

    }

    // Refreshes the duration, position, title and seek bar once per second while playing
    public class ProgressTask extends AsyncTask<String, Void, String>
    {
        /**
         * Built in doInBackground and run later on the handler's thread.
         */
        Runnable tick;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            // Only the runnable is built off the UI thread. The handler is created with the task
            // on the thread that constructs it, the main thread here, so the tick's view updates
            // run on the main thread.
            tick=new Runnable() {
                @Override
                public void run() {
                    if(isPlaying()) {
                        // The float cast prevents integer division from truncating the ratio to 0.
                        // For example, position 98000 ms of 245000 ms gives 0.4 × 100 = 40 on the
                        // 0 to 99 bar.
                        int x = (int) ((float) getCurrentPosition() / getDuration() * 100);
                        DURASI.setText(PA.convertSeconds(getDuration()));
                        WALKTIME.setText(PA.convertSeconds(getCurrentPosition()));
                        // CURENTPLAY holds the song index as a decimal string, and it is parsed
                        // back into a position in MV.songs.
                        TITLESONG.setText(MV.songs.get(Integer.parseInt(MV.CURENTPLAY)).getTitle());
                        btnply.setImageResource(R.drawable.btnpause);
                        seekBarProgress.setProgress(x);
                        // Each tick starts a fresh task that ticks one second later. The chain
                        // ends at the first tick that finds playback stopped.
                        new ProgressTask().execute("");
                    }
                }
            };
            // A delay of 1000 ms makes the screen refresh about once per second.
            handler.postDelayed(tick, 1000);
            return Content;
        }

        @Override
        protected void onPostExecute(String result) {

        }

        private String Content;
        private String Error = null;
        private final Handler handler = new Handler();
    }

    //connect to the service
	private ServiceConnection musicConnection = new ServiceConnection(){

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service callback arrives after onCreate, so MV.songs and CURENTPLAY have already
            // been set by whoever launched this screen.
            Log.d("lagu",MV.CURENTPLAY);
            MusicService.MusicBinder binder = (MusicService.MusicBinder)service;
            //get service
            musicSrv = binder.getService();
            //pass list
            musicSrv.setList(MV.songs);
            musicBound = true;
            musicSrv.setSong(MV.CURENTPLAY);
            musicSrv.playSong();
            // If pause() ran before the connection arrived, the controller is rebuilt and the flag
            // is cleared.
            if(playbackPaused){
                setController();
                playbackPaused=false;
            }
            // A timeout of 0 keeps the MediaController visible until hide() is called.
            controller.show(0);

            // Starts the refresh chain for the song that has just started.
            new ProgressTask().execute("");
            btnply.setImageResource(R.drawable.btnpause);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("lagu","onServiceDisconnected");
            // After this the getters return 0 or false, even though musicSrv is still set.
            musicBound = false;
        }
    };
    private BroadcastReceiver activityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A LANJUT broadcast carries the new index string in the "nomer" extra. Storing it
            // keeps the title lookup in the tick matching the service.
            if (intent.getAction().equals(ACTION_LANJUT)) {
                String nomer = intent.getStringExtra("nomer");
                MV.CURENTPLAY =nomer;
                new ProgressTask().execute("");
            }
        }
    };

    public void songPicked(View view){

    }
	//play a song
    public void putarLagu(String nomer){
        Log.d("lagu",nomer);
        musicSrv.setSong(nomer);
		musicSrv.playSong();
		if(playbackPaused){
			setController();
			playbackPaused=false;
        }
		controller.show(0);
	}
	
	/**
	 * Rebuilds the queue rows from MV.songs. Each row stores its index i as a string, in the same
	 * form as CURENTPLAY, so a row maps back to its song. An empty list gives no rows, but the
	 * adapter is still attached.
	 */
	public void getSongList() {
        Log.d("lagu","getSongList "+Integer.toString(MV.songs.size()));

        mRecyclerViewItems.clear();

        for (int i = 0; i < MV.songs.size(); i++) {
            // Adds each song's info to the queue list
            String Jud = MV.songs.get(i).getTitle();
            String SubJud = MV.songs.get(i).getArtist();
            String Dir = MV.songs.get(i).getmPath();
            QueItem QueItems = new QueItem(Jud, SubJud, Dir,Integer.toString(i));
            mRecyclerViewItems.add(QueItems);
        }
        // The adapter is attached only after the list is filled, so the first layout already sees
        // every row.
        rv.setAdapter(mAdapter);
    }

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}

	@Override
	public int getBufferPercentage() {
		return 0;
	}

	@Override
	public int getCurrentPosition() {
		// Reads 0 when the service is unbound or not playing, so a paused song reports position 0
		// here.
		if(musicSrv!=null && musicBound && musicSrv.isPng())
			return musicSrv.getPosn();
		else return 0;
	}

	@Override
	public int getDuration() {
		// Also reads 0 while paused, which is why onTouch asks the service for the duration
		// directly.
		if(musicSrv!=null && musicBound && musicSrv.isPng())
			return musicSrv.getDur();
		else return 0;
	}

	@Override
	public boolean isPlaying() {
		if(musicSrv!=null && musicBound)
			return musicSrv.isPng();
		return false;
	}

	@Override
	public void pause() {
		// The flag makes the next skip, putarLagu call or connection create a fresh controller.
		playbackPaused=true;
		musicSrv.pausePlayer();
	}

	@Override
	public void seekTo(int pos) {
		musicSrv.seek(pos);
	}
    public void setShufle() {
        musicSrv.setShuffle();
    }

	@Override
	public void start() {
		musicSrv.go();
	}
	/**
	 * A new MusicController is made on each call. Its next and previous listeners go to playNext
	 * and playPrev, and this activity serves as its media player.
	 */
	private void setController(){
		//set the controller up
		controller = new MusicController(this);
		controller.setPrevNextListeners(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playNext();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playPrev();
			}
		});
		controller.setMediaPlayer(this);
		controller.setEnabled(true);
	}
    /**
     * The service picks the next song. The button is then shown with the play image, whatever the
     * service state.
     */
    private void playNext(){
        musicSrv.playNext();
        if(playbackPaused){
            setController();
            playbackPaused=false;
        }
        btnply.setImageResource(R.drawable.btnplay);
        controller.show(0);
    }
	
	//play previous
	private void playPrev(){
		musicSrv.playPrev();
		if(playbackPaused){
			setController();
			playbackPaused=false;
		}
        btnply.setImageResource(R.drawable.btnplay);
		controller.show(0);
	}
	
    @Override
	protected void onPause(){
		super.onPause();
        Log.d("lagu","onPause");
        // Lets onResume know that the controller should be rebuilt.
        paused=true;
        btnply.setImageResource(R.drawable.btnplay);
    }
    @Override
    protected void onStart(){
        super.onStart();
    }
    @Override
    public void onClick(View view) {
        // The local shuffle flag only selects the icon. setShufle is called on every press in both
        // directions.
        switch (view.getId()) {
            case R.id.btnsufle:
                if(shuffle) {
                    btnshufle.setImageResource(R.drawable.btnshufle);
                    shuffle=false;
                }else{
                    shuffle=true;
                    btnshufle.setImageResource(R.drawable.shufleon);
                }
                setShufle();
                break;
            case R.id.btnpref:
                playPrev();
                break;
            case R.id.btnplay:
                playAction();
                break;
            case R.id.btnnext:
                playNext();
                // A new tick chain starts here only when isPlaying() is false right after the
                // skip.
                if(!isPlaying()){
                    new ProgressTask().execute("");
                }
                break;
            case R.id.btnfav:
                AddtoPlaylist();
                break;
            default:
                break;
        }
    }
    /**
     * Toggles playback. A chain of ticks starts only when resuming, because the running chain ends
     * by itself once playback pauses.
     */
    public void playAction(){
        if(isPlaying()){
            pause();
            btnply.setImageResource(R.drawable.btnplay);
        }else{
            start();
            btnply.setImageResource(R.drawable.btnpause);
            new ProgressTask().execute("");
        }
    }
    @Override
    protected void onResume(){
        super.onResume();
        if(paused){
            setController();
            paused=false;
            Log.d("lagu","onResume if pause");
        }else{
            Log.d("lagu","onResume if not pause");
        }
        // The button image is synced with the service on every resume, because onPause always sets
        // it to the play image.
        if(isPlaying()){
            btnply.setImageResource(R.drawable.btnpause);
            Log.d("lagu","PLAYING");
        }else{
            btnply.setImageResource(R.drawable.btnplay);
            Log.d("lagu","NOT PLAYING");

        }
    }

	
    @Override
	protected void onStop() {
		// Hides the controller before the activity stops.
		controller.hide();
		super.onStop();

	}
	
	@Override
	protected void onDestroy() {
        Log.d("lagu","onDestroy");
		// Ends the service started in onCreate, so playback stops with this activity, and releases
		// the receiver and binding made there.
		unregisterReceiver(activityReceiver);
		unbindService(musicConnection);
		stopService(playIntent);
		// Clearing the reference makes the guarded getters read 0 or false from now on.
		musicSrv=null;
		super.onDestroy();
	}
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The OnTouchListener runs before the SeekBar handles the event itself, so getProgress
        // gives the value as it stood before this touch.
        switch (v.getId()) {
        case R.id.seekBar:
            // playIntent is set in onCreate, so this check holds for any touch that comes after
            // it.
            if (playIntent!=null){
                    // Dividing first keeps the numbers small, e.g. 245000 ms / 100 = 2450, times
                    // progress 40 = 98000 ms; each step loses under 100 ms.
                    // The service's duration, as getDuration() reads 0 while paused.
                    int playPosition = (musicSrv.getDur() / 100) * seekBarProgress.getProgress();
                    seekTo(playPosition);
            }
            break;

        default:
            break;
        }

        // Returning false lets the SeekBar also handle the touch and move its thumb.
        return false;

    }
    /**
     * Copies the current song's title, artist and path into the AKTIF fields of MyVariable and
     * empties album and picture, then opens the playlist dialog. CURENTPLAY must be a valid index
     * into MV.songs.
     */
    public void AddtoPlaylist(){
        MV.AKTIFTITLE=MV.songs.get(Integer.parseInt(MV.CURENTPLAY)).getTitle();
        MV.AKTIFARTIS=MV.songs.get(Integer.parseInt(MV.CURENTPLAY)).getArtist();
        MV.AKTIFALBUM="";
        MV.AKTIFGAMBAR="";
        MV.AKTIFPATH=MV.songs.get(Integer.parseInt(MV.CURENTPLAY)).getmPath();

        MyDialogFragment dialoglist = new MyDialogFragment();
        dialoglist.show(getSupportFragmentManager(), "dialog");
    }
    /**
     * Used both as the receiver's filter and in the action check in onReceive.
     */
    private static final String ACTION_LANJUT = "LANJUT";

    public static final int ITEMS_PER_AD = 15;

    private static final int NATIVE_EXPRESS_AD_HEIGHT = 100;
    /**
     * Created in onCreate and attached to the RecyclerView in getSongList.
     */
    private RecyclerView.Adapter mAdapter;

    /**
     * Queue items shown by the {@link RecyclerView.Adapter}.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();

}
