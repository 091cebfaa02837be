package com.oblavio.alarmrpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.oblavio.alarmrpro.dashbard.AlarmActivity;
import com.oblavio.alarmrpro.settings.FeedBack;
import com.oblavio.alarmrpro.settings.FlashLight;
import com.oblavio.alarmrpro.settings.MoreApp;
import com.oblavio.alarmrpro.settings.SettingScreen;
import com.oblavio.alarmrpro.settings.SleepTimerNew;
import com.oblavio.alarmrpro.settings.ThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1 (the start from the launcher) and job 2 (the side drawer). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsSplashThenAlarmScreenWithItsFourPages() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		assertNotNull(splash.findViewById(R.id.rl_splashScreen).getBackground());

		Intent next = null;
		for (long end = System.currentTimeMillis() + 4000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(AlarmActivity.class.getName(), next.getComponent().getClassName());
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
		Class<?>[] screens = { SettingScreen.class, ThemeActivity.class, FlashLight.class,
				SleepTimerNew.class, FeedBack.class, MoreApp.class };
		for (int i = 0; i < screens.length; i++) {
			AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class).setup().get();
			ListView items = (ListView) alarm.findViewById(R.id.listSettings);
			assertEquals(View.INVISIBLE, items.getVisibility());
			alarm.findViewById(R.id.btnAction1).performClick();
			assertEquals(View.VISIBLE, items.getVisibility());
			assertEquals(View.VISIBLE, alarm.findViewById(R.id.llSettingMain).getVisibility());
			if (i < items.getCount())
				items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
			else
				alarm.findViewById(R.id.txtMoreApp).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(alarm).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
	}
}
