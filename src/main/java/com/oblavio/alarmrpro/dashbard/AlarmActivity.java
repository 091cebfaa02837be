package com.oblavio.alarmrpro.dashbard;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavio.alarmrpro.BaseActivity;
import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.SplashActivity;
import com.oblavio.alarmrpro.circuler_seekbar.CircularSeekBar;
import com.oblavio.alarmrpro.dao.AlarmDAO;
import com.oblavio.alarmrpro.http.HttpCallback;
import com.oblavio.alarmrpro.http.HttpRequest;
import com.oblavio.alarmrpro.http.NetworkUtil;
import com.oblavio.alarmrpro.landscape.LandscapeAdapter;
import com.oblavio.alarmrpro.landscape.LandscapeAdapterNews;
import com.oblavio.alarmrpro.playAlarmUtils.AlarmManagerBroadcastReceiver;
import com.oblavio.alarmrpro.searchlocation.SearchLocationActivity;
import com.oblavio.alarmrpro.settings.FeedBack;
import com.oblavio.alarmrpro.widget.AlarmrWidget;
import com.oblavio.storage.SharedPreferenceUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HttpCallback so the HttpRequest threads started from page 2 can hand their weather
 * (type 3) and news (type 5) replies to onResponse.
 */
public class AlarmActivity extends BaseActivity implements HttpCallback {
	private ViewPager viewPager;
	/**
	 * Tab titles in page order. MyPagerAdapter reports this list's size as its page count, so it
	 * must be filled by init or setRefresh before an adapter is attached.
	 */
	private ArrayList<String> list = new ArrayList<String>();
	private FragmentPagerAdapter adapterViewPager;
	private LayoutInflater inflater;
	private View view;
	/**
	 * 1 when the last 12-hour time that SectionFragment parsed or displayed was PM, 0 for AM. It
	 * is written while formatting and is used as the 720-minute offset multiplier.
	 */
	public static int ampm = 0;
	/**
	 * Reset to false after the set-alarm page reloads the current time and after every set-alarm
	 * tap.
	 */
	public static boolean isChangeProgress = false;
	/**
	 * Row index in AlarmDAO.getAlarmData() of the alarm open in the editor. It is static, so every
	 * SectionFragment instance sees the same row, and it is also set from the updateListItem extra
	 * when the activity starts with key SoundList.
	 */
	private static int zoomView_position = 0;
	/**
	 * The editor's day set as dayList.toString(), for example "[Sun, Wed]". enableDays and
	 * disableDays rewrite it on every toggle, and btnDone reads it to store the row and choose
	 * single or repeating scheduling.
	 */
	private static String selectedDayLast = "";
	/**
	 * Set by a long press on an alarm row so that the item click arriving afterwards does not also
	 * open the editor; the click or either dialog button clears it.
	 */
	public static boolean onLongClick = false;
	/**
	 * The route requested by the starting intent (clock, searchlocation, SoundList, news, weather)
	 * or empty. btnDone checks it to decide whether the intent carries the alarm being edited.
	 */
	private static String key = "";
	/**
	 * Created while the activity is built on the main thread, so runnables that onResponse posts
	 * from HttpRequest threads run on the UI thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Title and link maps from the last news reply; cleared before each parse, then refilled entry
	 * by entry in reply order.
	 */
	public ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	public LandscapeAdapterNews newsdAdapter;
	/**
	 * newsTitle and newsUrl are split from the first stored news row's "title@Alarmr@url" value
	 * when refresh is tapped, and every entry of the reply is stored again under this same pair.
	 */
	private static String newsTitle = "";
	private static String newsUrl = "";
	/**
	 * Day list last passed to edtMode. When it is non-empty, a set-alarm tap in edit mode forwards
	 * it instead of building a new day list; the same-day path clears it afterwards.
	 */
	private static String saveDaylist = "";
	public LandscapeAdapter scheduleAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Configuration config = getResources().getConfiguration();
		// The landscape branch builds no pager, so viewPager and adapterViewPager stay null here
		// and the routing below is portrait only.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.inflater = LayoutInflater.from(this);
			this.view = inflater.inflate(R.layout.baselayout_landscape,
					getMiddleContent());
			init_land();
			theme();
			btnVisibilty(false);
			btnVisibilty1(false);

		} else {
			this.inflater = LayoutInflater.from(this);
			this.view = inflater.inflate(R.layout.layout_alarm,
					getMiddleContent());
			init(view);
			theme();
			// init has already routed by the same extras. This repeats the choice; with no extras
			// it moves to page 0 only when there are no alarms, otherwise keeping init's choice of
			// page 1.
			if (adapterViewPager != null) {
				if (getIntent().getExtras() != null) {
					// Routing by the key extra: clock and searchlocation open the world clock page
					// (3), SoundList the alarm list (1), news and weather the news page (2).
					// Matching ignores case.
					if (getIntent().getExtras().getString("key")
							.equalsIgnoreCase("clock")) {
						key = "clock";
						Log.e("", "CLOCK");
						viewPager.setCurrentItem(3);
					} else if (getIntent().getExtras().getString("key")
							.equalsIgnoreCase("searchlocation")) {
						key = "searchlocation";
						Log.e("", "SearchLocation");
						viewPager.setCurrentItem(3);
					} else if (getIntent().getExtras().getString("key")
							.equalsIgnoreCase("SoundList")) {
						key = "SoundList";
						Log.e("", "SoundList");
						viewPager.setCurrentItem(1);
					} else if (getIntent().getExtras().getString("key")
							.equalsIgnoreCase("news")) {
						key = "news";
						Log.e("", "NEWS");
						viewPager.setCurrentItem(2);
					} else if (getIntent().getExtras().getString("key")
							.equalsIgnoreCase("weather")) {
						Log.e("", "Weather");
						key = "weather";
						viewPager.setCurrentItem(2);
					}
				} else {
					key = "";
					if (AlarmDAO.getAlarmData().size() == 0)
						viewPager.setCurrentItem(0);
				}
			}
		}
		// The flags are static and outlive earlier instances, so each creation starts with no
		// pending long press and with the editor closed.
		onLongClick = false;
		SectionFragment.isEditAlarm = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// On Back, if no alarm has Status "1", an ALARM_CHANGED broadcast with alarmSet false is
		// sent; the key event is passed to BaseActivity in every case.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SectionFragment.isEditAlarm = false;

			// The scan stops at the first alarm with Status "1"; an empty alarm list leaves
			// checkStatus false, so the "no alarm set" broadcast goes out.
			boolean checkStatus = false;
			for (int i = 0; i < AlarmDAO.getAlarmData().size(); i++) {
				if (AlarmDAO.getAlarmData().get(i).get("Status")
						.equalsIgnoreCase("1")) {
					checkStatus = true;
					break;
				}
			}
			if (!checkStatus) {
				Intent intent = new Intent("android.intent.action.ALARM_CHANGED");
				intent.putExtra("alarmSet", false);
				sendBroadcast(intent);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Static edit state is reset after a restore. In landscape, the landscape layout is
		// inflated into the middle content only when onCreate left it empty.
		Configuration config = getResources().getConfiguration();
		onLongClick = false;
		SectionFragment.isEditAlarm = false;
		key = "";
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE && getMiddleContent().getChildCount() == 0) {
			this.inflater = LayoutInflater.from(this);
			this.view = null;
			this.view = inflater.inflate(R.layout.baselayout_landscape,
					getMiddleContent());
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Configuration config = getResources().getConfiguration();
		// Clearing the static flags before saving means a page rebuilt from this state opens on
		// the list rather than in the editor.
		onLongClick = false;
		SectionFragment.isEditAlarm = false;
		key = "";
		// When state is saved in portrait, the portrait layout is inflated and the pager built
		// (with init's routing and ALARM_CHANGED broadcast) only when onCreate left the middle
		// content empty.
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT && getMiddleContent().getChildCount() == 0) {
			this.inflater = LayoutInflater.from(this);
			this.view = null;
			this.view = inflater.inflate(R.layout.layout_alarm,
					getMiddleContent());
			init(view);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * Builds the portrait pager: four titled pages, routing by the intent's key extra (or page 0
	 * with no alarms, else page 1), one ALARM_CHANGED true broadcast when any alarm is on, and a
	 * page listener that refreshes each page as it is selected.
	 */
	private void init(View view) {
		// init can run again from onSaveInstanceState, so the titles are cleared first; otherwise
		// they would repeat and getCount would grow past four.
		list.clear();
		list.add(getString(R.string.setAlarm));
		list.add(getString(R.string.viewAlarm));
		list.add(getString(R.string.newsFeed));
		list.add(getString(R.string.worldClock));
		viewPager = (ViewPager) view.findViewById(R.id.vpPager);
		// FragmentPagerAdapter tags fragments in the FragmentManager by pager id and position, so
		// a new adapter on the same manager finds and reuses fragments that already exist.
		adapterViewPager = new MyPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapterViewPager);

		// The key extra is read with getString and compared right away, so a starting intent with
		// extras is expected to carry key.
		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().getString("key")
					.equalsIgnoreCase("clock")) {
				key = "clock";
				Log.e("", "CLOCK");
				viewPager.setCurrentItem(3);
			} else if (getIntent().getExtras().getString("key")
					.equalsIgnoreCase("searchlocation")) {
				key = "searchlocation";
				Log.e("", "SearchLocation");
				viewPager.setCurrentItem(3);
			} else if (getIntent().getExtras().getString("key")
					.equalsIgnoreCase("SoundList")) {
				key = "SoundList";
				Log.e("", "SoundList");
				viewPager.setCurrentItem(1);
			} else if (getIntent().getExtras().getString("key")
					.equalsIgnoreCase("news")) {
				key = "news";
				Log.e("", "NEWS");
				viewPager.setCurrentItem(2);
			} else if (getIntent().getExtras().getString("key")
					.equalsIgnoreCase("weather")) {
				Log.e("", "Weather");
				key = "weather";
				viewPager.setCurrentItem(2);
			}
		} else {
			// With no extras the list page opens unless there are no alarms, in which case the
			// set-alarm page opens.
			if (adapterViewPager != null) {
				key = "";
				if (AlarmDAO.getAlarmData().size() == 0) {
					viewPager.setCurrentItem(0);
				} else {
					viewPager.setCurrentItem(1);
				}
			}
		}

		// The first alarm found with Status "1" triggers a single ALARM_CHANGED broadcast with
		// alarmSet true; when none is on, nothing is sent here.
		for (int i = 0; i < AlarmDAO.getAlarmData().size(); i++) {
			if (AlarmDAO.getAlarmData().get(i).get("Status")
					.equalsIgnoreCase("1")) {
				Intent intent = new Intent("android.intent.action.ALARM_CHANGED");
				intent.putExtra("alarmSet", true);
				sendBroadcast(intent);
				break;
			}
		}
		PagerTabStrip stripTab = (PagerTabStrip) view
				.findViewById(R.id.pager_header);
		stripTab.setDrawFullUnderline(false);

		// instantiateItem on the current adapter returns the fragment already attached for that
		// position, so updateAlarmList refreshes the live page rather than a new one.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				MyPagerAdapter adapter = (MyPagerAdapter) viewPager
						.getAdapter();
				SectionFragment f = (SectionFragment) adapter
						.instantiateItem(viewPager, position);
				// Each page refreshes on selection: set-alarm reloads the current time, the list
				// page rebuilds its adapter and editor, the world clock rebuilds its list. Page 2
				// has no branch in updateAlarmList.
				f.updateAlarmList();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	/**
	 * Creates one SectionFragment per title; the fragment chooses its layout from the section
	 * number stored in its arguments.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			// Four after init or setRefresh fill the list.
			return list.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Called by FragmentPagerAdapter only when no fragment exists yet for this position.
			// The position placed in the arguments is what onCreateView branches on.
			Fragment fragment = new SectionFragment();
			Bundle args = new Bundle();
			args.putInt(SectionFragment.ARG_SECTION_NUMBER, position);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Returns the title at position, or null for a position outside the list; for example
			// position 2 gives the newsFeed string and position 7 gives null.
			CharSequence title = null;
			for (int i = 0; i < list.size(); i++) {
				if (i == position) {
					title = list.get(position);
					break;
				}
			}
			return title;
		}
	}

	/**
	 * Lets fragments switch pages: cancel on the set-alarm page goes to 1, the empty-list views go
	 * to 0.
	 */
	public void pageChange(int page) {
		viewPager.setCurrentItem(page);
	}

	/**
	 * Rebuilds the pager with a fresh adapter, opens the list page and redraws the widgets.
	 * SectionFragment calls it after an edit that finishes outside edit mode.
	 */
	protected void setRefresh() {
		list.clear();
		list.add(getString(R.string.setAlarm));
		list.add(getString(R.string.viewAlarm));
		list.add(getString(R.string.newsFeed));
		list.add(getString(R.string.worldClock));
		// view is the portrait layout inflated in onCreate or onSaveInstanceState; the pager is
		// looked up in it again.
		viewPager = (ViewPager) view.findViewById(R.id.vpPager);
		adapterViewPager = new MyPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapterViewPager);
		viewPager.setCurrentItem(1);
		updateWidget();
	}

	/**
	 * Collects the ids of every placed AlarmrWidget and calls its onUpdate directly with this
	 * activity as context, so the widgets redraw right away.
	 */
	public void updateWidget() {

		int ids[] = AppWidgetManager.getInstance(getApplication())
				.getAppWidgetIds(
						new ComponentName(getApplication(), AlarmrWidget.class));
		// A plain instance used only to call onUpdate.
		AlarmrWidget myWidget = new AlarmrWidget();
		myWidget.onUpdate(AlarmActivity.this,
				AppWidgetManager.getInstance(AlarmActivity.this), ids);
	}

	/**
	 * Opens SearchLocationActivity with str (weather, news or clock) as its key extra and finishes
	 * this activity. Offline, only a toast is shown and the screen stays.
	 */
	protected void searchLocationScreen(String str) {
		if (NetworkUtil.isOnline(this)) {
			startActivity(new Intent(this, SearchLocationActivity.class)
					.putExtra("key", str));
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		} else {
			showToast(getString(R.string.internet_not_available));
		}
	}

	/**
	 * Hands the editor's unsaved name, time, days, _id and current sound to SoundList and
	 * finishes. setonClickListenerForAlarmView restores the editor from extras of these same names
	 * when the activity later starts with key SoundList.
	 */
	public void updateSound(String alarmName, String alarmTime,
			ArrayList<String> dayList, String id, String songName) {
		Intent i = new Intent(this, SoundList.class);
		// The row index is sent along so the restored editor and the scheduled broadcast can refer
		// to the same row.
		i.putExtra("updateListItem", zoomView_position);
		i.putExtra("from", "Alarmr");
		i.putExtra("alarmrName", alarmName);
		i.putExtra("dayList", dayList);
		i.putExtra("setTime", alarmTime);
		i.putExtra("_id", id);
		i.putExtra("song", songName);
		startActivity(i);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * Passes an edit to the fragment of page: remembers dayList in saveDaylist, switches to that
	 * page and calls its five-argument updateAlarmList. A null view does nothing.
	 */
	public void edtMode(View view, int page, String setTime, String mode,
			String dayList) {
		if (view != null) {
			saveDaylist = dayList;
			viewPager.setCurrentItem(page);
			MyPagerAdapter adapter = (MyPagerAdapter) viewPager.getAdapter();
			SectionFragment f = (SectionFragment) adapter.instantiateItem(
					viewPager, page);
			// Only whether this child is null matters to updateAlarmList, and only for page 1,
			// where a null child skips the update.
			f.updateAlarmList(viewPager.getChildAt(page), page, setTime, mode,
					dayList);
		}
	}

	/**
	 * Called with the new Status of a toggled alarm. It redraws the widget, shows and re-renders
	 * the list page, then toasts and broadcasts ALARM_CHANGED: true when turned on, false when
	 * turned off only if no other alarm is still on.
	 */
	public void changeAlarmIcon(int status) {
		updateWidget();
		viewPager.setCurrentItem(1);
		MyPagerAdapter adapter = (MyPagerAdapter) viewPager.getAdapter();
		SectionFragment f = (SectionFragment) adapter.instantiateItem(
				viewPager, 1);
		// With an empty mode this only posts the editor-or-refresh step, so outside edit mode the
		// activity rebuilds its pager through setRefresh.
		f.updateAlarmList(view, 1, "", "", "");
		// Status 0 means the alarm was turned off.
		if (status == 0) {
			boolean checkStatus = false;
			for (int i = 0; i < AlarmDAO.getAlarmData().size(); i++) {
				if (AlarmDAO.getAlarmData().get(i).get("Status")
						.equalsIgnoreCase("1")) {
					checkStatus = true;
					break;
				}
			}
			showToast("Alarm turned off");
			if (!checkStatus) {
				Intent intent = new Intent("android.intent.action.ALARM_CHANGED");
				intent.putExtra("alarmSet", false);
				sendBroadcast(intent);
			}
			return;
		}
		showToast("Alarm turned on");
		Intent intent = new Intent("android.intent.action.ALARM_CHANGED");
		intent.putExtra("alarmSet", true);
		sendBroadcast(intent);
	}

	/**
	 * Opens FeedBack with key "Alarm", finishes this activity and fades between the two screens.
	 */
	@Override
	protected void callFeedback() {
		Intent i = new Intent(getApplicationContext(), FeedBack.class);
		i.putExtra("key", "Alarm");
		startActivity(i);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * One class serves all four pages. onCreateView inflates a layout by section number and binds
	 * only that page's views, so in any instance the other pages' view fields stay null.
	 * SensorListener is implemented with empty callbacks.
	 */
	public static class SectionFragment extends Fragment implements
			View.OnClickListener, SensorListener {
		public static final String ARG_SECTION_NUMBER = "section_number";
		private EditText editAlarm;
		TextView txtTime = null, txtTime2 = null, displayAlarm;
		private TextView sound = null;
		private Button btnCancel, btnDone;
		TextView txtDay1, txtDay2, txtDay3, txtDay4, txtDay5, txtDay6,
				txtDay7;
		private Button btnCancelAmarm, btnSetAlarm, btnSetAlarm1, btnCancel1;
		CircularSeekBar timeControl = null;
		private ListView alarmList;
		ListView listWorldClock;
		private AlarmListAdapter listAdapter;
		private Context context;
		private LinearLayout llSetNewsFeed, llNewsFeed, llSchedule,
				llSetSchedule, llWeather, llsetWeather, llNoWeather,
				llsetAlarm, llWheel;
		private LinearLayout lldefaultAlarm;
		private RelativeLayout rldefaultAlarm;
		private LinearLayout schedule;
		RelativeLayout rlayout = null;
		LinearLayout ll_alram_view;
		RelativeLayout expandedLayout;
		WheelView wheelHours, wheelMins, wheelAmpm;
		/**
		 * True while a wheel is being dragged, or while the dial moves the AM/PM wheel. Both wheel
		 * change listeners skip their update while it is set.
		 */
		boolean timeScrolled = false;
		int hour = 0;
		int min = 0;
		private Animation animShow, animHide;
		/**
		 * Zero-padded hour and minute text built for the time labels, for example "07" and "05".
		 */
		String hour1 = "", min1 = "";
		/**
		 * Sound chosen for the alarm being edited. It is joined as "name@Alarmr@path" when saved
		 * and reset to null after each use.
		 */
		private String soundName = null;
		private String soundPath = null;
		/**
		 * One flag per weekday, from Sunday (day1status) to Saturday (day7status), toggled by taps
		 * on txtDay1 to txtDay7 and kept in step with dayList.
		 */
		int day1status = 0, day2status = 0, day3status = 0, day4status = 0,
				day5status = 0, day6status = 0, day7status = 0;
		private TextView txtTemperatureView, txtWindSpeedView,
				txtHumidityView, txtCityNameView, txtNameView,
				txtTemperatureHigh, txtTemperatureLow, txtDateView, textNews,
				textNewsTitle, news1, news2, news3, news4, news5, news6, news7;
		private TextView btnRefreshWeather, btnRefreshWeather1,
				btnRefreshNews;
		private Button btnAddCity;
		WorldClockListAdapter wcAdapter;
		private AlarmManager am;

		/**
		 * Scratch calendar shared by the scheduling paths. Most paths reset it with
		 * Calendar.getInstance() before setting the time; the same-day paths in btnDone only
		 * overwrite hour, minute, second and weekday.
		 */
		private Calendar calendar = Calendar.getInstance();
		private SimpleDateFormat sdfFor24 = new SimpleDateFormat("HH:mm");
		private SimpleDateFormat sdfFor12 = new SimpleDateFormat("hh:mm a");
		private ImageView imgAlarmUpdate, imgCityWeather;
		private TextView txtTimeType;
		/**
		 * Value of Settings.System.TIME_12_24, "12" or "24", kept at "12" when the setting is
		 * unset. It is refreshed in initViewForSetAlarm, zoomView, btnDone and btnSetAlarm.
		 */
		String currentDeviceFormat = "12";
		/**
		 * Selected time in minutes since midnight, shared by the dial and the wheels; for example
		 * 2:30 PM is 14 × 60 + 30 = 870.
		 */
		int currentProgress = 0;
		/**
		 * Static so that the activity and every page instance see one flag: true while the list
		 * page's editor is open for zoomView_position.
		 */
		static boolean isEditAlarm = false;
		/**
		 * Days selected in the editor as short names like "Mon". enableDays and disableDays change
		 * it; isRepeateAlarmr, setViewAlarmDay and the SoundList restore replace its contents.
		 */
		ArrayList<String> dayList = new ArrayList<String>();
		Handler handler = new Handler();
		public static int country = 0;

		/**
		 * Each branch inflates one page layout and binds that page's views. Section 1 also
		 * installs its listeners and section 3 attaches the saved cities. A section number other
		 * than 0 to 3 returns null.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			this.context = getActivity();
			// AlarmManager used by btnDone, btnSetAlarm, setAlarm and cancelAlarm.
			am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			animShow = AnimationUtils.loadAnimation(getActivity(),
					R.anim.popup_show);
			animHide = AnimationUtils.loadAnimation(getActivity(),
					R.anim.popup_hide);
			View rootView = null;
			// The section number comes from the arguments that MyPagerAdapter.getItem stored.
			if (getArguments().getInt(ARG_SECTION_NUMBER) == 0) {
				rootView = inflater.inflate(R.layout.layout_setalarmr,
						container, false);
				initViewForSetAlarm(rootView);
			} else if (getArguments().getInt(ARG_SECTION_NUMBER) == 1) {
				rootView = inflater.inflate(R.layout.layout_viewalarmrlist,
						container, false);
				initForViewAlarm(rootView);
				setonClickListenerForAlarmView();
			} else if (getArguments().getInt(ARG_SECTION_NUMBER) == 2) {
				rootView = inflater.inflate(R.layout.layout_news, container,
						false);
				initForNewsFeed(rootView);
			} else if (getArguments().getInt(ARG_SECTION_NUMBER) == 3) {
				rootView = inflater.inflate(R.layout.layout_worldclock,
						container, false);
				initForWorldClock(rootView);

				// listWorldClock is set by initForWorldClock just above; the list is filled from
				// AlarmDAO.getCityLatLng().
				if (listWorldClock != null) {
					isEditAlarm = false;
					wcAdapter = new WorldClockListAdapter(getActivity(),
							AlarmDAO.getCityLatLng());
					listWorldClock.setAdapter(wcAdapter);
				}
			}

			return rootView;
		}

		// Wheel changed listener
		private void addChangingListener(WheelView wheel, String label) {
			wheel.addChangingListener(new OnWheelChangedListener() {
				public void onChanged(WheelView wheel, int oldValue,
						int newValue) {
					// Skipped while timeScrolled is set, so changes made during a drag or by the
					// dial leave currentProgress alone.
					if (!timeScrolled) {
						currentProgress = wheelHours.getCurrentItem() * 60
								+ wheelMins.getCurrentItem();
						if (!currentDeviceFormat.contains("24")
								&& wheelAmpm.getCurrentItem() == 1) {
							currentProgress = currentProgress + 720;
						}
					}
				}
			});
		}

		/**
		 * Refreshes this page when it is selected or a clock is deleted: set-alarm reloads the
		 * current time, the list page rebuilds its list and editor state, and the world clock
		 * rebuilds its adapter.
		 */
		public void updateAlarmList() {

			if (getArguments().getInt(ARG_SECTION_NUMBER) == 0) {
				// 24-hour mode reloads now as "HH:mm" on both labels and the dial; 12-hour mode
				// does the same with an AM/PM marker.
				if (currentDeviceFormat.contains("24")) {
					String[] currrentTime = sdfFor24.format(new Date()).split(
							":");
					// Single digits get a leading zero, so "7" becomes "07"; Integer.valueOf first
					// strips the zero that HH already gave.
					if (Integer.valueOf(currrentTime[0]) <= 9) {
						hour1 = "0" + Integer.valueOf(currrentTime[0]);
					} else {
						hour1 = String.valueOf(Integer
								.valueOf(currrentTime[0]));
					}
					if (Integer.valueOf(currrentTime[1]) <= 9) {
						min1 = "0" + Integer.valueOf(currrentTime[1]);
					} else {
						min1 = String.valueOf(Integer
								.valueOf(currrentTime[1]));
					}
					currentProgress = Integer.valueOf(currrentTime[0]) * 60
							+ Integer.valueOf(currrentTime[1]);
					txtTime.setText(hour1 + ":" + min1);
					txtTime2.setText(hour1 + ":" + min1);
					currentProgress = Integer.valueOf(currrentTime[0]) * 60
							+ Integer.valueOf(currrentTime[1]);
				} else {
					// "hh:mm a" gives for example "02:05 PM". Splitting on the space gives the
					// time and the marker, and the time split on ":" gives hour and minute.
					String currentTime[] = sdfFor12.format(new Date()).split(
							" ");
					String currrentTime[] = currentTime[0].split(":");
					if (Integer.valueOf(currrentTime[0]) <= 9) {
						hour1 = "0" + Integer.valueOf(currrentTime[0]);
					} else {
						hour1 = String.valueOf(Integer
								.valueOf(currrentTime[0]));
					}
					if (Integer.valueOf(currrentTime[1]) <= 9) {
						min1 = "0" + Integer.valueOf(currrentTime[1]);
					} else {
						min1 = String.valueOf(Integer
								.valueOf(currrentTime[1]));
					}

					// hh yields 12 for noon and midnight, and % 12 turns it into 0 before the PM
					// offset: 12:10 AM is 10 minutes and 12:10 PM is 0 + 10 + 720 = 730.
					currentProgress = Integer.valueOf(currrentTime[0]) % 12 * 60
							+ Integer.valueOf(currrentTime[1]) + (currentTime[1].contains("PM") ? 720 : 0);
					if (currentTime[1].contains("PM")) {
						ampm = 1;
					} else
						ampm = 0;

					// txtTime's text is laid out on two lines for display, and its tag keeps the
					// "hh:mm AM" form that btnSetAlarm parses in 12-hour mode.
					txtTime.setText("\t" + hour1 + ":" + min1 + " \n \t "
							+ currentTime[1]);
					txtTime.setTag(hour1 + ":" + min1 + " " + currentTime[1]);
					// txtTime2 holds unpadded numbers, for example "2:5 PM" for 02:05 PM; the
					// displayTime2 tap splits it back into wheel positions.
					txtTime2.setText(Integer.valueOf(currrentTime[0]) + ":"
							+ Integer.valueOf(currrentTime[1]) + " "
							+ currentTime[1]);

				}

				// Moves the dial to the reloaded time and closes the wheel panel if it was open.
				timeControl.setProgress(currentProgress);
				isChangeProgress = false;
				rlayout.setVisibility(View.VISIBLE);
				if (llWheel.getVisibility() == View.VISIBLE) {
					llWheel.startAnimation(animHide);
					llWheel.setVisibility(View.GONE);
				}
			} else if (getArguments().getInt(ARG_SECTION_NUMBER) == 1) {
				// The list is rebuilt from AlarmDAO on every selection, so edits made elsewhere
				// appear.
				setViewAlarmAdapter();
				// expandedLayout is null when the editor views were not bound, and then the
				// visibility and day steps are skipped.
				if (expandedLayout != null) {
					if (isEditAlarm == true) { // zoom view visible
						ll_alram_view.setVisibility(View.GONE);
						if (AlarmDAO.getAlarmData().size() == 0) {
							lldefaultAlarm.setVisibility(View.VISIBLE);
						} else {
							lldefaultAlarm.setVisibility(View.GONE);
						}
						expandedLayout.setVisibility(View.VISIBLE);
					} else {
						expandedLayout.setVisibility(View.GONE); // zoom view
						// invisible
						if (AlarmDAO.getAlarmData().size() == 0) {
							lldefaultAlarm.setVisibility(View.VISIBLE);
						} else {
							lldefaultAlarm.setVisibility(View.GONE);
						}
						ll_alram_view.setVisibility(View.VISIBLE);
					}
					// Reloads the day toggles for the row last opened in the editor;
					// setViewAlarmDay ignores a position past the end of the list.
					setViewAlarmDay(zoomView_position);
				}
			} else if (getArguments().getInt(ARG_SECTION_NUMBER) == 3) {
				// The adapter is rebuilt from the current saved cities, which drops rows deleted
				// since the last build.
				if (listWorldClock != null) {
					isEditAlarm = false;
					wcAdapter = new WorldClockListAdapter(getActivity(),
							AlarmDAO.getCityLatLng());
					listWorldClock.setAdapter(wcAdapter);
				}
			}
		}

		/**
		 * Applies an edit coming from edtMode. nPosition 0 loads setTime into the picker when mode
		 * contains "t". nPosition 1 with a non-null childView shows the editor, or refreshes the
		 * activity when no alarm is being edited, and for mode "t" loads setTime and dayList into
		 * it. setTime must match the device format, "HH:mm" or "h:mm AM". Exceptions are logged
		 * and swallowed.
		 */
		public void updateAlarmList(View childView, int nPosition,
				final String setTime, final String mode, final String dayList) {

			try {
				if (nPosition == 0) {
					// The incoming time is loaded into the labels and the dial in the same formats
					// used for the current time; a mode without "t" changes nothing on this page.
					if (mode.contains("t")) {
						if (currentDeviceFormat.contains("24")) {
							String[] currrentTime = setTime.split(":");
							txtTime.setText(Integer.valueOf(currrentTime[0])
									+ ":"
									+ Integer.valueOf(currrentTime[1]));
							txtTime2.setText(Integer.valueOf(currrentTime[0])
									+ ":"
									+ Integer.valueOf(currrentTime[1]));
							// For example "07:30" gives 7 × 60 + 30 = 450.
							currentProgress = Integer.valueOf(currrentTime[0])
									* 60
									+ Integer.valueOf(currrentTime[1]);
						} else {
							// setTime is split like a "h:mm AM" value; a string with no space
							// throws, and the exception is printed and swallowed below.
							String currentTime[] = setTime.split(" ");
							String currrentTime[] = currentTime[0].split(":");
							if (currentTime[1].contains("PM")) {
								ampm = 1;
							} else
								ampm = 0;
							txtTime.setText("\t"
									+ Integer.valueOf(currrentTime[0])
									+ ":"
									+ Integer.valueOf(currrentTime[1])
									+ " \n \t " + currentTime[1]);
							txtTime.setTag(Integer.valueOf(currrentTime[0])
									+ ":"
									+ Integer.valueOf(currrentTime[1]) + " "
									+ currentTime[1]);

							txtTime2.setText(Integer.valueOf(currrentTime[0])
									+ ":"
									+ Integer.valueOf(currrentTime[1]) + " "
									+ currentTime[1]);
							// For example "12:15 PM": 12 % 12 = 0, so 0 × 60 + 15 + 1 × 720 = 735.
							currentProgress = Integer.valueOf(currrentTime[0]) % 12
									* 60
									+ Integer.valueOf(currrentTime[1]) + ampm * 720;
						}
						// The dial moves to the loaded time and the wheel panel closes if it was
						// open.
						timeControl.setProgress(currentProgress);
						rlayout.setVisibility(View.VISIBLE);
						if (llWheel.getVisibility() == View.VISIBLE) {
							llWheel.startAnimation(animHide);
							llWheel.setVisibility(View.GONE);
						}

					}
				} else if (nPosition == 1 && childView != null) {
					// Posted to the handler, so the editor changes run on a later pass of the main
					// loop, after edtMode's page switch has been requested.
					handler.post(new Runnable() {
						@Override
						public void run() {
							// In edit mode the alarm list is hidden and the expanded editor shown.
							// Otherwise the host activity refreshes.
							if (isEditAlarm) {
								ll_alram_view.setVisibility(View.GONE);
								expandedLayout.setVisibility(View.VISIBLE);
								Log.e("", "||||||||||||||||||");
							} else {
								((AlarmActivity) getActivity()).setRefresh();
							}
							// contains is a substring test, so any mode holding a "t" takes this
							// branch even if it also holds an "s".
							if (mode.contains("t")) {
								displayAlarm.setText(setTime);
								// dayList is read as a bracketed comma list such as "[Mon, Wed]".
								// An empty value splits into one empty entry, so every day stays
								// off.
								String day = dayList.replace("[", "").replace("]", "")
										.trim();
								// Status 1 means off and 0 means on. All seven days are reset
								// before the listed ones are enabled, so days missing from dayList
								// end up off.
								day1status = 1;
								day2status = 1;
								day3status = 1;
								day4status = 1;
								day5status = 1;
								day6status = 1;
								day7status = 1;
								disableDays("Sun", txtDay1);
								disableDays("Mon", txtDay2);
								disableDays("Tue", txtDay3);
								disableDays("Wed", txtDay4);
								disableDays("Thu", txtDay5);
								disableDays("Fri", txtDay6);
								disableDays("Sat", txtDay7);
								String[] dayss = new String[] { "Sun", "Mon", "Tue", "Wed",
										"Thu", "Fri", "Sat" };
								// Each listed entry is trimmed and matched against the seven names
								// ignoring case; unknown entries change nothing. Example: "Mon,
								// Wed" sets day2status and day4status to 0 and underlines those
								// two labels.
								for (int j = 0; j < day.split(",").length; j++) {
									for (int i = 0; i < dayss.length; i++) {
										if (day.split(",")[j].trim().equalsIgnoreCase(dayss[i].trim())) {
											if (day.split(",")[j].trim().equalsIgnoreCase("Sun")) {
												day1status = 0;
												enableDays("Sun", txtDay1);
											} else if (day.split(",")[j].trim().equalsIgnoreCase("Mon")) {
												day2status = 0;
												enableDays("Mon", txtDay2);
											} else if (day.split(",")[j].trim().equalsIgnoreCase("Tue")) {
												day3status = 0;
												enableDays("Tue", txtDay3);
											} else if (day.split(",")[j].trim().equalsIgnoreCase("Wed")) {
												day4status = 0;
												enableDays("Wed", txtDay4);
											} else if (day.split(",")[j].trim().equalsIgnoreCase("Thu")) {
												day5status = 0;
												enableDays("Thu", txtDay5);
											} else if (day.split(",")[j].trim().equalsIgnoreCase("Fri")) {
												day6status = 0;
												enableDays("Fri", txtDay6);
											} else if (day.split(",")[j].trim().equalsIgnoreCase("Sat")) {
												day7status = 0;
												enableDays("Sat", txtDay7);
											}
										}
									}
								}
							} else if (mode.contains("s")) {
							}
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Binds the list page and editor views, then shows either the empty-state view or the
		 * list, depending on whether any alarm exists. An exception is printed and swallowed,
		 * leaving the fields bound after that point null.
		 */
		public void initForViewAlarm(View rootView) { // View Alarm

			try {
				lldefaultAlarm = (LinearLayout) rootView
						.findViewById(R.id.llDefault);
				rldefaultAlarm = (RelativeLayout) rootView
						.findViewById(R.id.rlDefault);
				editAlarm = (EditText) rootView
						.findViewById(R.id.alarmNameUpdate);
				displayAlarm = (TextView) rootView
						.findViewById(R.id.displayAlarmUpdate);
				ll_alram_view = (LinearLayout) rootView.findViewById(R.id.ll);
				alarmList = (ListView) rootView.findViewById(R.id.alarmList);
				imgAlarmUpdate = (ImageView) rootView
						.findViewById(R.id.alarmImageUpdate);
				expandedLayout = (RelativeLayout) rootView
						.findViewById(R.id.zoomll);
				btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
				btnDone = (Button) rootView.findViewById(R.id.btnDone);
				sound = (TextView) rootView.findViewById(R.id.updateSound);
				txtDay1 = (TextView) rootView.findViewById(R.id.txtDay1);
				txtDay2 = (TextView) rootView.findViewById(R.id.txtDay2);
				txtDay3 = (TextView) rootView.findViewById(R.id.txtDay3);
				txtDay4 = (TextView) rootView.findViewById(R.id.txtDay4);
				txtDay5 = (TextView) rootView.findViewById(R.id.txtDay5);
				txtDay6 = (TextView) rootView.findViewById(R.id.txtDay6);
				txtDay7 = (TextView) rootView.findViewById(R.id.txtDay7);
				// With no alarms the empty-state view is shown in place of the list.
				if (AlarmDAO.getAlarmData().size() == 0) {
					lldefaultAlarm.setVisibility(View.VISIBLE);
					ll_alram_view.setVisibility(View.GONE);
				} else {
					ll_alram_view.setVisibility(View.VISIBLE);
					lldefaultAlarm.setVisibility(View.GONE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Binds the set-alarm page: dial, wheel panel, time labels and buttons. It reads the
		 * device's 12/24 setting, shows the current time, and wires the dial and the wheels so
		 * that each updates the other through currentProgress.
		 */
		@SuppressWarnings("deprecation")
		public void initViewForSetAlarm(View rootView) {
			timeControl = (CircularSeekBar) rootView.findViewById(R.id.clock);
			llWheel = (LinearLayout) rootView.findViewById(R.id.llWheel);
			// The wheel panel starts hidden; if the layout shows it, it is hidden here with the
			// hide animation.
			if (llWheel.getVisibility() == View.VISIBLE) {
				llWheel.startAnimation(animHide);
				llWheel.setVisibility(View.GONE);
			}
			txtTime = (TextView) rootView.findViewById(R.id.displayTime);
			txtTime2 = (TextView) rootView.findViewById(R.id.displayTime2);
			rlayout = (RelativeLayout) rootView.findViewById(R.id.rl_btn);
			btnCancelAmarm = (Button) rootView
					.findViewById(R.id.btnCancelAlarm);
			wheelHours = (WheelView) rootView.findViewById(R.id.hour);
			wheelMins = (WheelView) rootView.findViewById(R.id.mins);
			wheelAmpm = (WheelView) rootView.findViewById(R.id.ampm);
			btnSetAlarm = (Button) rootView.findViewById(R.id.btnSetAlarm);
			btnSetAlarm1 = (Button) rootView.findViewById(R.id.btnSetAlarm1);
			btnCancel1 = (Button) rootView.findViewById(R.id.btnCancel1);
			btnCancel1.setOnClickListener(this);
			btnSetAlarm1.setBackgroundColor(Color.TRANSPARENT);
			btnCancel1.setBackgroundColor(Color.TRANSPARENT);
			btnSetAlarm1.setTextColor(Color.WHITE);
			btnCancel1.setTextColor(Color.WHITE);
			btnSetAlarm1.setOnClickListener(this);
			// These listeners only keep currentProgress in step; the shared listener below also
			// moves the dial.
			addChangingListener(wheelMins, "min");
			addChangingListener(wheelHours, "hour");

			// Set timings
			NumericWheelAdapter minAdapter = new NumericWheelAdapter(
					getActivity(), 0, 59, "%02d");
			minAdapter.setItemResource(R.layout.wheel_text_item);
			minAdapter.setItemTextResource(R.id.text);
			minAdapter.setTextColor(Color.WHITE);
			// The minute wheel shows 00 to 59 and wraps around. The hour wheel gets its adapter
			// only when displayTime2 is tapped: 0 to 23 in 24-hour mode, 0 to 11 in 12-hour mode.
			wheelMins.setViewAdapter(minAdapter);
			wheelMins.setCyclic(true);

			// Index 0 is AM and 1 is PM, matching the 720-minute offset the listeners add for 1.
			ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
					getActivity(), new String[] { "AM", "PM" });
			adapter.setItemResource(R.layout.wheel_text_item);
			adapter.setItemTextResource(R.id.text);
			adapter.setTextColor(Color.WHITE);
			wheelAmpm.setViewAdapter(adapter);

			txtTime2.setOnClickListener(this);
			btnCancelAmarm.setOnClickListener(this);
			btnSetAlarm.setOnClickListener(this);
			// Settings.System.getString returns null when the setting is unset; the "12" default
			// then stays.
			if (Settings.System.getString(getActivity().getContentResolver(),
					Settings.System.TIME_12_24) != null)
				currentDeviceFormat = Settings.System.getString(getActivity()
						.getContentResolver(), Settings.System.TIME_12_24);
			// Both branches fill the labels with the current time and compute its minute count for
			// the dial.
			if (currentDeviceFormat.contains("24")) {
				String[] currrentTime = sdfFor24.format(new Date()).split(":");
				if (Integer.valueOf(currrentTime[0]) <= 9) {
					hour1 = "0" + Integer.valueOf(currrentTime[0]);
				} else {
					hour1 = String.valueOf(Integer.valueOf(currrentTime[0]));
				}
				if (Integer.valueOf(currrentTime[1]) <= 9) {
					min1 = "0" + Integer.valueOf(currrentTime[1]);
				} else {
					min1 = String.valueOf(Integer.valueOf(currrentTime[1]));
				}
				currentProgress = Integer.valueOf(currrentTime[0]) * 60
						+ Integer.valueOf(currrentTime[1]);
				txtTime.setText(hour1 + ":" + min1);
				txtTime2.setText(hour1 + ":" + min1);
				// The dial range is set to 1440 minutes only in this branch; the 12-hour branch
				// leaves the dial's maximum as it is.
				timeControl.setMax(1440);
				currentProgress = Integer.valueOf(currrentTime[0]) * 60
						+ Integer.valueOf(currrentTime[1]);
			} else {
				String currentTime[] = sdfFor12.format(new Date()).split(" ");
				String currrentTime[] = currentTime[0].split(":");
				if (Integer.valueOf(currrentTime[0]) <= 9) {
					hour1 = "0" + Integer.valueOf(currrentTime[0]);
				} else {
					hour1 = String.valueOf(Integer.valueOf(currrentTime[0]));
				}
				if (Integer.valueOf(currrentTime[1]) <= 9) {
					min1 = "0" + Integer.valueOf(currrentTime[1]);
				} else {
					min1 = String.valueOf(Integer.valueOf(currrentTime[1]));
				}
				// Same % 12 and PM offset as in updateAlarmList: 01:40 PM gives 1 × 60 + 40 + 720
				// = 820.
				currentProgress = Integer.valueOf(currrentTime[0]) % 12 * 60
						+ Integer.valueOf(currrentTime[1]) + (currentTime[1].contains("PM") ? 720 : 0);
				if (currentTime[1].contains("PM")) {
					ampm = 1;
				} else
					ampm = 0;
				txtTime.setText("\t" + hour1 + ":" + min1 + " \n \t "
						+ currentTime[1]);
				txtTime.setTag(hour1 + ":" + min1 + " " + currentTime[1]);
				txtTime2.setText(Integer.valueOf(currrentTime[0]) + ":"
						+ Integer.valueOf(currrentTime[1]) + " "
						+ currentTime[1]);
			}
			// The dial listener is attached after this first setProgress.
			timeControl.setProgress(currentProgress);
			timeControl
					.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
						String hour1, mins1;

						@Override
						public void onProgressChanged(CircularSeekBar circularSeekBar,
								int curProgress, boolean fromUser) {
							// curProgress is minutes since midnight. In 24-hour mode 615 gives
							// "10:15". In 12-hour mode 870 is at least 720, so the hour is 14 − 12
							// = 2 and the labels read "02:30 PM".
							Log.e("", "curProgress === " + curProgress);
							currentProgress = curProgress;
							if (currentDeviceFormat.contains("24")) {
								hour1 = (curProgress / 60) <= 9 ? "0"
										+ (curProgress / 60) : ""
										+ (curProgress / 60);
								mins1 = (curProgress % 60) <= 9 ? "0"
										+ (curProgress % 60) : ""
										+ (curProgress % 60);
								txtTime.setText(hour1 + ":" + mins1);
								txtTime2.setText(hour1 + ":" + mins1);
							} else {

								hour1 = ((curProgress / 60) <= 11 ? "0"
										+ (curProgress / 60) : ""
										+ (curProgress / 60));
								mins1 = ((curProgress % 60) <= 9 ? "0"
										+ (curProgress % 60) : ""
										+ (curProgress % 60));
								// At 720 or more the time is PM and 12 hours are taken off the
								// hour; below that the hour is shown as is with AM.
								if (curProgress >= 720) {
									hour1 = ((curProgress / 60 - 12) <= 9 ? "0"
											+ (curProgress / 60 - 12) : ""
											+ (curProgress / 60 - 12));
									txtTime.setText("\t" + hour1 + ":" + mins1
											+ " \n \t" + "PM");
									txtTime.setTag(hour1 + ":" + mins1 + " "
											+ "PM");
									txtTime2.setText(hour1 + ":" + mins1 + " "
											+ "PM");
								} else {
									hour1 = ((curProgress / 60) <= 9 ? "0"
											+ (curProgress / 60) : ""
											+ (curProgress / 60));
									txtTime.setText("\t" + hour1 + ":" + mins1
											+ " \n \t " + "AM");
									txtTime.setTag(hour1 + ":" + mins1 + " "
											+ "AM");
									txtTime2.setText(hour1 + ":" + mins1 + " "
											+ "AM");
								}
								// Keeps the AM/PM wheel in step with the dial; hour 12 and later
								// selects PM. The wheel listeners skip this change, so they do not
								// set the dial back from the other wheels.
								timeScrolled = true;
								if (curProgress / 60 >= 12)
									wheelAmpm.setCurrentItem(1);
								else
									wheelAmpm.setCurrentItem(0);
								timeScrolled = false;
							}
						}

						@Override
						public void onStopTrackingTouch(
								CircularSeekBar circularSeekBar) {

						}

						@Override
						public void onStartTrackingTouch(
								CircularSeekBar circularSeekBar) {
						}
					});

			// Tapping a wheel item scrolls that wheel to it with animation.
			OnWheelClickedListener click = new OnWheelClickedListener() {
				@Override
				public void onItemClicked(WheelView wheel, int itemIndex) {
					wheel.setCurrentItem(itemIndex, true);
				}
			};

			// Shared by all three wheels: when no drag is in progress, hour, minute and AM/PM are
			// combined into minutes and pushed to the dial, which relabels the time through
			// onProgressChanged. Example in 12-hour mode: 11, 05, PM gives 11 × 60 + 5 + 720 =
			// 1385.
			OnWheelChangedListener listener = new OnWheelChangedListener() {
				@Override
				public void onChanged(WheelView wheel, int oldValue,
						int newValue) {
					// Ignored while timeScrolled is set, which also keeps the dial's own AM/PM
					// change from looping back into the dial.
					if (!timeScrolled) {
						int progress = wheelHours.getCurrentItem() * 60
								+ wheelMins.getCurrentItem();
						if (!currentDeviceFormat.contains("24")
								&& wheelAmpm.getCurrentItem() == 1) {
							progress = progress + 720;
						}
						currentProgress = progress;
						timeControl.setProgress(progress);
					}
				}
			};
			// Between the start and the end of a drag timeScrolled is true, so both change
			// listeners skip their updates until the drag ends.
			OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
				public void onScrollingStarted(WheelView wheel) {
					timeScrolled = true;
				}

				public void onScrollingFinished(WheelView wheel) {

					timeScrolled = false;
				}
			};
			// Hours and minutes get the click, scroll and change listeners; the AM/PM wheel gets
			// the same three just after.
			wheelHours.addClickingListener(click);
			wheelMins.addClickingListener(click);
			wheelHours.addScrollingListener(scrolledListener);
			wheelMins.addScrollingListener(scrolledListener);
			wheelHours.addChangingListener(listener);
			wheelMins.addChangingListener(listener);
			wheelAmpm.addChangingListener(listener);
			wheelAmpm.addClickingListener(click);
			wheelAmpm.addScrollingListener(scrolledListener);
		}

		/**
		 * Binds the news and weather page and fills it from stored data: news by the news_display
		 * flag, a greeting by the hour, today's calendar entries when ScheduleDisplay is "1", the
		 * date and user name, and weather from cached preferences or a new request.
		 */
		public void initForNewsFeed(View rootView) {
			btnRefreshNews = (TextView) rootView
					.findViewById(R.id.btnRefreshNews);
			btnRefreshWeather = (TextView) rootView
					.findViewById(R.id.btnRefreshWeather);
			btnRefreshWeather1 = (TextView) rootView
					.findViewById(R.id.btnRefreshWeather1);
			imgCityWeather = (ImageView) rootView
					.findViewById(R.id.imgCityWeather);
			llSetSchedule = (LinearLayout) rootView
					.findViewById(R.id.llSetSchedule);
			schedule = (LinearLayout) rootView.findViewById(R.id.schedule);
			llSchedule = (LinearLayout) rootView
					.findViewById(R.id.llSchedule);
			llNewsFeed = (LinearLayout) rootView
					.findViewById(R.id.llNewsFeed);
			llSetNewsFeed = (LinearLayout) rootView
					.findViewById(R.id.llSetNewsFeed);
			llsetWeather = (LinearLayout) rootView
					.findViewById(R.id.llSetWeather);
			llNoWeather = (LinearLayout) rootView
					.findViewById(R.id.llNoWeather);
			llWeather = (LinearLayout) rootView.findViewById(R.id.llWeather);
			txtCityNameView = (TextView) rootView
					.findViewById(R.id.txtCityNameView);
			txtWindSpeedView = (TextView) rootView
					.findViewById(R.id.txtWindSpeedView);
			txtHumidityView = (TextView) rootView
					.findViewById(R.id.txtHumidityView);
			txtTemperatureView = (TextView) rootView
					.findViewById(R.id.txtTemperatureView);
			txtTemperatureLow = (TextView) rootView
					.findViewById(R.id.txtTemperatureLow);
			txtTemperatureHigh = (TextView) rootView
					.findViewById(R.id.txtTemperatureHigh);
			txtNameView = (TextView) rootView.findViewById(R.id.txtNameView);
			textNews = (TextView) rootView.findViewById(R.id.textNews);
			textNewsTitle = (TextView) rootView.findViewById(R.id.textNewsTitle);
			txtDateView = (TextView) rootView.findViewById(R.id.txtDateView);
			news1 = (TextView) rootView.findViewById(R.id.news1);
			news2 = (TextView) rootView.findViewById(R.id.news2);
			news3 = (TextView) rootView.findViewById(R.id.news3);
			news4 = (TextView) rootView.findViewById(R.id.news4);
			news5 = (TextView) rootView.findViewById(R.id.news5);
			news6 = (TextView) rootView.findViewById(R.id.news6);
			news7 = (TextView) rootView.findViewById(R.id.news7);
			txtTimeType = (TextView) rootView.findViewById(R.id.txtTimeType);
			textNews.setOnClickListener(this);
			btnRefreshWeather.setOnClickListener(this);
			btnRefreshWeather1.setOnClickListener(this);
			// news_display "0" hides both news blocks; otherwise the stored news rows decide
			// between the item list and the prompt to choose a feed. With no util row the news
			// views keep their layout state.
			if (AlarmDAO.getUtilData().size() > 0) {
				if (AlarmDAO.getUtilData().get(0).get("news_display")
						.equalsIgnoreCase("0")) {
					llNewsFeed.setVisibility(View.GONE);
					llSetNewsFeed.setVisibility(View.GONE);
				} else {
					if (AlarmDAO.getNews().size() > 0) {
						llNewsFeed.setVisibility(View.VISIBLE);
						llSetNewsFeed.setVisibility(View.VISIBLE);
						btnRefreshNews.setVisibility(View.VISIBLE);
						textNews.setVisibility(View.GONE);
						// A stored "news" preference overrides the title; otherwise the part
						// before "@Alarmr@" in the first row's newsTitle is shown as HTML.
						if (SharedPreferenceUtil.getString("news", "").length() > 0) {
							textNewsTitle.setText(Html
									.fromHtml(SharedPreferenceUtil.getString(
											"news", "")));
						} else {
							textNewsTitle
									.setText(Html.fromHtml(AlarmDAO.getNews()
											.get(0).get("newsTitle")
											.split("@Alarmr@")[0]));
						}
						// Up to seven rows fill news1 to news7 in order; any further rows are
						// ignored and unused slots keep their layout visibility.
						for (int i = 0; i < AlarmDAO.getNews().size(); i++) {
							if (i == 0) {
								news1.setVisibility(View.VISIBLE);
								news1.setText(AlarmDAO.getNews().get(i)
										.get("newsItem"));
							} else if (i == 1) {
								news2.setVisibility(View.VISIBLE);
								news2.setText(AlarmDAO.getNews().get(i)
										.get("newsItem"));
							} else if (i == 2) {
								news3.setVisibility(View.VISIBLE);
								news3.setText(AlarmDAO.getNews().get(i)
										.get("newsItem"));
							} else if (i == 3) {
								news4.setVisibility(View.VISIBLE);
								news4.setText(AlarmDAO.getNews().get(i)
										.get("newsItem"));
							} else if (i == 4) {
								news5.setVisibility(View.VISIBLE);
								news5.setText(AlarmDAO.getNews().get(i)
										.get("newsItem"));
							} else if (i == 5) {
								news6.setVisibility(View.VISIBLE);
								news6.setText(AlarmDAO.getNews().get(i)
										.get("newsItem"));
							} else if (i == 6) {
								news7.setVisibility(View.VISIBLE);
								news7.setText(AlarmDAO.getNews().get(i)
										.get("newsItem"));
							}
						}
						// Each news view opens its row's newsUrl when tapped, through onClick.
						news1.setOnClickListener(this);
						news2.setOnClickListener(this);
						news3.setOnClickListener(this);
						news4.setOnClickListener(this);
						news5.setOnClickListener(this);
						news6.setOnClickListener(this);
						news7.setOnClickListener(this);
						btnRefreshNews.setOnClickListener(this);
					} else {
						llNewsFeed.setVisibility(View.GONE);
						llSetNewsFeed.setVisibility(View.VISIBLE);
						btnRefreshNews.setVisibility(View.GONE);
					}
				}
			}
			// Hours 1 to 11 give the morning greeting, 12 to 16 afternoon and 17 to 23 evening; at
			// hour 0 the text is left unchanged.
			String[] currrentTime = sdfFor24.format(new Date()).split(":");
			if (Integer.valueOf(currrentTime[0]) > 0
					&& Integer.valueOf(currrentTime[0]) < 12) {
				txtTimeType.setText("Good Morning, ");
			} else if (Integer.valueOf(currrentTime[0]) >= 12
					&& Integer.valueOf(currrentTime[0]) < 17) {
				txtTimeType.setText("Good Afternoon, ");
			} else if (Integer.valueOf(currrentTime[0]) >= 17
					&& Integer.valueOf(currrentTime[0]) < 24) {
				txtTimeType.setText("Good Evening, ");
			}

			// Today's calendar entries come from SplashActivity's calNames and calDate lists, read
			// in step by index.
			if (SharedPreferenceUtil.getString("ScheduleDisplay", "")
					.equalsIgnoreCase("1")) {
				boolean isSchedule = false;
				// Earlier rows are removed so that rebuilding the page does not repeat entries.
				llSetSchedule.removeAllViews();
				schedule.setVisibility(View.VISIBLE);
				llSchedule.setVisibility(View.VISIBLE);
				llSetSchedule.setVisibility(View.VISIBLE);
				llSetSchedule.setPadding(0, 5, 0, 5);
				if (SplashActivity.calNames != null) {
					for (int i = 0; i < SplashActivity.calNames.size(); i++) {

						// An entry is shown when its date string contains today's date in the
						// default DateFormat.
						if (SplashActivity.calDate.get(i).contains(
								DateFormat.getDateInstance().format(new Date()))) {
							isSchedule = true;
							LinearLayout ll = new LinearLayout(getActivity());
							TextView tvTime = new TextView(getActivity());
							TextView tv = new TextView(getActivity());
							TextView tvName = new TextView(getActivity());
							tvTime.setPadding(20, 20, 30, 20);
							tvName.setPadding(20, 20, 20, 20);
							ll.setOrientation(LinearLayout.HORIZONTAL);
							ll.setBackgroundResource(R.drawable.rectangle_shape_day_back);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									LinearLayout.LayoutParams.FILL_PARENT);
							ll.setLayoutParams(lp);

							// entry format: name;time;allDayFlag
							String temp = SplashActivity.calNames.get(i);
							// A third field containing "0" shows the second field as the time; any
							// other value shows "All Day".
							if (temp.split(";")[2].contains("0")) {
								tvTime.setText(temp.split(";")[1]);
								tvName.setText(temp.split(";")[0]);
								ll.addView(tvTime);
								ll.addView(tvName);

							} else {
								tvTime.setText("All Day");
								tvName.setText(temp.split(";")[0]);
								ll.addView(tvTime);
								ll.addView(tvName);
							}
							tvTime.setTextSize(16);
							tvTime.setTextColor(Color.WHITE);
							tvName.setTextSize(16);
							tvName.setTextColor(Color.WHITE);

							// An empty TextView is added before each entry row.
							llSetSchedule.addView(tv);
							llSetSchedule.addView(ll);
						}

					}

					// When calNames has entries but none is dated today, one "No Schedule Found"
					// line is shown.
					if (!isSchedule) {
						TextView tv = new TextView(getActivity());
						tv.setPadding(20, 20, 30, 20);
						tv.setTextColor(Color.parseColor("#ffffff"));
						tv.setText("No Schedule Found");
						llSetSchedule.addView(tv);
					}
				}
			}
			// Full date, for example "Tuesday, 05 March 2024" in an English locale.
			SimpleDateFormat sd = new SimpleDateFormat("EEEE, dd MMMM yyyy");
			txtDateView.setText(sd.format(new Date()));
			// A stored Name of "0" leaves the name text as laid out.
			if (!SharedPreferenceUtil.getString("Name", "").equalsIgnoreCase("0")) {
				txtNameView.setText(SharedPreferenceUtil.getString("Name", ""));
			}

			// weather_display "0" hides all three weather blocks.
			if (AlarmDAO.getUtilData().get(0).get("weather_display")
					.equalsIgnoreCase("0")) {
				llWeather.setVisibility(View.GONE);
				llsetWeather.setVisibility(View.GONE);
				llNoWeather.setVisibility(View.GONE);
			} else {
				// Weather "0" means no cached reading. With a saved city and no network the
				// offline view shows; with a city and network a type-3 request starts; with no
				// city the prompt shows and opens the location search when tapped.
				if (SharedPreferenceUtil.getString("Weather", "")
						.equalsIgnoreCase("0")) {
					if (AlarmDAO.getCity().size() > 0
							&& !NetworkUtil.isOnline(getActivity())) {
						llNoWeather.setVisibility(View.VISIBLE);
						llWeather.setVisibility(View.GONE);
						llsetWeather.setVisibility(View.GONE);
					} else if (AlarmDAO.getCity().size() > 0
							&& NetworkUtil.isOnline(getActivity())) {
						// The first saved city's lat and lng are sent as the lat and lon
						// parameters; the reply reaches onResponse on the request's thread.
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("lat", AlarmDAO.getCity().get(0).get("lat"));
						params.put("lon", AlarmDAO.getCity().get(0).get("lng"));
						HttpRequest request = new HttpRequest(
								getString(R.string.weather_url), params,
								3,
								(AlarmActivity) getActivity());
						new Thread(request).start();
					} else {
						llsetWeather.setVisibility(View.VISIBLE);
						llsetWeather.setOnClickListener(this);
					}
				} else { // set weather
					// Any other Weather value shows the cached reading saved by onResponse.
					String icon = AlarmActivity.getIcon(SharedPreferenceUtil
							.getString("ImageName", ""));
					// The icon name is looked up as a drawable resource in this package.
					int resid = context.getResources().getIdentifier(icon,
							"drawable", context.getPackageName());
					imgCityWeather.setBackgroundResource(resid);
					DecimalFormat df = new DecimalFormat();
					df.setMaximumFractionDigits(2);
					llsetWeather.setVisibility(View.GONE);
					llWeather.setVisibility(View.VISIBLE);
					llNoWeather.setVisibility(View.GONE);
					txtCityNameView.setText(SharedPreferenceUtil.getString(
							"CityName", ""));
					txtHumidityView.setText(SharedPreferenceUtil.getString(
							"Humidity", "") + "%");

					// Stored temperatures are treated as kelvin: "293.4" gives 20.4 °C and
					// (int)(20.4 × 9 / 5 + 32) = 68 °F.
					double cel = Float.parseFloat(SharedPreferenceUtil
							.getString("Temp", "")) - 273;
					int feh = (int) (cel * 9 / 5 + 32);
					double celH = Float.parseFloat(SharedPreferenceUtil
							.getString("TempHigh", "")) - 273;
					int fehH = (int) (celH * 9 / 5 + 32);
					double celL = Float.parseFloat(SharedPreferenceUtil
							.getString("TempLow", "")) - 273;
					int fehL = (int) (celL * 9 / 5 + 32);
					// Feh "F" shows Fahrenheit; any other value shows Celsius. Each value is
					// formatted to at most two decimals and then rounded, so 20.4 °C is shown as
					// 20°C.
					if (SharedPreferenceUtil.getString("Feh", "")
							.equalsIgnoreCase("F")) {
						String temp = df.format(fehH);
						int x = Math.round(Float.parseFloat(temp));
						txtTemperatureHigh.setText(x + "\u00B0F");

						x = Math.round(Float.parseFloat(df.format(fehL)));
						txtTemperatureLow.setText(x + "\u00B0F");

						x = Math.round(Float.parseFloat(df.format(feh)));
						txtTemperatureView.setText(x + "\u00B0F");
					} else {
						String temp = df.format(celH);
						int x = Math.round(Float.parseFloat(temp));
						txtTemperatureHigh.setText(x + "\u00B0C");

						x = Math.round(Float.parseFloat(df.format(celL)));
						txtTemperatureLow.setText(x + "\u00B0C");

						x = Math.round(Float.parseFloat(df.format(cel)));
						txtTemperatureView.setText(x + "\u00B0C");
					}
					// Speed "m" shows the stored wind speed as mph; otherwise the value is passed
					// through AlarmActivity.getWindSpeed before " kmph" is added.
					if (SharedPreferenceUtil.getString("Speed", "")
							.equalsIgnoreCase("m"))
						txtWindSpeedView.setText(SharedPreferenceUtil
								.getString("WindSpeed", "") + " mph");
					else
						txtWindSpeedView.setText(AlarmActivity
								.getWindSpeed(SharedPreferenceUtil
										.getString("WindSpeed", "")) + " kmph");

				}
			}
		}

		/**
		 * Binds the world clock list and its add button. A long press on any row except the first
		 * asks whether to delete that city; the first row is refused with a toast.
		 */
		public void initForWorldClock(View rootView) {
			listWorldClock = (ListView) rootView
					.findViewById(R.id.listWorldClock);
			// Row spacing comes from the row layouts, since the divider height is zero.
			listWorldClock.setDividerHeight(0);
			btnAddCity = (Button) rootView.findViewById(R.id.btnAddCity);
			btnAddCity.setOnClickListener(this);
			listWorldClock
					.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

						@Override
						public boolean onItemLongClick(AdapterView<?> arg0,
								View arg1, final int position, long arg3) {
							// Row 0 is the user's own city and cannot be removed.
							if (position == 0) {
								Toast.makeText(getActivity(),
										"Can't delete your city",
										Toast.LENGTH_SHORT).show();
							} else {
								AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
										getActivity());
								alertDialogBuilder.setTitle(getString(R.string.app_name));
								alertDialogBuilder.setIcon(R.drawable.ic_launcher);
								alertDialogBuilder
										.setMessage("Are you sure want to delete this item ?")
										.setCancelable(false)
										.setPositiveButton("Delete",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog, int id) {
														// The deletion runs in a posted runnable:
														// deleteClock removes the row, then the adapter is
														// rebuilt from the remaining cities and re-attached
														// in a further posted step.
														handler.post(new Runnable() {
															public void run() {
																deleteClock(position);
																wcAdapter = new WorldClockListAdapter(
																		getActivity(),
																		AlarmDAO.getCityLatLng());
																handler.post(new Runnable() {
																	/**
																	 * Re-attaches wcAdapter to
																	 * listWorldClock, so the list
																	 * rebuilds its rows.
																	 */
																	public void run() {
																		listWorldClock
																				.setAdapter(wcAdapter);
																	}
																});
															}
														});
														dialog.cancel();
													}
												})
										.setNegativeButton("Cancel",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog, int id) {
														dialog.cancel();
													}
												});
								alertDialogBuilder.create().show();
							}
							return true;
						}
					});
		}

		/**
		 * Removes the saved city at position and then, on the handler, refreshes the page and
		 * toasts the city's name.
		 */
		final void deleteClock(final int position) {
			// The name is read before the row is removed, because the position no longer points at
			// this city afterwards.
			final String city = AlarmDAO.getCityLatLng().get(position)
					.get("cityName");
			AlarmDAO.removeCity(AlarmDAO.getCityLatLng().get(position)
					.get("_id"));

			handler.post(new Runnable() {
				@Override
				public void run() {
					updateAlarmList();
					showToast("Clock for " + city
							+ " is removed from World Clock");
				}
			});
		}

		/**
		 * Removes the row at position by its _id, toasts and redraws widgets. The scheduled
		 * broadcast is cancelled by the caller, with the _id it read before calling.
		 */
		final void deleteAlarmFromLocalDB(final int position) {

			AlarmDAO.removeAlarm(AlarmDAO.getAlarmData().get(position)
					.get("_id"));
			showToast("Alarm is Deleted");
			((AlarmActivity) getActivity()).updateWidget();
		}

		/**
		 * Opens the editor for row position: remembers it, sets isEditAlarm, loads the day
		 * toggles, name, time and sound name, then swaps the list for the editor. Errors such as
		 * an out-of-range position are printed and swallowed.
		 */
		protected void zoomView(int position) {

			try {
				// Set first, so that isRepeateAlarmr, btnDone and the sound tap all refer to this
				// row.
				zoomView_position = position;
				isEditAlarm = true;
				// The day toggles load only for an existing row; the name lookup below throws for
				// a missing row, and the exception is swallowed.
				if (AlarmDAO.getAlarmData().size() > zoomView_position) {
					setViewAlarmDay(zoomView_position);
				}
				editAlarm.setText(AlarmDAO.getAlarmData().get(position)
						.get("AlarmName"));

				if (Settings.System.getString(getActivity()
						.getContentResolver(), Settings.System.TIME_12_24) != null)
					currentDeviceFormat = Settings.System.getString(
							getActivity().getContentResolver(),
							Settings.System.TIME_12_24);
				if (currentDeviceFormat.contains("24")) {
					// The stored TimeStamp is the milliseconds of a time-only parse, so formatting
					// it yields just the clock time, for example "07:30" or "07:30 AM".
					displayAlarm
							.setText(sdfFor24
									.format(Long.parseLong(AlarmDAO
											.getAlarmData()
											.get(zoomView_position).get(
													"TimeStamp"))));
				} else {
					displayAlarm
							.setText(sdfFor12
									.format(Long.parseLong(AlarmDAO
											.getAlarmData()
											.get(zoomView_position).get(
													"TimeStamp"))));
				}

				// SongName holds "name@Alarmr@path"; only the name is shown.
				sound.setText(AlarmDAO.getAlarmData().get(position)
						.get("SongName").split("@Alarmr@")[0]);

				ll_alram_view.setVisibility(View.GONE);
				expandedLayout.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Loads the stored DayList of the alarm at position, a string such as "[Sun, Mon]", into
		 * the seven day toggles. Runs on the handler queue.
		 */
		public void setViewAlarmDay(final int position) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					if ((AlarmDAO.getAlarmData().size() > position)) {
						// A fresh list replaces dayList, so enableDays rebuilds it only from this
						// row's days.
						dayList = new ArrayList<String>();
						String day = AlarmDAO.getAlarmData().get(position).get("DayList")
								.replace("[", "").replace("]", "").trim();
						day1status = 1;
						day2status = 1;
						day3status = 1;
						day4status = 1;
						day5status = 1;
						day6status = 1;
						day7status = 1;
						disableDays("Sun", txtDay1);
						disableDays("Mon", txtDay2);
						disableDays("Tue", txtDay3);
						disableDays("Wed", txtDay4);
						disableDays("Thu", txtDay5);
						disableDays("Fri", txtDay6);
						disableDays("Sat", txtDay7);
						String[] dayss = new String[] { "Sun", "Mon", "Tue", "Wed", "Thu",
								"Fri", "Sat" };
						// Each stored entry is trimmed and matched against the seven names; for
						// example "Sat, Sun" enables Saturday and then Sunday.
						for (int j = 0; j < day.split(",").length; j++) {
							for (int i = 0; i < dayss.length; i++) {
								if (day.split(",")[j].trim().equalsIgnoreCase(dayss[i].trim())) {
									if (day.split(",")[j].trim().equalsIgnoreCase("Sun")) {
										day1status = 0;
										enableDays("Sun", txtDay1);
									} else if (day.split(",")[j].trim().equalsIgnoreCase("Mon")) {
										day2status = 0;
										enableDays("Mon", txtDay2);
									} else if (day.split(",")[j].trim().equalsIgnoreCase("Tue")) {
										day3status = 0;
										enableDays("Tue", txtDay3);
									} else if (day.split(",")[j].trim().equalsIgnoreCase("Wed")) {
										day4status = 0;
										enableDays("Wed", txtDay4);
									} else if (day.split(",")[j].trim().equalsIgnoreCase("Thu")) {
										day5status = 0;
										enableDays("Thu", txtDay5);
									} else if (day.split(",")[j].trim().equalsIgnoreCase("Fri")) {
										day6status = 0;
										enableDays("Fri", txtDay6);
									} else if (day.split(",")[j].trim().equalsIgnoreCase("Sat")) {
										day7status = 0;
										enableDays("Sat", txtDay7);
									}

								} else {
									continue;
								}
								// Once an entry has matched a name, the inner loop stops and the
								// next entry is checked.
								break;
							}
						}
					}
				}
			});
		}

		/**
		 * Rebuilds the list adapter from the current AlarmDAO rows. Exceptions, for example when
		 * alarmList is not bound in this instance, are printed and swallowed.
		 */
		public void setViewAlarmAdapter() {
			try {
				listAdapter = new AlarmListAdapter(getActivity(),
						AlarmDAO.getAlarmData());
				alarmList.setAdapter(listAdapter);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void showToast(String msg) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}

		/**
		 * currentTime12 and currentTime24 give now in the same form the alarm times are parsed
		 * from, so that both parse to comparable time-only values.
		 */
		private String currentTime12() {
			Format formatter = new SimpleDateFormat("hh:mm a");
			return formatter.format(new Date());
		}

		private String currentTime24() {
			Format formatter = new SimpleDateFormat("HH:mm");
			return formatter.format(new Date());
		}

		/**
		 * One click handler for every page, dispatched by view id; in each instance only the views
		 * of its own page are bound to it.
		 */
		@Override
		public void onClick(View view) {

			switch (view.getId()) {
			// A selected day is turned off unless dayList has exactly one entry, in which case a
			// toast asks for at least one day; an unselected day is turned on.
			case R.id.txtDay1:
				if (day1status == 0) {
					if (dayList.size() == 1)
						showToast("Please select at least one day");
					else {
						day1status = 1;
						disableDays("Sun", txtDay1);
					}
				} else {
					day1status = 0;
					enableDays("Sun", txtDay1);
				}
				break;
			case R.id.txtDay2:
				if (day2status == 0) {
					if (dayList.size() == 1) {
						showToast("Please select at least one day");
					} else {
						day2status = 1;
						disableDays("Mon", txtDay2);
					}
				} else {
					day2status = 0;
					enableDays("Mon", txtDay2);
				}
				break;
			case R.id.txtDay3:
				if (day3status == 0) {
					if (dayList.size() == 1)
						showToast("Please select at least one day");
					else {
						day3status = 1;
						disableDays("Tue", txtDay3);
					}
				} else {
					day3status = 0;
					enableDays("Tue", txtDay3);
				}
				break;
			case R.id.txtDay4:
				if (day4status == 0) {
					if (dayList.size() == 1)
						showToast("Please select at least one day");
					else {
						day4status = 1;
						disableDays("Wed", txtDay4);
					}
				} else {
					day4status = 0;
					enableDays("Wed", txtDay4);
				}
				break;
			case R.id.txtDay5:
				if (day5status == 0) {
					if (dayList.size() == 1)
						showToast("Please select at least one day");
					else {
						day5status = 1;
						disableDays("Thu", txtDay5);
					}
				} else {
					day5status = 0;
					enableDays("Thu", txtDay5);
				}
				break;
			case R.id.txtDay6:
				if (day6status == 0) {
					if (dayList.size() == 1)
						showToast("Please select at least one day");
					else {
						day6status = 1;
						disableDays("Fri", txtDay6);
					}
				} else {
					day6status = 0;
					enableDays("Fri", txtDay6);
				}
				break;
			case R.id.txtDay7:
				if (day7status == 0) {
					if (dayList.size() == 1)
						showToast("Please select at least one day");
					else {
						day7status = 1;
						disableDays("Sat", txtDay7);
					}
				} else {
					day7status = 0;
					enableDays("Sat", txtDay7);
				}
				break;
			// Closes the editor without saving and drops any sound chosen for it.
			case R.id.btnCancel:// zoomView page
				isEditAlarm = false;
				expandedLayout.setVisibility(View.GONE);
				ll_alram_view.setVisibility(View.VISIBLE);
				lldefaultAlarm.setVisibility(View.GONE);
				soundName = null;
				soundPath = null;
				setViewAlarmAdapter();
				return;
			// Saves the editor. It takes time, name and _id, rejects a duplicate through
			// isRepeateAlarmr, cancels the old schedule, updates the row with the chosen sound and
			// selectedDayLast, and schedules again with request code _id. Then widgets are redrawn
			// and ALARM_CHANGED reports whether any alarm is on.
			case R.id.btnDone:// zoomView page
				try {
					String setTime = null;
					String alarmrName = null;
					String _id = null;
					// pos is only read on the 12-hour tomorrow path.
					int pos = zoomView_position;
					if (Settings.System.getString(getActivity()
							.getContentResolver(), Settings.System.TIME_12_24) != null)
						currentDeviceFormat = Settings.System.getString(
								getActivity().getContentResolver(),
								Settings.System.TIME_12_24);
					// The 24-hour branch parses "HH:mm"; the 12-hour branch below repeats the same
					// steps with "hh:mm a".
					if (currentDeviceFormat.contains("24")) {
						if (isEditAlarm == true) {
							setTime = displayAlarm.getText().toString().trim();
							alarmrName = editAlarm.getText().toString().trim();
							_id = AlarmDAO.getAlarmData()
									.get(zoomView_position).get("_id");
							pos = zoomView_position;
						} else {
							// Outside edit mode the values come from the starting intent, unless
							// key is searchlocation or clock; in that case they stay null, the
							// parse below throws, and the catch swallows it.
							if (getActivity().getIntent().getExtras() != null) {
								if (!key.equalsIgnoreCase("searchlocation")
										&& !key.equalsIgnoreCase("clock")) {
									setTime = getActivity().getIntent()
											.getStringExtra("setTime");
									alarmrName = getActivity().getIntent()
											.getStringExtra("alarmrName");
									_id = getActivity().getIntent()
											.getStringExtra("_id");
								}
							} else {
								setTime = AlarmDAO.getAlarmData()
										.get(zoomView_position).get("Time");
								alarmrName = AlarmDAO.getAlarmData()
										.get(zoomView_position)
										.get("AlarmName");
								_id = AlarmDAO.getAlarmData()
										.get(zoomView_position).get("_id");
							}
						}

						String today = setTime;
						DateFormat formatter = new SimpleDateFormat("HH:mm");
						// Parsing only HH:mm gives a Date on 1 January 1970 in the default zone,
						// so dateInLong is a time-of-day value that compares only with other
						// parses of the same form.
						Date date = formatter.parse(today);
						long dateInLong = date.getTime();
						// Set Alarm For Same Day
						if (isRepeateAlarmr(date) == false) {
							// isTomorrow chooses between the two paths: the same-day path runs
							// only when today is among the selected days and its time is still
							// ahead.
							if ((isTomorrow(dateInLong,
									AlarmActivity.selectedDayLast) == false)) { // Set
																				// Today
								Log.e("", "Set Today");
								// The alarm's old PendingIntent, under its _id, is cancelled before
								// the new one is registered under the same code.
								cancelAlarm(Integer.parseInt(_id));
								// The sound comes from SoundList's static selection, which the row
								// click sets from the tapped row before the editor opens.
								soundName = SoundList.selectedSong;
								soundPath = SoundList.selectedSongPath;
								// Status is stored as "1" (on); the last argument is "1" on this
								// path and "2" on the tomorrow path.
								AlarmDAO.updateAlarmData(
										_id,
										setTime,
										dateInLong + "",
										alarmrName,
										soundName + "@Alarmr@" + soundPath,
										AlarmActivity.selectedDayLast + "",
										"1", "1");
								// Cleared so that the next editor session starts without a chosen
								// sound.
								soundName = null;
								soundPath = null;

								// The TimeStamp just stored is reduced to its HH:mm and put on calendar
								// with seconds set to 0. DAY_OF_WEEK starts at Sunday and is moved
								// to the single selected day below, if there is one.
								String setAlarm24Fromat = sdfFor24.format(dateInLong);
								int hour = Integer.parseInt(setAlarm24Fromat
										.split(":")[0]);
								calendar.set(Calendar.HOUR_OF_DAY, hour);
								int min = Integer.parseInt(setAlarm24Fromat
										.split(":")[1].trim());
								calendar.set(Calendar.MINUTE, min);
								calendar.set(Calendar.SECOND, 0);
								calendar.set(Calendar.DAY_OF_WEEK,
										Calendar.SUNDAY);

								Intent in = new Intent(context,
										AlarmManagerBroadcastReceiver.class);

								in.putExtra("snooze", 0);
								in.putExtra("tym", "");
								in.putExtra("time", "");
								String strDaylist = "";
								// strDaylist is used only in the log line below.
								if (getActivity().getIntent().getExtras() != null) {
									if (getActivity().getIntent()
											.getStringExtra("key")
											.equalsIgnoreCase("SoundList")) {
										strDaylist = AlarmDAO.getAlarmData()
												.get(getActivity()
														.getIntent()
														.getIntExtra(
																"updateListItem",
																0))
												.get("DayList");
									} else
										strDaylist = AlarmDAO.getAlarmData()
												.get(zoomView_position)
												.get("DayList");
								} else
									strDaylist = AlarmDAO.getAlarmData()
											.get(zoomView_position)
											.get("DayList");
								// s2 is selectedDayLast without brackets, for example "Mon, Wed".
								// More than one comma-separated entry makes the alarm "multiple";
								// "[]" counts as single, and dayofWeek then returns 100, so the
								// weekday stays Sunday.
								String s1 = AlarmActivity.selectedDayLast.replace("[", "");
								String s2 = s1.replace("]", "");
								Log.e("", "DAY 24 Today " + strDaylist);
								if (s2.split(",").length > 1) {
									in.putExtra("day", "multiple");
								} else {
									in.putExtra("day", "single");
								}
								// The branches below differ only in AlarmPosition: the
								// updateListItem extra when started with key SoundList,
								// zoomView_position otherwise.
								PendingIntent pIntent = null;
								if (getActivity().getIntent().getExtras() != null) {
									if (getActivity()
											.getIntent()
											.getStringExtra("key")
											.equalsIgnoreCase(
													"SoundList")){
										in.putExtra("AlarmPosition", getActivity()
												.getIntent().getIntExtra(
														"updateListItem", 0));
									// The request code is the alarm's _id. cancelAlarm
									// builds the same component with the same code, and that is
									// how it finds this alarm again. With flags 0, an existing
									// PendingIntent for the same code is returned as it is,
									// keeping the extras it was first created with.
									pIntent = PendingIntent.getBroadcast(
											context,
											Integer.parseInt(_id), in, 0);}
									else{
										in.putExtra("AlarmPosition", zoomView_position);
										pIntent = PendingIntent.getBroadcast(
												context,
												Integer.parseInt(_id), in,
												0);
									}
								} else{
									in.putExtra("AlarmPosition", zoomView_position);
									pIntent = PendingIntent.getBroadcast(
										context,
										Integer.parseInt(_id), in, 0);
								}

								// several days repeat daily, a single day is set once
								if (s2.split(",").length > 1)
									am.setRepeating(AlarmManager.RTC_WAKEUP,
											todayOrTomorrow(calendar),
											AlarmManager.INTERVAL_DAY, pIntent);
								else {
									Log.e("", "dayOfWeek == "
											+ dayofWeek(selectedDayLast.trim()));
									// 100 means no day name was found, and the weekday is then
									// left as set above.
									if (dayofWeek(selectedDayLast) != 100)
										calendar.set(Calendar.DAY_OF_WEEK,
												dayofWeek(selectedDayLast));
									// Example: editing on a Wednesday for Monday 09:00 lands on
									// this week's Monday, which is past, so it moves to next
									// Monday.
									nextWeekIfPast(calendar);
									am.set(AlarmManager.RTC_WAKEUP,
											calendar.getTimeInMillis(), pIntent);
								}
								// getNextDay is called for its toast; it returns null.
								Log.e("",
										"Selected Days "
												+ getNextDay(dateInLong, s2));
							} else { // Set Tomorrow
								Log.e("", "Set Tomorrow 4444");
								cancelAlarm(Integer.parseInt(_id));
								Calendar cal = Calendar.getInstance();
								cal.add(Calendar.DATE, 1);
								SimpleDateFormat day = new SimpleDateFormat("E");
								soundName = SoundList.selectedSong;
								soundPath = SoundList.selectedSongPath;
								AlarmDAO.updateAlarmData(
										_id,
										setTime,
										dateInLong + "",
										alarmrName,
										soundName + "@Alarmr@" + soundPath,
										AlarmActivity.selectedDayLast + "",
										"1", "2");
								soundName = null;
								soundPath = null;
								SimpleDateFormat sdfForTommorow = new SimpleDateFormat(
										"E HH:mm");

								String strDaylist = "";
								if (getActivity().getIntent().getExtras() != null) {
									if (getActivity().getIntent()
											.getStringExtra("key")
											.equalsIgnoreCase("SoundList")) {
										strDaylist = AlarmDAO.getAlarmData()
												.get(getActivity()
														.getIntent()
														.getIntExtra(
																"updateListItem",
																0))
												.get("DayList");
									} else
										strDaylist = AlarmDAO.getAlarmData()
												.get(zoomView_position)
												.get("DayList");
								} else
									strDaylist = AlarmDAO.getAlarmData()
											.get(zoomView_position)
											.get("DayList");
								String s1 = AlarmActivity.selectedDayLast.replace("[", "");
								String s2 = s1.replace("]", "");
								Log.e("", "DAY 24 Tomorrow " + strDaylist);
								String timeHours = sdfFor24.format(dateInLong);
								// Here the calendar is reset to now before the time and weekday
								// are applied, unlike the same-day path.
								calendar = Calendar.getInstance();
								int hour = Integer.parseInt(timeHours
										.split(":")[0]);
								calendar.set(Calendar.HOUR_OF_DAY, hour);
								int min = Integer
										.parseInt(timeHours.split(":")[1]
												.trim());
								calendar.set(Calendar.MINUTE, min);
								calendar.set(Calendar.SECOND, 0);
								calendar.set(Calendar.DAY_OF_WEEK,
										Calendar.SUNDAY);
								// For several days the Sunday set above is replaced later by
								// todayOrTomorrow, which moves the date to today or tomorrow.
								if (s2.split(",").length > 1) {
									Log.e("", "MULTIPLE CALENDE");
								} else {
									Log.e("", "Single CALENDE");
									if (dayofWeek(selectedDayLast) != 100)
										calendar.set(Calendar.DAY_OF_WEEK,
												dayofWeek(selectedDayLast));
								}

								Log.e("", "sdfForTommorow "
										+ sdfForTommorow.format(calendar
												.getTime()));
								Log.e("", "DAY Tomorrow " + strDaylist);
								Intent inte = new Intent(context,
										AlarmManagerBroadcastReceiver.class);

								inte.putExtra("snooze", 0);
								inte.putExtra("time", "");
								inte.putExtra("tym", "");
								// Same single/multiple rule as on the same-day path, from the
								// number of entries in s2.
								if (s2.split(",").length > 1) {
									inte.putExtra("day", "multiple");
								} else {
									inte.putExtra("day", "single");
								}
								PendingIntent pIntent = null;
								if (getActivity().getIntent().getExtras() != null) {
									if (getActivity()
											.getIntent()
											.getStringExtra("key")
											.equalsIgnoreCase(
													"SoundList")){
										inte.putExtra("AlarmPosition", getActivity()
												.getIntent().getIntExtra(
														"updateListItem", 0));
									pIntent = PendingIntent.getBroadcast(
											context,
											Integer.parseInt(_id), inte, 0);}
									else{
										
										inte.putExtra("AlarmPosition", zoomView_position);
										pIntent = PendingIntent.getBroadcast(
											context,
											Integer.parseInt(_id), inte,
											0);
								}}else{
									inte.putExtra("AlarmPosition", zoomView_position);
									pIntent = PendingIntent.getBroadcast(
										context,
										Integer.parseInt(_id), inte,
										0);
								}

								// Multi-day alarms
								// repeat daily from the first trigger; a single day fires once.
								if (s2.split(",").length > 1)
									am.setRepeating(AlarmManager.RTC_WAKEUP,
											todayOrTomorrow(calendar),
											AlarmManager.INTERVAL_DAY, pIntent);
								else {
									if (dayofWeek(selectedDayLast) != 100)
										calendar.set(Calendar.DAY_OF_WEEK,
												dayofWeek(selectedDayLast));
									nextWeekIfPast(calendar);
									am.set(AlarmManager.RTC_WAKEUP,
											calendar.getTimeInMillis(), pIntent);
								}
								Log.e("",
										"Selected Days "
												+ getNextDay(dateInLong, s2));

							}
							// After scheduling, the editor closes, the list is rebuilt with the
							// saved row and edit mode ends.
							expandedLayout.setVisibility(View.GONE);
							ll_alram_view.setVisibility(View.VISIBLE);
							listAdapter = new AlarmListAdapter(getActivity(),
									AlarmDAO.getAlarmData());
							alarmList.setAdapter(listAdapter);
							isEditAlarm = false;
						} else {
							showToast("Alarm is already set");
						}

						// .................with 12hr format
					} else {
						// Same choice of time, name and _id as in the 24-hour branch; the time
						// comes in "h:mm AM" form.
						if (isEditAlarm == true) {
							setTime = displayAlarm.getText().toString().trim();
							alarmrName = editAlarm.getText().toString().trim();
							_id = AlarmDAO.getAlarmData()
									.get(zoomView_position).get("_id");
							pos = zoomView_position;
						} else {
							if (getActivity().getIntent().getExtras() != null) {

								if (!key.equalsIgnoreCase("searchlocation")
										&& !getActivity().getIntent()
												.getExtras().getString("key")
												.equalsIgnoreCase("clock")) {
									setTime = getActivity().getIntent()
											.getStringExtra("setTime");
									alarmrName = getActivity().getIntent()
											.getStringExtra("alarmrName");
									_id = getActivity().getIntent()
											.getStringExtra("_id");
								}
							} else {
								setTime = AlarmDAO.getAlarmData()
										.get(zoomView_position).get("Time");
								alarmrName = AlarmDAO.getAlarmData()
										.get(zoomView_position)
										.get("AlarmName");
								_id = AlarmDAO.getAlarmData()
										.get(zoomView_position).get("_id");

							}
						}

						String today = setTime;
						DateFormat formatter = new SimpleDateFormat("hh:mm a");
						// For example "07:30 PM" parses to 19:30 on 1 January 1970.
						Date date = formatter.parse(today);
						long dateInLong = date.getTime();
						// Set Alarm For Same Day
						if (isRepeateAlarmr(date) == false) { // no alarm with the
																// same time, name,
																// sound and days
							if (isTomorrow(dateInLong,
									AlarmActivity.selectedDayLast) == false) { // Set
																				// Today
								Log.e("", "Set Today");
								cancelAlarm(Integer.parseInt(_id));
								soundName = SoundList.selectedSong;
								soundPath = SoundList.selectedSongPath;
								AlarmDAO.updateAlarmData(
										_id,
										setTime,
										dateInLong + "",
										alarmrName,
										soundName + "@Alarmr@" + soundPath,
										AlarmActivity.selectedDayLast + "",
										"1", "1");
								soundName = null;
								soundPath = null;
								// Formatting with HH converts to a 24-hour hour: "07:30 PM" gives
								// "19:30", so hour 19.
								String setAlarm24Fromat = sdfFor24.format(dateInLong);
								int hour = Integer.parseInt(setAlarm24Fromat
										.split(":")[0]);
								calendar.set(Calendar.HOUR_OF_DAY, hour);
								int min = Integer.parseInt(setAlarm24Fromat
										.split(":")[1].trim());
								calendar.set(Calendar.MINUTE, min);
								calendar.set(Calendar.SECOND, 0);
								calendar.set(Calendar.DAY_OF_WEEK,
										Calendar.SUNDAY);
								Intent in = new Intent(context,
										AlarmManagerBroadcastReceiver.class);

								in.putExtra("snooze", 0);
								in.putExtra("tym", "");
								in.putExtra("time", "");
								String strDaylist = "";
								if (getActivity().getIntent().getExtras() != null) {
									if (getActivity().getIntent()
											.getStringExtra("key")
											.equalsIgnoreCase("SoundList")) {
										strDaylist = AlarmDAO.getAlarmData()
												.get(getActivity()
														.getIntent()
														.getIntExtra(
																"updateListItem",
																0))
												.get("DayList");
									} else
										strDaylist = AlarmDAO.getAlarmData()
												.get(zoomView_position)
												.get("DayList");
								} else
									strDaylist = AlarmDAO.getAlarmData()
											.get(zoomView_position)
											.get("DayList");

								String s1 = AlarmActivity.selectedDayLast.replace("[", "");
								String s2 = s1.replace("]", "");
								if (s2.split(",").length > 1) {
									in.putExtra("day", "multiple");
								} else {
									in.putExtra("day", "single");
								}
								PendingIntent pIntent = null;
								if (getActivity().getIntent().getExtras() != null) {
									if (getActivity()
											.getIntent()
											.getStringExtra("key")
											.equalsIgnoreCase(
													"SoundList")){
										in.putExtra("AlarmPosition", getActivity()
												.getIntent().getIntExtra(
														"updateListItem", 0));
									pIntent = PendingIntent.getBroadcast(
											context,
											Integer.parseInt(_id), in, 0);}
									else{
										
										in.putExtra("AlarmPosition", zoomView_position);
											pIntent = PendingIntent.getBroadcast(
										context,
										Integer.parseInt(_id), in, 0);}
								} else {
									in.putExtra("AlarmPosition", zoomView_position);
									pIntent = PendingIntent.getBroadcast(
										context,
										Integer.parseInt(_id), in, 0);
								}

								// several days repeat daily, a single day is set once
								if (s2.split(",").length > 1)
									am.setRepeating(AlarmManager.RTC_WAKEUP,
											todayOrTomorrow(calendar),
											AlarmManager.INTERVAL_DAY, pIntent);
								else {
									Log.e("", "dayOfWeek == "
											+ dayofWeek(AlarmActivity.selectedDayLast));
									if (dayofWeek(AlarmActivity.selectedDayLast) != 100)
										calendar.set(Calendar.DAY_OF_WEEK,
												dayofWeek(AlarmActivity.selectedDayLast));
									nextWeekIfPast(calendar);
									am.set(AlarmManager.RTC_WAKEUP,
											calendar.getTimeInMillis(), pIntent);
								}
							} else { // Set Tomorrow
								Log.e("", "Set Tomorrow 4444");
								String rowId = AlarmDAO.getAlarmData()
										.get(pos).get("_id");
								// As on the other paths, the old broadcast under this _id is
								// cancelled before the row is rewritten.
								cancelAlarm(Integer.parseInt(_id));
								Calendar cal = Calendar.getInstance();
								cal.add(Calendar.DATE, 1);
								SimpleDateFormat day = new SimpleDateFormat("E");
								soundName = SoundList.selectedSong;
								soundPath = SoundList.selectedSongPath;
								AlarmDAO.updateAlarmData(
										_id,
										setTime,
										dateInLong + "",
										alarmrName,
										soundName + "@Alarmr@" + soundPath,
										AlarmActivity.selectedDayLast + "",
										"1", "2");
								soundName = null;
								soundPath = null;
								SimpleDateFormat sdfForTommorow = new SimpleDateFormat(
										"E hh:mm");
								String strDaylist = "";
								if (getActivity().getIntent().getExtras() != null) {
									if (getActivity().getIntent()
											.getStringExtra("key")
											.equalsIgnoreCase("SoundList")) {
										strDaylist = AlarmDAO.getAlarmData()
												.get(getActivity()
														.getIntent()
														.getIntExtra(
																"updateListItem",
																0))
												.get("DayList");
									} else
										strDaylist = AlarmDAO.getAlarmData()
												.get(zoomView_position)
												.get("DayList");
								} else
									strDaylist = AlarmDAO.getAlarmData()
											.get(zoomView_position)
											.get("DayList");

								String s1 = AlarmActivity.selectedDayLast.replace("[", "");
								String s2 = s1.replace("]", "");
								String timeHours = sdfFor24.format(dateInLong);
								calendar = Calendar.getInstance();
								int hour = Integer.parseInt(timeHours
										.split(":")[0]);
								calendar.set(Calendar.HOUR_OF_DAY, hour);
								int min = Integer
										.parseInt(timeHours.split(":")[1]
												.trim());
								calendar.set(Calendar.MINUTE, min);
								calendar.set(Calendar.SECOND, 0);
								calendar.set(Calendar.DAY_OF_WEEK,
										Calendar.SUNDAY);
								// Only a single day sets the weekday here; the same step repeats
								// before am.set below.
								if (s2.split(",").length <= 1) {
									if (dayofWeek(AlarmActivity.selectedDayLast) != 100)
										calendar.set(Calendar.DAY_OF_WEEK,
												dayofWeek(AlarmActivity.selectedDayLast));
								}
								Intent inte = new Intent(context,
										AlarmManagerBroadcastReceiver.class);

								inte.putExtra("snooze", 0);
								inte.putExtra("time", "");
								inte.putExtra("tym", "");
								if (s2.split(",").length > 1) {
									inte.putExtra("day", "multiple");
								} else {
									inte.putExtra("day", "single");
								}
								PendingIntent pIntent = null;
								if (getActivity().getIntent().getExtras() != null) {
									if (getActivity()
											.getIntent()
											.getStringExtra("key")
											.equalsIgnoreCase(
													"SoundList")){
										inte.putExtra("AlarmPosition", getActivity()
												.getIntent().getIntExtra(
														"updateListItem", 0));
								
									pIntent = PendingIntent.getBroadcast(
											context,
											Integer.parseInt(_id), inte, 0);}
									else{
										
										inte.putExtra("AlarmPosition", zoomView_position);
										pIntent = PendingIntent.getBroadcast(
											context,
											Integer.parseInt(_id), inte,
											0);}
								} else{
									inte.putExtra("AlarmPosition", zoomView_position);
									pIntent = PendingIntent.getBroadcast(
										context,
										Integer.parseInt(_id), inte, 0);}

								if (s2.split(",").length > 1)
									am.setRepeating(AlarmManager.RTC_WAKEUP,
											todayOrTomorrow(calendar),
											AlarmManager.INTERVAL_DAY, pIntent);
								else {
									if (dayofWeek(AlarmActivity.selectedDayLast) != 100)
										calendar.set(Calendar.DAY_OF_WEEK,
												dayofWeek(AlarmActivity.selectedDayLast));
									nextWeekIfPast(calendar);
									am.set(AlarmManager.RTC_WAKEUP,
											calendar.getTimeInMillis(), pIntent);
								}
							}
							expandedLayout.setVisibility(View.GONE);
							ll_alram_view.setVisibility(View.VISIBLE);
							listAdapter = new AlarmListAdapter(getActivity(),
									AlarmDAO.getAlarmData());
							alarmList.setAdapter(listAdapter);
							isEditAlarm = false;
							// Finds the saved row by _id and toasts the next ring day from its
							// stored DayList.
							for (int i = 0; i < AlarmDAO.getAlarmData().size(); i++) {

								if (AlarmDAO.getAlarmData().get(i).get("_id")
										.equalsIgnoreCase(_id)) {
									String strDaylist = AlarmDAO.getAlarmData()
											.get(i).get("DayList");
									Log.e("",
											""
													+ getNextDay(dateInLong,
															strDaylist));
									break;
								}

							}
						} else { // Repeated alarm time
							showToast("Alarm is already set");
						}

					}

					((AlarmActivity) getActivity()).updateWidget();
					// Runs after every save attempt, a rejected duplicate included, so the
					// broadcast always reflects the stored statuses.
					boolean checkStatus = false;
					for (int i = 0; i < AlarmDAO.getAlarmData().size(); i++) {
						if (AlarmDAO.getAlarmData().get(i).get("Status")
								.equalsIgnoreCase("1")) {
							checkStatus = true;
							break;
						}
					}
					if (!checkStatus) {
						Intent in = new Intent("android.intent.action.ALARM_CHANGED");
						in.putExtra("alarmSet", false);
						getActivity().sendBroadcast(in);
					} else {
						Intent in = new Intent("android.intent.action.ALARM_CHANGED");
						in.putExtra("alarmSet", true);
						getActivity().sendBroadcast(in);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Spins the refresh icon and requests current weather (type 3) for the first saved
			// city on a new thread; refreshWeather stops the spin when onResponse handles the
			// reply. With no saved city nothing happens.
			case R.id.btnRefreshWeather:
				if (NetworkUtil.isOnline(getActivity())) {
					if (AlarmDAO.getCity().size() > 0) {
						Animation cloudAnimation = AnimationUtils
								.loadAnimation(context, R.anim.rotate);
						// The rotation keeps running until refreshWeather clears it.
						btnRefreshWeather.startAnimation(cloudAnimation);
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("lat", AlarmDAO.getCity().get(0).get("lat"));
						params.put("lon", AlarmDAO.getCity().get(0).get("lng"));
						HttpRequest request = new HttpRequest(
								getString(R.string.weather_url), params,
								3,
								(AlarmActivity) getActivity());
						new Thread(request).start();
					}

				} else {
					showToast("No Internet Connectivity is available");
				}
				break;
			// Opens the location search with key "weather" and finishes this activity.
			case R.id.llSetWeather:
				((AlarmActivity) getActivity())
						.searchLocationScreen("weather");
				break;
			case R.id.btnRefreshWeather1:
				if (NetworkUtil.isOnline(getActivity())) {
					if (AlarmDAO.getCity().size() > 0) {
						Animation cloudAnimation = AnimationUtils
								.loadAnimation(context, R.anim.rotate);
						btnRefreshWeather1.startAnimation(cloudAnimation);
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("lat", AlarmDAO.getCity().get(0).get("lat"));
						params.put("lon", AlarmDAO.getCity().get(0).get("lng"));
						HttpRequest request = new HttpRequest(
								getString(R.string.weather_url), params,
								3,
								(AlarmActivity) getActivity());
						new Thread(request).start();
					}

				} else {
					showToast("No Internet Connectivity is available");
				}
				break;
			case R.id.textNews:
				((AlarmActivity) getActivity())
						.searchLocationScreen("news");
				break;
			// Fetches the feed named by the first stored row again, asking for 7 entries (num)
			// with v 1.0; the type-5 reply replaces all stored news in onResponse.
			case R.id.btnRefreshNews:
				if (NetworkUtil.isOnline(getActivity())) {
					if (AlarmDAO.getNews().size() > 0) {
						Animation cloudAnimation = AnimationUtils
								.loadAnimation(context, R.anim.rotate);
						btnRefreshNews.startAnimation(cloudAnimation);
						// The statics are set before the request starts, because onResponse stores
						// every new entry under this title and URL.
						newsTitle = AlarmDAO.getNews().get(0).get("newsTitle")
								.split("@Alarmr@")[0];
						newsUrl = AlarmDAO.getNews().get(0).get("newsTitle")
								.split("@Alarmr@")[1];
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("v", "1.0");
						params.put("num", "7");
						params.put("q", newsUrl);
						HttpRequest request = new HttpRequest(
								getString(R.string.news_url) + "load", params,
								5, (AlarmActivity) getActivity());
						new Thread(request).start();
					}
				} else {
					showToast("No Internet Connectivity is available");
				}
				break;
			// Each news view opens its row's stored newsUrl with ACTION_VIEW; news1 to news7 map
			// to rows 0 to 6.
			case R.id.news1:
				Intent marketIntent = new Intent("android.intent.action.VIEW",
						Uri.parse(AlarmDAO.getNews().get(0).get("newsUrl")));
				startActivity(marketIntent);
				break;
			case R.id.news2:
				Intent marketIntent1 = new Intent("android.intent.action.VIEW",
						Uri.parse(AlarmDAO.getNews().get(1).get("newsUrl")));
				startActivity(marketIntent1);
				break;
			case R.id.news3:
				Intent marketIntent2 = new Intent("android.intent.action.VIEW",
						Uri.parse(AlarmDAO.getNews().get(2).get("newsUrl")));
				startActivity(marketIntent2);
				break;
			case R.id.news4:
				Intent marketIntent3 = new Intent("android.intent.action.VIEW",
						Uri.parse(AlarmDAO.getNews().get(3).get("newsUrl")));
				startActivity(marketIntent3);
				break;
			case R.id.news5:
				Intent marketIntent4 = new Intent("android.intent.action.VIEW",
						Uri.parse(AlarmDAO.getNews().get(4).get("newsUrl")));
				startActivity(marketIntent4);
				break;
			case R.id.news6:
				Intent marketIntent5 = new Intent("android.intent.action.VIEW",
						Uri.parse(AlarmDAO.getNews().get(5).get("newsUrl")));
				startActivity(marketIntent5);
				break;
			case R.id.news7:
				Intent marketIntent6 = new Intent("android.intent.action.VIEW",
						Uri.parse(AlarmDAO.getNews().get(6).get("newsUrl")));
				startActivity(marketIntent6);
				break;
			// Opens the wheel panel with the drawable named by the "background" preference, sets
			// the hour wheel's range for the device format and positions the wheels from txtTime2.
			case R.id.displayTime2:
				llWheel.setVisibility(View.VISIBLE);
				llWheel.startAnimation(animShow);
				// getIdentifier returns 0 when no drawable has that name.
				int resid = getResources()
						.getIdentifier(
								SharedPreferenceUtil.getString("background", ""),
								"drawable",
								getActivity().getPackageName());
				llWheel.setBackgroundResource(resid);

				// 24-hour: "14:05" puts the hour wheel on 14 and the minute wheel on 5.
				if (currentDeviceFormat.contains("24")) {
					// 24hr format
					NumericWheelAdapter hAdapter = new NumericWheelAdapter(
							getActivity(), 0, 23, "%02d");
					hAdapter.setItemResource(R.layout.wheel_text_item);
					hAdapter.setItemTextResource(R.id.text);
					hAdapter.setTextColor(Color.WHITE);
					wheelHours.setViewAdapter(hAdapter);
					wheelHours.setCyclic(true);

					String currentString[] = txtTime2.getText().toString()
							.split(":");
					String currrentTime[] = sdfFor24.format(new Date()).split(
							":");
					// Each setCurrentItem fires the shared change listener, which pushes the
					// combined time to the dial.
					wheelHours.setCurrentItem(Integer.valueOf(currentString[0]));
					wheelMins.setCurrentItem(Integer.valueOf(currentString[1]));
				} else { // 12hr Format
					NumericWheelAdapter hAdapter = new NumericWheelAdapter(
							getActivity(), 0, 11, "%02d");
					hAdapter.setItemResource(R.layout.wheel_text_item);
					hAdapter.setItemTextResource(R.id.text);
					hAdapter.setTextColor(Color.WHITE);
					wheelHours.setViewAdapter(hAdapter);
					wheelHours.setCyclic(true);

					String currentString[] = txtTime2.getText().toString()
							.split(" ");
					String currrentTime[] = currentString[0].split(":");

					// 12-hour: "2:5 PM" gives hours 2, minutes 5 and AM/PM 1, which the listener
					// turns into 2 × 60 + 5 + 720 = 845 on the dial.
					wheelAmpm.setVisibility(View.VISIBLE);
					wheelHours.setCurrentItem(Integer.valueOf(currrentTime[0]));
					wheelMins.setCurrentItem(Integer.valueOf(currrentTime[1]));
					// Any marker without "AM" selects PM.
					if (currentString[1].contains("AM")) {
						wheelAmpm.setCurrentItem(0);
					} else
						wheelAmpm.setCurrentItem(1);
				}
				break;
			// Cancel returns to the alarm list page.
			case R.id.btnCancelAlarm:
				((AlarmActivity) getActivity()).pageChange(1);
				break;
			// Adds a new alarm, or in edit mode sends the chosen time to the list page's editor.
			// ParseException is caught; other exceptions are not.
			case R.id.btnSetAlarm:
				try {
					if (currentDeviceFormat.contains("24")) {
						if (txtTime.getText().toString().trim()
								.equalsIgnoreCase(currentTime24()))
							;
					} else if (txtTime.getTag().toString().trim()
							.equalsIgnoreCase(currentTime12()))
						;
					// New alarm: isEditAlarm is false, so the time on this page becomes a new row.
					if (isEditAlarm == false) {
						if (Settings.System.getString(getActivity()
								.getContentResolver(),
								Settings.System.TIME_12_24) != null)
							currentDeviceFormat = Settings.System.getString(
									getActivity().getContentResolver(),
									Settings.System.TIME_12_24);
						// In 24-hour mode the time is read from txtTime's text; in 12-hour mode
						// from its tag, which keeps the "hh:mm AM" form.
						if (currentDeviceFormat.contains("24")) {
							String setAlarmrTime = txtTime.getText().toString()
									.trim();
							DateFormat formatter = new SimpleDateFormat(
									"HH:mm");
							// A time-only parse, compared with other time-only values in
							// isRepeateAlarmr and isTomorrow.
							Date date = formatter.parse(setAlarmrTime);
							long dateInLong = date.getTime();

							SimpleDateFormat sdfForFullDate = new SimpleDateFormat(
									"E");
							if (isRepeateAlarmr(date) == false) { // No time
																	// match
																	// with
																	// current
																	// alarmr
								if (isTomorrow(dateInLong, "") == false) {
									Log.e("", "Set Today");
									// A new alarm gets the title "Set alarm title", the Digital
									// tone and a one-entry day list: a short weekday name from
									// format "E", for example "Tue".
									String songName_N_Path = "Digital"
											+ "@Alarmr@"
											+ "digitalAlarmTone.mp3";
									soundName = "Digital";
									soundPath = "digitalAlarmTone.mp3";
									AlarmDAO.addAlarm(txtTime.getText()
											.toString().trim(),
											dateInLong + "", "Set alarm title",
											songName_N_Path,
											sdfForFullDate.format(calendar
													.getTime()), "1", "1");
									// setAlarm schedules the new row today at this time;
									// isTomorrow returned false, so the time is still ahead.
									setAlarm(dateInLong);
								} else {
									Log.e("", "Set Tomorrow 222 & isEditAlarm = false & 12 format");
									Calendar cal = Calendar.getInstance();
									SimpleDateFormat day = new SimpleDateFormat(
											"E");
									// The tomorrow path stores tomorrow's short weekday as the day
									// list and status field "2".
									cal.add(Calendar.DATE, 1);
									String songName_N_Path = "Digital"
											+ "@Alarmr@"
											+ "digitalAlarmTone.mp3";
									soundName = "Digital";
									soundPath = "digitalAlarmTone.mp3";
									AlarmDAO.addAlarm(txtTime.getText()
											.toString().trim(),
											dateInLong + "", "Set alarm title",
											songName_N_Path,
											day.format(cal.getTime()), "1", "2");
									SimpleDateFormat sdfForTommorow = new SimpleDateFormat(
											"E HH:mm");
									String setAlarm24Fromat = sdfFor24
											.format(dateInLong);

									calendar = Calendar.getInstance();
									int hour = Integer
											.parseInt(setAlarm24Fromat
													.split(":")[0]);
									calendar.set(Calendar.HOUR_OF_DAY, hour);
									int min = Integer
											.parseInt(setAlarm24Fromat
													.split(":")[1].trim());
									calendar.set(Calendar.MINUTE, min);
									calendar.set(Calendar.SECOND, 0);
									// The weekday is set within the current week. Example at
									// Saturday 22:00 for 07:00 in a week starting on Sunday:
									// Sunday of this week is past, and nextWeekIfPast adds 7 days,
									// giving tomorrow 07:00.
									calendar.set(Calendar.DAY_OF_WEEK,
											dayofWeek(day.format(cal.getTime())));
									nextWeekIfPast(calendar);
									Log.e("",
											"sdfForTommorow "
													+ sdfForTommorow
															.format(calendar
																	.getTime()));
									Intent intent = new Intent(context,
											AlarmManagerBroadcastReceiver.class);

									intent.putExtra("snooze", 0);
									intent.putExtra("tym", "");
									intent.putExtra("time", "");
									intent.putExtra("day", "single");
									// The request code is the new row's _id, which cancelAlarm is
									// later called with.
									intent.putExtra("AlarmPosition", AlarmDAO
											.getAlarmData().size() - 1);
									PendingIntent pIntent = PendingIntent
											.getBroadcast(
													context,
													newestAlarmId(), intent, 0);
									am.set(AlarmManager.RTC_WAKEUP,
											calendar.getTimeInMillis(), pIntent);
								}
								// The wait toast compares two time-only parses, so it shows only
								// when the alarm's time of day is later than now. Example: 07:30
								// against 05:10 gives 140 minutes, "2 hours 20 minutes".
								String setAlarm24Fromat = sdfFor24
										.format(new Date().getTime());
								long crntVal = formatter.parse(setAlarm24Fromat)
										.getTime();
								long diff = dateInLong - crntVal;

								if (dateInLong > crntVal) {
									diff = Math.abs(diff); // diff is the time
															// difference in
															// milliseconds
									int minutes = (int) ((diff / (1000 * 60)) % 60);
									int hours = (int) ((diff / (1000 * 60 * 60)) % 24);
									if (hours == 0) {
										showToast("Alarm will ring after "
												+ minutes + " minutes");
									} else {
										showToast("Alarm will ring after "
												+ hours + " hours " + minutes
												+ " minutes");
									}
								}
								((AlarmActivity) getActivity()).pageChange(1);
								((AlarmActivity) getActivity()).updateWidget();
							} else {
								showToast("Already set alarmr");
							}

						} else {
							// The tag holds the "hh:mm AM" text set with the labels; txtTime's
							// display text has tabs and a line break.
							String setAlarmrTime = txtTime.getTag().toString()
									.trim();
							DateFormat formatter = new SimpleDateFormat(
									"hh:mm a");
							Date date = formatter.parse(setAlarmrTime);
							long dateInLong = date.getTime();

							SimpleDateFormat sdfForFullDate = new SimpleDateFormat(
									"E");
							if (isRepeateAlarmr(date) == false) { // No time
																	// match
																	// with
																	// current
																	// alarmr
								if (isTomorrow(dateInLong, "") == false) {
									Log.e("", "Set Today ");
									String songName_N_Path = "Digital"
											+ "@Alarmr@"
											+ "digitalAlarmTone.mp3";
									soundName = "Digital";
									soundPath = "digitalAlarmTone.mp3";
									Calendar cal3 = Calendar.getInstance();
									AlarmDAO.addAlarm(txtTime.getTag()
											.toString().trim(),
											dateInLong + "", "Set alarm title",
											songName_N_Path,
											sdfForFullDate.format(cal3
													.getTime()), "1", "1");

									// A fresh calendar for today, with the alarm's 24-hour hour
									// and minute and seconds 0.
									calendar = Calendar.getInstance();
									String setAlarm24Fromat = sdfFor24
											.format(dateInLong);
									int hour = Integer
											.parseInt(setAlarm24Fromat
													.split(":")[0]);
									calendar.set(Calendar.HOUR_OF_DAY, hour);
									int min = Integer
											.parseInt(setAlarm24Fromat
													.split(":")[1].trim());
									calendar.set(Calendar.MINUTE, min);
									calendar.set(Calendar.SECOND, 0);
									Intent intent = new Intent(context,
											AlarmManagerBroadcastReceiver.class);
									intent.putExtra("snooze", 0);
									intent.putExtra("tym", "");
									intent.putExtra("time", "");
									intent.putExtra("day", "single");
									
									intent.putExtra("AlarmPosition", AlarmDAO
											.getAlarmData().size() - 1);
									PendingIntent pIntent = PendingIntent
											.getBroadcast(
													context,
													newestAlarmId(), intent, 0);
									am.set(AlarmManager.RTC_WAKEUP,
											calendar.getTimeInMillis(), pIntent);
								} else {
									Log.e("", "Set Tomorrow 222 & isEditAlarm = false & 12 format");

									Calendar cal = Calendar.getInstance();
									SimpleDateFormat day = new SimpleDateFormat(
											"E");
									cal.add(Calendar.DATE, 1);
									String songName_N_Path = "Digital"
											+ "@Alarmr@"
											+ "digitalAlarmTone.mp3";
									soundName = "Digital";
									soundPath = "digitalAlarmTone.mp3";
									AlarmDAO.addAlarm(txtTime.getTag()
											.toString().trim(),
											dateInLong + "", "Set alarm title",
											songName_N_Path,
											day.format(cal.getTime()), "1", "2");
									String setAlarm24Fromat = sdfFor24
											.format(dateInLong);

									calendar = Calendar.getInstance();
									int hour = Integer
											.parseInt(setAlarm24Fromat
													.split(":")[0]);
									calendar.set(Calendar.HOUR_OF_DAY, hour);
									int min = Integer
											.parseInt(setAlarm24Fromat
													.split(":")[1].trim());
									calendar.set(Calendar.MINUTE, min);
									calendar.set(Calendar.SECOND, 0);
									calendar.set(Calendar.DAY_OF_WEEK,
											dayofWeek(day.format(cal.getTime())));
									nextWeekIfPast(calendar);
									Intent intent = new Intent(context,
											AlarmManagerBroadcastReceiver.class);
									intent.putExtra("snooze", 0);
									intent.putExtra("tym", "");
									intent.putExtra("time", "");
									intent.putExtra("day", "single");
									intent.putExtra("AlarmPosition", AlarmDAO
											.getAlarmData().size() - 1);
									PendingIntent pIntent = PendingIntent
											.getBroadcast(
													context,
													newestAlarmId(), intent, 0);
									am.set(AlarmManager.RTC_WAKEUP,
											calendar.getTimeInMillis(), pIntent);

								}

								// Same comparison as in the 24-hour branch, with "hh:mm a" parses
								// on both sides.
								String setAlarm12Fromat = sdfFor12
										.format(new Date().getTime());
								// update setAlarm text
								long crntVal = formatter.parse(setAlarm12Fromat)
										.getTime();
								long diff = dateInLong - crntVal;

								if (dateInLong > crntVal) {
									diff = Math.abs(diff); // diff is the time
															// difference in
															// milliseconds
									int minutes = (int) ((diff / (1000 * 60)) % 60);
									int hours = (int) ((diff / (1000 * 60 * 60)) % 24);
									if (hours == 0) {
										showToast("Alarm will ring after "
												+ minutes + " minutes");
									} else {
										showToast("Alarm will ring after "
												+ hours + " hours " + minutes
												+ " minutes");
									}
								} else {
									// For a time not later than now the wait is shown as 23 hours
									// 60 minutes minus the gap: a gap of 2 h 20 min gives 23 − 2 =
									// 21 hours and 60 − 20 = 40 minutes.
									diff = Math.abs(diff); // diff is the time
															// difference in
															// milliseconds
									int minutes = 60 - (int) ((diff / (1000 * 60)) % 60);
									int hours = 23 - (int) ((diff / (1000 * 60 * 60)) % 24);
									if (hours == 0) {
										showToast("Alarm will ring after "
												+ Math.abs(minutes)
												+ " minutes");
									} else {
										showToast("Alarm will ring after "
												+ Math.abs(hours) + " hours "
												+ Math.abs(minutes)
												+ " minutes");
									}
								}
								((AlarmActivity) getActivity()).pageChange(1);
								((AlarmActivity) getActivity()).updateWidget();
							} else {
								showToast("Alarm is already set");
							}
						}
					} else { // Edit
						// Edit mode saves nothing here: the picked time and a day list go to the
						// list page through edtMode, where the editor shows them and btnDone later
						// saves.
						if (currentDeviceFormat.equalsIgnoreCase("24")) {
							String today = txtTime.getText().toString().trim();
							DateFormat formatter = new SimpleDateFormat("HH:mm");
							Date date = formatter.parse(today);
							long dateInLong = date.getTime();
							SimpleDateFormat sdfForFullDate = new SimpleDateFormat(
									"E");
							if (isRepeateAlarmr(date) == false) {
								if ((isTomorrow(dateInLong, "") == false)) {
									Log.e("", "Set Today");
									// With no saved day list, today's short name becomes the only
									// day, for example "[Tue]".
									if (saveDaylist.length() == 0) {
										ArrayList<String> list = new ArrayList<String>();
										SimpleDateFormat fullDayFormat = new SimpleDateFormat(
												"E");
										String todayDay = fullDayFormat
												.format(System
														.currentTimeMillis());
										list.add(todayDay);
										selectedDayLast = list.toString();
										Log.e("", "selectedDayLast "
												+ selectedDayLast);
										((AlarmActivity) getActivity())
												.edtMode(
														view,
														1,
														txtTime.getText()
																.toString()
																.trim(),
														"t", selectedDayLast);
									} else {
										((AlarmActivity) getActivity())
												.edtMode(
														view,
														1,
														txtTime.getText()
																.toString()
																.trim(), "t",
														saveDaylist);
										// Cleared so the next edit builds its own list unless
										// edtMode stores a new one.
										saveDaylist = "";
									}

								} else {// Tommorrow and Persent day selected
									Log.e("", "Set Tomorrow 2");
									if (saveDaylist.length() == 0) {
										ArrayList<String> list = new ArrayList<String>();
										SimpleDateFormat fullDayFormat = new SimpleDateFormat(
												"E");
										// Tomorrow path: the edited row's stored days without
										// today, plus tomorrow. On a Tuesday with "[Tue, Thu]"
										// this gives "[ Thu, Wed]"; the space from the split is
										// trimmed when the list is read back.
										String strDaylist = AlarmDAO
												.getAlarmData()
												.get(zoomView_position)
												.get("DayList");
										String s1 = strDaylist
												.replace("[", "");
										String s2 = s1.replace("]", "");
										// Entries keep the space that followed the comma, so only
										// an entry exactly equal to today's name is dropped.
										for (int i = 0; i < s2.split(",").length; i++) {
											String todayDay = fullDayFormat
													.format(System
															.currentTimeMillis());
											if (!todayDay
													.equalsIgnoreCase(s2
															.split(",")[i])) {
												list.add(s2.split(",")[i]);
											}
										}
										Calendar cal = Calendar.getInstance();
										cal.add(Calendar.DATE, 1);
										SimpleDateFormat day = new SimpleDateFormat(
												"E");
										// Tomorrow is appended last, after the stored days.
										list.add(day.format(cal.getTime()));
										selectedDayLast = list.toString();

										((AlarmActivity) getActivity())
												.edtMode(
														view,
														1,
														txtTime.getText()
																.toString()
																.trim(), "t",
														list.toString());
										((AlarmActivity) getActivity())
												.updateWidget();
									} else {
										((AlarmActivity) getActivity())
												.edtMode(
														view,
														1,
														txtTime.getText()
																.toString()
																.trim(), "t",
														saveDaylist);
										((AlarmActivity) getActivity())
												.updateWidget();
									}

								}

							} else {
								showToast("Alarm is already set");
							}
						} else {
							// 12-hour edit: the same steps with the time taken from txtTime's tag.
							String today = txtTime.getTag().toString().trim();
							DateFormat formatter = new SimpleDateFormat(
									"hh:mm a");
							Date date = formatter.parse(today);
							long dateInLong = date.getTime();
							SimpleDateFormat sdfForFullDate = new SimpleDateFormat(
									"E");
							if (isRepeateAlarmr(date) == false) {
								if ((isTomorrow(dateInLong, "") == false)) {
									Log.e("", "Set Today");
									if (saveDaylist.length() == 0) {
										ArrayList<String> list = new ArrayList<String>();
										SimpleDateFormat fullDayFormat = new SimpleDateFormat(
												"E");
										String todayDay = fullDayFormat
												.format(System
														.currentTimeMillis());
										list.add(todayDay);
										selectedDayLast = list.toString();
										Log.e("", "selectedDayLast "
												+ selectedDayLast);
										((AlarmActivity) getActivity())
												.edtMode(
														view,
														1,
														txtTime.getTag()
																.toString()
																.trim(), "t",
														selectedDayLast);
									} else {
										((AlarmActivity) getActivity())
												.edtMode(
														view,
														1,
														txtTime.getTag()
																.toString()
																.trim(), "t",
														saveDaylist);
										saveDaylist = "";
									}
								} else {// Tommorrow and Persent day selected
									Log.e("", "Set Tomorrow 2");
									if (saveDaylist.length() == 0) {
										ArrayList<String> list = new ArrayList<String>();
										SimpleDateFormat fullDayFormat = new SimpleDateFormat(
												"E");
										String strDaylist = AlarmDAO
												.getAlarmData()
												.get(zoomView_position)
												.get("DayList");
										String s1 = strDaylist
												.replace("[", "");
										String s2 = s1.replace("]", "");
										for (int i = 0; i < s2.split(",").length; i++) {
											String todayDay = fullDayFormat
													.format(System
															.currentTimeMillis());
											if (!todayDay
													.equalsIgnoreCase(s2
															.split(",")[i])) {
												list.add(s2.split(",")[i]);
											}
										}

										Calendar cal = Calendar.getInstance();
										cal.add(Calendar.DATE, 1);
										SimpleDateFormat day = new SimpleDateFormat(
												"E");
										list.add(day.format(cal.getTime()));
										selectedDayLast = list.toString();
										((AlarmActivity) getActivity())
												.edtMode(
														view,
														1,
														txtTime.getTag()
																.toString()
																.trim(), "t",
														list.toString());
										((AlarmActivity) getActivity())
												.updateWidget();
									} else {
										((AlarmActivity) getActivity())
												.edtMode(
														view,
														1,
														txtTime.getTag()
																.toString()
																.trim(), "t",
														saveDaylist);
										((AlarmActivity) getActivity())
												.updateWidget();
									}

								}
								((AlarmActivity) getActivity()).updateWidget();
							} else {
								showToast("Alarm is already set");
							}
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Runs after both the add and the edit paths, and also after a ParseException.
				isChangeProgress = false;
				break;
			// btnCancel1 and btnSetAlarm1 only hide the wheel panel; no time is applied or
			// restored here.
			case R.id.btnCancel1:
				if (llWheel.getVisibility() == View.VISIBLE) {
					llWheel.startAnimation(animHide);
					llWheel.setVisibility(View.GONE);
				}
				return;
			case R.id.btnSetAlarm1:
				if (llWheel.getVisibility() == View.VISIBLE) {
					llWheel.startAnimation(animHide);
					llWheel.setVisibility(View.GONE);
				}
				return;
			// The empty-list view opens the set-alarm page.
			case R.id.llDefault:
				Log.e("", "clicked");
				((AlarmActivity) getActivity()).pageChange(0);
				break;
			// Rewrites the editor's row with every field unchanged except Status, flipping "1" to
			// "0" or back; the icon, toast and widget redraw follow.
			case R.id.alarmImageUpdate:
				if (AlarmDAO.getAlarmData().get(zoomView_position)
						.get("Status").equalsIgnoreCase("1")) {
					AlarmDAO.updateAlarmData(AlarmDAO.getAlarmData()
							.get(zoomView_position).get("_id"), AlarmDAO
							.getAlarmData().get(zoomView_position).get("Time"),
							AlarmDAO.getAlarmData().get(zoomView_position)
									.get("TimeStamp"), AlarmDAO.getAlarmData()
									.get(zoomView_position).get("AlarmName"),
							AlarmDAO.getAlarmData().get(zoomView_position)
									.get("SongName"), AlarmDAO.getAlarmData()
									.get(zoomView_position).get("DayList"),
							"0", AlarmDAO.getAlarmData().get(zoomView_position)
									.get("day"));
					imgAlarmUpdate.setBackgroundResource(R.drawable.alarm_sm1_off);
					imgAlarmUpdate.setAlpha(100);
					showToast("Alarm turned off");
					((AlarmActivity) getActivity()).updateWidget();
				} else {
					AlarmDAO.updateAlarmData(AlarmDAO.getAlarmData()
							.get(zoomView_position).get("_id"), AlarmDAO
							.getAlarmData().get(zoomView_position).get("Time"),
							AlarmDAO.getAlarmData().get(zoomView_position)
									.get("TimeStamp"), AlarmDAO.getAlarmData()
									.get(zoomView_position).get("AlarmName"),
							AlarmDAO.getAlarmData().get(zoomView_position)
									.get("SongName"), AlarmDAO.getAlarmData()
									.get(zoomView_position).get("DayList"),
							"1", AlarmDAO.getAlarmData().get(zoomView_position)
									.get("day"));
					imgAlarmUpdate.setBackgroundResource(R.drawable.alarm_sm1);
					showToast("Alarm turned on");
					((AlarmActivity) getActivity()).updateWidget();
				}
				soundName = null;
				soundPath = null;
				break;
			// Sends the editor's time to the set-alarm page (0) in mode "t", which loads it into
			// the labels and the dial there.
			case R.id.displayAlarmUpdate:
				((AlarmActivity) getActivity())
						.edtMode(view, 0,
								displayAlarm.getText().toString(), "t",
								dayList.toString());
				break;
			// Leaves for SoundList with the editor's current values. A sound already chosen in
			// this session is passed on; otherwise the row's stored "name@Alarmr@path" is split
			// and passed.
			case R.id.updateSound:
				Log.e("", "soundName == " + soundName + " soundPath == "
						+ soundPath);
				// Both fields must be set; one without the other falls back to the stored sound.
				if (soundName != null && soundPath != null) {
					((AlarmActivity) getActivity()).updateSound(editAlarm
							.getText().toString().trim(), displayAlarm
							.getText().toString(), dayList, AlarmDAO
							.getAlarmData().get(zoomView_position).get("_id"),
							soundName + "@Alarmr@" + soundPath);
					soundName = null;
					soundPath = null;
				} else {
					soundName = AlarmDAO.getAlarmData().get(zoomView_position)
							.get("SongName").split("@Alarmr@")[0];
					soundPath = AlarmDAO.getAlarmData().get(zoomView_position)
							.get("SongName").split("@Alarmr@")[1];
					((AlarmActivity) getActivity()).updateSound(editAlarm
							.getText().toString().trim(), displayAlarm
							.getText().toString(), dayList, AlarmDAO
							.getAlarmData().get(zoomView_position).get("_id"),
							soundName + "@Alarmr@" + soundPath);
					soundName = null;
					soundPath = null;
				}
				break;
			// Opens the location search with key "clock" to add a world clock city.
			case R.id.btnAddCity:
				((AlarmActivity) getActivity()).searchLocationScreen("clock");
				break;
			}
		}

		/**
		 * Shows a toast for the next selected day and always returns null. Each token of
		 * days is turned into its weekday number and its difference from today, and the
		 * differences are sorted. The first 0 (today, alarm still ahead) or the first positive
		 * value wins. Example: on a Wednesday (4) with "Mon, Fri", the differences are −2 and 2,
		 * so Friday is chosen. When nothing qualifies, the first day in stored order is used.
		 */
		public String getNextDay(long TimeStamp, String days) {
			try {
				long date = TimeStamp;
				long crntVal = 0;
				// Now is parsed in the same time-only form as TimeStamp, so the two can be
				// compared.
				if (currentDeviceFormat.contains("12")) {
					DateFormat formatter = new SimpleDateFormat("hh:mm a");
					Date dateOFCurrentTime = formatter
							.parse(currentTime12());
					crntVal = dateOFCurrentTime.getTime();
				} else {
					DateFormat formatter = new SimpleDateFormat("HH:mm");
					Date dateOFCurrentTime = formatter
							.parse(currentTime24());
					crntVal = dateOFCurrentTime.getTime();
				}

				Format formatter = new SimpleDateFormat("E");
				String today = formatter.format(new Date());

				ArrayList<HashMap<String, Integer>> diff = new ArrayList<HashMap<String, Integer>>();
				// Spaces are removed before lookup, so " Wed" maps to Calendar.WEDNESDAY (4);
				// today's value comes from dayofWeek of the current short day name.
				for (int i = 0; i < days.split(",").length; i++) {
					HashMap<String, Integer> data = new HashMap<String, Integer>();
					data.put(
							"selectedDays",
							dayofWeek(days.split(",")[i].replace(" ", "")));
					data.put(
							"selectedDays_Diff",
							dayofWeek(days.split(",")[i].replace(" ", ""))
									- dayofWeek(today));
					diff.add(data);

				}

				ArrayList<Integer> aList = new ArrayList<Integer>();
				for (int i = 0; i < diff.size(); i++) {
					aList.add(diff.get(i).get("selectedDays_Diff"));
				}
				// Sorted ascending, so the loop below reaches today (0) before any later day.
				Collections.sort(aList);

				boolean istrue = false;
				for (int i = 0; i < aList.size(); i++) {
					// A difference of 0 counts only when the alarm time is still ahead today;
					// otherwise the loop goes on to the next value.
					if ((aList.get(i) == 0) && date > crntVal) {
						for (int l = 0; l < diff.size(); l++) {
							if (aList.get(i) == diff.get(l).get(
									"selectedDays_Diff")) {
								istrue = true;
								calendar = Calendar.getInstance();
								String setAlarm24Fromat = sdfFor24
										.format(date);
								int hour_1 = Integer
										.parseInt(setAlarm24Fromat
												.split(":")[0]);
								calendar.set(Calendar.HOUR_OF_DAY, hour_1);
								int min_1 = Integer
										.parseInt(setAlarm24Fromat
												.split(":")[1].trim());
								calendar.set(Calendar.MINUTE, min_1);
								calendar.set(Calendar.SECOND, 0);
								// The chosen weekday is set on a fresh calendar within the current
								// week, and singleDayToast reports the wait until it.
								calendar.set(Calendar.DAY_OF_WEEK, diff.get(l)
										.get("selectedDays"));
								singleDayToast(calendar.getTimeInMillis());
								break;
							}

						}
						break;
					} else if ((aList.get(i) > 0)) {
						Log.e("", "get Others Days in list");
						for (int l = 0; l < diff.size(); l++) {
							if (aList.get(i) == diff.get(l).get(
									"selectedDays_Diff")) {
								istrue = true;
								calendar = Calendar.getInstance();
								String setAlarm24Fromat = sdfFor24
										.format(date);
								int hour_1 = Integer
										.parseInt(setAlarm24Fromat
												.split(":")[0]);
								calendar.set(Calendar.HOUR_OF_DAY, hour_1);
								int min_1 = Integer
										.parseInt(setAlarm24Fromat
												.split(":")[1].trim());
								calendar.set(Calendar.MINUTE, min_1);
								calendar.set(Calendar.SECOND, 0);
								calendar.set(Calendar.DAY_OF_WEEK, diff.get(l)
										.get("selectedDays"));
								singleDayToast(calendar.getTimeInMillis());
								break;
							}

						}
						break;
					}
				}
				if (!istrue) { // no later day this week, use the first selected day
					Log.e("", "selectedDays "
							+ diff.get(0).get("selectedDays"));
					calendar = Calendar.getInstance();
					String setAlarm24Fromat = sdfFor24.format(date);
					int hour_1 = Integer
							.parseInt(setAlarm24Fromat.split(":")[0]);
					calendar.set(Calendar.HOUR_OF_DAY, hour_1);
					int min_1 = Integer.parseInt(setAlarm24Fromat.split(":")[1]
							.trim());
					calendar.set(Calendar.MINUTE, min_1);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.DAY_OF_WEEK, diff.get(0)
							.get("selectedDays"));
					singleDayToast(calendar.getTimeInMillis());
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Toasts the wait until date in days, hours and minutes, leaving out zero parts. A future
		 * time 1 day 3 h 20 min ahead gives "1 days 3 hours 20 minutes".
		 */
		public void singleDayToast(long date) {
			if (date < new Date().getTime()) {
				long different = date - new Date().getTime();
				long secondsInMilli = 1000;
				long minutesInMilli = secondsInMilli * 60;
				long hoursInMilli = minutesInMilli * 60;
				long daysInMilli = hoursInMilli * 24;

				// For a past date every part is negative and gets an offset: 2 h 30 min in the
				// past gives days 0 + 6, hours −2 + 24 = 22 and minutes −30 + 60 = 30, so "6 days
				// 22 hours 30 minutes".
				long elapsedDays = different / daysInMilli + 6;
				different = different % daysInMilli;

				long elapsedHours = different / hoursInMilli + 24;

				different = different % hoursInMilli;
				long elapsedMinutes = different / minutesInMilli + 60;
				different = different % minutesInMilli;
				long elapsedSeconds = different / secondsInMilli;

				if (elapsedDays == 0) {
					if (elapsedHours == 0) {
						if (elapsedMinutes == 0) {
							showToast("Alarm will ring after few seconds");
						} else {
							showToast("Alarm will ring after " + elapsedMinutes
									+ " minutes ");
						}
					} else {
						if (elapsedMinutes == 0) {
							showToast("Alarm will ring after " + elapsedHours
									+ " hours ");
						} else {
							showToast("Alarm will ring after " + elapsedHours
									+ " hours " + elapsedMinutes + " minutes ");
						}
					}
				} else {
					if (elapsedHours == 0) {
						if (elapsedMinutes == 0) {
							showToast("Alarm will ring after " + elapsedDays
									+ " days");
						} else {
							showToast("Alarm will ring after " + elapsedDays
									+ " days " + elapsedMinutes + " minutes ");
						}
					} else {
						if (elapsedMinutes == 0) {
							showToast("Alarm will ring after " + elapsedDays
									+ " days " + elapsedHours + " hours ");
						} else {
							showToast("Alarm will ring after " + elapsedDays
									+ " days " + elapsedHours + " hours "
									+ elapsedMinutes + " minutes ");
						}
					}
				}

			} else {
				// A future date is split plainly by integer division and remainder.
				long different = date - new Date().getTime();
				long secondsInMilli = 1000;
				long minutesInMilli = secondsInMilli * 60;
				long hoursInMilli = minutesInMilli * 60;
				long daysInMilli = hoursInMilli * 24;

				long elapsedDays = different / daysInMilli;
				different = different % daysInMilli;

				long elapsedHours = different / hoursInMilli;

				different = different % hoursInMilli;

				long elapsedMinutes = different / minutesInMilli;
				different = different % minutesInMilli;
				long elapsedSeconds = different / secondsInMilli;
				if (elapsedDays == 0) {
					if (elapsedHours == 0) {
						if (elapsedMinutes == 0) {
							showToast("Alarm will ring after few seconds");
						} else {
							showToast("Alarm will ring after " + elapsedMinutes
									+ " minutes ");
						}
					} else {
						if (elapsedMinutes == 0) {
							showToast("Alarm will ring after " + elapsedHours
									+ " hours ");
						} else {
							showToast("Alarm will ring after " + elapsedHours
									+ " hours " + elapsedMinutes + " minutes ");
						}
					}
				} else {
					if (elapsedHours == 0) {
						if (elapsedMinutes == 0) {
							showToast("Alarm will ring after " + elapsedDays
									+ " days ");
						} else {
							showToast("Alarm will ring after " + elapsedDays
									+ " days " + elapsedMinutes + " minutes ");
						}
					} else {
						if (elapsedMinutes == 0) {
							showToast("Alarm will ring after " + elapsedDays
									+ " days " + elapsedHours + " hours ");
						} else {
							showToast("Alarm will ring after " + elapsedDays
									+ " days " + elapsedHours + " hours "
									+ elapsedMinutes + " minutes ");
						}
					}
				}
			}
		}

		/**
		 * Same toast as showToast.
		 */
		public void toast(String msg) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}

		/**
		 * True when the alarm should start tomorrow rather than today. With a day list: false only
		 * when today is listed and its time is not yet past; true when the time has passed or
		 * today is not listed. With an empty list: true when now is later than time. A parse
		 * failure gives false.
		 */
		private boolean isTomorrow(long time, String selectedDayLast2) {
			boolean isTomorrow = true;
			try {
				// The day list is selectedDayLast with its brackets removed and split on commas.
				if (!selectedDayLast2.equalsIgnoreCase("")) {

					if (currentDeviceFormat.contains("12")) {
						DateFormat formatter = new SimpleDateFormat("hh:mm a");
						Date dateOFCurrentTime = formatter
								.parse(currentTime12());
						long crntVal = dateOFCurrentTime.getTime();
						String s1 = selectedDayLast2;
						String strDaylist = s1.replace("[", "");
						String s2 = strDaylist.replace("]", "");
						for (int i = 0; i < s2.split(",").length; i++) {
							Log.e("", "currentDay == " + currentDay());
							// contains lets a trimmed entry such as "Tue" match today's short name
							// from format "E"; the first match decides and stops the loop.
							if (currentDay().contains(s2.split(",")[i].trim())) {
								if (crntVal > time) {
									isTomorrow = true;

								} else
									isTomorrow = false;
								break;
							}
						}
					} else {
						DateFormat formatter = new SimpleDateFormat("HH:mm");
						Date dateOFCurrentTime = formatter
								.parse(currentTime24());
						long crntVal = dateOFCurrentTime.getTime();
						String s1 = selectedDayLast2;
						String strDaylist = s1.replace("[", "");
						String s2 = strDaylist.replace("]", "");
						for (int i = 0; i < s2.split(",").length; i++) {
							Log.e("", "currentDay == " + currentDay()
									+ "  s2 ==" + s2.split(",")[i].trim());
							if (currentDay().contains(s2.split(",")[i].trim())) {
								Log.e("", "get in if..get same data............");
								if (crntVal > time) {
									isTomorrow = true;

								} else
									isTomorrow = false;
								break;
							}
						}
						Log.e("", "flag === " + isTomorrow);

					}
				} else {
					// Without days, only the time of day counts: at 10:00 an alarm for 09:00 gives
					// true and one for 11:00 false.
					if (currentDeviceFormat.contains("12")) {
						DateFormat formatter = new SimpleDateFormat("hh:mm a");
						Date dateOFCurrentTime = formatter
								.parse(currentTime12());
						long crntVal = dateOFCurrentTime.getTime();
						isTomorrow = crntVal > time;
					} else {
						DateFormat formatter = new SimpleDateFormat("HH:mm");
						Date dateOFCurrentTime = formatter
								.parse(currentTime24());
						long crntVal = dateOFCurrentTime.getTime();
						isTomorrow = crntVal > time;

					}
				}

			} catch (ParseException e) {
				// A parse failure sends the caller down the same-day path.
				e.printStackTrace();
				isTomorrow = false;
			}
			return isTomorrow;

		}

		/**
		 * Today's short weekday name in the default locale, for example "Tue".
		 */
		private String currentDay() {
			Format formatter = new SimpleDateFormat("E");
			return formatter.format(new Date());
		}

		/**
		 * Returns true when an alarm already has this time, matched in either "hh:mm a" or "HH:mm"
		 * form. In the editor (or editing on the set-alarm page), if the row at zoomView_position
		 * exists, a match only counts when that row's name, sound name and day set also equal what
		 * is on screen (editAlarm, sound, selectedDayLast). As a side effect, dayList is replaced
		 * by that row's days.
		 */
		public boolean isRepeateAlarmr(Date date) {
			String setAlarm12Fromat = sdfFor12.format(date);

			String setAlarm24Fromat = sdfFor24.format(date);
			boolean timeMatch = false;
			for (int i = 0; i < AlarmDAO.getAlarmData().size(); i++) {
				if ((AlarmDAO.getAlarmData().get(i).get("Time")
						.equalsIgnoreCase(setAlarm12Fromat) || AlarmDAO
						.getAlarmData().get(i).get("Time")
						.equalsIgnoreCase(setAlarm24Fromat))) {
					timeMatch = true;
					break;
				}
			}
			Log.e("", "Time check " + timeMatch);
			// The extra checks run only when a time matched and the editor's sound view is bound
			// or editing is on, and zoomView_position is inside the list.
			if (timeMatch && (sound != null || isEditAlarm)
					&& AlarmDAO.getAlarmData().size() > zoomView_position) {
				ArrayList<String> list = new ArrayList<String>();
				String s1 = AlarmActivity.selectedDayLast;
				String strDaylist = s1.replace("[", "");
				String s2 = strDaylist.replace("]", "");
				for (int i = 0; i < s2.split(",").length; i++) {
					list.add(s2.split(",")[i]);
				}
				String s3 = AlarmDAO.getAlarmData().get(zoomView_position)
						.get("DayList");
				String strDaylist2 = s3.replace("[", "");
				String s4 = strDaylist2.replace("]", "");
				// dayList is cleared and filled with the stored row's day entries, replacing the
				// editor's own selection.
				dayList.clear();
				for (int i = 0; i < s4.split(",").length; i++) {
					dayList.add(s4.split(",")[i]);
				}
				String alarmName = AlarmDAO.getAlarmData()
						.get(zoomView_position).get("AlarmName").trim();
				String songName = AlarmDAO.getAlarmData()
						.get(zoomView_position).get("SongName")
						.split("@Alarmr@")[0].trim();

				int num = 0;
				// Counts entry pairs whose on-screen entry contains the stored one, and only when
				// the two lists have the same length. For "[Mon, Wed]" against "[Mon, Wed]", "Mon"
				// and " Wed" each match once, giving 2.
				if (list.size() == dayList.size()) {
					for (int l = 0; l < list.size(); l++) {
						for (int m = 0; m < dayList.size(); m++) {
							if (list.get(l).contains(dayList.get(m))) {
								num++;

							}
						}
					}
				}
				// Name and sound name are compared with the editor's text, ignoring case and
				// surrounding spaces.
				if (alarmName != null && sound != null && dayList != null
						&& timeMatch
						&& (alarmName.equalsIgnoreCase(editAlarm.getText()
								.toString().trim()))
						&& (songName.equalsIgnoreCase(sound.getText()
								.toString().trim())) && num == list.size())
					return true;
				else
					return false;
			} else
				return timeMatch;

		}

		/**
		 * Cancels the PendingIntent registered under request code position, the alarm's _id. Intent matching
		 * ignores extras, so this bare intent matches the one scheduled with the same component
		 * and code. It then broadcasts ALARM_CHANGED with whether any alarm still has Status "1".
		 */
		public void cancelAlarm(int position) {
			Intent intent = new Intent(context,
					AlarmManagerBroadcastReceiver.class);
			PendingIntent sender = PendingIntent.getBroadcast(context, position,
					intent, 0);
			// Cancelling the PendingIntent itself as well means that a later getBroadcast with
			// this code builds a new one carrying the new extras.
			am.cancel(sender);
			sender.cancel();
			// The scan stops at the first alarm with Status "1"; no rows at all gives alarmSet
			// false.
			boolean checkStatus = false;
			for (int i = 0; i < AlarmDAO.getAlarmData().size(); i++) {
				if (AlarmDAO.getAlarmData().get(i).get("Status")
						.equalsIgnoreCase("1")) {
					checkStatus = true;
					break;
				}
			}
			if (!checkStatus) {
				Intent in = new Intent("android.intent.action.ALARM_CHANGED");
				in.putExtra("alarmSet", false);
				getActivity().sendBroadcast(in);
			} else {
				Intent in = new Intent("android.intent.action.ALARM_CHANGED");
				in.putExtra("alarmSet", true);
				getActivity().sendBroadcast(in);
			}
		}

		/**
		 * Schedules the alarm just added as a one-shot "single" alarm at its HH:mm, seconds 0,
		 * with its _id as request code.
		 */
		public void setAlarm(long dateInLong) {
			calendar = Calendar.getInstance();
			String setAlarm24Fromat = sdfFor24.format(dateInLong);

			int hour_1 = Integer.parseInt(setAlarm24Fromat.split(":")[0]);
			calendar.set(Calendar.HOUR_OF_DAY, hour_1);
			int min_1 = Integer.parseInt(setAlarm24Fromat.split(":")[1].trim());
			calendar.set(Calendar.MINUTE, min_1);
			calendar.set(Calendar.SECOND, 0);
			Intent intent = new Intent(context,
					AlarmManagerBroadcastReceiver.class);
			intent.putExtra("snooze", 0);
			intent.putExtra("tym", "");
			intent.putExtra("time", "");
			intent.putExtra("day", "single");
			
			// AlarmPosition is the index of the last row in the list.
			intent.putExtra("AlarmPosition", AlarmDAO.getAlarmData().size() - 1);
			PendingIntent pIntent = PendingIntent.getBroadcast(context,
					newestAlarmId(), intent, 0);
			am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent);

		}

		/** The _id of the row just added: the highest, wherever the sort puts the row. */
		private int newestAlarmId() {
			// With no rows it returns 0. Every _id must parse as an integer.
			int id = 0;
			for (HashMap<String, String> row : AlarmDAO.getAlarmData())
				id = Math.max(id, Integer.parseInt(row.get("_id")));
			return id;
		}

		/**
		 * The first ring of a multi-day alarm's daily repeat: its time today, or tomorrow when that
		 * is not after now.
		 */
		private long todayOrTomorrow(Calendar calendar) {
			Calendar now = Calendar.getInstance();
			// Only year, month and date are replaced, keeping the caller's hour, minute and
			// second; these later fields override the weekday set earlier. At 10:00 an alarm for
			// 09:00 becomes tomorrow 09:00, one for 11:00 stays today.
			calendar.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
			if (!calendar.after(now))
				calendar.add(Calendar.DATE, 1);
			return calendar.getTimeInMillis();
		}

		/** A one-day alarm whose weekday this week is not after now is moved on a week. */
		private void nextWeekIfPast(Calendar calendar) {
			// Example: Monday 09:00 computed on a Wednesday is past, so it becomes next Monday
			// 09:00; a time exactly now also moves.
			if (!calendar.after(Calendar.getInstance()))
				calendar.add(Calendar.DATE, 7);
		}

		/**
		 * Removes dayName from dayList, greys its label and removes the underline; selectedDayLast
		 * is rewritten from dayList even when day is null.
		 */
		public void disableDays(String dayName, TextView day) {
			if (dayList.size() > 0) {
				for (int i = 0; i < dayList.size(); i++) {
					if (dayList.get(i).equalsIgnoreCase(dayName)) {
						dayList.remove(i);
					}
				}
			}
			// selectedDayLast mirrors dayList after every toggle, so btnDone and isRepeateAlarmr
			// read the latest set.
			AlarmActivity.selectedDayLast = dayList.toString();
			if (day != null) {
				day.getPaint().setUnderlineText(false);
				day.setText(dayName);
				day.setTextColor(Color.parseColor("#858585"));
			}
		}

		/**
		 * Appends without checking for an existing entry; the tap handlers call it only for a day
		 * whose status is 1.
		 */
		public void enableDays(String dayName, TextView day) {
			dayList.add(dayName);
			AlarmActivity.selectedDayLast = dayList.toString();
			if (day != null) {
				day.setText(dayName);
				day.setTextColor(Color.parseColor("#ffffff"));
				day.setPaintFlags(day.getPaintFlags()
						| Paint.UNDERLINE_TEXT_FLAG);
			}
		}

		@Override
		public void onSensorChanged(int sensor, float[] values) {

		}

		@Override
		public void onAccuracyChanged(int sensor, int accuracy) {

		}

		/**
		 * Maps any string containing a short day name to its Calendar constant (SUNDAY 1 to
		 * SATURDAY 7), checking Sun first; "[Thu]" gives 5. 100 means no name was found, and the
		 * scheduling code tests for it before setting DAY_OF_WEEK.
		 */
		public int dayofWeek(String day) {
			Log.e("", "day of week " + day);
			if (day.contains("Sun"))
				return Calendar.SUNDAY;
			else if (day.contains("Mon"))
				return Calendar.MONDAY;
			else if (day.contains("Tue"))
				return Calendar.TUESDAY;
			else if (day.contains("Wed"))
				return Calendar.WEDNESDAY;
			else if (day.contains("Thu"))
				return Calendar.THURSDAY;
			else if (day.contains("Fri"))
				return Calendar.FRIDAY;
			else if (day.contains("Sat"))
				return Calendar.SATURDAY;
			else
				return 100;
		}

		/**
		 * Wires the list page. A tap opens the editor and a long press offers deletion. When the
		 * activity was started back from SoundList, the editor reopens with the name, time, days
		 * and sound passed in.
		 */
		public void setonClickListenerForAlarmView() {
			alarmList.setDividerHeight(0);
			alarmList.setCacheColorHint(Color.TRANSPARENT);
			displayAlarm.setOnClickListener(this);
			expandedLayout.setOnClickListener(this);
			btnDone.setOnClickListener(this);
			btnCancel.setOnClickListener(this);
			sound.setOnClickListener(this);
			txtDay1.setOnClickListener(this);
			txtDay2.setOnClickListener(this);
			txtDay3.setOnClickListener(this);
			txtDay4.setOnClickListener(this);
			txtDay5.setOnClickListener(this);
			txtDay6.setOnClickListener(this);
			txtDay7.setOnClickListener(this);
			imgAlarmUpdate.setOnClickListener(this);
			lldefaultAlarm.setOnClickListener(this);
			// A tap opens the editor for the row, unless it directly follows a long press.
			alarmList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View childView,
						int nPosition, long arg3) {
					// SoundList's static selection is set to the tapped row's sound before the
					// editor opens; btnDone saves whatever selection is current.
					SoundList.selectedSong = AlarmDAO.getAlarmData().get(nPosition)
							.get("SongName").split("@Alarmr@")[0];
					SoundList.selectedSongPath = AlarmDAO.getAlarmData().get(nPosition)
							.get("SongName").split("@Alarmr@")[1];
					// The flag swallows exactly one click after a long press and is then cleared.
					if (!onLongClick) {
						zoomView(nPosition);
					}
					if (onLongClick) {
						onLongClick = false;
					}
				}

			});
			alarmList
					.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> arg0,
								View childView, final int position, long arg3) {
							onLongClick = true;
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
									getActivity());
							alertDialogBuilder.setTitle(getString(R.string.app_name));
							alertDialogBuilder.setIcon(R.drawable.ic_launcher);
							alertDialogBuilder
									.setMessage("Are you sure want to delete this alarm ?")
									.setCancelable(false)
									.setPositiveButton("Delete",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,
														int id) {
													handler.post(new Runnable() {
														/**
														 * The row is deleted before the adapter is
														 * rebuilt, so the new list no longer shows
														 * it. cancelAlarm then receives the row's
														 * _id, read before the delete.
														 */
														public void run() {
															onLongClick = false;
															int _id = Integer.parseInt(AlarmDAO.getAlarmData()
																	.get(position).get("_id"));
															deleteAlarmFromLocalDB(position);
															isEditAlarm = false;
															setViewAlarmAdapter();
															cancelAlarm(_id);
															if (AlarmDAO.getAlarmData().size() == 0) {
																lldefaultAlarm.setVisibility(View.VISIBLE);
																ll_alram_view.setVisibility(View.GONE);
															}
														}
													});
													dialog.cancel();
												}
											})
									.setNegativeButton("Cancel",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,
														int id) {
													onLongClick = false;
													dialog.cancel();
												}
											});
							AlertDialog alertDialog = alertDialogBuilder.create();
							alertDialog.show();
							// Returning false lets the item click also fire; onLongClick keeps
							// that click from opening the editor.
							return false;
						}
					});
			// The list is filled only after its listeners are in place.
			setViewAlarmAdapter();
			rldefaultAlarm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((AlarmActivity) getActivity()).pageChange(0);
				}
			});

			// With no extras, or a key other than SoundList, the list shows; otherwise the editor
			// is restored from the extras below.
			if (getActivity().getIntent().getExtras() == null
					|| !"SoundList".equalsIgnoreCase(getActivity().getIntent().getStringExtra("key"))) {
				ll_alram_view.setVisibility(View.VISIBLE);
				expandedLayout.setVisibility(View.GONE);
			} else {
				try {
					if (getActivity().getIntent().getExtras() != null
							&& (!getActivity().getIntent().getExtras()
									.getString("key").equalsIgnoreCase("clock")
							&& !getActivity().getIntent().getExtras()
									.getString("key")
									.equalsIgnoreCase("searchlocation"))) {
						ll_alram_view.setVisibility(View.GONE);
						expandedLayout.setVisibility(View.VISIBLE);
						// The editor is rebuilt from the extras updateSound sent, and soundName
						// and soundPath take SoundList's current selection, so a later sound tap
						// passes it on.
						int pos = getActivity().getIntent().getIntExtra(
								"updateListItem", 0);
						zoomView_position = pos;
						sound.setText(SoundList.selectedSong);
						soundName = SoundList.selectedSong;
						soundPath = SoundList.selectedSongPath;

						editAlarm.setText(getActivity().getIntent()
								.getStringExtra("alarmrName"));
						displayAlarm.setText(getActivity().getIntent()
								.getStringExtra("setTime"));
						if (getActivity().getIntent()
								.getSerializableExtra("dayList") != null) {
							dayList.clear();
							// dayList is replaced by the passed list; the posted step then resets
							// the toggles and enables the days in it.
							dayList = (ArrayList<String>) getActivity()
									.getIntent().getSerializableExtra(
											"dayList");
						}
						// Posted so the toggles are set on a later pass of the main loop.
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (dayList != null && dayList.size() > 0) {
									String day = dayList.toString().replace("[", "")
											.replace("]", "").trim();
									day1status = 1;
									day2status = 1;
									day3status = 1;
									day4status = 1;
									day5status = 1;
									day6status = 1;
									day7status = 1;
									disableDays("Sun", txtDay1);
									disableDays("Mon", txtDay2);
									disableDays("Tue", txtDay3);
									disableDays("Wed", txtDay4);
									disableDays("Thu", txtDay5);
									disableDays("Fri", txtDay6);
									disableDays("Sat", txtDay7);
									String[] dayss = new String[] { "Sun", "Mon", "Tue",
											"Wed", "Thu", "Fri", "Sat" };
									for (int j = 0; j < day.split(",").length; j++) {
										for (int i = 0; i < dayss.length; i++) {
											if (day.split(",")[j].trim().equalsIgnoreCase(dayss[i].trim())) {
												if (day.split(",")[j].trim().equalsIgnoreCase("Sun")) {
													day1status = 0;
													enableDays("Sun", txtDay1);
												} else if (day.split(",")[j].trim().equalsIgnoreCase("Mon")) {
													day2status = 0;
													enableDays("Mon", txtDay2);
												} else if (day.split(",")[j].trim().equalsIgnoreCase("Tue")) {
													day3status = 0;
													enableDays("Tue", txtDay3);
												} else if (day.split(",")[j].trim().equalsIgnoreCase("Wed")) {
													day4status = 0;
													enableDays("Wed", txtDay4);
												} else if (day.split(",")[j].trim().equalsIgnoreCase("Thu")) {
													day5status = 0;
													enableDays("Thu", txtDay5);
												} else if (day.split(",")[j].trim().equalsIgnoreCase("Fri")) {
													day6status = 0;
													enableDays("Fri", txtDay6);
												} else if (day.split(",")[j].trim().equalsIgnoreCase("Sat")) {
													day7status = 0;
													enableDays("Sat", txtDay7);
												}
											}
										}
									}
								}
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		/**
		 * Redraws the weather block from the preferences onResponse saved and stops the refresh
		 * animations. Any exception, for example from an empty Temp value, is dropped silently.
		 */
		public void refreshWeather() {
			try {
				// The icon comes from ImageName, with "04d" as the default passed for an unset
				// value.
				if (!SharedPreferenceUtil.getString("ImageName", "").contains("")) {
					String icon = AlarmActivity.getIcon(SharedPreferenceUtil
							.getString("ImageName", ""));
					int resid = context.getResources().getIdentifier(icon,
							"drawable", context.getPackageName());
					imgCityWeather.setBackgroundResource(resid);
				} else {

					String icon = AlarmActivity.getIcon(SharedPreferenceUtil
							.getString("ImageName", "04d"));
					int resid = context.getResources().getIdentifier(icon,
							"drawable", context.getPackageName());
					imgCityWeather.setBackgroundResource(resid);
				}
				DecimalFormat df = new DecimalFormat();
				df.setMaximumFractionDigits(2);
				llsetWeather.setVisibility(View.GONE);
				llWeather.setVisibility(View.VISIBLE);
				llNoWeather.setVisibility(View.GONE);
				txtCityNameView.setText(SharedPreferenceUtil.getString(
						"CityName", ""));
				txtHumidityView.setText(SharedPreferenceUtil.getString(
						"Humidity", "") + "%");

				// Same kelvin-to-Celsius and Fahrenheit arithmetic and the same rounding as in
				// initForNewsFeed.
				double cel = Float.parseFloat(SharedPreferenceUtil.getString(
						"Temp", "")) - 273;
				int feh = (int) (cel * 9 / 5 + 32);
				double celH = Float.parseFloat(SharedPreferenceUtil.getString(
						"TempHigh", "")) - 273;
				int fehH = (int) (celH * 9 / 5 + 32);
				double celL = Float.parseFloat(SharedPreferenceUtil.getString(
						"TempLow", "")) - 273;
				int fehL = (int) (celL * 9 / 5 + 32);
				if (SharedPreferenceUtil.getString("Feh", "").equalsIgnoreCase("F")) {
					String temp = df.format(fehH);
					int x = Math.round(Float.parseFloat(temp));
					txtTemperatureHigh.setText(x + "\u00B0F");

					x = Math.round(Float.parseFloat(df.format(fehL)));
					txtTemperatureLow.setText(x + "\u00B0F");

					x = Math.round(Float.parseFloat(df.format(feh)));
					txtTemperatureView.setText(x + "\u00B0F");
				} else {
					String temp = df.format(celH);
					int x = Math.round(Float.parseFloat(temp));
					txtTemperatureHigh.setText(x + "\u00B0C");

					x = Math.round(Float.parseFloat(df.format(celL)));
					txtTemperatureLow.setText(x + "\u00B0C");

					x = Math.round(Float.parseFloat(df.format(cel)));
					txtTemperatureView.setText(x + "\u00B0C");
				}
				if (SharedPreferenceUtil.getString("Speed", "")
						.equalsIgnoreCase("m"))
					txtWindSpeedView.setText(SharedPreferenceUtil.getString(
							"WindSpeed", "") + " mph");
				else
					txtWindSpeedView.setText(AlarmActivity
							.getWindSpeed(SharedPreferenceUtil.getString(
									"WindSpeed", "")) + " kmph");

				// Stops the spins started by the refresh taps; it runs for news replies too,
				// because onResponse calls this method for both types.
				btnRefreshNews.clearAnimation();
				btnRefreshWeather.clearAnimation();
				btnRefreshWeather1.clearAnimation();
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Receives HttpRequest results on the request's thread and posts all UI work to handler. For
	 * failed requests or bad JSON it still calls refreshWeather on page 2, so the views and
	 * animations settle.
	 */
	@Override
	public void onResponse(final String response, int responseActionType,
			boolean isException) {
		// 3: current weather
		if (responseActionType == 3) {
			// The page-2 fragment is fetched from the pager's adapter, which returns the one
			// already attached.
			if (isException) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						MyPagerAdapter adapter = (MyPagerAdapter) viewPager
								.getAdapter();
						SectionFragment f = (SectionFragment) adapter
								.instantiateItem(viewPager, 2);
						f.refreshWeather();

					}
				});
			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject jobj = new JSONObject(response);
							// Stores main.temp, temp_min, temp_max, humidity and wind.speed as
							// strings, plus the first weather entry's icon, or "N-A" when the list
							// is empty.
							JSONObject jsomain = jobj.getJSONObject("main");
							JSONObject josWind = jobj.getJSONObject("wind");
							JSONArray arr_result = jobj
									.getJSONArray("weather");
							if (arr_result.length() > 0)
								SharedPreferenceUtil
										.putValue("ImageName",
												arr_result.getJSONObject(0)
														.getString("icon"));
							else
								SharedPreferenceUtil.putValue("ImageName",
										"N-A");
							// Weather "1" makes initForNewsFeed show the cached reading instead of
							// starting a new request.
							SharedPreferenceUtil.putValue("Weather", "1");
							SharedPreferenceUtil.putValue("Temp",
									jsomain.getString("temp"));
							SharedPreferenceUtil.putValue("TempLow",
									jsomain.getString("temp_min"));
							SharedPreferenceUtil.putValue("TempHigh",
									jsomain.getString("temp_max"));
							SharedPreferenceUtil.putValue("Humidity",
									jsomain.getString("humidity"));
							SharedPreferenceUtil.putValue("WindSpeed",
									josWind.getString("speed"));
							// The first saved city's name and country are stored with the reading,
							// when a city exists.
							if (AlarmDAO.getCity().size() > 0) {
								SharedPreferenceUtil.putValue("CityName",
										AlarmDAO.getCity().get(0)
												.get("cityName"));
								SharedPreferenceUtil.putValue("Country",
										AlarmDAO.getCity().get(0)
												.get("country"));
							}
							// Saved before the redraw, because refreshWeather reads these
							// preferences.
							SharedPreferenceUtil.save();
							MyPagerAdapter adapter = (MyPagerAdapter) viewPager
									.getAdapter();
							SectionFragment f = (SectionFragment) adapter
									.instantiateItem(viewPager, 2);
							f.refreshWeather();

						} catch (JSONException e) {
							e.printStackTrace();
							// This catch already runs inside a posted runnable; it posts one more
							// step that redraws from whatever is stored.
							handler.post(new Runnable() {
								@Override
								public void run() {
									MyPagerAdapter adapter = (MyPagerAdapter) viewPager
											.getAdapter();
									SectionFragment f = (SectionFragment) adapter
											.instantiateItem(viewPager, 2);
									f.refreshWeather();

								}
							});
						}

					}
				});

			}

		}
		// 5: news feed
		if (responseActionType == 5) {
			if (isException) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						MyPagerAdapter adapter = (MyPagerAdapter) viewPager
								.getAdapter();
						SectionFragment f = (SectionFragment) adapter
								.instantiateItem(viewPager, 2);
						f.refreshWeather();

					}
				});
			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject news = new JSONObject(response);
							// Entries are read from responseData.feed.entries.
							JSONArray jsonArray = news
									.getJSONObject("responseData")
									.getJSONObject("feed")
									.getJSONArray("entries");
							// The stored news is dropped before the new entries are saved, so only
							// this reply's entries remain when parsing succeeds.
							dataList.clear();
							AlarmDAO.deleteNews();
							for (int i = 0; i < jsonArray.length(); i++) {
								HashMap<String, String> data = new HashMap<String, String>();
								JSONObject jObject2 = jsonArray.getJSONObject(i);
								data.put("title", jObject2.getString("title"));
								data.put("link", jObject2.getString("link"));
								dataList.add(data);
								// Each entry is stored with the feed key "title@Alarmr@url" built
								// from newsTitle and newsUrl, plus its title and link.
								AlarmDAO.addNews(
										("" + newsTitle + "@Alarmr@" + newsUrl),
										dataList.get(i).get("title"), dataList
												.get(i).get("link"));

							}
							MyPagerAdapter adapter = (MyPagerAdapter) viewPager
									.getAdapter();
							SectionFragment f = (SectionFragment) adapter
									.instantiateItem(viewPager, 2);
							f.refreshWeather();
							// Returns after the redraw; the catch below runs only when the JSON
							// does not have the expected shape.
							return;

						} catch (JSONException e) {
							e.printStackTrace();
							handler.post(new Runnable() {
								@Override
								public void run() {
									MyPagerAdapter adapter = (MyPagerAdapter) viewPager
											.getAdapter();
									SectionFragment f = (SectionFragment) adapter
											.instantiateItem(viewPager, 2);
									f.refreshWeather();

								}
							});
						}
					}
				});

			}

		}
	}
}
