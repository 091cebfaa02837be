/*
 * Abstract base activity that builds the shared screen for its subclasses. It provides the header
 * buttons, a left side drawer with a menu list, a particle burst drawn over the middle layout,
 * background theming, and a landscape dashboard with a morphing clock, a countdown to the next
 * alarm, news, today's schedule and weather. onCreate builds the common views and starts a
 * one-second burst timer. Subclasses call init_land() to fill the landscape panels and start a
 * one-second countdown timer, and onDestroy cancels both timers. Camera, flash parameters, preview
 * state and calendar data are shared with SplashActivity through its static fields.
 */
package com.oblavio.alarmrpro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bydavy.morpher.DigitalClockViewClockWise;
import com.bydavy.morpher.font.DFontClockWise;
import com.navdrawer.SimpleSideDrawer;
import com.oblavio.alarmrpro.dao.AlarmDAO;
import com.oblavio.alarmrpro.landscape.LandscapeAdapter;
import com.oblavio.alarmrpro.landscape.LandscapeAdapterNews;
import com.oblavio.alarmrpro.settings.FeedBack;
import com.oblavio.alarmrpro.settings.FlashLight;
import com.oblavio.alarmrpro.settings.MoreApp;
import com.oblavio.alarmrpro.settings.SettingScreen;
import com.oblavio.alarmrpro.settings.SleepTimerNew;
import com.oblavio.alarmrpro.settings.ThemeActivity;
import com.oblavio.alarmrpro.timerly_text_style.SystemClockManager;
import com.oblavio.alarmrpro.http.NetworkUtil;
import com.oblavio.storage.SharedPreferenceUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements click handling for the header buttons and the drawer footer, and SystemClockListener
 * so that onTimeChanged receives ticks from the SystemClockManager started in init_land.
 * Subclasses must supply callFeedback, which the second header button triggers.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener,SystemClockManager.SystemClockListener {

	private RelativeLayout baselayout;
	private LinearLayout llSettingMain;
	private LinearLayout middleLayout;
	private LinearLayout middlelayout1;
	private FrameLayout adLayout;
	private RelativeLayout ll_header;
	private Button btnAction1;
	private LinearLayout ll_Action1;
	private Button btnAction2;
	private Button btnCancel,btnDone;
	private ListView listview;
	private TextView txtMoreApp,txtReminTime;
	private drawerListAdapter adapter;
	/**
	 * Side drawer wrapping this activity; layout_sidebar is its left view, so llSettingMain, the
	 * menu list and the footer text are looked up through it rather than through the content
	 * layout.
	 */
	private SimpleSideDrawer mNav;
	private RelativeLayout horizontalScrollView;
	// LANDSCAPE
	private ImageView landImageWeather;
	private TextView landCityName, landTemperature, landWindSpeed, landHumidity,landNewsTitle, landNoSchedule, landNoNews;

	private LinearLayout landTime, land1, land2, landNews, landTweets,landCityWeather, landSetSchedule;
	protected LinearLayout landNoCityWeather;

	private ListView listSchedule, listNews, listTweets;
	public LandscapeAdapter scheduleAdapter;
	private String adSpace;
	private String apiKey;
	private DigitalClockViewClockWise mDigitalClockView;
	private TextView txtTimeToNextAlarm;
	private SimpleDateFormat mSimpleDateFormat;
	private SystemClockManager mSystemClockManager;
	public static final String EXTRA_MORPHING_DURATION = "morphing_duration";

	public LandscapeAdapterNews newsdAdapter;
	/**
	 * Rebuilt by each init_land call from the SplashActivity calendar entries dated today;
	 * scheduleAdapter is given this same list.
	 */
	public ArrayList<String> scheduleList = new ArrayList<String>();
	/**
	 * Drawer labels. Their order matters because the item click listener and
	 * drawerListAdapter.getView both pick behaviour and icon by index.
	 */
	private ArrayList<String> list = new ArrayList<String>();
    /**
     * Created during construction on the main thread, so runnables posted from Timer threads
     * through it run where views may be touched.
     */
    private Handler handler = new Handler();
    private View view1,view2;
	private String kLogTag = "Alarmr";
    private RelativeLayout rl_header;
    /**
     * Last TimeStamp value read by the countdown task; it is written from the Timer thread.
     */
    private String time=null;
    
    /**
     * The delay in milliseconds between frames.
     */
    private static final int FRAME_DELAY = 60;
	/**
	 * Number of particles passed to each new Explosion.
	 */
	private static final int NUM_PARTICLES = 50;
	
	/**
	 * Current particle burst. It is null until the first burst tick, replaced by burstTask on the
	 * timer thread, and read by mFX.onDraw on the main thread.
	 */
	private Explosion mExplosion;
	private Handler mHandler ;
	private View mFX;
	/**
	 * Set by init_land when any landscape panel is hidden; once true it also hides both divider
	 * views.
	 */
	private boolean panelHidden=false;
	
	//*****************Alarm Timer Start************************
	
	private Timer timer = null;
	/**
	 * Countdown timer and its task, created in init_land and cancelled in stopTimerForNextAlarm.
	 */
	private TimerTask timerTask =null;
	
	/**
	 * Burst timer started in onCreate and cancelled in onDestroy.
	 */
	private Timer burstTimer = null;
	private TimerTask burstTask =null;
	
	/**
	 * Screen state captured once in onCreate; the surface callbacks open the camera only when it
	 * was true.
	 */
	boolean isScreenOn;
	
	//*****************Alarm Timer Ended************************
	
	private SurfaceView preview;
	private SurfaceHolder previewHolder;
	/**
	 * Opened lazily by surfaceCallback and used by the drawer's flash toggle; it stays null until
	 * a surface callback opens it.
	 */
	public Camera camera = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content layout must be set before any findViewById call below.
		setContentView(R.layout.baselayout);
		apiKey = getResources().getString(R.string.flurry_api_key);
		adSpace = getResources().getString(R.string.adSpaceName);
		// The five labels fill indexes 0 to 4, which match the branches of the item click
		// listener.
		list.clear();
		list.add("Settings");
        list.add("Themes");
        list.add("Flashlight");
        list.add("Sleep Timer");
        list.add("Feedback");
		
		PowerManager pm = (PowerManager) BaseActivity.this.getSystemService(Context.POWER_SERVICE);
		
		   isScreenOn = pm.isScreenOn();
		horizontalScrollView = (RelativeLayout) findViewById(R.id.HorizontalScrollView);
		middleLayout = (LinearLayout) findViewById(R.id.middlelayout);
		middlelayout1 =(LinearLayout) findViewById(R.id.middlelayout1);
		baselayout = (RelativeLayout) findViewById(R.id.baselayout);
		ll_header = (RelativeLayout) findViewById(R.id.ll_header);
		btnAction1 = (Button) findViewById(R.id.btnAction1);
		ll_Action1 =(LinearLayout) findViewById(R.id.ll_Action1);
		ll_Action1.setOnClickListener(BaseActivity.this);
		btnAction1.setOnClickListener(BaseActivity.this);
		btnAction2 = (Button) findViewById(R.id.btnAction2);
		btnCancel =(Button) findViewById(R.id.btnCancel);
		btnDone = (Button) findViewById(R.id.btnDone);
		btnDone.setOnClickListener(BaseActivity.this);
		btnCancel.setOnClickListener(BaseActivity.this);
		btnAction2.setOnClickListener(BaseActivity.this);
		// The drawer must exist before llSettingMain, the menu list and txtMoreApp are looked up,
		// and before theme_list uses llSettingMain.
		mNav = new SimpleSideDrawer(this);
		mNav.setLeftBehindContentView(R.layout.layout_sidebar);
		
		llSettingMain = (LinearLayout) mNav.findViewById(R.id.llSettingMain);
		
		// Main-thread handler used to run mRunner, so invalidate and drawing stay on the UI thread
		// even when a burst is started from the timer thread.
		mHandler = new Handler();
		
		// Full-size overlay added to middlelayout1; each onDraw call advances and paints the live
		// burst.
		mFX = new View(this) {

			@Override
			protected void onDraw(Canvas c) {
				// While the burst is alive, each draw advances the particles and schedules another
				// invalidate FRAME_DELAY (60) ms later, about 16 frames a second. When it has died,
				// the layout's alpha goes back to 1.
				if (mExplosion != null && !mExplosion.isDead())
				{
					mExplosion.update(c);
					mHandler.removeCallbacks(mRunner);
					mHandler.postDelayed(mRunner, FRAME_DELAY);
				}
				else if (mExplosion != null && mExplosion.isDead()){
					
					middlelayout1.setAlpha(1f);
				}
				super.onDraw(c);
			}
			
		};

// java.util.Timer runs its task on its own background thread, not the UI thread.
burstTimer = new Timer();

 burstTask = new TimerTask() {

	@Override
	public void run() {
		int offsetX;
		int offsetY;
				// A new burst starts only when there is none or the last one has died, so ticks
				// during a live burst do nothing.
				if (mExplosion == null || mExplosion.isDead())
				{
				
				  final int[] loc = new int[2];
					double x = 0.25f;
					double y = 0.5f;
					 // SplashActivity.location counts 1 to 4 and is reset to 0 after 4, so the
					 // cycle repeats. Every branch chooses x 0.25 and y 0.5.
					 SplashActivity.location += 1;
					if(SplashActivity.location==1){
						x=0.25f;
						y=0.5f;
					}else if(SplashActivity.location==2){
						x=0.25f;
						y=0.5f;
					}else if(SplashActivity.location==3){
						x=0.25f;
						y=0.5f;
					}else if(SplashActivity.location==4){
						x=0.25f;
						y=0.5f;
					}
					
				 if(SplashActivity.location == 4){
					 SplashActivity.location = 0;
				 }
					// loc receives the layout's left and top edges in screen coordinates.
					middlelayout1.getLocationOnScreen(loc);
					  double setx = middlelayout1.getWidth() * x;
					  double sety = middlelayout1.getHeight()*y;
					 
					     // Example: a layout at screen (0, 200) that is 400 by 600 gives setx 100
					     // and sety 300, so the origin is (100, -100).
					     offsetX = (int) (loc[0] + (setx));
					     offsetY =(int) (loc[1] - (sety));
					
					mExplosion = new Explosion(NUM_PARTICLES, offsetX, offsetY, BaseActivity.this);	 
					        mHandler.removeCallbacks(mRunner);
							// Removing pending runs first keeps a single frame chain going; the
							// post moves the first frame onto the main thread.
							mHandler.post(mRunner);
						
						
				}
	}
	
};
// First run immediately, then every 1000 ms.
burstTimer.schedule(burstTask, 0, 1000);
			
		mFX.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		 
		middlelayout1.addView(mFX);
		
		// When online, the first util row must exist and have an inapp value. adLayout is assigned
		// only when that value contains "0"; otherwise it stays null.
		if (NetworkUtil.isOnline(BaseActivity.this)) {
    		HashMap<String, String> hash = AlarmDAO.getUtilData().get(0);
    		String purchased_type= hash.get("inapp");
    		if(purchased_type.contains("0")){
    			
    		adLayout = (FrameLayout) findViewById(R.id.adLayout);
    		
    		}
		}
		
		// Sets only the drawer background; it needs llSettingMain, which is found through mNav
		// above.
		theme_list();
		
		txtMoreApp = (TextView) mNav.findViewById(R.id.txtMoreApp);
		txtMoreApp.setOnClickListener(this);
		
		listview = (ListView) mNav.findViewById(R.id.listSettings);
		adapter = new drawerListAdapter(BaseActivity.this, list);
        listview.setAdapter(adapter);
        // Positions 0 to 4 follow the order of list. For positions 0, 1, 3 and 4 the drawer is
        // closed and the launch is posted to handler, so it runs after this click returns.
        // Position 2 launches at once without closing the drawer. Each branch finishes this
        // activity and applies a fade transition.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                	mNav.closeLeftSide();
            		handler.post(new Runnable() {
        				@Override
        				public void run() {
        					Intent i = new Intent(BaseActivity.this,SettingScreen.class);
                            startActivity(i);
                            finish();
                            overridePendingTransition(R.anim.fade_in,
        							R.anim.fade_out);
        				}
        			});
            		
                } else if (position == 1) {
                	mNav.closeLeftSide();
            		handler.post(new Runnable() {
        				@Override
        				public void run() {
        				   Intent i = new Intent(BaseActivity.this,
        						ThemeActivity.class);
                           startActivity(i); 
                           finish();
                           overridePendingTransition(R.anim.fade_in,
      							R.anim.fade_out);
        				}
        			}); 
                	     
                } else if (position == 2) {
                	Intent i = new Intent(BaseActivity.this,FlashLight.class);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.fade_in,
  							R.anim.fade_out);
                } else if (position == 3) {
                	mNav.closeLeftSide();
            		handler.post(new Runnable() {
        				@Override
        				public void run() {
        					 Intent i = new Intent(BaseActivity.this,SleepTimerNew.class);
                             startActivity(i);
                             finish();
                             overridePendingTransition(R.anim.fade_in,
       							R.anim.fade_out);
        				}
        			}); 
                } else if (position == 4) {
                	mNav.closeLeftSide();
            		handler.post(new Runnable() {
        				@Override
        				public void run() {
        					 Intent i = new Intent(BaseActivity.this,FeedBack.class);
                             startActivity(i);
                             finish();
                             overridePendingTransition(R.anim.fade_in,
       							R.anim.fade_out);
        				}
        			}); 
                }
            }
        });
        // Hidden until a header button opens the drawer, when onClick makes both visible.
        listview.setVisibility(View.INVISIBLE);
        txtMoreApp.setVisibility(View.INVISIBLE);
	}

	
	/**
	 * Returns the supported preview size with the largest area that fits within width by height,
	 * or null if none fits; on equal areas the first size seen is kept. Example: in 1280 by 800,
	 * the sizes 640x480 and 1280x720 fit and 1920x1080 does not, so 1280x720 (area 921600) wins.
	 */
	private Camera.Size getBestPreviewSize(int width, int height,
			Camera.Parameters parameters) {
		Camera.Size result = null;
		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
			if (size.width <= width && size.height <= height) {
				if (result == null) {
					result = size;
				} else {
					int resultArea = result.width * result.height;
					int newArea = size.width * size.height;
					if (newArea > resultArea) {
						result = size;
					}
				}
			}
		}
		return (result);
	}
	
	
 /**
  * Camera preview callbacks. They do nothing while SplashActivity.inPreview is true (torch on) or
  * when the screen was off at creation, and they open the camera only if it is still null.
  */
 SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback()
	{
		public void surfaceCreated(SurfaceHolder holder)
		{
			if(!SplashActivity.inPreview && isScreenOn){
				if(camera == null)
					{
					Log.e("", "Camera open");
					camera=Camera.open();
					}
			// A failure to attach the preview surface is logged and shown as a long toast; it is
			// not rethrown.
			try
			{
				camera.setPreviewDisplay(previewHolder);
			}
			catch (Throwable t)
			{
				Log.e("PreviewDemo-surfaceCallback",
						"Exception in setPreviewDisplay()", t);
				Toast.makeText(BaseActivity.this, t.getMessage(), Toast.LENGTH_LONG)
						.show();
			}
			}
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height)
		{

			try
			{
				if(!SplashActivity.inPreview && isScreenOn){
					if(camera == null)
						{
						Log.e("", "Camera open");
						camera=Camera.open();
						}

				// Parameters are kept in the shared SplashActivity.p with flash mode on, and the
				// drawer toggle later reads and updates them.
				SplashActivity.p = camera.getParameters();
				SplashActivity.p.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
				Camera.Size size = getBestPreviewSize(width, height, SplashActivity.p);

				// If no supported size fits the surface, the parameters are not applied and the
				// preview is not started.
				if (size != null) {
					SplashActivity.p.setPreviewSize(size.width, size.height);
					camera.setParameters(SplashActivity.p);
					camera.startPreview();

				}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		public void surfaceDestroyed(SurfaceHolder holder)
		{

		}
	};
	
	/**
	 * Clears its own pending copies and then invalidates mFX; onDraw reschedules it while the
	 * burst lives, so each frame produces a single follow-up.
	 */
	private Runnable mRunner = new Runnable() {

		@Override
		public void run() {
			mHandler.removeCallbacks(mRunner);
			// invalidate() makes the main thread call onDraw() again
			mFX.invalidate();	
		}
	};
	/**
	 * nextInt(maxnum - minnum) yields 0 to maxnum - minnum - 1, and adding 1 gives 1 to maxnum -
	 * minnum; a result of 1 becomes minnum + 1. Example: max 10 and min 3 give 1 to 7, with 1
	 * changed to 4. Random.nextInt throws IllegalArgumentException when maxnum is not above
	 * minnum.
	 */
	protected int getRandomNumber(int maxnum, int minnum) {
		Random foo = new Random();
		int randomNumber = foo.nextInt(maxnum - minnum) + 1;
		if (randomNumber == 1) {
			randomNumber = minnum + 1;
		}
		return randomNumber;
	}

	// ***** Theme *********

	public int getBackgroundTheme() {

		int resid;
		// getIdentifier looks up a drawable by the name stored under "background" and returns 0
		// when no drawable has that name.
		String image = SharedPreferenceUtil.getString("background", "");
		resid =getResources().getIdentifier(image, "drawable", getPackageName());
	
		return resid;
		
	}
	
	/**
	 * Applies the stored background to both the drawer and the base layout.
	 */
	protected void theme(){
		int resid;
		String image = SharedPreferenceUtil.getString("background", "");
	    resid =getResources().getIdentifier(image, "drawable", getPackageName());
		  llSettingMain.setBackgroundResource(resid);
		  baselayout.setBackgroundResource(resid);
	}
	
	/**
	 * Same as theme(), but with a resource id supplied by the caller.
	 */
	protected void theme(int resId){
		
		 llSettingMain.setBackgroundResource(resId);
		 baselayout.setBackgroundResource(resId);
	}
	
	protected void theme_list() {
		
		int resid,resid1;

		String image = SharedPreferenceUtil.getString("background", "");
		// The stored value "0" selects background2 for the drawer; any other value is looked up as
		// a drawable name.
		if (SharedPreferenceUtil.getString("background", "").equalsIgnoreCase("0")) {

			resid1 = R.drawable.background2;
			llSettingMain.setBackgroundResource(resid1);
		} else {
			resid = getResources().getIdentifier(image, "drawable", getPackageName());
			llSettingMain.setBackgroundResource(resid);
		}

	}
 //********** LANDSCAPE **************
protected void layoutVisibilty(boolean b){
	
	if(b){
		horizontalScrollView.setVisibility(View.VISIBLE);
	}else{
		horizontalScrollView.setVisibility(View.GONE);
	}
}

protected void headerVisibilty(boolean b){
	
	if(b){
		ll_header.setVisibility(View.VISIBLE);
	}else{
		ll_header.setVisibility(View.GONE);
	}
}

protected void btnVisibilty(boolean b){
	
	if(b){
		btnAction2.setVisibility(View.VISIBLE);
	}else{
		btnAction2.setVisibility(View.GONE);
	}
}

protected void btnVisibilty1(boolean b){
	
	if(b){
		btnAction1.setVisibility(View.VISIBLE);
	}else{
		btnAction1.setVisibility(View.GONE);
	}
}

/**
 * Must run after onCreate, because it binds views from the content layout. It fills the landscape
 * panels, then starts the clock ticks and the countdown timer. Calling it again rebuilds
 * scheduleList and replaces the countdown timer.
 */
protected void init_land() {
	txtReminTime= (TextView) findViewById(R.id.txtReminTime);
	layoutVisibilty(false);
		landImageWeather = (ImageView) findViewById(R.id.landImageWeather);
		landNewsTitle = (TextView) findViewById(R.id.landNewsTitle);
		landNoSchedule = (TextView) findViewById(R.id.landNoSchedule);
		landNoCityWeather = (LinearLayout) findViewById(R.id.landNoCityWeather);
		landNoNews = (TextView) findViewById(R.id.landNoNews);

		mDigitalClockView = (DigitalClockViewClockWise) findViewById(R.id.digitalClock);
		txtTimeToNextAlarm = (TextView) findViewById(R.id.digitalClock1);
		listSchedule = (ListView) findViewById(R.id.listSchedule);
		listNews = (ListView) findViewById(R.id.landNewsList);

		   mDigitalClockView.setFont(new DFontClockWise(8, 3));
		
		   // The morphing duration comes from the launching intent's extra, or the library default
		   // when the extra is absent.
		   int morphingDuration = getIntent().getIntExtra(EXTRA_MORPHING_DURATION, DigitalClockViewClockWise.DEFAULT_MORPHING_DURATION);  
		   
		   mDigitalClockView.setMorphingDuration(morphingDuration);
		   
		   // Twelve-hour clock with seconds, used by onTimeChanged to format each tick.
		   mSimpleDateFormat = new SimpleDateFormat("hh:mm:ss");
		   
		   mSystemClockManager = new SystemClockManager(this);
	
		land1 = (LinearLayout) findViewById(R.id.land1);
		land2 = (LinearLayout) findViewById(R.id.land2);

		landNews = (LinearLayout) findViewById(R.id.landNews);
		landTweets = (LinearLayout) findViewById(R.id.landTweets);
		landCityWeather = (LinearLayout) findViewById(R.id.landCityWeather);
		landSetSchedule = (LinearLayout) findViewById(R.id.landSetSchedule);
		landTime = (LinearLayout) findViewById(R.id.landTime);

		landCityName = (TextView) findViewById(R.id.landCityName);
		landTemperature = (TextView) findViewById(R.id.landTemperature);
		landWindSpeed = (TextView) findViewById(R.id.landWindSpeed);
		landHumidity = (TextView) findViewById(R.id.landHumidity);

	  view1=findViewById(R.id.view1);
		 view2=findViewById(R.id.view2);
		
		// calDate.get(i) pairs with calNames.get(i). An entry is kept when its date text contains
		// today's date written in the default locale's date format.
		scheduleList.clear();
		if (SplashActivity.calNames != null) {
			for (int i = 0; i < SplashActivity.calNames.size(); i++) {

				if (SplashActivity.calDate.get(i).contains((DateFormat.getDateInstance()).format(new Date()))) {
					scheduleList.add(SplashActivity.calNames.get(i));
				}
			}
		}
		Log.e("",""+ "NewsDisplay " + SharedPreferenceUtil.getString("NewsDisplay", ""));
		// Any hidden panel sets panelHidden, which then hides both divider views. It is a field, so
		// once true it stays true for this activity.
		if (SharedPreferenceUtil.getString("NewsDisplay", "").equalsIgnoreCase("0")|| AlarmDAO.getNews().size() == 0) {
			panelHidden=true;
				landNews.setVisibility(View.GONE);
				land2.setVisibility(View.GONE);
			
				   
		} else {
				land2.setVisibility(View.VISIBLE);
				landNews.setVisibility(View.VISIBLE);
				newsDisplay();
		}
		
		Log.e("",""+ "ScheduleDisplay " + SharedPreferenceUtil.getString("ScheduleDisplay", ""));
		// The schedule panel is hidden when its preference is "0" or no calendar entry is dated
		// today.
		if (SharedPreferenceUtil.getString("ScheduleDisplay", "").equalsIgnoreCase("0")||scheduleList.size() == 0) {
			panelHidden=true;
				landSetSchedule.setVisibility(View.GONE);
		} else {
			    landSetSchedule.setVisibility(View.VISIBLE);
				scheduleDisplay();
		}
		Log.e("",""+ "WeatherDisplay " + SharedPreferenceUtil.getString("WeatherDisplay", ""));
		// The weather panel is hidden when its preference is "0" or no city row is stored.
		if (SharedPreferenceUtil.getString("WeatherDisplay", "").equalsIgnoreCase("0")||AlarmDAO.getCity().size() == 0) {
			panelHidden=true;
			landCityWeather.setVisibility(View.GONE);
		} else {
			landCityWeather.setVisibility(View.VISIBLE);
				weatherDisplay();
		}
		
		if(panelHidden){
		view1.setVisibility(View.GONE);
		 view2.setVisibility(View.GONE);
		}
		// From here on, onTimeChanged receives ticks from the clock manager.
		mSystemClockManager.start();
		
		
    	      // An earlier countdown timer is cancelled before a new one is made, so repeated
    	      // init_land calls do not stack timers.
    	      if(timer != null) {
            timer.cancel();
            timer = null;
        }
    	     if(timerTask != null) {
            timerTask.cancel();
            timer = null;
        }
        timer = new Timer();
        // Runs on the Timer thread every second, after a one-second delay. It reads only the first
        // alarm row and acts only when its Status is "1".
        timerTask = new TimerTask() {

            @Override
            public void run() {
    	          try{
    	        	if(AlarmDAO.getAlarmData().size()>0){
              	Log.e("status",AlarmDAO.getAlarmData().get(0).get("Status") + "" );
            	if(AlarmDAO.getAlarmData().get(0).get("Status").equalsIgnoreCase("1")){
              // Parsing "HH:mm" gives that time on 1 January 1970 in the default time zone, so
              // crnt is today's hour and minute as epoch milliseconds, with seconds dropped.
              // TimeStamp must be stored in the same form for diff to mean time left.
              SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
              
              
              time = AlarmDAO.getAlarmData().get(0).get("TimeStamp");
               
              long timeDb = Long.parseLong(time);
              
		   		 String temp = hourMinuteFormat.format(new Date());
		           Date dt = null;
		            try {
		        	     dt = hourMinuteFormat.parse(temp);
		            } catch (ParseException e) {
			 	     e.printStackTrace();
		             }
                  long crnt= dt.getTime();
              Log.e("","get time "+timeDb+" crnt time "+crnt);      

            				 long diff;	
				  					 diff=timeDb-crnt;
 				  				// Only an alarm at or after the current minute updates the text;
 				  				// otherwise the last shown value stays.
 				  				if(timeDb>=crnt){
 				  					diff=Math.abs(diff);
 				  				int day= (int) diff/24;
 				  				Log.e("","days === "+day);
 				  			// Example: a diff of 5,400,000 ms gives hour 5400000 / 3600 / 1000 = 1
 				  			// and min 90 % 60 = 30, so the text reads " 1 hours  and 30 minutes ".
 				  			final int hour = (int) diff/3600/1000;
 			 				final int min = (int) diff/60000 % 60;
 			 					Log.e("","hours == "+hour);
 			 				Log.e("","mins == "+min);
 			 					// View updates are posted to handler so that they run on the main
 			 					// thread.
 			 					handler.post(new Runnable() {
 								@Override
 								public void run() {
 		          				
 		          					if(txtTimeToNextAlarm!=null){
 			 		        			// Under one hour, only minutes are shown.
 			 		        			if(hour==0){
 			 		        				txtReminTime.setVisibility(View.VISIBLE);
 			 		        				txtTimeToNextAlarm.setText(" "+min+" minutes ");
 			 		        			}else{
 			 		        				txtReminTime.setVisibility(View.VISIBLE);
 			 		        				txtTimeToNextAlarm.setText(" "+hour+" hours "+ " and " + min+" minutes ");
 			 		        			}
 		            		  }	
 								}
 			 					});
 				  				
 				  				}
 			    		
            		  }
            	} 
    	        }catch(Exception e){
            	// Any failure, such as an empty table, a missing Status or an unparsable
            	// TimeStamp, is logged, and the task runs again next second.
            	e.printStackTrace();
            } 
            }
        };

		timer.schedule(timerTask, 1000, 1000);
}

	/**
	 * Cancels the countdown timer so no further ticks are scheduled.
	 */
	private void stopTimerForNextAlarm() {
		if(timer != null) {
            timer.cancel();
            timer = null;
        }
        if(timerTask != null) {
            timerTask.cancel();
            timer = null;
        }
	}
	
	/**
	 * Both timers are cancelled here; cancelling burstTimer ends its background thread.
	 */
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		stopTimerForNextAlarm();
		burstTimer.cancel();
	}
	protected void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * ll_Action1 and btnAction1 act the same: reveal the menu list and footer, then toggle the
	 * drawer. btnAction2 delegates to the subclass. The footer opens MoreApp only when online and
	 * otherwise shows a toast.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_Action1:
			listview.setVisibility(View.VISIBLE);
	    	txtMoreApp.setVisibility(View.VISIBLE);
			mNav.toggleLeftDrawer();
			break;
		case R.id.btnAction1:
			listview.setVisibility(View.VISIBLE);
	    	txtMoreApp.setVisibility(View.VISIBLE);
			mNav.toggleLeftDrawer();
			break;
		case R.id.btnAction2:
			callFeedback();
			break;
		case R.id.txtMoreApp:
			if(NetworkUtil.isOnline(getApplicationContext()))
    		{
			Intent i = new Intent(BaseActivity.this,MoreApp.class);
            startActivity(i);
            finish();
            mNav.toggleDrawer();
    		} else {
    			showToast(getString(R.string.internet_not_available));
    		}
			break;
		default:
			break;
		}
	}
	
	protected abstract void callFeedback();
	
/**
 * Drawer menu adapter. It shares the caller's label list, and item ids equal positions.
 */
public class drawerListAdapter extends BaseAdapter {
		
		private LayoutInflater inflater;
		private Context context;
		private ArrayList<String> list = new ArrayList<String>();

		public drawerListAdapter(BaseActivity baseActivity,
				ArrayList<String> list) {
			this.list = list;
			context = baseActivity;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new holder is built on each call, but on recycled views it is replaced by the
			// holder stored in the view's tag.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.drawer_list_item, null);
				holder.image = (ImageView) convertView
						.findViewById(R.id.image_setting);
				holder.name = (TextView) convertView
						.findViewById(R.id.text_settings);
				holder.tgbFlashLight = (ToggleButton) convertView.findViewById(R.id.tgb_flash_light);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Position selects the icon, and every branch hides the flash toggle. Branches 5 and 6
			// apply only if more than five labels are supplied.
			if (position == 0) {
				holder.image.setBackgroundResource(R.drawable.ico_settings);
				holder.name.setText(list.get(position));
				holder.tgbFlashLight.setVisibility(View.GONE);
			} else if (position == 1) {
				holder.image.setBackgroundResource(R.drawable.ico_theme);
				
				holder.name.setText(list.get(position));
				holder.tgbFlashLight.setVisibility(View.GONE);
			} else if (position == 2) {
				holder.image.setBackgroundResource(R.drawable.ico_flashlight);
				holder.name.setText(list.get(position));
				holder.tgbFlashLight.setVisibility(View.GONE);
			} else if (position == 3) {
				holder.image.setBackgroundResource(R.drawable.ico_sleeptime);
				holder.name.setText(list.get(position));
				holder.tgbFlashLight.setVisibility(View.GONE);
			} else if (position == 4) {
				holder.image.setBackgroundResource(R.drawable.ico_feedback);
				holder.name.setText(list.get(position));
				holder.tgbFlashLight.setVisibility(View.GONE);
			} else if (position == 5) {
				holder.image.setBackgroundResource(R.drawable.ico_upgrade);
				holder.name.setText(list.get(position));
				holder.tgbFlashLight.setVisibility(View.GONE);
			} else if (position == 6) {
				holder.image.setBackgroundResource(R.drawable.ico_restore);
				holder.name.setText(list.get(position));
				holder.tgbFlashLight.setVisibility(View.GONE);
			}
			// Shows the toggle as on while the torch is active.
			if (SplashActivity.inPreview) {
				holder.tgbFlashLight.setChecked(true);
			}

			// Switches between torch and off on the shared camera, but only when it is open and
			// parameters exist. It records the state in SplashActivity.inPreview, which then keeps
			// the preview callbacks from reopening or reconfiguring the camera.
			holder.tgbFlashLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
					if (buttonView.isChecked()) 
					{
						if (SplashActivity.hasFlash)
						{
							if(camera!=null && SplashActivity.p!=null)
							{
								SplashActivity.p = camera.getParameters();
								SplashActivity.p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
								camera.setParameters(SplashActivity.p);
								SplashActivity.inPreview = true;
							}
						} 
						else 
						{
							Toast.makeText(getApplicationContext(), "Your device doesn't have Flash LED!", Toast.LENGTH_SHORT).show();
						}
					} 
					else 
					{
						if (SplashActivity.hasFlash) 
						{
							if(camera!=null && SplashActivity.p!=null)
							{
								SplashActivity.p = camera.getParameters();
								SplashActivity.p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
								camera.setParameters(SplashActivity.p);
								SplashActivity.inPreview = false;
							}
						} 
						else 
						{
							Toast.makeText(getApplicationContext(), "Your device doesn't have Flash LED!", Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
			return convertView;
		}

		/**
		 * Cached child views of one drawer row, stored as the row view's tag.
		 */
		public class ViewHolder {			
			ImageView image;
			TextView name;
			private ToggleButton tgbFlashLight;
		}
	}
	
/**
 * Subclasses place their own content in this layout.
 */
protected LinearLayout getMiddleContent(){
	return middleLayout;
}

/**
 * Ticks that arrive while a morph animation runs are dropped rather than queued, so a running
 * animation is not cut short.
 */
@Override
public void onTimeChanged(long time1) {
	String formattedTime = mSimpleDateFormat.format(new Date(time1));
	if (!mDigitalClockView.isMorphingAnimationRunning()) {
		mDigitalClockView.setTime(formattedTime);
	}
}

/**
 * The title comes from the "news" preference when it is non-empty, otherwise from the first news
 * row's newsTitle; either is rendered as HTML. The list shows every row's newsItem. Offline, or on
 * any exception, land2 is hidden.
 */
public void newsDisplay(){
	
    try{
		if(NetworkUtil.isOnline(BaseActivity.this)){
			if (AlarmDAO.getNews().size() > 0) {
	    			if(SharedPreferenceUtil.getString("news","").length() > 0){
	    				landNewsTitle.setText(Html.fromHtml(SharedPreferenceUtil.getString("news","")));	
				}
	    				else{
	    					landNewsTitle.setText(Html.fromHtml(AlarmDAO.getNews().get(0).get("newsTitle")));
	    				}
				landNoNews.setVisibility(View.GONE);
				listNews.setVisibility(View.VISIBLE);
				// A cache colour hint of 0 is transparent, so scrolling does not paint a solid
				// background behind the rows.
				listNews.setCacheColorHint(0);
		        listNews.setDividerHeight(0);
		        ArrayList<String> newslist = new ArrayList<String>();
	          for (int i = 0; i < AlarmDAO.getNews().size(); i++) {
			    newslist.add(AlarmDAO.getNews().get(i).get("newsItem"));
		   	   }	
	    	   newsdAdapter = new LandscapeAdapterNews(getApplicationContext(),
			   newslist);
	        listNews.setAdapter(newsdAdapter);
		    } 
			else{
				Log.e("","get No news");
		    }
	    } else {
			land2.setVisibility(View.GONE);
		  }
    }
    catch(Exception e){
    	e.printStackTrace();
    	land2.setVisibility(View.GONE);
    }
	     
	    }

/**
 * Binds scheduleList, or shows the no-schedule text when it is empty.
 */
public void scheduleDisplay(){
	if (scheduleList.size() > 0) {
		landNoSchedule.setVisibility(View.GONE);
		listSchedule.setVisibility(View.VISIBLE);
		scheduleAdapter = new LandscapeAdapter(getApplicationContext(),
				scheduleList);
		listSchedule.setAdapter(scheduleAdapter);
	} else {
		landNoSchedule.setVisibility(View.VISIBLE);
	}
}

/**
 * Fills the weather panel from stored preferences when online and at least one city row exists.
 * Without cities it shows the no-city placeholder; offline it hides both views. Exceptions are
 * logged, and text already set stays.
 */
public void weatherDisplay(){
	    try{
		if (NetworkUtil.isOnline(BaseActivity.this)) {

		    if (AlarmDAO.getCity().size() > 0) {
			landNoCityWeather.setVisibility(View.GONE);

			DecimalFormat df;
			df = new DecimalFormat();
			df.setMaximumFractionDigits(2);
			// ---------Image-----------------
			if (!SharedPreferenceUtil.getString("ImageName", "").contains("")) {
				String image_name = BaseActivity.getIcon(SharedPreferenceUtil
						.getString("ImageName", ""));
				int resid;
				resid = getResources()
						.getIdentifier(
								image_name,
								"drawable",
								getPackageName());

				landImageWeather.setBackgroundResource(resid);

			} else {
				// The default hint "04d" applies when no ImageName is stored. getIcon turns the
				// hint into a drawable name, which is then looked up by name.
				String image =SharedPreferenceUtil.getString("ImageName", "04d");
				String image_name = BaseActivity.getIcon(image);
				int resid;
				resid = getResources().getIdentifier(
								image_name,
								"drawable",
								getPackageName());
				landImageWeather.setBackgroundResource(resid);

			}
			// -----------------------------------

			landCityName.setText(AlarmDAO.getCity().get(0)
					.get("cityName"));
			landCityName
			.setText(SharedPreferenceUtil.getString("CityName",""));
			landHumidity.setText(SharedPreferenceUtil.getString("Humidity","")
					+ "%");

			// The value "m" shows the stored wind speed as mph unchanged; any other value converts
			// it to kmph through getWindSpeed.
			if (SharedPreferenceUtil.getString("Speed", "").equalsIgnoreCase("m")) {
				String windspeed=SharedPreferenceUtil.getString("WindSpeed","");
				landWindSpeed.setText(windspeed + " mph");
			} else {
				String windspeed=SharedPreferenceUtil.getString("WindSpeed", "");
				landWindSpeed
						.setText(getWindSpeed(windspeed)+ " kmph");
			}

	
				// Temp is stored in kelvin. Example: 300 gives cel 27, and 9 * 27 / 5 + 32 = 80.6
				// is cut to 80 for Fahrenheit. An empty or unparsable value throws and leaves the
				// temperature text unchanged. df parses back its own text, so a locale that writes
				// "14,4" reads it as 14.4.
				double cel = Float.parseFloat(SharedPreferenceUtil
						.getString("Temp", ""))
						- 273;
				float feh = (int) ((9 * cel / 5) + 32);
				if (SharedPreferenceUtil.getString("Feh", "")
						.equalsIgnoreCase("F")) {
					String temp = df.format(feh);
					int x = Math.round(df.parse(temp).floatValue());
					landTemperature.setText(x + " \u00B0" + "F");
				} else {
					String temp = df.format(cel);
					int x = Math.round(df.parse(temp).floatValue());
					landTemperature.setText(x + " \u00B0" + "C");
				}
	
		    } else {
		    	landNoCityWeather.setVisibility(View.VISIBLE);
				landCityWeather.setVisibility(View.GONE);
		    }
		} else {
			landNoCityWeather.setVisibility(View.GONE);
			landCityWeather.setVisibility(View.GONE);
		}
		
	}catch(Exception e){
       e.printStackTrace();	
	}
}

/**
 * Maps weather hint codes to drawable names, ignoring case, and returns null for any other hint. A
 * null argument throws NullPointerException.
 */
public static String getIcon(String iconhint) {
	String icon = null;
	if (iconhint.equalsIgnoreCase("01d")) {
		icon = "skc";
	} else if (iconhint.equalsIgnoreCase("01n")) {
		icon = "nskc";
	} else if (iconhint.equalsIgnoreCase("02d")) {
		icon = "few";
	} else if (iconhint.equalsIgnoreCase("02n")) {
		icon = "nfew";
	} else if (iconhint.equalsIgnoreCase("03d")) {
		icon = "mcloudy";
	} else if (iconhint.equalsIgnoreCase("03n")) {
		icon = "mcloudyn";
	} else if (iconhint.equalsIgnoreCase("04d")) {
		icon = "ovc";
	} else if (iconhint.equalsIgnoreCase("04n")) {
		icon = "novc";
	} else if (iconhint.equalsIgnoreCase("09d")) {
		icon = "hi_shwrs";
	} else if (iconhint.equalsIgnoreCase("09n")) {
		icon = "hi_nshwrs";
	} else if (iconhint.equalsIgnoreCase("10d")) {
		icon = "ra";
	} else if (iconhint.equalsIgnoreCase("10n")) {
		icon = "nra";
	} else if (iconhint.equalsIgnoreCase("11d")) {
		icon = "tsra";
	} else if (iconhint.equalsIgnoreCase("11n")) {
		icon = "ntsra";
	} else if (iconhint.equalsIgnoreCase("13d")) {
		icon = "sn";
	} else if (iconhint.equalsIgnoreCase("13n")) {
		icon = "nsn";
	} else if (iconhint.equalsIgnoreCase("50d")) {
		icon = "fg";
	} else if (iconhint.equalsIgnoreCase("50n")) {
		icon = "nfg";
	}
	else if (iconhint.equalsIgnoreCase("r")) {
		icon = "ra";
	} else if (iconhint.equalsIgnoreCase("sn50")) {
		icon = "sn";
	} else if (iconhint.equalsIgnoreCase("t50")) {
		icon = "scttsra";
	} else if (iconhint.equalsIgnoreCase("w50")) {
		icon = "wind";
	}
	return icon;
}

/**
 * Converts a speed by multiplying it by 1.60934 and rounding to a whole number. Example: "10"
 * gives 16.0934, formatted as "16.09", parsed back and rounded to 16, and returned as "16".
 * Unparsable input is returned unchanged; if the second parse fails, the formatted text is
 * returned.
 */
public static String getWindSpeed(String speed) {

	int x;
	String temp;
	DecimalFormat df;
	try
	{
		df = new DecimalFormat();
		df.setMaximumFractionDigits(2);
		temp = df.format(Double.parseDouble(speed)* 1.60934);
	}
	catch(Exception e)
	{
		return speed;
	}
	
	// df parses back its own text, whatever separators the default locale writes.
	try
	{
	x = (int) Math.round(df.parse(temp).doubleValue());
	temp=String.valueOf(x);
	}
	catch(Exception e)
	{}
	 return temp;
}

}
