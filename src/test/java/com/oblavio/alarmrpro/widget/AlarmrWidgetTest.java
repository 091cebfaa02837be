/*
 * Robolectric tests for the AlarmrWidget home-screen widget: each stores alarms through AlarmDAO,
 * creates one widget from the widget layout, then reads and clicks the views the host shows. The
 * tests idle the main looper after clicks so posted work ends before the stored data and the
 * redrawn views are checked. WidgetHost routes provider-wide and partial updates to the view that
 * getViewFor returns, so each redraw reaches what the assertions read. The last test skips the
 * host: it inflates the layout alone and lays it out at the size declared in the widget info XML.
 */
package com.oblavio.alarmrpro.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.SplashActivity;
import com.oblavio.alarmrpro.dao.AlarmDAO;
import com.oblavio.storage.SharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget shows the next alarm; its button turns it off and on, a tap opens the app, Refresh redraws. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AlarmrWidgetTest.WidgetHost.class)
public class AlarmrWidgetTest {

	/**
	 * The host's part: Robolectric's widget host ignores updates by provider name and partial
	 * updates; a launcher redraws every widget of the provider for the first and applies a partial
	 * update onto the view it shows.
	 */
	@Implements(AppWidgetManager.class)
	public static class WidgetHost extends ShadowAppWidgetManager {
		/**
		 * Expands the provider to the ids created for it and reuses the id-based update, which,
		 * with setAlwaysRecreateViewsDuringUpdate(true), rebuilds each view from the layout.
		 */
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}

		/**
		 * reapply runs the RemoteViews actions on the existing view without inflating a new one,
		 * so anything the actions do not set keeps its earlier state.
		 */
		@Implementation
		protected void partiallyUpdateAppWidget(int[] ids, RemoteViews views) {
			for (int id : ids)
				views.reapply(RuntimeEnvironment.getApplication(), getViewFor(id));
		}
	}

	@Test
	public void widgetShowsNextAlarmItsButtonTurnsItOffAndRefreshRedraws() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Stored before createWidget because the widget draws while it is created; the assertion
		// on widget_main below expects background4.
		SharedPreferenceUtil.putValue("background", "background4");
		SharedPreferenceUtil.save();
		// Parsing only hours and minutes gives a timestamp on the epoch day in the default time
		// zone, passed to addAlarm as a decimal string.
		String at = new SimpleDateFormat("HH:mm").parse("07:30").getTime() + "";
		AlarmDAO.addAlarm("07:30 AM", at, "Gym", "Digital@Alarmr@digitalAlarmTone.mp3", "[Mon, Wed]", "1", "1");
		WidgetHost host = (WidgetHost) shadowOf(AppWidgetManager.getInstance(app));
		host.setAlwaysRecreateViewsDuringUpdate(true); // a full update redraws from scratch
		// The first draw happens inside createWidget, through the provider's update for the new
		// id.
		int id = host.createWidget(AlarmrWidget.class, R.layout.layout_alarmr_widget);

		View widget = host.getViewFor(id);
		assertEquals("07:30", text(widget, R.id.widget_time));
		assertEquals("AM", text(widget, R.id.widget_ampm));
		assertEquals("Gym", text(widget, R.id.widget_title));
		// For the days [Mon, Wed] the test expects the first and third day labels white and the
		// second gray.
		assertEquals(Color.WHITE, ((TextView) widget.findViewById(R.id.widget_day1)).getCurrentTextColor());
		assertEquals(Color.GRAY, ((TextView) widget.findViewById(R.id.widget_day2)).getCurrentTextColor());
		assertEquals(Color.WHITE, ((TextView) widget.findViewById(R.id.widget_day3)).getCurrentTextColor());
		// image() compares the resource ids the drawables were created from, so these checks name
		// R.drawable entries rather than pixels.
		assertEquals(R.drawable.background4, image(widget, R.id.widget_main));
		assertEquals(R.drawable.alarmr_widget, image(widget, R.id.widget_alarm_image));

		// The click fires the button's PendingIntent; the idle after it lets the posted work and
		// the redraw finish before storage is read.
		widget.findViewById(R.id.widget_alarm_image).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Status "0" shows the tap turned the alarm off in storage, not only on screen.
		assertEquals("0", AlarmDAO.getAlarmData().get(0).get("Status"));
		// Fetched again because a full update with recreation replaces the view object, so the old
		// reference would still show the earlier state.
		widget = host.getViewFor(id);
		assertEquals(R.drawable.alarmr_widget_off, image(widget, R.id.widget_alarm_image));
		// An alarm that is turned off stays on the widget with its title and time; only the button
		// image changes.
		assertEquals("Gym", text(widget, R.id.widget_title));
		assertEquals("07:30", text(widget, R.id.widget_time));

		widget.findViewById(R.id.widget_main).performClick();
		// getNextStartedActivity takes the intent the tap on the background started and checks
		// that it targets SplashActivity.
		assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		widget.findViewById(R.id.widget_refresh).performClick(); // redrawn: no alarm is on now
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, host.getViewFor(id).findViewById(R.id.widget_ll2).getVisibility());
		assertEquals(View.GONE, host.getViewFor(id).findViewById(R.id.widget_ll_3).getVisibility());
	}

	/**
	 * Two alarms on Monday: the widget is expected to show the 06:15 one, though it was added
	 * second, and to keep showing it after its own button turned it off.
	 */
	@Test
	public void widgetShowsTheAlarmItsButtonSwitches() throws Exception {
		SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
		AlarmDAO.addAlarm("07:30 AM", hhmm.parse("07:30").getTime() + "", "Gym", "Digital@Alarmr@digitalAlarmTone.mp3", "[Mon]", "1", "1");
		AlarmDAO.addAlarm("06:15 AM", hhmm.parse("06:15").getTime() + "", "Yoga", "Digital@Alarmr@digitalAlarmTone.mp3", "[Mon]", "1", "1");
		WidgetHost host = (WidgetHost) shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		host.setAlwaysRecreateViewsDuringUpdate(true);
		int id = host.createWidget(AlarmrWidget.class, R.layout.layout_alarmr_widget);
		assertEquals("Yoga", text(host.getViewFor(id), R.id.widget_title));

		host.getViewFor(id).findViewById(R.id.widget_alarm_image).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After the switch, Refresh must not move the widget to Gym, which is still on.
		host.getViewFor(id).findViewById(R.id.widget_refresh).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View widget = host.getViewFor(id);
		assertEquals("Yoga", text(widget, R.id.widget_title));
		assertEquals(R.drawable.alarmr_widget_off, image(widget, R.id.widget_alarm_image));
		// Row 0 of getWidgetAlarmrData is expected to be Yoga, now stored as off.
		assertEquals("0", AlarmDAO.getWidgetAlarmrData().get(0).get("Status"));
	}

	@Test
	public void widgetButtonSetsTheAlarmAtItsOwnTimeUnderItsId() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
		AlarmDAO.addAlarm("06:15 AM", hhmm.parse("06:15").getTime() + "", "Yoga", "Digital@Alarmr@digitalAlarmTone.mp3", "[Mon]", "0", "1");
		AlarmDAO.addAlarm("07:30 AM", hhmm.parse("07:30").getTime() + "", "Gym", "Digital@Alarmr@digitalAlarmTone.mp3", "[Mon]", "1", "1");
		// Row 0 is taken as Yoga; its id, time, timestamp and song columns are reused for
		// updateAlarmData below.
		HashMap<String, String> yoga = AlarmDAO.getWidgetAlarmrData().get(0);
		WidgetHost host = (WidgetHost) shadowOf(AppWidgetManager.getInstance(app));
		int id = host.createWidget(AlarmrWidget.class, R.layout.layout_alarmr_widget);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

		host.getViewFor(id).findViewById(R.id.widget_alarm_image).performClick(); // Yoga on: Mondays at 06:15
		shadowOf(Looper.getMainLooper()).idle();
		ScheduledAlarm set = alarms.getNextScheduledAlarm();
		// The PendingIntent's request code is the alarm's database id, so each alarm has its own
		// pending intent and setting or cancelling one leaves the others alone.
		assertEquals(Integer.parseInt(yoga.get("_id")), shadowOf(set.operation).getRequestCode());
		// A single day gives one alarm at the next Monday 06:15: strictly in the future, at most 7
		// × 86400000 = 604800000 ms ahead, with interval 0 and the day extra "single".
		assertEquals("Mon 06:15", new SimpleDateFormat("EEE HH:mm", Locale.US).format(set.triggerAtTime));
		assertTrue(set.triggerAtTime > System.currentTimeMillis() && set.triggerAtTime <= System.currentTimeMillis() + 7 * 86400000L);
		assertEquals(0, set.interval);
		assertEquals("single", shadowOf(set.operation).getSavedIntent().getStringExtra("day"));

		host.getViewFor(id).findViewById(R.id.widget_alarm_image).performClick(); // off, then on with two days
		// Between the two clicks, Yoga's days become [Mon, Wed] and its other columns keep their
		// values, so the next tap turns it on with two days.
		AlarmDAO.updateAlarmData(yoga.get("_id"), yoga.get("Time"), yoga.get("TimeStamp"), "Yoga", yoga.get("SongName"), "[Mon, Wed]", "0", "1");
		host.getViewFor(id).findViewById(R.id.widget_alarm_image).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		set = alarms.getNextScheduledAlarm();
		// Only the time of day is checked, since the first trigger date depends on today; two days
		// give a daily repeat of 86400000 ms, which is 24 h.
		assertEquals("06:15", hhmm.format(set.triggerAtTime));
		assertEquals(86400000L, set.interval);
	}

	/**
	 * Uses Robolectric's native graphics so that measuring and layout run the real Android
	 * graphics code.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void widgetButtonFitsTheDeclaredSize() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		XmlResourceParser info = app.getResources().getXml(R.xml.new_alarm_widget_info);
		// Advances to the first start tag, the appwidget-provider root, whose attributes hold the
		// declared minimum size.
		while (info.getEventType() != XmlResourceParser.START_TAG)
			info.next();
		String ns = "http://schemas.android.com/apk/res/android";
		float dp = app.getResources().getDisplayMetrics().density;
		// The value is expected as a number followed by "dip"; for example, "110.0dip" at density
		// 2.0 gives 220 px, and the int cast truncates any fraction.
		int w = (int) (Float.parseFloat(info.getAttributeValue(ns, "minWidth").replace("dip", "")) * dp);
		int h = (int) (Float.parseFloat(info.getAttributeValue(ns, "minHeight").replace("dip", "")) * dp);
		ViewGroup widget = (ViewGroup) LayoutInflater.from(app).inflate(R.layout.layout_alarmr_widget, null);
		// An exact measure at the declared minimum lays the widget out in the smallest space it
		// claims to fit.
		widget.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		widget.layout(0, 0, w, h);
		View button = widget.findViewById(R.id.widget_alarm_image);
		Rect r = new Rect(0, 0, button.getWidth(), button.getHeight());
		// Maps the button's bounds into the root's coordinates; a button pushed out by its
		// siblings would end below h or right of w, or be squeezed to zero height.
		widget.offsetDescendantRectToMyCoords(button, r);
		assertTrue(r + " in " + w + "x" + h, r.height() > 0 && r.bottom <= h && r.right <= w);
	}

	private static String text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText().toString();
	}

	private static int image(View widget, int id) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, or a value that
		// matches no R.drawable entry if the drawable was not made from one.
		return shadowOf(((ImageView) widget.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
