/*
 * Drives SearchLocationActivity for the weather, clock and news keys and their _setting variants,
 * along with the SearchNewsList preview and the screens they return to, against the server on port
 * 8089. The helpers form a chain. search checks the intent's target and key, and find types a
 * word, presses search and waits until the list gets a new adapter. tap, pick, feed and save click
 * through and return the next started intent, which builds the following activity. waitFor and
 * next poll the main looper the same way the other page tests do.
 */
package com.oblavio.alarmrpro.searchlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.dao.AlarmDAO;
import com.oblavio.alarmrpro.dashbard.AlarmActivity;
import com.oblavio.alarmrpro.http.HttpRequest;
import com.oblavio.alarmrpro.settings.SettingScreen;
import com.oblavio.standin.StandInServer;
import com.oblavio.storage.SharedPreferenceUtil;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import android.support.v4.view.ViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Choosing the weather city, the world clock and the news feed, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchLocationTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start(8089);
	}

	@AfterClass
	public static void stopServer() {
		StandInServer.stop();
	}

	@Test
	public void weatherCityIsFoundSavedAndShown() throws Exception {
		AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class).setup().get();
		((ViewPager) alarm.findViewById(R.id.vpPager)).setCurrentItem(2);
		idle();
		alarm.findViewById(R.id.llSetWeather).performClick();
		// The weather row opens a search with key "weather", and picking Paris stores it as the
		// first city row.
		Intent back = pick(search(next(alarm), "weather"), "par", "Paris , France");
		assertEquals("Paris", AlarmDAO.getCity().get(0).get("cityName"));
		assertEquals("weather", back.getStringExtra("key"));
		// Building AlarmActivity from the returned intent reproduces returning to it.
		alarm = Robolectric.buildActivity(AlarmActivity.class, back).setup().get();
		// 287.4 K and 3.1 mph, in °C and km/h while the settings hold no unit.
		assertEquals("Paris", text(alarm, R.id.txtCityNameView));
		assertEquals("14\u00B0C", text(alarm, R.id.txtTemperatureView));
		assertEquals("5 kmph", text(alarm, R.id.txtWindSpeedView));

		// This intent has no component, so search() checks only its key. The settings variant must
		// return to SettingScreen, replace the single city row rather than add one, and update the
		// CityName preference.
		back = pick(search(new Intent().putExtra("key", "weather_setting"), "weather_setting"), "tok", "Tokyo , Tokyo , Japan");
		assertEquals(SettingScreen.class.getName(), back.getComponent().getClassName());
		assertEquals(1, AlarmDAO.getCity().size());
		assertEquals("Tokyo", AlarmDAO.getCity().get(0).get("cityName"));
		assertEquals("Tokyo", SharedPreferenceUtil.getString("CityName", ""));
	}

	@Test
	public void placeResultsStayWhenTheSearchIsLeftAndResumed() throws Exception {
		ActivityController<SearchLocationActivity> search = Robolectric.buildActivity(SearchLocationActivity.class, new Intent().putExtra("key", "weather")).setup();
		ListView list = find(search.get(), "par");
		// Leaves the screen and comes back, saving state on the way. The middle layout must still
		// hold one child, and the list found earlier must still show Paris.
		search.pause().stop().saveInstanceState(new Bundle()).restart().start().resume();
		idle();
		assertEquals(1, ((ViewGroup) search.get().findViewById(R.id.middlelayout)).getChildCount());
		tap(list, "Paris , France");
		assertEquals("weather", next(search.get()).getStringExtra("key"));
		assertEquals("Paris", AlarmDAO.getCity().get(0).get("cityName"));
	}

	@Test
	public void offlineSearchKeepsTheSearchButton() throws Exception {
		SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, new Intent().putExtra("key", "weather")).setup().get();
		// With no active network the activity treats the device as offline.
		shadowOf((ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		((EditText) search.findViewById(R.id.edtSearch)).setText("par");
		search.findViewById(R.id.btnSearch).performClick();
		idle();
		assertEquals(search.getString(R.string.internet_not_available), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, search.findViewById(R.id.btnSearch).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.pb).getVisibility());
		// The keyboard's search key does the same.
		((EditText) search.findViewById(R.id.edtSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		idle();
		// The keyboard action adds a second toast, one for each attempt.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(View.VISIBLE, search.findViewById(R.id.btnSearch).getVisibility());
	}

	@Test
	public void aRequestThatFailsClosesTheSpinner() throws Exception {
		SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, new Intent().putExtra("key", "weather")).setup().get();
		// The spinner is made visible first so that the test shows a failure hides it.
		search.findViewById(R.id.pb).setVisibility(View.VISIBLE);
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// Every action from 1 to 5 fails against the closed port, with the activity as callback.
		// Any UI work it posts runs once the looper idles.
		for (int action = 1; action <= 5; action++)
			new HttpRequest("http://localhost:" + port + "/", null, action, search).run();
		idle();
		assertEquals(View.GONE, search.findViewById(R.id.pb).getVisibility());
	}

	@Test
	public void aRowTappedBeforeTheNextResultsAreShownIsTheRowPicked() throws Exception {
		SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, new Intent().putExtra("key", "weather")).setup().get();
		ListView list = find(search, "par");
		// The answer to a second search comes in on its own thread; the list shows Paris until the main thread runs.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("keyword", "tok");
		Thread answer = new Thread(new HttpRequest(search.getString(R.string.search_place_url) + "get-timezone-from-latlngs.php", params, 1, search));
		answer.start();
		// The join ensures the callback has returned before the tap, so the tap reads the list as
		// it stands without the new results applied.
		answer.join();
		tap(list, "Paris , France");
		assertEquals("Paris", AlarmDAO.getCity().get(0).get("cityName"));
		// The screen must still move on after the pick.
		next(search);
	}

	@Test
	public void worldClockAddsCitiesWithTheirTimeZoneAndDeletesOne() throws Exception {
		AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, new Intent().putExtra("key", "clock")).setup().get();
		// Adds Tokyo and then Paris, each time rebuilding AlarmActivity from the intent that
		// search returns, so Paris ends up at index 1.
		for (String[] city : new String[][] { { "tok", "Tokyo , Tokyo , Japan" }, { "par", "Paris , France" } }) {
			alarm.findViewById(R.id.btnAddCity).performClick();
			alarm = Robolectric.buildActivity(AlarmActivity.class, pick(search(next(alarm), "clock"), city[0], city[1])).setup().get();
		}
		assertEquals("Europe/Paris", AlarmDAO.getCityLatLng().get(1).get("timezone"));
		ListView clocks = alarm.findViewById(R.id.listWorldClock);
		SimpleDateFormat hhmm = new SimpleDateFormat("hh:mm a");
		hhmm.setTimeZone(TimeZone.getTimeZone("Europe/Paris"));
		String before = hhmm.format(new Date());
		View row = clocks.getAdapter().getView(1, null, clocks);
		String shown = ((TextView) row.findViewById(R.id.textTime)).getText().toString();
		// The expected time is formatted before and after the row is built, so crossing a minute
		// boundary in between still passes.
		assertTrue(shown, Arrays.asList(before, hhmm.format(new Date())).contains(shown));
		assertEquals("France", ((TextView) row.findViewById(R.id.textCountryName)).getText().toString());

		// A long click on Paris followed by the positive button deletes it. The adapter count of 1
		// shows that the list was reloaded.
		clocks.getOnItemLongClickListener().onItemLongClick(clocks, row, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, AlarmDAO.getCityLatLng().size());
		assertEquals("Tokyo", AlarmDAO.getCityLatLng().get(0).get("cityName"));
		assertEquals(1, clocks.getAdapter().getCount());
		assertEquals("Clock for Paris is removed from World Clock", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newsFeedIsFoundPreviewedAndSavedWithItsTitle() throws Exception {
		AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, new Intent().putExtra("key", "news")).setup().get();
		alarm.findViewById(R.id.textNews).performClick();
		SearchNewsList preview = Robolectric.buildActivity(SearchNewsList.class, feed(search(next(alarm), "news"), "world")).setup().get();
		assertEquals("World News", text(preview, R.id.txtNewstitle));
		// The preview lists the four items of the world feed.
		assertEquals(4, ((ListView) preview.findViewById(R.id.listNewsSave)).getAdapter().getCount());
		Intent back = save(preview, "Morning news");
		assertEquals(AlarmActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(4, AlarmDAO.getNews().size());
		// newsTitle keeps the feed's own title and address, not the title typed by the user.
		assertEquals("World News@Alarmr@http://news.example.com/world.rss", AlarmDAO.getNews().get(0).get("newsTitle"));
		assertEquals("http://news.example.com/world/1", AlarmDAO.getNews().get(0).get("newsUrl"));
		alarm = Robolectric.buildActivity(AlarmActivity.class, back).setup().get();
		assertEquals("Morning news", text(alarm, R.id.textNewsTitle));
		assertEquals("Leaders meet for climate talks", text(alarm, R.id.news1));

		preview = Robolectric.buildActivity(SearchNewsList.class, feed(new Intent().putExtra("key", "news_setting"), "science")).setup().get();
		assertEquals(SettingScreen.class.getName(), save(preview, "Science").getComponent().getClassName());
		assertEquals("Comet seen from both hemispheres", AlarmDAO.getNews().get(0).get("newsItem"));
		// The science feed's rows come first, and the total of 7 means 3 rows were added to the
		// existing 4.
		assertEquals(7, AlarmDAO.getNews().size());
	}

	@Test
	public void newsPreviewHoldsOneLayoutWhenItsStateIsSaved() throws Exception {
		ActivityController<SearchNewsList> preview = Robolectric.buildActivity(SearchNewsList.class, feed(new Intent().putExtra("key", "news"), "world")).setup();
		ViewGroup middle = preview.get().findViewById(R.id.middlelayout);
		assertEquals(1, middle.getChildCount());
		// Saving state must not add a second child to the middle layout.
		preview.saveInstanceState(new Bundle());
		assertEquals(1, middle.getChildCount());
	}

	@Test
	@Config(qualifiers = "land")
	public void searchScreensOpenAndRestoreInLandscapeWithOneLayout() {
		// setup with a Bundle passes saved state to onCreate, so the landscape layout is built
		// along the restore path.
		SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, new Intent().putExtra("key", "weather")).setup(new Bundle()).get();
		idle();
		assertEquals(1, ((ViewGroup) search.findViewById(R.id.middlelayout)).getChildCount());
		SearchNewsList preview = Robolectric.buildActivity(SearchNewsList.class, new Intent().putExtra("key", "news")).setup(new Bundle()).get();
		assertEquals(1, ((ViewGroup) preview.findViewById(R.id.middlelayout)).getChildCount());
	}

	/** Starts the search screen the intent names, checking the key it was opened with. */
	private static Intent search(Intent intent, String key) {
		// Intents built with new Intent() have no component, so for them only the key is checked.
		if (intent.getComponent() != null)
			assertEquals(SearchLocationActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(key, intent.getStringExtra("key"));
		return intent;
	}

	/** Searches places for word, taps the row showing address and returns the screen opened next. */
	private static Intent pick(Intent intent, String word, String address) throws Exception {
		SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, intent).setup().get();
		tap(find(search, word), address);
		return next(search);
	}

	/** Taps the place row showing address. */
	private static void tap(ListView list, String address) {
		// Builds each row's view to read its address and clicks every row that matches, passing
		// the position as the id.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtCityName)).getText().toString().equals(address))
				list.performItemClick(null, i, i);
	}

	/** Searches feeds for word, taps the first and returns the preview screen opened next. */
	private static Intent feed(Intent intent, String word) throws Exception {
		SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, intent).setup().get();
		// Opens the first result row.
		find(search, word).performItemClick(null, 0, 0);
		Intent preview = next(search);
		assertEquals(SearchNewsList.class.getName(), preview.getComponent().getClassName());
		return preview;
	}

	private static ListView find(SearchLocationActivity search, String word) throws Exception {
		idle();
		ListView list = search.findViewById(R.id.listview);
		// The search must install a new adapter, since the wait ends only when the adapter differs
		// from this one.
		Adapter before = list.getAdapter();
		((EditText) search.findViewById(R.id.edtSearch)).setText(word);
		search.findViewById(R.id.btnSearch).performClick();
		waitFor(() -> list.getAdapter() != before);
		return list;
	}

	/** Saves the previewed feed under title and returns the screen opened next. */
	private static Intent save(SearchNewsList preview, String title) throws Exception {
		preview.findViewById(R.id.btnNewsSave).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(title);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The chosen title must be stored in the "news" preference.
		assertEquals(title, SharedPreferenceUtil.getString("news", ""));
		return next(preview);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 5000;
		// Runs the main looper before each check, polls every 20 ms and fails after 5 s.
		idle();
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
			idle();
		}
	}

	private static Intent next(Activity a) throws InterruptedException {
		Intent[] next = new Intent[1];
		// getNextStartedActivity consumes the intent, so each call returns the next start.
		waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	@Test
	public void worldClockShowsTheSunAndTheHourOfTheDayForAnAfternoonCity() throws Exception {
		// a city on the equator whose clock shows 14:xx now, in the zone its longitude gives
		int offset = Math.floorMod(14 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 11, 24) - 11;
		// Longitude is offset × 15 degrees. "%+03d" writes a sign and two digits, so 5 gives
		// GMT+05:00 and -1 gives GMT-01:00.
		AlarmDAO.addCity("Equa", "0", "" + offset * 15, "Nowhere", String.format("GMT%+03d:00", offset));
		// Sets the system clock format to 24-hour before the page is built.
		Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
		AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, new Intent().putExtra("key", "clock")).setup().get();
		ListView clocks = alarm.findViewById(R.id.listWorldClock);
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.JAPAN); // AM/PM markers other than the US ones
		try {
			View row = clocks.getAdapter().getView(0, null, clocks);
			assertEquals(R.drawable.sun, shadowOf(((ImageView) row.findViewById(R.id.imageSun)).getDrawable()).getCreatedFromResId());
			// The clock view's mProgress is read by reflection and must lie between 840 and 900
			// minutes, that is, from 14:00 to 15:00.
			int minutes = ReflectionHelpers.getField(row.findViewById(R.id.worldClock), "mProgress");
			assertTrue("" + minutes, minutes >= 14 * 60 && minutes <= 15 * 60);
		} finally {
			Locale.setDefault(locale);
		}
	}
}
