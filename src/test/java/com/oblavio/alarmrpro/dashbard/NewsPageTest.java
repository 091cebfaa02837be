/*
 * Tests SplashActivity's calendar reading and the news and weather page of AlarmActivity, with the
 * server on port 8089 started once for the whole class. A content provider registered at the
 * calendar authority serves rows from a static list that each test fills, so the test and the
 * provider instance built by Robolectric share the same events. Weather, news and calendar results
 * show up only after the main looper has run, so every check first polls with waitFor. The helper
 * next takes the intent of each activity started, and these intents are passed from one screen to
 * the next.
 */
package com.oblavio.alarmrpro.dashbard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.SplashActivity;
import com.oblavio.alarmrpro.dao.AlarmDAO;
import com.oblavio.standin.StandInServer;
import com.oblavio.storage.SharedPreferenceUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news & weather page (AlarmActivity page 2) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewsPageTest {

	/**
	 * The feed address is joined after "World News@Alarmr@" to form a saved news title, and the
	 * same form is expected back after a refresh.
	 */
	private static final String FEED = "http://news.example.com/world.rss";

	/** The device's calendar: its events as rows of the columns SplashActivity asks for. */
	public static class DeviceCalendar extends ContentProvider {
		/**
		 * Each entry is {title, start in millis, all-day flag}, with the flag 1 for all-day. The
		 * list is cleared only in the first test, so entries can carry over into later tests.
		 */
		static final List<Object[]> events = new ArrayList<Object[]>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes the caller's projection, so each row must hold exactly as many
			// values, in the same order. MatrixCursor.addRow throws IllegalArgumentException when
			// the counts differ. The seven values are id 1, title, an empty string, start, end, an
			// empty string and the all-day flag. The end is one hour after the start, so a 9:30
			// start ends at 10:30.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (Object[] e : events)
				cursor.addRow(new Object[] { 1, e[0], "", e[1], (Long) e[1] + 3600000, "", e[2] });
			return cursor;
		}

		/**
		 * onCreate returns true so the provider can be set up, and the remaining operations are
		 * no-ops that return null or 0.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** A calendar whose read permission was refused. */
	public static class RefusingCalendar extends DeviceCalendar {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query fails the way a provider without READ_CALENDAR would, and the second
			// test expects the splash screen to go on regardless.
			throw new SecurityException("Permission Denial: READ_CALENDAR");
		}
	}

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start(8089);
	}

	@AfterClass
	public static void stopServer() {
		StandInServer.stop();
	}

	@Test
	public void pageShowsNameDateTodaysEntriesNewsAndWeatherAndRefreshes() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
		// Renames the first util row so that the page's name view has a known value to check.
		AlarmDAO.updateName(AlarmDAO.getUtilData().get(0).get("_id"), "Ann");
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 9);
		c.set(Calendar.MINUTE, 30);
		// Today's date at 9:30, keeping the current seconds and milliseconds.
		long today = c.getTimeInMillis();
		DeviceCalendar.events.clear();
		// A first start reads the calendar as it was; the second start reads it again after a change.
		DeviceCalendar.events.add(new Object[] { "Dentist", today + 86400000L, 0 });
		// The first splash reads only Dentist, dated 86,400,000 ms (24 h) ahead, which must later
		// stay off today's schedule.
		Activity splash1 = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> SplashActivity.calNames.size() == 1 && SplashActivity.calNames.get(0).startsWith("Dentist"));
		DeviceCalendar.events.set(0, new Object[] { "Standup", today, 0 });
		DeviceCalendar.events.add(new Object[] { "Holiday", today, 1 });
		Activity splash2 = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Both conditions together show that calNames is rebuilt on the second read rather than
		// appended to, since appending would give three names.
		waitFor(() -> SplashActivity.calNames.size() == 2 && SplashActivity.calNames.get(0).startsWith("Standup"));
		assertEquals(2, SplashActivity.calDate.size());
		// Each splash's started intent is drained in turn, and AlarmActivity opens with the one
		// from the second splash.
		next(splash1);
		Intent intent = next(splash2);
		// A city and an old headline are stored before the page opens, so the page has content
		// before any refresh.
		AlarmDAO.addCityTable("Paris", "48.8566", "2.3522", "France");
		AlarmDAO.addNews("World News@Alarmr@" + FEED, "Old headline", "http://news.example.com/old");

		AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
		((ViewPager) alarm.findViewById(R.id.vpPager)).setCurrentItem(2);
		// Page index 2 holds news and weather, and the wait ends once the asynchronous weather
		// fetch has filled in the temperature.
		waitFor(() -> text(alarm, R.id.txtTemperatureView).length() > 0);
		assertEquals("Ann", text(alarm, R.id.txtNameView));
		assertEquals(new SimpleDateFormat("EEEE, dd MMMM yyyy").format(new Date()), text(alarm, R.id.txtDateView));
		String schedule = texts(alarm.findViewById(R.id.llSetSchedule));
		// texts() puts a space after each view, so a timed event reads as its short time, then its
		// title, then a space, such as "9:30 AM Standup " in a US locale.
		assertTrue(schedule, schedule.contains(DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(today)) + " Standup "));
		assertTrue(schedule, schedule.contains("All Day Holiday "));
		assertFalse(schedule, schedule.contains("Dentist"));
		assertEquals("World News", text(alarm, R.id.textNewsTitle));
		assertEquals("Old headline", text(alarm, R.id.news1));
		// Paris at 287.4 K, shown in °F and mph as the settings' first row says.
		assertEquals("Paris", text(alarm, R.id.txtCityNameView));
		assertEquals("57\u00B0F", text(alarm, R.id.txtTemperatureView));
		assertEquals("3.1 mph", text(alarm, R.id.txtWindSpeedView));

		// Tapping a headline must start an activity whose data is that headline's saved link.
		alarm.findViewById(R.id.news1).performClick();
		assertEquals(Uri.parse("http://news.example.com/old"), next(alarm).getData());

		// Changes the stored city to Tokyo. The wait on the city name makes sure the new fetch has
		// landed before the temperature is checked.
		AlarmDAO.updateCityName("Tokyo", "35.6762", "139.6503", "Japan", AlarmDAO.getCity().get(0).get("_id"));
		alarm.findViewById(R.id.btnRefreshWeather).performClick();
		waitFor(() -> text(alarm, R.id.txtCityNameView).equals("Tokyo"));
		assertEquals("69\u00B0F", text(alarm, R.id.txtTemperatureView));
		alarm.findViewById(R.id.btnRefreshNews).performClick();
		// The refresh is done once the table holds 4 rows. The newest headline must be first, and
		// the fourth row still carries the title@Alarmr@feed form.
		waitFor(() -> AlarmDAO.getNews().size() == 4);
		assertEquals("Leaders meet for climate talks", AlarmDAO.getNews().get(0).get("newsItem"));
		assertEquals("World News@Alarmr@" + FEED, AlarmDAO.getNews().get(3).get("newsTitle"));
	}

	@Test
	public void startWithoutCalendarRightStillCleansNewsAndFetchesWeather() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		Robolectric.setupContentProvider(RefusingCalendar.class, CalendarContract.AUTHORITY);
		AlarmDAO.addCityTable("Oslo", "59.9", "10.7", "NO");
		AlarmDAO.addNews("Old feed", "Old headline", "http://news.example.com/old");
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The CityName preference is the signal that the splash finished its work even though the
		// calendar refused to be read. By then the old news row must be gone.
		waitFor(() -> SharedPreferenceUtil.getString("CityName", "").equals("Oslo"));
		assertEquals(0, AlarmDAO.getNews().size());
		next(splash);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The texts of all TextViews under view, each followed by a space. */
	private static String texts(View view) {
		// A TextView is a leaf. A ViewGroup joins its children's texts depth-first in child order,
		// and any other view gives an empty string.
		if (view instanceof TextView)
			return ((TextView) view).getText() + " ";
		StringBuilder b = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			b.append(texts(((ViewGroup) view).getChildAt(i)));
		return b.toString();
	}

	/**
	 * Polls every 20 ms for up to 5 s, running the main looper's queued work before each check.
	 * The deadline assert comes before the sleep, so a timeout fails the test instead of hanging
	 * it.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 5000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * The one-element array lets the lambda hand back its value. getNextStartedActivity consumes
	 * each intent, so repeated calls return later starts.
	 */
	private static Intent next(Activity a) throws InterruptedException {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}
}
