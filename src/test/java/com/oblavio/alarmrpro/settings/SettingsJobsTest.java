/*
 * Exercises the settings-area screens under Robolectric: settings, theme, feedback, support,
 * more-apps and upgrade. Each test builds an activity with setup(), clicks views by id and idles
 * the main looper so posted work runs. It then reads back the AlarmDAO util row,
 * SharedPreferenceUtil values, background drawable ids and the next started intent. HTTP paths
 * either start StandInServer on port 8089 and stop it in finally, or call run() on HttpPostRequest
 * or HttpRequest against a closed local port to reach the failure branch. Several screens share
 * one portrait-save, landscape-restore check on the child count of middlelayout.
 */
package com.oblavio.alarmrpro.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.SplashActivity;
import com.oblavio.alarmrpro.coverflow.CoverFlow;
import com.oblavio.alarmrpro.dao.AlarmDAO;
import com.oblavio.alarmrpro.dashbard.AlarmActivity;
import com.oblavio.alarmrpro.http.HttpPostRequest;
import com.oblavio.alarmrpro.http.HttpRequest;
import com.oblavio.standin.StandInServer;
import com.oblavio.storage.SharedPreferenceUtil;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	/** The app's own start: the splash copies the Util_Table row into the preferences, then opens the alarm screen. */
	private void startApp() throws Exception {
		// Declared before the splash is built, since setup() runs its lifecycle immediately.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// getNextStartedActivity removes the intent it returns, so an earlier, different start
		// seen on one poll is gone by the next, and the loop keeps polling until AlarmActivity
		// appears.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Intent next = shadowOf(splash).getNextStartedActivity();
				return next != null && next.getComponent().getClassName().equals(AlarmActivity.class.getName());
			}
		});
	}

	/** Idles the main looper until the condition holds (the app's HTTP work runs on its own threads). */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// A ten-second cap turns a condition that never holds into a "timed out" failure instead
		// of a hang. Each pass sleeps 20 ms for background threads, then idles the main looper so
		// anything they posted runs before the next check.
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static String next(Activity activity) {
		// Pops the intent from the shadow's queue, so two calls in a row read two different
		// starts.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling after the click runs whatever the click handler posted, so the assertions that
		// follow see its effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View popup(int id) {
		// Uses the most recent popup the application shadow recorded; asserting it is showing
		// makes a dismissed or stale window fail here rather than in a view lookup.
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		return window.getContentView().findViewById(id);
	}

	private static int resId(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static int middleChildren(Activity activity) {
		// The save/restore checks expect exactly 1 child here.
		return ((ViewGroup) activity.findViewById(R.id.middlelayout)).getChildCount();
	}

	/** Saving the state in portrait, and restoring it into the screen recreated in landscape, each keep the one layout that onCreate inflated. */
	private static void keepsOneLayoutWhenSavedAndRestored(Class<? extends Activity> screen) {
		Bundle state = new Bundle();
		// The state is saved on the same controller right after setup, so the bundle holds the
		// portrait screen's state.
		assertEquals(1, middleChildren(Robolectric.buildActivity(screen).setup().saveInstanceState(state).get()));
		// The landscape qualifier is added on top of the current ones and stays in force for the
		// rest of the calling test.
		RuntimeEnvironment.setQualifiers("+land");
		// setup(state) hands the bundle to onCreate and onRestoreInstanceState, so the screen goes
		// through a restore, not a fresh start.
		assertEquals(1, middleChildren(Robolectric.buildActivity(screen).setup(state).get()));
	}

	/** A port on this machine that nothing listens on. */
	private static String closedPortUrl(String path) throws Exception {
		// Port 0 lets the OS choose a free port, and try-with-resources closes the socket on
		// return, so a connection to the URL is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			return "http://localhost:" + socket.getLocalPort() + path;
		}
	}

	@Test
	public void settingsAreSavedAndShownAgainAndLinksOpen() throws Exception {
		startApp();
		SettingScreen s = Robolectric.buildActivity(SettingScreen.class).setup().get();
		// Before any change, the screen shows the defaults: a 5-minute snooze and the btn_f
		// temperature drawable.
		assertEquals("5 minutes", ((TextView) s.findViewById(R.id.txtSnoozeDuration)).getText().toString());
		assertEquals(R.drawable.btn_f, resId(s.findViewById(R.id.lltempe)));

		((EditText) s.findViewById(R.id.editTextName)).setText("Ann");
		// Each of the four toggles is tapped once from its starting state; the row check below
		// expects 0 for all of them afterwards.
		for (int id : new int[] { R.id.btnWeather, R.id.btnNews, R.id.btnSchedule, R.id.btnTweets })
			click(s, id);
		// Each popup is opened by its row and a box inside it is clicked: math for the challenge
		// and, further down, 15 for the snooze.
		click(s, R.id.txtPreferredChallenge);
		popup(R.id.checkMath).performClick();
		click(s, R.id.btnRandomChallenge);
		click(s, R.id.ll_snooze_duration);
		popup(R.id.check15).performClick();
		// One tap each on temperature and wind speed switches them to C and k, per the row check.
		click(s, R.id.lltempe);
		click(s, R.id.ll_windSpeed);

		HashMap<String, String> row = AlarmDAO.getUtilData().get(0);
		// The ten columns are joined with | so a failure shows the whole row at once. In order
		// they are the typed name, four display flags at 0, random 1, challenge 1, snooze 15, feh
		// C and speed k.
		assertEquals("Ann|0|0|0|0|1|1|15|C|k", row.get("name") + "|" + row.get("weather_display") + "|" + row.get("news_display") + "|"
				+ row.get("schedule_display") + "|" + row.get("tweet_display") + "|" + row.get("random") + "|" + row.get("challenge") + "|"
				+ row.get("snooze") + "|" + row.get("feh") + "|" + row.get("speed"));
		// Snooze and speed must reach the preferences as well as the table.
		assertEquals("15", SharedPreferenceUtil.getString("Snooze", ""));
		assertEquals("k", SharedPreferenceUtil.getString("Speed", ""));

		// A new SettingScreen has to show every value again, so they must come from storage and
		// not from the first activity's views.
		s = Robolectric.buildActivity(SettingScreen.class).setup().get();
		assertEquals("Ann", ((EditText) s.findViewById(R.id.editTextName)).getText().toString());
		assertFalse(((ToggleButton) s.findViewById(R.id.btnWeather)).isChecked());
		assertFalse(((ToggleButton) s.findViewById(R.id.btnTweets)).isChecked());
		assertTrue(((ToggleButton) s.findViewById(R.id.btnRandomChallenge)).isChecked());
		assertEquals("Math Puzzle", ((TextView) s.findViewById(R.id.txtPreferredChallenge)).getText().toString());
		assertEquals("15 minutes", ((TextView) s.findViewById(R.id.txtSnoozeDuration)).getText().toString());
		assertEquals(R.drawable.btn_c, resId(s.findViewById(R.id.lltempe)));
		assertEquals(R.drawable.btn_kmph, resId(s.findViewById(R.id.ll_windSpeed)));

		// Each link is checked through the intent it starts: Support and MoreApp by class name,
		// rate-us by its market URI, and share as a chooser.
		click(s, R.id.txtSupport);
		assertEquals(Support.class.getName(), next(s));
		click(s, R.id.txtRateUs);
		assertEquals("market://details?id=com.oblavio.alarmrpro", shadowOf(s).getNextStartedActivity().getDataString());
		click(s, R.id.txtShare);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(s).getNextStartedActivity().getAction());
		click(s, R.id.txtMoreApps);
		assertEquals(MoreApp.class.getName(), next(s));
	}

	@Test
	public void settingsKeepOneLayoutWhenSavedAndRestored() {
		keepsOneLayoutWhenSavedAndRestored(SettingScreen.class);
	}

	@Test
	public void snoozePopupsOpenBeforeAnySnoozeIsStored() {
		SettingScreen s = Robolectric.buildActivity(SettingScreen.class).setup().get();
		click(s, R.id.ll_snooze_duration);
		assertFalse(((CheckBox) popup(R.id.check5)).isChecked());
		click(s, R.id.txtSnoozeDuration);
		assertFalse(((CheckBox) popup(R.id.check5)).isChecked());
	}

	@Test
	public void themeTapPreviewsAndDoneSavesForOtherScreens() {
		ThemeActivity t = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		Gallery gallery = (Gallery) t.findViewById(R.id.LLCoverFlow);
		// Six backgrounds; position 5 shows background6, so position p maps to background(p+1).
		assertEquals(6, gallery.getAdapter().getCount());
		assertEquals(R.drawable.background6, resId(gallery.getAdapter().getView(5, null, gallery).findViewById(R.id.imageView)));

		// Position 3 previews background4 on baselayout. Done then stores it in the util row and
		// opens the alarm screen, and a later Upgrade screen uses it as its background.
		gallery.performItemClick(null, 3, 3);
		assertEquals(R.drawable.background4, resId(t.findViewById(R.id.baselayout)));
		click(t, R.id.btnDoneTheme);
		assertEquals("background4", AlarmDAO.getUtilData().get(0).get("background"));
		assertEquals(AlarmActivity.class.getName(), next(t));

		Upgrade u = Robolectric.buildActivity(Upgrade.class).setup().get();
		assertEquals(R.drawable.background4, resId(u.findViewById(R.id.llupgrade)));
	}

	@Test
	public void themeDoneWithoutAChoiceKeepsTheSavedTheme() {
		// The theme is put straight into preferences. The first screen picks position 4 and
		// cancels; the second presses Done with no pick. Both the preference and the row must
		// still hold background2.
		SharedPreferenceUtil.putValue("background", "background2");
		SharedPreferenceUtil.save();
		ThemeActivity t = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		((Gallery) t.findViewById(R.id.LLCoverFlow)).performItemClick(null, 4, 4);
		click(t, R.id.btnCancelTheme);
		t = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		click(t, R.id.btnDoneTheme);
		assertEquals("background2", SharedPreferenceUtil.getString("background", ""));
		assertEquals("background2", AlarmDAO.getUtilData().get(0).get("background"));
	}

	@Test
	public void themeKeepsOneLayoutWhenSavedAndRestored() {
		keepsOneLayoutWhenSavedAndRestored(ThemeActivity.class);
	}

	@Test
	public void feedbackLikeProblemNoThanksCancel() {
		FeedBack f = Robolectric.buildActivity(FeedBack.class).setup().get();
		// Like opens the market URI, problem opens Support, and no-thanks opens the alarm screen
		// and finishes.
		click(f, R.id.txtLike);
		assertEquals("market://details?id=com.oblavio.alarmrpro", shadowOf(f).getNextStartedActivity().getDataString());
		click(f, R.id.txtProblem);
		assertEquals(Support.class.getName(), next(f));
		click(f, R.id.txtNoThanks);
		assertEquals(AlarmActivity.class.getName(), next(f));
		assertTrue(f.isFinishing());

		// Built with the extra "key" set to "feedbak", cancel is expected to open SettingScreen.
		f = Robolectric.buildActivity(FeedBack.class, new Intent().putExtra("key", "feedbak")).setup().get();
		click(f, R.id.txtCancel);
		assertEquals(SettingScreen.class.getName(), next(f));
	}

	@Test
	public void feedbackKeepsOneLayoutWhenSavedAndRestored() {
		keepsOneLayoutWhenSavedAndRestored(FeedBack.class);
	}

	@Test
	public void supportRefusesBadFormsAndPostsGoodOne() throws Exception {
		// Stopped in finally so that a failed assertion does not leave port 8089 bound for later
		// tests.
		StandInServer.start(8089);
		try {
			final Support s = Robolectric.buildActivity(Support.class).setup().get();
			// Validation is checked step by step: empty name, then empty email, then a malformed
			// address, each reported by its own toast.
			click(s, R.id.btnSend);
			assertEquals(s.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
			// nanoTime makes the name unique, so the file check below can only match this run's
			// request even if the file holds earlier ones.
			String name = "Tess " + System.nanoTime();
			((EditText) s.findViewById(R.id.edtName)).setText(name);
			click(s, R.id.btnSend);
			assertEquals(s.getString(R.string.enter_email), ShadowToast.getTextOfLatestToast());
			((EditText) s.findViewById(R.id.edtEmail)).setText("tess@");
			click(s, R.id.btnSend);
			assertEquals(s.getString(R.string.enter_correct_email), ShadowToast.getTextOfLatestToast());

			((EditText) s.findViewById(R.id.edtEmail)).setText("tess@example.com");
			((EditText) s.findViewById(R.id.edtMessage)).setText("The alarm is late");
			click(s, R.id.btnSend);
			// The send completes off the main thread and the screen finishes only afterwards, so
			// the test polls isFinishing.
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return s.isFinishing();
				}
			});
			assertEquals(SettingScreen.class.getName(), next(s));
			String recorded = new String(Files.readAllBytes(StandInServer.supportFile()), "UTF-8");
			// Each recorded request is one tab-separated line: name, email, a fixed subject and
			// the message.
			assertTrue(recorded, recorded.contains(name + "\ttess@example.com\tNew support request from Alarmr\tThe alarm is late"));
		} finally {
			StandInServer.stop();
		}
	}

	@Test
	public void supportKeepsOneFormWhenSavedAndRestored() {
		keepsOneLayoutWhenSavedAndRestored(Support.class);
	}

	@Test
	public void supportFailedRequestKeepsTheFormAndSaysSo() throws Exception {
		Support s = Robolectric.buildActivity(Support.class).setup().get();
		// run() is called on the test thread, so the request fails synchronously; idle() then runs
		// whatever it posted to the main looper.
		new HttpPostRequest(closedPortUrl("/support"), new HashMap<String, String>(), 1, s).run();
		shadowOf(Looper.getMainLooper()).idle();
		// On failure the toast shows and the screen stays open, so the form keeps its input.
		assertEquals("Support request could not be sent", ShadowToast.getTextOfLatestToast());
		assertFalse(s.isFinishing());
	}

	@Test
	public void moreAppShowsServerListAndTapOpensAddress() throws Exception {
		StandInServer.start(8089);
		try {
			MoreApp m = Robolectric.buildActivity(MoreApp.class).setup().get();
			final LinearLayout holder = (LinearLayout) m.findViewById(R.id.LLCoverFlow);
			// The list arrives after the request returns, so the test waits until a CoverFlow is
			// added to the holder.
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return holder.getChildCount() > 0;
				}
			});
			CoverFlow coverFlow = (CoverFlow) holder.getChildAt(0);
			// The server lists three apps; this app's own entry is left out.
			assertEquals(2, coverFlow.getAdapter().getCount());
			// Tapping position 1 should open the second listed app's store address as an
			// ACTION_VIEW intent.
			coverFlow.performItemClick(null, 1, 1);
			Intent open = shadowOf(m).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, open.getAction());
			assertEquals("https://play.google.com/store/apps/details?id=com.example.sleepsounds", open.getDataString());
		} finally {
			StandInServer.stop();
		}
	}

	@Test
	public void moreAppKeepsOneCoverFlowWhenSavedAndRestored() throws Exception {
		StandInServer.start(8089);
		try {
			// The state is saved right after the first build. The list is then awaited, and only
			// then does the shared check build two more MoreApp screens while the server is still
			// up.
			MoreApp m = Robolectric.buildActivity(MoreApp.class).setup().saveInstanceState(new Bundle()).get();
			assertEquals(1, middleChildren(m));
			final LinearLayout holder = (LinearLayout) m.findViewById(R.id.LLCoverFlow);
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return holder.getChildCount() > 0;
				}
			});
			assertEquals(2, ((CoverFlow) holder.getChildAt(0)).getAdapter().getCount());
			keepsOneLayoutWhenSavedAndRestored(MoreApp.class);
		} finally {
			StandInServer.stop();
		}
	}

	@Test
	public void moreAppFailedRequestClosesTheDialogAndSaysSo() throws Exception {
		MoreApp m = Robolectric.buildActivity(MoreApp.class).setup().get();
		// Run directly against a closed port with a null second argument; the latest dialog must
		// then be closed and the failure toast shown.
		new HttpRequest(closedPortUrl("/apps"), null, 1, m).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("The app list could not be loaded", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void upgradeShowsThemeBackgroundAndNoThanksOpensAlarmScreen() throws Exception {
		// After startApp the stored theme gives background3 for the upgrade screen's llupgrade.
		startApp();
		Upgrade u = Robolectric.buildActivity(Upgrade.class, new Intent(RuntimeEnvironment.getApplication(), Upgrade.class)).setup().get();
		assertNotNull(u.findViewById(R.id.imgupgrade));
		assertEquals(R.drawable.background3, resId(u.findViewById(R.id.llupgrade)));
		click(u, R.id.btnNothanks);
		assertEquals(AlarmActivity.class.getName(), next(u));
	}
}
