/*
 * Runs the alarm ringing screen. It picks a dismiss challenge: shaking the phone, a sum with six
 * answer choices, or counting up to a target. The choice comes from preferences or is random, and
 * its layout is inflated into the base activity's middle content. onCreate reads the ringing row
 * from AlarmDAO at the "AlarmPosition" extra, raises the music volume and posts a sticky
 * notification. It then loops the row's tone in the static MediaPlayerRegistry.alarmMediaPlayer
 * slot, which this screen stops, releases and replaces. Snooze schedules a broadcast to
 * AlarmManagerBroadcastReceiver after the "Snooze" preference's minutes; solving the challenge
 * calls stopAlarm, which updates or removes the row and refreshes the widget. The init method for
 * the challenge must run before anything reads btnSnooze, frameAnimation or textPuzzleTime.
 */
package com.oblavio.alarmrpro.playAlarmUtils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavio.alarmrpro.BaseActivity;
import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.SplashActivity;
import com.oblavio.alarmrpro.constant.MediaPlayerRegistry;
import com.oblavio.alarmrpro.dao.AlarmDAO;
import com.oblavio.alarmrpro.dashbard.AlarmActivity;
import com.oblavio.alarmrpro.widget.AlarmrWidget;
import com.oblavio.storage.SharedPreferenceUtil;

import java.io.IOException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class WakeUp extends BaseActivity {
	private View view;
	/**
	 * Index into AlarmDAO.getAlarmData(), taken from the "AlarmPosition" extra with 0 as default;
	 * every lookup of the ringing row's fields goes through it.
	 */
	private int alarmPosition = 0;
	/** The ringing row's _id, its alarm's request code; the snooze uses -alarmId. */
	private int alarmId = 0;
	private AlarmManager am;
	private TextView textPuzzleTime;
	private TextView txtEquataion1, txtEquataion2, txtOprate, txtPuzzleRandom;
	private Button btnSnooze, btnOk;
	private String oparator;
	private NotificationManager notificationManager;
	private Notification notification;
	private TextView txt3, txt4, txt5, txt6, txt7, txt8, txt9;
	private LinearLayout ll_4, ll_5, ll_6, ll_7, ll_8, ll_9;
	/**
	 * value1 is the target shown by the counting puzzle and value2 the number reached so far;
	 * value2 starts at 2 to match the middle text set in initRandomPuzzle, and OK stops the alarm
	 * only when they are equal.
	 */
	private int value1 = 0, value2 = 2;
	private Button btnUp;
	private Button btnDown;
	private TextView textViewUp, textViewMid, textViewBottom;
	private int curent;
	/**
	 * The up and down buttons keep curent within nStart..nEnd, so the counter runs from 1 to 50.
	 */
	private int nStart = 1;
	private int nEnd = 50;
	private LayoutInflater inflater;
	private ImageView imgSnoozeAlarm;
	private AnimationDrawable frameAnimation;
	/**
	 * Music stream volume read by volumeUp before it raises it; snooze and stopAlarm set the
	 * stream back to this level.
	 */
	int orgVol;
	private boolean isAsset = false;
	/**
	 * Challenge code: "0" shake, "1" math, "2" counting. It is static, so the last value written
	 * by onCreate is also what onResume and onPause read to decide on the sensor listener.
	 */
	private static String challange = "random";
	/**
	 * Operands of the math puzzle and their result; a tapped choice stops the alarm only when its
	 * number equals ans.
	 */
	private int item1, item2, ans;
	private SensorManager sensorMgr;
	/**
	 * mAccelCurrent and mAccelLast hold the last two acceleration magnitudes, and mAccel is their
	 * filtered change, which drives the shake count.
	 */
	private float mAccel, mAccelCurrent, mAccelLast;
	/**
	 * Static shake counter shared by every instance; it is reset to 0 when it reaches 10.
	 */
	private static int count=0;
	private TextView txtshakecount;
	
	AudioManager  audioManager;
	@Override
	protected void callFeedback() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		theme();
		btnVisibilty(false);btnVisibilty1(false);layoutVisibilty(false);
		
		audioManager =(AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// With "Random" set to "0", the challenge is the stored "Challenge" value "0", "1" or "2";
		// any other "Random" value takes x from nextInt(3), so 0, 1 or 2 with equal chance.
		if (SharedPreferenceUtil.getString("Random", "").equalsIgnoreCase("0")) {
			if(SharedPreferenceUtil.getString("Challenge", "").equalsIgnoreCase("0")){
				challange = "0";
			}if(SharedPreferenceUtil.getString("Challenge", "").equalsIgnoreCase("1")){
				challange = "1";
			}if(SharedPreferenceUtil.getString("Challenge", "").equalsIgnoreCase("2")){
				challange = "2";
			}
		} else {
			int x = new Random().nextInt(3);
			challange =x+"";
			Log.e("", "random number == "+  x);
		}
		
		
		// The codes are single digits, so contains here picks the same branch as an exact match
		// would.
		if (challange.contains("0")) {
		
			inflater = LayoutInflater.from(this);
			// inflate with a non-null root attaches the layout to the middle content and returns
			// that root, so the init method's findViewById calls search inside it.
			view = inflater.inflate(R.layout.layout_shakedecive,getMiddleContent());
			initshakedevice(view);
		} else if (challange.contains("1")) {
			
			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.layout_mathpuzzle,getMiddleContent());
			initMathpuzzle(view);
		} else if (challange.contains("2")) {
			
			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.layout_randompuzzle,getMiddleContent());

			initRandomPuzzle(view);
			// Only the counting puzzle uses OK; it compares the target with the number the user
			// has reached.
			btnOk.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.e("", "value1 == " + value1);
					Log.e("", "value2 == " + value2);
					if (value1 == value2) {
						stopAlarm();
					} else {
						showToast("Wrong Answer");
					}
				}
			});
		}

		// This listener reads btnSnooze, so it is attached only after the init method above has
		// assigned that button.
		btnSnooze.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearNotification();
				// After stop and release, the slot gets a fresh idle player, so a later onCreate
				// finds it non-null and not playing and only releases it.
				if (MediaPlayerRegistry.alarmMediaPlayer != null && MediaPlayerRegistry.alarmMediaPlayer.isPlaying()) {
					MediaPlayerRegistry.alarmMediaPlayer.stop();
					MediaPlayerRegistry.alarmMediaPlayer.release();
					MediaPlayerRegistry.alarmMediaPlayer = new MediaPlayer();
				}
				// The level saved by volumeUp is restored, as stopAlarm does.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, orgVol, 0);
				frameAnimation.stop();
				// Snooze schedules nothing when the launching intent has no extras; the screen
				// then stays open and silent.
				if (getIntent().getExtras() != null) {
					// A non-empty "day" extra marks a repeating alarm; the else branch handles a
					// one-off alarm, whose own pending broadcast is cancelled first.
					if (getIntent().getStringExtra("day") != null && getIntent().getStringExtra("day").length() > 0) {
						Calendar calendar = Calendar.getInstance();
						Log.e("", "current " + calendar.getTimeInMillis());
						// The "Snooze" preference must hold an integer string of minutes, or
						// Integer.parseInt throws. Example: "5" at 07:00 sets the trigger to
						// 07:05, and "time" carries "07:05".
						calendar.add(Calendar.MINUTE, Integer.parseInt(SharedPreferenceUtil.getString("Snooze", "")));
						SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
						Intent alarmIntent2 = new Intent(WakeUp.this, AlarmManagerBroadcastReceiver.class);
						// The receiver gets snooze 2, the row's original TimeStamp as "tym", the
						// new HH:mm time, and the same day and position as this launch.
						alarmIntent2.putExtra("snooze", 2);
						alarmIntent2.putExtra("tym", AlarmDAO.getAlarmData().get(alarmPosition).get("TimeStamp"));
						alarmIntent2.putExtra("time", "" + timeFormat.format(calendar.getTime()));

						alarmIntent2.putExtra("day", getIntent().getStringExtra("day"));
						alarmIntent2.putExtra("AlarmPosition", alarmPosition);
						// The negative request code keeps this snooze PendingIntent distinct from
						// the alarms', which are their _ids. Otherwise FLAG_UPDATE_CURRENT would
						// overwrite that one's extras.
						PendingIntent Sender = PendingIntent.getBroadcast(WakeUp.this, -alarmId, alarmIntent2, PendingIntent.FLAG_UPDATE_CURRENT);

						// RTC_WAKEUP takes a wall-clock time and wakes the device when it fires.
						am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), Sender);

						// The home screen is brought up and the activity finished, so the ringing
						// screen does not stay behind after a snooze.
						Intent startMain = new Intent();
						startMain.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(startMain);

						finish();
					} else {
						Intent alarmIntent = new Intent(WakeUp.this, AlarmManagerBroadcastReceiver.class);
						// A one-off alarm's pending broadcast, under its _id, is cancelled first.
						PendingIntent sender = PendingIntent.getBroadcast(WakeUp.this, alarmId, alarmIntent, 0);
						am.cancel(sender);
						Calendar calendar = Calendar.getInstance();
						Log.e("", "current " + calendar.getTimeInMillis());
						calendar.add(Calendar.MINUTE, Integer.parseInt(SharedPreferenceUtil.getString("Snooze", "")));
						SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

						Intent alarmIntent2 = new Intent(WakeUp.this, AlarmManagerBroadcastReceiver.class);
						alarmIntent2.putExtra("snooze", 2);
						alarmIntent2.putExtra("tym", AlarmDAO.getAlarmData().get(alarmPosition).get("TimeStamp"));
						alarmIntent2.putExtra("time", "" + timeFormat.format(calendar.getTime()));
						alarmIntent2.putExtra("day", getIntent().getStringExtra("day"));
						alarmIntent2.putExtra("AlarmPosition", alarmPosition);
						PendingIntent Sender = PendingIntent.getBroadcast(WakeUp.this, -alarmId, alarmIntent2, PendingIntent.FLAG_UPDATE_CURRENT);

						am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), Sender);

						Intent startMain = new Intent();
						startMain.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(startMain);

						finish();
					}
				}
			}
		});

		// Assigned after the snooze listener is created but before any click can run it, so the
		// listener always sees a set AlarmManager.
		am = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmPosition = getIntent().getIntExtra("AlarmPosition", 0);
		// The row's _id is parsed to int; it is the alarm's request code and, negated, the
		// snooze's.
		alarmId = Integer.parseInt(AlarmDAO.getAlarmData().get(alarmPosition).get("_id"));

		String strFirstName = AlarmDAO.getAlarmData().get(alarmPosition).get("SongName");
		String[] arrName = strFirstName.split("@Alarmr@");

		// Built-in tones are played from the assets, others from a file path
		if (arrName[0].equalsIgnoreCase("Alarm Clock") || arrName[0].equalsIgnoreCase("Bird Song") || arrName[0].equalsIgnoreCase("Classic") || arrName[0].equalsIgnoreCase("Cuckoo Clock") || arrName[0].equalsIgnoreCase("Digital")
				|| arrName[0].equalsIgnoreCase("Extreme") || arrName[0].equalsIgnoreCase("Church Bell") || arrName[0].equalsIgnoreCase("Morse code") || arrName[0].equalsIgnoreCase("Peeper Frogs")) {
			isAsset = true;
		} else {
			isAsset = false;
		}

		// The ringing alarm's position, tone, shown time, snooze marker 2 and day are saved to
		// preferences. textPuzzleTime is read here, so the init method must already have set it.
		SharedPreferenceUtil.putValue("AlarmPosition", alarmPosition);
		SharedPreferenceUtil.putValue("SongName", AlarmDAO.getAlarmData().get(alarmPosition).get("SongName"));
		SharedPreferenceUtil.putValue("time", textPuzzleTime.getText().toString());
		SharedPreferenceUtil.putValue("snooze", 2);
		SharedPreferenceUtil.putValue("day", getIntent().getStringExtra("day"));
		SharedPreferenceUtil.save();
		
	
		// isRunning becomes true only when the slot holds a playing player. Then it is stopped and
		// released; a non-playing player is only released.
		boolean isRunning = false;

		// alarmMediaPlayer is a shared static slot. A player still looping from an earlier WakeUp
		// is stopped and released before a new one replaces it, an idle one only released.
		if (MediaPlayerRegistry.alarmMediaPlayer != null && MediaPlayerRegistry.alarmMediaPlayer.isPlaying()) {
			Log.e("", "isPlaying 2 " + MediaPlayerRegistry.alarmMediaPlayer.isPlaying());
			isRunning = true;
		} else if (MediaPlayerRegistry.alarmMediaPlayer == null) {
			isRunning = false;
		} else if (MediaPlayerRegistry.alarmMediaPlayer.isPlaying()) {
			isRunning = true;
			Log.e("", "isPlaying 1 " + MediaPlayerRegistry.alarmMediaPlayer.isPlaying());
		}
		
		if (isRunning) {
			MediaPlayerRegistry.alarmMediaPlayer.stop();
			MediaPlayerRegistry.alarmMediaPlayer.release();
		} else if (MediaPlayerRegistry.alarmMediaPlayer != null) {
			MediaPlayerRegistry.alarmMediaPlayer.release();
		}
		
		Log.e("", "isPlaying == " + isRunning);


		if (isAsset) {
			String strFirstName2 = AlarmDAO.getAlarmData().get(alarmPosition).get("SongName");
			String[] arrName2 = strFirstName2.split("@Alarmr@");
			String songUri = arrName2[1];
			
			// volumeUp sleeps 300 ms on this thread for each step. Rising from 4 to 10 takes six
			// steps, about 1.8 s, before the tone starts.
			volumeUp();
			try {
				
				createNototification(this);
				AssetFileDescriptor descriptor = getAssets().openFd(songUri);
				MediaPlayerRegistry.alarmMediaPlayer = new MediaPlayer();
				MediaPlayerRegistry.alarmMediaPlayer.reset();
				MediaPlayerRegistry.alarmMediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
				// The descriptor may be closed once setDataSource returns; the player keeps its
				// own reference to the data.
				descriptor.close();
				// prepare is synchronous, so start can follow it directly; setLooping makes the
				// tone repeat until it is stopped.
				MediaPlayerRegistry.alarmMediaPlayer.prepare();
				MediaPlayerRegistry.alarmMediaPlayer.setLooping(true);
				MediaPlayerRegistry.alarmMediaPlayer.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			createNototification(this);
			String strFirstName2 = AlarmDAO.getAlarmData().get(alarmPosition).get("SongName");
			String[] arrName3 = strFirstName2.split("@Alarmr@");
			String mp3fileName = arrName3[1];

			
			volumeUp();
			
			try {
				MediaPlayerRegistry.alarmMediaPlayer = new MediaPlayer();
				MediaPlayerRegistry.alarmMediaPlayer.reset();
				MediaPlayerRegistry.alarmMediaPlayer.setDataSource(mp3fileName);
				MediaPlayerRegistry.alarmMediaPlayer.prepare();
				MediaPlayerRegistry.alarmMediaPlayer.setLooping(true);
				MediaPlayerRegistry.alarmMediaPlayer.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A tone file that is gone or unreadable gives way to the default built-in tone
			if (!MediaPlayerRegistry.alarmMediaPlayer.isPlaying()) {
				try {
					AssetFileDescriptor descriptor = getAssets().openFd("digitalAlarmTone.mp3");
					MediaPlayerRegistry.alarmMediaPlayer.reset();
					MediaPlayerRegistry.alarmMediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
					descriptor.close();
					MediaPlayerRegistry.alarmMediaPlayer.prepare();
					MediaPlayerRegistry.alarmMediaPlayer.setLooping(true);
					MediaPlayerRegistry.alarmMediaPlayer.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			// The animation is started here only for file tones; onWindowFocusChanged also starts
			// it once the window gains focus.
			frameAnimation.start();
		}
	}
	
	@SuppressWarnings("deprecation")
	private void volumeUp() {
		try {

			final int targetVol =  10;
			
			int STEP_UP = 1;
			int currentVol =0;
			currentVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			orgVol = currentVol;
			while ( currentVol < targetVol ) {

				try {  // this sets the pause between steps
					Thread.sleep( 300 );
					Log.e("", "volume"+audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,currentVol+ STEP_UP,0);
					// A volume that did not rise is at the device's maximum or fixed: stop there
					if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= currentVol) break;
					// Reading the volume back, rather than adding STEP_UP, makes the loop follow
					// the level the device actually applied.
					currentVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				} catch ( InterruptedException ex ) { ex.printStackTrace(); }
				
			}

		} catch ( Exception ex ) { ex.printStackTrace(); }

	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// start the animation
		super.onWindowFocusChanged(hasFocus);
		
		if(hasFocus)
			frameAnimation.start();
		else
			frameAnimation.stop();
		
	}

	/**
	 * Sets up the shake challenge: it finds the views, registers the accelerometer listener and
	 * shows the current time.
	 */
	private void initshakedevice(View view) {

		imgSnoozeAlarm = (ImageView) findViewById(R.id.imgSnoozeAlarm);
		imgSnoozeAlarm.setBackgroundResource(R.drawable.alarm);
		frameAnimation = (AnimationDrawable) imgSnoozeAlarm.getBackground();

		textPuzzleTime = (TextView) view.findViewById(R.id.textPuzzleTime);
		txtshakecount = (TextView) view.findViewById(R.id.txtshakecount);
		sensorMgr = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensorMgr.registerListener(mSensorListener, sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

		mAccel = 0.00f;
		// Both magnitudes start at standard gravity (about 9.81), so a phone at rest gives a first
		// delta near zero instead of a false shake.
		mAccelCurrent = SensorManager.GRAVITY_EARTH;
		mAccelLast = SensorManager.GRAVITY_EARTH;
		btnSnooze = (Button) view.findViewById(R.id.btnSnooze);
		btnOk = (Button) view.findViewById(R.id.btnPuzzleOk);
		textPuzzleTime.setText(currentTime12());
	}

	/**
	 * Sets up the sum puzzle. Each answer container and its text view route clicks to this
	 * activity's onClick. txt3 shows "?" and has no case there, so its clicks reach the default
	 * branch.
	 */
	private void initMathpuzzle(View view) {

		imgSnoozeAlarm = (ImageView) findViewById(R.id.imgSnoozeAlarm);
		imgSnoozeAlarm.setBackgroundResource(R.drawable.alarm);
		frameAnimation = (AnimationDrawable) imgSnoozeAlarm.getBackground();
		ans = 0;
		textPuzzleTime = (TextView) view.findViewById(R.id.textPuzzleTime);
		txtEquataion1 = (TextView) view.findViewById(R.id.txtEquataion1);
		txtEquataion2 = (TextView) view.findViewById(R.id.txtEquataion2);
		txtOprate = (TextView) view.findViewById(R.id.txtEquataionOprate);

		btnSnooze = (Button) view.findViewById(R.id.btnSnooze);
		btnOk = (Button) view.findViewById(R.id.btnPuzzleOk);

		txt3 = (TextView) view.findViewById(R.id.txt3);
		txt4 = (TextView) view.findViewById(R.id.txt4);
		txt5 = (TextView) view.findViewById(R.id.txt5);
		txt6 = (TextView) view.findViewById(R.id.txt6);
		txt7 = (TextView) view.findViewById(R.id.txt7);
		txt8 = (TextView) view.findViewById(R.id.txt8);
		txt9 = (TextView) view.findViewById(R.id.txt9);

		ll_4 = (LinearLayout) view.findViewById(R.id.ll4);
		ll_5 = (LinearLayout) view.findViewById(R.id.ll5);
		ll_6 = (LinearLayout) view.findViewById(R.id.ll6);
		ll_7 = (LinearLayout) view.findViewById(R.id.ll7);
		ll_8 = (LinearLayout) view.findViewById(R.id.ll8);
		ll_9 = (LinearLayout) view.findViewById(R.id.ll9);

		ll_4.setOnClickListener(this);
		ll_5.setOnClickListener(this);
		ll_6.setOnClickListener(this);
		ll_7.setOnClickListener(this);
		ll_8.setOnClickListener(this);
		ll_9.setOnClickListener(this);

		txt3.setOnClickListener(this);
		txt4.setOnClickListener(this);
		txt5.setOnClickListener(this);
		txt6.setOnClickListener(this);
		txt7.setOnClickListener(this);
		txt8.setOnClickListener(this);
		txt9.setOnClickListener(this);

		// With max 50 and min 1, nextInt(49)+1 gives 1..49, and a 1 becomes 2, so each operand is
		// 2..49.
		item1 = getRandomNuberForEquataion(50, 1);
		item2 = getRandomNuberForEquataion(50, 1);
		oparator = randomOperator();
		txtEquataion1.setText(String.valueOf(item1));
		txtEquataion2.setText(String.valueOf(item2));
		txtOprate.setText(oparator);
		txt3.setText("?");

		textPuzzleTime.setText(currentTime12());
		setRandomAnswer();

	}

	/**
	 * Sets up the counting puzzle: a target, and up and down buttons that move a three-number
	 * display.
	 */
	private void initRandomPuzzle(View view) {

		imgSnoozeAlarm = (ImageView) findViewById(R.id.imgSnoozeAlarm);
		imgSnoozeAlarm.setBackgroundResource(R.drawable.alarm);
		frameAnimation = (AnimationDrawable) imgSnoozeAlarm.getBackground();

		textPuzzleTime = (TextView) view.findViewById(R.id.textPuzzleTime);
		btnSnooze = (Button) view.findViewById(R.id.btnSnooze);
		btnOk = (Button) view.findViewById(R.id.btnPuzzleOk);
		txtPuzzleRandom = (TextView) view.findViewById(R.id.txtPuzzleRandom);
		textPuzzleTime = (TextView) view.findViewById(R.id.textPuzzleTime);

		NumericWheelAdapter minAdapter = new NumericWheelAdapter(this, 1, 100, "%03d");
		minAdapter.setItemResource(R.layout.wheel_text_item);
		minAdapter.setItemTextResource(R.id.text);
		minAdapter.setTextColor(Color.WHITE);
		textPuzzleTime.setText(currentTime12());
		// nextInt(40)+1 gives 1..40, and a 1 is replaced by min+1, which is 11. The target is
		// therefore 2..40, with 11 twice as likely as the other values.
		value1 = getRandomNuberForEquataion(50, 10);
		txtPuzzleRandom.setText("Tap up to " + value1);

		btnUp = (Button) findViewById(R.id.button1);
		btnDown = (Button) findViewById(R.id.button2);
		btnDown.getBackground().setAlpha(100);
		btnUp.getBackground().setAlpha(100);

		textViewUp = (TextView) findViewById(R.id.textView1);
		textViewMid = (TextView) findViewById(R.id.textView2);
		textViewBottom = (TextView) findViewById(R.id.textView3);

		textViewUp.setText("1");
		textViewMid.setText("2");
		textViewBottom.setText("3");
		
		// The counter starts at 2, the middle of the "1 2 3" display.
		curent = Integer.parseInt(String.valueOf(textViewMid.getText()));

		btnUp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: at 2, up makes curent 3, the display reads 2, 3, 4 and value2 becomes
				// 3. At 50 the tap does nothing.
				if (curent < nEnd) {

					curent++;
					textViewUp.setText(String.valueOf(curent - 1));
					textViewMid.setText(String.valueOf(curent));
					textViewBottom.setText(String.valueOf(curent + 1));

					value2 = curent;

				}

			}
		});
		btnDown.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Down stops at 1, where the display reads 0, 1, 2.
				if (curent > nStart) {

					curent--;
					textViewUp.setText(String.valueOf(curent - 1));
					textViewMid.setText(String.valueOf(curent));
					textViewBottom.setText(String.valueOf(curent + 1));
					value2 = curent;
				}
			}

		});

	}

	// Create Notification Tray --------------------
	private void createNototification(WakeUp wakeUp) {
		// FLAG_NO_CLEAR keeps the notification from being removed by clear-all, and tapping it
		// opens SplashActivity. Id 10001 is shared with clearNotification, so each post replaces
		// the last one.
		notification = new Notification(R.drawable.ic_launcher, "Alarmr", System.currentTimeMillis());
		Intent notificationIntent = new Intent(this, SplashActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.setLatestEventInfo(this, "Alarmr", "Wake up !!!", pendingIntent);
		notificationManager.notify(10001, notification);

	}

	/**
	 * Reposts id 10001 with new text and then calls cancelAll, which removes every notification
	 * this app has posted, that one included.
	 */
	protected void clearNotification() {

		 notification = new Notification(R.drawable.ic_launcher, "Alarmr", System.currentTimeMillis());

		Intent notificationIntent = new Intent(this, SplashActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

		notification.setLatestEventInfo(this, "Alarmr", "Click to stop/snooze alarm ", pendingIntent);

		notificationManager.notify(10001, notification);
		notificationManager.cancelAll();
	}

	/**
	 * Returns nextInt(max - min) + 1, with a result of 1 moved to min + 1. max must exceed min,
	 * since nextInt throws on a bound of zero or less.
	 */
	private int getRandomNuberForEquataion(int max, int min) {
		Random random = new Random();
		int randomNumber = random.nextInt(max - min) + 1;
		if (randomNumber == 1) {
			randomNumber = min + 1;
		}
		return randomNumber;

	}

	/**
	 * Formats the time as 12-hour "hh:mm a", with an hour of 12 shown as 00. For example, 12:05 PM
	 * becomes "00:05 PM", while 07:30 AM is unchanged.
	 */
	private String currentTime12() {
		String dateString;
		Format formatter = new SimpleDateFormat("hh:mm a");
		dateString = formatter.format(new Date());

		if (dateString.split(":")[0].equalsIgnoreCase("12")) {
			dateString = "00:" + dateString.split(":")[1];
		}
		return dateString;
	}

	/**
	 * Ends the alarm: the notification and tone stop, and the row is removed or updated. If no row
	 * is left with Status "1", an "alarm turned off" broadcast goes out. Volume is then restored
	 * and the widget redrawn.
	 */
	private void stopAlarm() {
		
			clearNotification();
			if (MediaPlayerRegistry.alarmMediaPlayer != null && MediaPlayerRegistry.alarmMediaPlayer.isPlaying()) {
				MediaPlayerRegistry.alarmMediaPlayer.stop();
				MediaPlayerRegistry.alarmMediaPlayer.release();
				MediaPlayerRegistry.alarmMediaPlayer = new MediaPlayer();
			}

			if (getIntent().getStringExtra("day") != null && getIntent().getStringExtra("day").length() > 0) {
				Intent intent = new Intent(WakeUp.this, AlarmActivity.class);
				intent.putExtra("key", "news");
				startActivity(intent);
				// finish() does not return from this method, so the day-list handling below still
				// runs for repeating alarms; it does not open the alarm list a second time.
				finish();
				frameAnimation.stop();
			}
			try {
				// The day list is stripped of brackets and split on commas. "[1, 3, 5]" gives
				// three entries, so the row is updated. "[2]" gives one, and "[]" gives one empty
				// entry, so both of those rows are removed.
				String strDays = AlarmDAO.getAlarmData().get(alarmPosition).get("DayList");
				String temp = strDays.replace("[", "");
				String temp1 = temp.replace("]", "");
				String[] arrDay = temp1.split(",");

				Log.e("", "alarm day size " + arrDay.length);
				if (arrDay.length == 1) {
					AlarmDAO.removeAlarm(AlarmDAO.getAlarmData().get(alarmPosition).get("_id"));
				} else {
					// The row is written back with all its own fields unchanged and "2" as the
					// final argument.
					AlarmDAO.updateAlarmData(AlarmDAO.getAlarmData().get(alarmPosition).get("_id"),
							AlarmDAO.getAlarmData().get(alarmPosition).get("Time"),
							AlarmDAO.getAlarmData().get(alarmPosition).get("TimeStamp"),
							AlarmDAO.getAlarmData().get(alarmPosition).get("AlarmName"),
							AlarmDAO.getAlarmData().get(alarmPosition).get("SongName"),
							AlarmDAO.getAlarmData().get(alarmPosition).get("DayList"),
							AlarmDAO.getAlarmData().get(alarmPosition).get("Status"), "2");
				}

				// Checks whether any row still has Status "1"; with none, a toast shows and
				// ALARM_CHANGED is broadcast with alarmSet false.
				boolean checkStatus = false;
				for (int i = 0; i < AlarmDAO.getAlarmData().size(); i++) {

					if (AlarmDAO.getAlarmData().get(i).get("Status").equalsIgnoreCase("1")) {
						checkStatus = true;
						break;
					}

				}

				if (!checkStatus) {
					showToast("Alarm turned off");
					Intent alarmChanged = new Intent("android.intent.action.ALARM_CHANGED");
					alarmChanged.putExtra("alarmSet", false);
					sendBroadcast(alarmChanged);
				}

				Intent intent = new Intent(WakeUp.this, AlarmActivity.class);
				intent.putExtra("key", "news");
				if (!isFinishing()) {
					startActivity(intent);
				}
				finish();
				frameAnimation.stop();
				
				 // The saved level is restored even after finish, because finish only schedules
				 // the activity's end and the method keeps running.
				 audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,orgVol, 0); 
				 Log.e("", "volume"+audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
				
				// The widget is refreshed by calling onUpdate directly with every AlarmrWidget id
				// this app has placed.
				int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), AlarmrWidget.class));
				AlarmrWidget myWidget = new AlarmrWidget();
				myWidget.onUpdate(WakeUp.this, AppWidgetManager.getInstance(WakeUp.this), ids);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	

	/**
	 * Computes ans from the operands and operator, then fills txt4..txt9 with ans and five random
	 * numbers in a random order.
	 */
	private void setRandomAnswer() {
		if (oparator.equalsIgnoreCase("+")) {
			ans = item1 + item2;
		} else if (oparator.equalsIgnoreCase("-")) {
			ans = item1 - item2;
		} else if (oparator.equalsIgnoreCase("+")) {
			ans = item1 + item2;
		} else if (oparator.equalsIgnoreCase("-")) {
			ans = item1 - item2;
		}

		Set<Integer> mSet = new HashSet<Integer>();
		Random r = new Random();
		// The HashSet keeps adding values until it holds five different numbers from 0..199.
		while (mSet.size() < 5) {
			mSet.add(r.nextInt(200));
		}

		ArrayList<Integer> retVal = new ArrayList<Integer>();
		retVal.addAll(mSet);

		// The answer plus five random choices
		int names[] = { ans, retVal.get(0), retVal.get(1), retVal.get(2), retVal.get(3), retVal.get(4) };

		int[] array = new int[6];

		// Fill the array with a random order of the choice indexes
		Random shuffleRandom = new Random();

		for (int i = 0; i < array.length; i++) {
			// nextInt() % 6 lies in -5..5, so Math.abs gives 0..5. A repeated index decrements i
			// so that slot is drawn again, which makes array a permutation of 0..5. For example,
			// it might be 3, 0, 5, 1, 4, 2, putting ans in txt5.
			int x = Math.abs(shuffleRandom.nextInt() % array.length);
			array[i] = x;
			for (int j = 0; j < i; j++) {
				if (x == array[j]) {
					i--;
					break;
				}
			}
		}

		txt4.setText(String.valueOf(names[array[0]]));
		txt5.setText(String.valueOf(names[array[1]]));
		txt6.setText(String.valueOf(names[array[2]]));
		txt7.setText(String.valueOf(names[array[3]]));
		txt8.setText(String.valueOf(names[array[4]]));
		txt9.setText(String.valueOf(names[array[5]]));

	}

	/**
	 * Shuffles the indexes 0..3 in the same way as setRandomAnswer and returns the operator at the
	 * first shuffled index. The list holds two "+" and two "-", so each comes back half the time.
	 */
	private String randomOperator() {
		String[] names = { "+", "-", "+", "-" };
		int[] array = new int[names.length];

		// Fill the array - get random name from name array
		Random r = new Random();
		for (int i = 0; i < array.length; i++) {
			int x = Math.abs(r.nextInt() % array.length);
			array[i] = x;
			for (int j = 0; j < i; j++) {
				if (x == array[j]) {
					i--;
					break;
				}
			}
		}
		return names[array[0]];

	}

	private void showTost(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
	super.onClick(v);
		
		switch (v.getId()) {
		case R.id.ll4:
			if (ans == Integer.parseInt(txt4.getText().toString())) {
				stopAlarm();
			} else {
				showTost("Wrong answer");
			}

			break;
		case R.id.txt4:

			if (ans == Integer.parseInt(txt4.getText().toString())) {
				stopAlarm();
			} else {
				showTost("Wrong answer");
			}
			break;
		case R.id.ll5:

			if (ans == Integer.parseInt(txt5.getText().toString())) {
				stopAlarm();
			} else {
				showTost("Wrong answer");
			}

			break;
		case R.id.txt5:

			if (ans == Integer.parseInt(txt5.getText().toString())) {
				stopAlarm();
			} else {
				showTost("Wrong answer");
			}
			break;
		case R.id.ll6:

			if (ans == Integer.parseInt(txt6.getText().toString())) {
				stopAlarm();
			} else {
				showTost("Wrong answer");
			}

			break;
		case R.id.txt6:

			if (ans == Integer.parseInt(txt6.getText().toString())) {
				stopAlarm();
			} else {
				showTost("Wrong answer");
			}
			break;
		case R.id.ll7:

			if (ans == Integer.parseInt(txt7.getText().toString())) {
				stopAlarm();
			} else {
				showTost("Wrong answer");
			}

			break;
		case R.id.txt7:

			if (ans == Integer.parseInt(txt7.getText().toString())) {
				stopAlarm();
			} else {
				showTost("Wrong answer");
			}
			break;
		case R.id.ll8:

			if (ans == Integer.parseInt(txt8.getText().toString())) {
				stopAlarm();
			} else {
				showTost("Wrong answer");
			}

			break;
		case R.id.txt8:

			if (ans == Integer.parseInt(txt8.getText().toString())) {
				stopAlarm();
			} else {
				showTost("Wrong answer");
			}
			break;
		case R.id.ll9:

			if (ans == Integer.parseInt(txt9.getText().toString())) {
				stopAlarm();
			} else {
				showTost("Wrong answer");
			}

			break;
		case R.id.txt9:

			if (ans == Integer.parseInt(txt9.getText().toString())) {
				stopAlarm();
			} else {
				showTost("Wrong answer");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Treats each jolt as a shake. The magnitude of the x, y and z acceleration is compared with
	 * the previous one, and the change feeds a decaying sum (0.9 times the old value plus the new
	 * change). Example: at rest the magnitude is about 9.8; a jolt to 25 adds about 15, so the sum
	 * passes 12 and counts one.
	 */
	private final SensorEventListener mSensorListener = new SensorEventListener() {

		public void onSensorChanged(SensorEvent se) {
			float x = se.values[0];
			float y = se.values[1];
			float z = se.values[2];
			mAccelLast = mAccelCurrent;
			mAccelCurrent = (float) Math.sqrt(x * x + y * y + z * z);
			float delta = mAccelCurrent - mAccelLast;
			mAccel = mAccel * 0.9f + delta; // perform low-cut filter

			if (mAccel > 12) {
				
				// Each event while the filtered value stays above 12 counts again. The display
				// stops changing once the count passes 10.
				count++;
				if(count<=10){
					Log.e("", "count === >>"+count);
					txtshakecount.setText(""+count);	
				}
			}

			// At 10 shakes the shared counter is reset before stopAlarm, so the next shake screen
			// starts from 0.
			if (count >= 10) {
				count = 0;
				stopAlarm();
			}
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Only the shake challenge uses the sensor. It is registered on resume and unregistered on
		// pause, so readings arrive only while the screen is in front.
		if (challange.contains("0")) {
			sensorMgr.registerListener(mSensorListener, sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	public void onPause() {
		if (challange.contains("0")) {
			sensorMgr.unregisterListener(mSensorListener);
		}
		super.onPause();
	}

}
