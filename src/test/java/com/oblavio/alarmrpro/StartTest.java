/*
 * Drives the app from its launcher entry: the splash screen and its delayed hand-off to
 * AlarmActivity, the header drawer, a start without a camera, a pause during the splash, and the
 * timer threads a closed screen leaves behind. The splash hands off from another thread, so the
 * tests alternate between idling the main looper and sleeping until a started intent shows up or a
 * deadline passes. Each started activity is then built from the intent that was captured, so its
 * extras arrive as they would from the system.
 */
package com.oblavio.alarmrpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.oblavio.alarmrpro.constant.MediaPlayerRegistry;
import com.oblavio.alarmrpro.dashbard.AlarmActivity;
import com.oblavio.alarmrpro.playAlarmUtils.WakeUp;
import com.oblavio.alarmrpro.settings.FeedBack;
import com.oblavio.alarmrpro.settings.FlashLight;
import com.oblavio.alarmrpro.settings.MoreApp;
import com.oblavio.alarmrpro.settings.SettingScreen;
import com.oblavio.alarmrpro.settings.SleepTimerNew;
import com.oblavio.alarmrpro.settings.ThemeActivity;
import com.oblavio.storage.SharedPreferenceUtil;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The start from the launcher and the side drawer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsSplashThenAlarmScreenWithItsFourPages() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Reported as present here; the no-camera test sets the same feature to false.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		// setup takes the splash through create, start and resume.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		assertNotNull(splash.findViewById(R.id.rl_splashScreen).getBackground());

		Intent next = null;
		// Polls every 50 ms for up to 4 s: idling runs what the splash thread posted to the main
		// looper, then the shadow is asked for the next started intent.
		for (long end = System.currentTimeMillis() + 4000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(AlarmActivity.class.getName(), next.getComponent().getClassName());
		// Built from the captured intent, so any extras the splash set reach AlarmActivity.
		AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) alarm.findViewById(R.id.vpPager);
		String[] titles = { "Set Alarm", "Alarms", "News & Weather", "World Clock" };
		assertEquals(titles.length, pager.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++)
			assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
		assertEquals(0, pager.getCurrentItem());
		assertNotNull(alarm.findViewById(R.id.clock));
	}

	@Test
	public void headerMenuOpensTheDrawerAndEachItemItsScreen() {
		// Ordered like the drawer: screen i comes from list item i while the list has that many
		// items, and from the separate More App text otherwise.
		Class<?>[] screens = { SettingScreen.class, ThemeActivity.class, FlashLight.class,
				SleepTimerNew.class, FeedBack.class, MoreApp.class };
		for (int i = 0; i < screens.length; i++) {
			// A fresh screen for each item, so the drawer starts hidden and the only started
			// intent is the one from this click.
			AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class).setup().get();
			ListView items = (ListView) alarm.findViewById(R.id.listSettings);
			assertEquals(View.INVISIBLE, items.getVisibility());
			alarm.findViewById(R.id.btnAction1).performClick();
			assertEquals(View.VISIBLE, items.getVisibility());
			assertEquals(View.VISIBLE, alarm.findViewById(R.id.llSettingMain).getVisibility());
			// getView builds the row the item listener receives, with the position and the id both
			// set to i.
			if (i < items.getCount())
				items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
			else
				alarm.findViewById(R.id.txtMoreApp).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(alarm).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void withoutACameraTheSplashStillOpensTheAlarmScreen() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(AlarmActivity.class.getName(), next(splash, 4000).getComponent().getClassName());
	}

	@Test
	public void leavingDuringTheSplashOpensNothingUntilTheUserComesBack() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// Stopped before its wait ends; the 500 ms poll then shows that nothing was started while
		// the splash was in the background.
		splash.pause().stop();
		assertNull(next(splash.get(), 500));
		// A player in STARTED state goes into the static registry and "day" = "multiple" goes into
		// preferences, so on return the splash routes to the wake-up screen with that day as an
		// extra. The finally block empties the registry so later tests don't see a ringing player.
		MediaPlayer ringing = new MediaPlayer();
		shadowOf(ringing).setState(ShadowMediaPlayer.State.STARTED);
		MediaPlayerRegistry.alarmMediaPlayer = ringing;
		SharedPreferenceUtil.putValue("day", "multiple");
		SharedPreferenceUtil.save();
		try {
			// restart and resume bring the splash back to the foreground; the hand-off is then
			// expected within 1 s.
			splash.restart().resume();
			Intent wakeUp = next(splash.get(), 1000);
			assertEquals(WakeUp.class.getName(), wakeUp.getComponent().getClassName());
			assertEquals("multiple", wakeUp.getStringExtra("day"));
			assertTrue(splash.get().isFinishing());
		} finally {
			MediaPlayerRegistry.alarmMediaPlayer = null;
		}
	}

	@Test
	public void aClosedScreenStopsItsTimer() throws Exception {
		Set<Thread> before = timerThreads();
		ActivityController<AlarmActivity> alarm = Robolectric.buildActivity(AlarmActivity.class).setup();
		// java.util.Timer names its threads "Timer-N" by default; the difference from the earlier
		// snapshot keeps only the ones this screen started.
		Set<Thread> started = timerThreads();
		started.removeAll(before);
		assertFalse(started.isEmpty());
		alarm.pause().stop().destroy();
		// Each thread gets up to 2 s to end after destroy, and its name is the failure message.
		for (Thread t : started) {
			t.join(2000);
			assertFalse(t.getName(), t.isAlive());
		}
	}

	/** The activity a started next, waiting up to ms (the splash waits 1.5 s on its own thread). */
	private static Intent next(Activity a, long ms) throws InterruptedException {
		// Same polling as the launcher test; returns null if nothing was started within ms.
		Intent next = null;
		for (long end = System.currentTimeMillis() + ms; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(a).getNextStartedActivity();
		}
		return next;
	}

	private static Set<Thread> timerThreads() {
		Set<Thread> timers = new HashSet<Thread>();
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().startsWith("Timer-") && t.isAlive())
				timers.add(t);
		return timers;
	}
}
