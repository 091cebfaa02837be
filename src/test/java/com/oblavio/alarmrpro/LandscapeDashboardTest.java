/*
 * Builds AlarmActivity under the landscape resource qualifier after seeding static calendar lists,
 * database rows and shared preferences, then reads the dashboard views. The seeding must come
 * before buildActivity, because setup runs the lifecycle that reads this data. The first test
 * polls the main looper until the time-to-alarm text appears. The second swaps the default locale
 * and restores it in finally.
 */
package com.oblavio.alarmrpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblavio.alarmrpro.dao.AlarmDAO;
import com.oblavio.alarmrpro.dashbard.AlarmActivity;
import com.oblavio.storage.SharedPreferenceUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A screen started in landscape shows the dashboard of BaseActivity.init_land. */
@RunWith(RobolectricTestRunner.class)
public class LandscapeDashboardTest {

	@Test
	@Config(qualifiers = "land")
	public void dashboardShowsScheduleNewsWeatherAndTimeToNextAlarm() throws Exception {
		// The calendar lists are static fields, so they are emptied first, leaving exactly the one
		// entry the schedule assertions count.
		SplashActivity.calNames.clear();
		SplashActivity.calDate.clear();
		SplashActivity.calNames.add("Dentist;9:30 AM;0");
		// Today's date in the default date format, paired by index with the name entry above.
		SplashActivity.calDate.add(DateFormat.getDateInstance().format(new Date()));
		AlarmDAO.addNews("Morning Post", "Rain expected", "http://localhost/1");
		AlarmDAO.addCityTable("Oslo", "59.9", "10.7", "NO");
		SharedPreferenceUtil.putValue("CityName", "Oslo");
		SharedPreferenceUtil.putValue("ImageName", "10d");
		// The expected "7 °C" below agrees with 280 − 273.15 = 6.85, rounded to a whole number.
		SharedPreferenceUtil.putValue("Temp", "280");
		SharedPreferenceUtil.save();
		// An alarm about 90 minutes ahead today (kept before midnight), stored as the set page does.
		SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
		// Formatting to HH:mm and parsing back drops the seconds and the date, which gives the
		// current minute on the epoch day.
		long now = hhmm.parse(hhmm.format(new Date())).getTime();
		// Capping at 23:59 keeps the alarm on the same day; at 23:00, for example, 90 minutes on
		// would be 00:30, so it is cut to 23:59.
		long at = Math.min(now + 90 * 60000, hhmm.parse("23:59").getTime());
		AlarmDAO.addAlarm(hhmm.format(at), at + "", "Set alarm title", "Digital@Alarmr@digitalAlarmTone.mp3", "Mon", "1", "1");

		AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class).setup().get();
		ListView schedule = (ListView) screen.findViewById(R.id.listSchedule);
		assertEquals(1, schedule.getAdapter().getCount());
		assertEquals("Dentist;9:30 AM;0", schedule.getAdapter().getItem(0));
		assertEquals("Morning Post", ((TextView) screen.findViewById(R.id.landNewsTitle)).getText().toString());
		assertEquals("Rain expected", ((ListView) screen.findViewById(R.id.landNewsList)).getAdapter().getItem(0));
		assertEquals("Oslo", ((TextView) screen.findViewById(R.id.landCityName)).getText().toString());
		assertEquals("7 \u00B0C", ((TextView) screen.findViewById(R.id.landTemperature)).getText().toString());
		assertEquals(R.drawable.ra, shadowOf(screen.findViewById(R.id.landImageWeather).getBackground()).getCreatedFromResId());

		TextView left = (TextView) screen.findViewById(R.id.digitalClock1);
		// The remaining-time text is filled in after the activity starts, so this runs queued
		// main-looper work every 50 ms until the text is non-empty or 3 s pass.
		for (long end = System.currentTimeMillis() + 3000; left.length() == 0 && System.currentTimeMillis() < end; Thread.sleep(50))
			shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.txtReminTime).getVisibility());
		// About 90 minutes ahead reads as " 1 hours  and N minutes "; a time capped near midnight
		// leaves only " N minutes ". The actual text is the failure message.
		assertTrue(left.getText().toString(), left.getText().toString().matches(" (1 hours  and )?\\d+ minutes "));
	}

	@Test
	@Config(qualifiers = "land")
	public void dashboardShowsWholeTemperatureAndWindWhereDecimalsTakeAComma() {
		Locale locale = Locale.getDefault();
		// German formatting writes decimals with a comma, while the stored values below use a dot.
		Locale.setDefault(Locale.GERMANY);
		try {
			AlarmDAO.addCityTable("Oslo", "59.9", "10.7", "NO");
			SharedPreferenceUtil.putValue("ImageName", "10d");
			// 287.4 − 273.15 = 14.25, which is expected as the whole "14 °C".
			SharedPreferenceUtil.putValue("Temp", "287.4");
			SharedPreferenceUtil.putValue("Feh", "C");
			SharedPreferenceUtil.putValue("WindSpeed", "3.1");
			SharedPreferenceUtil.putValue("Speed", "k");
			SharedPreferenceUtil.save();
			AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class).setup().get();
			assertEquals("14 \u00B0C", ((TextView) screen.findViewById(R.id.landTemperature)).getText().toString());
			assertEquals("5 kmph", ((TextView) screen.findViewById(R.id.landWindSpeed)).getText().toString());
		} finally {
			Locale.setDefault(locale);
		}
	}
}
