/*
 * Shows a splash screen for at least 1.5 seconds while it prepares data, then opens the right
 * screen. onCreate copies the first stored settings row into preferences and starts two threads.
 * The first loads calendar events into the static calNames/calDate lists, prunes a news row and
 * requests the weather, whose reply comes back through onResponse into preferences. The second
 * waits, then posts the next screen to the main-thread handler. onStop and onDestroy interrupt the
 * wait, and onRestart carries out the navigation that the interrupt left pending.
 */
package com.oblavio.alarmrpro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.oblavio.alarmrpro.constant.MediaPlayerRegistry;
import com.oblavio.alarmrpro.dao.AlarmDAO;
import com.oblavio.alarmrpro.dashbard.AlarmActivity;
import com.oblavio.alarmrpro.http.HttpCallback;
import com.oblavio.alarmrpro.http.HttpRequest;
import com.oblavio.alarmrpro.http.NetworkUtil;
import com.oblavio.alarmrpro.playAlarmUtils.WakeUp;
import com.oblavio.alarmrpro.settings.SleepTimerNew;
import com.oblavio.storage.SharedPreferenceUtil;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity implements HttpCallback {

	private RelativeLayout rl_background;
	private Thread thread;
	/**
	 * Written by the wait thread and read on the main thread in onRestart, so volatile makes the
	 * write visible there; it stays null unless the wait was interrupted.
	 */
	private volatile Runnable leftDuringWait;
	/**
	 * Created with the activity on the main thread, so Runnables posted to it run on the UI
	 * thread.
	 */
	private Handler handler = new Handler();
	public ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	/**
	 * Parallel lists filled by the loader thread: index i of calDate holds the date of the event
	 * at index i of calNames; being static, they outlive this activity.
	 */
	public static ArrayList<String> calNames = new ArrayList<String>();
	public static ArrayList<String> calDate = new ArrayList<String>();
	public static ArrayList<Bitmap> downloadImgs = new ArrayList<Bitmap>();
	public static ArrayList<String> downloadUrls = new ArrayList<String>();
	public static boolean hasFlash = true;
	public static boolean inPreview = false;
	public static Camera camera = null;
	private static String newsTitle = "";
	private static String newsUrl = "";
	public static Camera.Parameters p ;
	public static int location = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splash);
		rl_background = (RelativeLayout) findViewById(R.id.rl_splashScreen);
		
		Log.e("", "util data === " + AlarmDAO.getUtilData());
		// Only the first settings row is used; with no rows, preferences keep what they held, and
		// the background lookup below falls back to "background3" if none was ever stored.
		if(AlarmDAO.getUtilData().size() > 0) {
			SharedPreferenceUtil.putValue("NewsDisplay", AlarmDAO.getUtilData().get(0).get("news_display"));
			SharedPreferenceUtil.putValue("ScheduleDisplay", AlarmDAO.getUtilData().get(0).get("schedule_display"));
			SharedPreferenceUtil.putValue("WeatherDisplay", AlarmDAO.getUtilData().get(0).get("weather_display"));
			SharedPreferenceUtil.putValue("TweetsDisplay", AlarmDAO.getUtilData().get(0).get("tweet_display"));
			SharedPreferenceUtil.putValue("background", AlarmDAO.getUtilData().get(0).get("background") );
			SharedPreferenceUtil.putValue("Random", AlarmDAO.getUtilData().get(0).get("random") );
			SharedPreferenceUtil.putValue("Challenge", AlarmDAO.getUtilData().get(0).get("challenge") );
			SharedPreferenceUtil.putValue("Snooze", AlarmDAO.getUtilData().get(0).get("snooze") );
			SharedPreferenceUtil.putValue("Feh", AlarmDAO.getUtilData().get(0).get("feh") );
			SharedPreferenceUtil.putValue("Speed", AlarmDAO.getUtilData().get(0).get("speed") );
			SharedPreferenceUtil.putValue("Inapp", AlarmDAO.getUtilData().get(0).get("inapp") );
			SharedPreferenceUtil.putValue("Name", AlarmDAO.getUtilData().get(0).get("name") );
			SharedPreferenceUtil.save();
			Log.e("",""+ AlarmDAO.getUtilData().get(0).get("background") ); 
			Log.e("","background == "+ SharedPreferenceUtil.getString("background", "") ); 
		}
		
		try {
			if (!getApplicationContext().getPackageManager()
					.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
				Log.e("err", "Device has no camera!");
				Toast.makeText(getApplicationContext(),
						"Your device doesn't have camera!", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Load calendar events and request the weather off the UI thread
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Cleared first so that a later splash launch does not append duplicates of
					// the previous run's events.
					calNames.clear();
					calDate.clear();
					try {
					Cursor cursor = getContentResolver().query(Uri.parse("content://com.android.calendar/events"), 
					    new String[]{ "calendar_id", "title", "description",
					        "dtstart", "dtend", "eventLocation", "allDay" }, 
					        null,
					        null, null);
					
						// Each event becomes "title;time;allDay" from columns 1, 3 and 6, with the
						// start millis formatted as a short time, for example "Gym;7:30 AM;0" in
						// an English locale; its date goes to calDate in the default date format.
						while (cursor.moveToNext()) {
							String calEvent = cursor.getString(1) + ";"
									+ DateFormat.getTimeInstance(DateFormat.SHORT)
									.format(new Date(cursor.getLong(3))) + ";" + cursor.getString(6);
							
							calDate.add(DateFormat.getDateInstance().format(new Date(cursor.getLong(3))));
							calNames.add(calEvent);
						}
						cursor.close();
					} catch (Exception e) {
						// A failing query, such as one refused for lack of calendar permission or
						// one returning null, lands here and leaves the lists empty or partly
						// filled, while the news and weather steps still run.
						e.printStackTrace();
					}

					if (AlarmDAO.getNews().size() > 0) {

						String info = "";
						// A first news row whose title lacks the "@Alarmr@" marker is deleted
						// along with the first city row, so the weather request below reads
						// whichever city row is first afterwards.
						if(!(AlarmDAO.getNews().get(0).get("newsTitle").contains("@Alarmr@"))) {
							info = AlarmDAO.getNews().get(0).get("newsTitle");

							AlarmDAO.removeNews(info);

							AlarmDAO.removeCity(AlarmDAO.getCity().get(0)
									.get("_id"));
						}
					}

					if (NetworkUtil.isOnline(getApplicationContext())) {
						if (AlarmDAO.getCity().size() > 0) {
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("lat", AlarmDAO.getCity().get(0)
									.get("lat"));
							params.put("lon", AlarmDAO.getCity().get(0)
									.get("lng"));
							// Action code 3 tags this request so onResponse can recognise its
							// reply; the request runs on its own thread and reports back to this
							// activity.
							HttpRequest request = new HttpRequest(
									getString(R.string.weather_url), params, 3,
									SplashActivity.this);
							new Thread(request).start();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// The next screen, opened after the wait, or from onRestart when the wait was cut short.
				final Runnable next = new Runnable() {

					@Override
					public void run() {
						// Picks the destination in priority order: a playing sleep-timer player
						// wins, then a playing alarm player, otherwise the main alarm screen. Each
						// branch calls finish so Back does not return to the splash, and sets the
						// fade after starting the new activity.
						if (MediaPlayerRegistry.sleepTimerMediaPlayer != null
								&& MediaPlayerRegistry.sleepTimerMediaPlayer
										.isPlaying()) {
							startActivity(new Intent(SplashActivity.this,
									SleepTimerNew.class));
							finish();
							overridePendingTransition(R.anim.fade_in,
									R.anim.fade_out);
						} else if (MediaPlayerRegistry.alarmMediaPlayer != null
								&& MediaPlayerRegistry.alarmMediaPlayer
										.isPlaying()) {
							Intent wakeUp = new Intent(SplashActivity.this,
									WakeUp.class);
							// The wake-up screen is rebuilt from the alarm details last saved in
							// preferences; snooze defaults to 2 when none was stored.
							wakeUp.putExtra("AlarmPosition", SharedPreferenceUtil.getInt("AlarmPosition", 0));
							wakeUp.putExtra("SongName", SharedPreferenceUtil.getString("SongName", ""));
							wakeUp.putExtra("day", SharedPreferenceUtil.getString("day", ""));
							wakeUp.putExtra("time", SharedPreferenceUtil.getString("time", ""));
							wakeUp.putExtra("snooze", SharedPreferenceUtil.getInt("snooze", 2));
							startActivity(wakeUp);
							finish();
							overridePendingTransition(R.anim.fade_in,
									R.anim.fade_out);
						} else {
							startActivity(new Intent(SplashActivity.this,
									AlarmActivity.class));
							finish();
							overridePendingTransition(R.anim.fade_in,
									R.anim.fade_out);
						}
					}
				};
				try {
					// The splash shows for at least 1500 ms; an interrupt from onStop or onDestroy
					// ends the wait early and takes the catch branch, which leaves the navigation
					// for onRestart, so no screen is opened while the app is in the background.
					Thread.sleep(1500);
					handler.post(next);
				} catch (InterruptedException e) {
					e.printStackTrace();
					leftDuringWait = next;
				}
			}
		});

		thread.start();
		
		// The stored background name, or "background3" when unset, is resolved to a drawable id;
		// an unknown name gives 0, which clears the background.
		int resid = getResources().getIdentifier(SharedPreferenceUtil.getString("background", "background3"), "drawable", getPackageName());
		rl_background.setBackgroundResource(resid);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Back from the background after the wait was cut short: open the next screen now.
		if (leftDuringWait != null)
			handler.post(leftDuringWait);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Interrupting cuts the 1.5 s wait short; the next screen opens on onRestart.
		if (thread != null)
			thread.interrupt();
	}

	/**
	 * If the wait is still running, the interrupt stores the pending navigation in leftDuringWait;
	 * once that thread has ended, the interrupt has no effect.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (thread != null)
			thread.interrupt();
	}

	@Override
	public void onResponse(String response, int action, boolean isException) {
		// Only a successful reply to the weather request (action 3) is handled; anything else is
		// ignored, and "Weather" keeps its previous value.
		if (action == 3 && isException == false) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(response);
				// Expects objects "main" and "wind" and an array "weather"; a missing key throws,
				// and the catch then skips save().
				JSONObject mainObject = jsonObject.getJSONObject("main");
				JSONObject windObject = jsonObject.getJSONObject("wind");
				JSONArray jWeather = jsonObject.getJSONArray("weather");
				// The first weather entry's icon name is stored; an empty array stores "N-A".
				if (jWeather.length() > 0)
					SharedPreferenceUtil.putValue("ImageName",
							jWeather.getJSONObject(0).getString("icon"));
				else
					SharedPreferenceUtil.putValue("ImageName", "N-A");
				// Setting "Weather" to "1" flags that a reply was stored; AlarmApplication resets
				// it to "0" on each process start.
				SharedPreferenceUtil.putValue("Weather", "1");
				SharedPreferenceUtil.putValue("Temp",
						mainObject.getString("temp"));
				SharedPreferenceUtil.putValue("TempLow",
						mainObject.getString("temp_min"));
				SharedPreferenceUtil.putValue("TempHigh",
						mainObject.getString("temp_max"));
				SharedPreferenceUtil.putValue("Humidity",
						mainObject.getString("humidity"));
				SharedPreferenceUtil.putValue("WindSpeed",
						windObject.getString("speed"));
				// City and country come from the first city row, the one whose coordinates the
				// request used.
				if (AlarmDAO.getCity().size() > 0) {
					SharedPreferenceUtil.putValue("CityName", AlarmDAO
							.getCity().get(0).get("cityName"));
					SharedPreferenceUtil.putValue("Country", AlarmDAO.getCity()
							.get(0).get("country"));
				}
				SharedPreferenceUtil.save();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
