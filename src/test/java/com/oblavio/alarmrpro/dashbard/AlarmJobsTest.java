/*
 * Works the alarm screens the way a user does: the dial and the Set button on page 0, taps, long
 * presses and the editor on page 1, and the tone screens reached through started intents. Each
 * test checks the rows AlarmDAO returns, the views of freshly built rows, and the alarms
 * ShadowAlarmManager holds, keyed by request code. The default time zone is moved so that local
 * time is 09:00 at the start, which keeps offsets of an hour or two on today's date. Helpers idle
 * the main looper after each action so posted work has run before the assertions.
 */
package com.oblavio.alarmrpro.dashbard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.circuler_seekbar.CircularSeekBar;
import com.oblavio.alarmrpro.dao.AlarmDAO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Set, list, edit, switch, delete an alarm and pick its tone, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {

	/**
	 * The default zone from before the test, put back by restoreZone.
	 */
	private TimeZone zone;

	/** Local time starts at 09:00, so that an hour before or after now stays on today's date. */
	@Before
	public void nineInTheMorning() {
		zone = TimeZone.getDefault();
		// The offset is 9 h minus the milliseconds since UTC midnight, so local time is exactly
		// 09:00 at this moment; at 15:30 UTC, for example, 32400000 − 55800000 = −23400000, a −6.5
		// h zone.
		TimeZone.setDefault(new SimpleTimeZone((int) (32400000L - System.currentTimeMillis() % 86400000L), "Nine"));
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlarmActivity open(Intent intent) {
		// setup runs the lifecycle through resume, and the idle after it lets the pager pages and
		// anything posted during start finish.
		AlarmActivity a = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
		idle();
		return a;
	}

	/** The root view of the pager page with this section number. */
	private static View page(AlarmActivity a, int section) {
		// Pages are fragments, matched on the section number in their arguments. Only fragments
		// that have a view count, so a page not yet created ends in the AssertionError.
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (f.getArguments() != null && f.getView() != null
					&& f.getArguments().getInt(AlarmActivity.SectionFragment.ARG_SECTION_NUMBER) == section)
				return f.getView();
		throw new AssertionError("page " + section + " not shown");
	}

	private static ListView list(AlarmActivity a) {
		return (ListView) page(a, 1).findViewById(R.id.alarmList);
	}

	private static View row(AlarmActivity a, int position) {
		ListView l = list(a);
		// A null convertView makes the adapter build a new row from the current data, not reuse
		// the one on screen.
		return l.getAdapter().getView(position, null, l);
	}

	private static int background(View v) {
		// The drawable resource the background was created from, so icon states can be compared as
		// resource ids.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	/** The scheduled alarm's time of day as "HH:mm". */
	private static String hhmm(ScheduledAlarm s) {
		// Formatted in the default zone, which the @Before step moved.
		return new SimpleDateFormat("HH:mm").format(s.triggerAtTime);
	}

	/** An alarm row as the set-alarm page stores it: 12-hour time and its time of day on the epoch day. */
	private static void addAlarm(String time, String name, String song, String days, String status) throws Exception {
		// Parsing "hh:mm a" without a date gives that time on 1970-01-01 in the default zone, so
		// the stored millis hold only the time of day.
		long stamp = new SimpleDateFormat("hh:mm a").parse(time).getTime();
		AlarmDAO.addAlarm(time, stamp + "", name, song, days, status, "1");
	}

	/** Taps a row of the alarm list, which opens the editor. */
	private static void tapRow(AlarmActivity a, int position) {
		ListView l = list(a);
		// The freshly built row is passed as the clicked view, and the position doubles as the
		// item id.
		l.performItemClick(row(a, position), position, position);
		idle();
	}

	private static void click(AlarmActivity a, int section, int id) {
		page(a, section).findViewById(id).performClick();
		idle();
	}

	/** The expanded editor on the list page (its day labels share ids with the list rows). */
	private static View editor(AlarmActivity a) {
		return page(a, 1).findViewById(R.id.zoomll);
	}

	private static void clickEditor(AlarmActivity a, int id) {
		editor(a).findViewById(id).performClick();
		idle();
	}

	/** Sets an alarm on the set-alarm page with the dial, as a user does; returns its "HH:mm". */
	private static String setAlarmIn(AlarmActivity a, int minutes) {
		((ViewPager) a.findViewById(R.id.vpPager)).setCurrentItem(0);
		// Returns to page 0 and idles, because setting an alarm leaves the pager on the list page.
		idle();
		// The dial's progress is minutes since midnight: from 09:00, −60 gives 08:00 = 480 and +90
		// gives 10:30 = 630.
		Calendar at = Calendar.getInstance();
		at.add(Calendar.MINUTE, minutes);
		((CircularSeekBar) page(a, 0).findViewById(R.id.clock))
				.setProgress(at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
		click(a, 0, R.id.btnSetAlarm);
		// Formatted from the same Calendar, so it names the minute the dial was set to.
		return new SimpleDateFormat("HH:mm").format(at.getTime());
	}

	/** Each scheduled alarm's request code and when it rings, "yyyy-MM-dd HH:mm", and its repeat. */
	private static Map<Integer, String> scheduled() {
		// A TreeMap keyed by request code compares equal to a built map whatever order the shadow
		// lists alarms in. A repeating alarm gets " every <interval ms>" appended.
		Map<Integer, String> m = new TreeMap<Integer, String>();
		for (ScheduledAlarm s : alarms().getScheduledAlarms())
			m.put(shadowOf(s.operation).getRequestCode(), new SimpleDateFormat("yyyy-MM-dd HH:mm").format(s.triggerAtTime)
					+ (s.interval > 0 ? " every " + s.interval : ""));
		return m;
	}

	/** "yyyy-MM-dd HH:mm" for hhmm, days after today. */
	private static String day(int days, String hhmm) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		// Today's date plus days in the default zone, with the time appended; day(1, "08:00") is
		// tomorrow at 08:00.
		return new SimpleDateFormat("yyyy-MM-dd ").format(c.getTime()) + hhmm;
	}

	private static int id(int position) {
		// Tests expect each row's alarm to be scheduled under its _id as the request code.
		return Integer.parseInt(AlarmDAO.getAlarmData().get(position).get("_id"));
	}

	/** Long-presses a row and confirms Delete. */
	private static void delete(AlarmActivity a, int position) {
		ListView l = list(a);
		// The long-click listener is called directly, then the positive button of the newest alert
		// dialog confirms the delete.
		l.getOnItemLongClickListener().onItemLongClick(l, row(a, position), position, position);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static Intent nextStarted(android.app.Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void setAlarmSavesSchedulesAndShowsList() {
		AlarmActivity a = open(null);
		// From 09:00, −60 sets 08:00, which has already passed, so it rings tomorrow and is stored
		// with day "2"; +90 sets 10:30 today, with day "1".
		String tomorrow = setAlarmIn(a, -60), today = setAlarmIn(a, 90);

		// The alarm for today, made second, is listed first.
		HashMap<String, String> row = AlarmDAO.getAlarmData().get(0);
		assertEquals("1", row.get("day"));
		assertEquals("2", AlarmDAO.getAlarmData().get(1).get("day"));
		assertEquals("1", row.get("Status"));
		assertEquals("Digital@Alarmr@digitalAlarmTone.mp3", row.get("SongName"));
		Map<Integer, String> expected = new TreeMap<Integer, String>();
		expected.put(id(0), day(0, today));
		expected.put(id(1), day(1, tomorrow));
		// Exactly two alarms, each under its row's id, and neither repeats, since no interval
		// suffix is expected.
		assertEquals(expected, scheduled());
		// The latest toast belongs to the 10:30 alarm, 1 h 30 min ahead.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Alarm will ring after 1 hours"));
		// Setting an alarm moves the pager to the list page.
		assertEquals(1, ((ViewPager) a.findViewById(R.id.vpPager)).getCurrentItem());
		assertEquals(2, list(a).getAdapter().getCount());
	}

	@Test
	public void savingStateKeepsTheOneAlarmLayout() {
		ActivityController<AlarmActivity> c = Robolectric.buildActivity(AlarmActivity.class).setup();
		c.saveInstanceState(new Bundle());
		assertEquals(1, ((ViewGroup) c.get().findViewById(R.id.middlelayout)).getChildCount());
	}

	@Test
	public void listShowsEachAlarmOrTheEmptyState() throws Exception {
		AlarmActivity a = open(null);
		assertEquals(View.VISIBLE, page(a, 1).findViewById(R.id.llDefault).getVisibility());
		assertEquals(0, list(a).getAdapter().getCount());

		addAlarm("07:30 AM", "Work", "Classic@Alarmr@classicAlarmTone.mp3", "[Mon, Wed]", "1");
		addAlarm("09:00 PM", "Gym", "Bird Song@Alarmr@birdsongAlarmTone.mp3", "[Sat]", "0");
		// The list is read when the screen is built, so rows added straight to the DAO need a new
		// screen.
		a = open(null);
		assertEquals(2, list(a).getAdapter().getCount());
		View work = row(a, 0), gym = row(a, 1);
		assertEquals("07:30 AM", ((TextView) work.findViewById(R.id.displayAlarm)).getText().toString());
		assertEquals("Work", ((TextView) work.findViewById(R.id.alarmName)).getText().toString());
		assertEquals("Classic", ((TextView) work.findViewById(R.id.sound)).getText().toString());
		// Days map to txtDay1 (Sunday) through txtDay7 (Saturday): Mon is txtDay2 and in the list,
		// so it is white; Tue is txtDay3 and not in the list, so it is grey.
		assertEquals(0xffffffff, ((TextView) work.findViewById(R.id.txtDay2)).getCurrentTextColor());
		assertEquals(0xff858585, ((TextView) work.findViewById(R.id.txtDay3)).getCurrentTextColor());
		assertEquals(R.drawable.alarm_sm1, background(work.findViewById(R.id.alarmImage)));
		assertEquals("Gym", ((TextView) gym.findViewById(R.id.alarmName)).getText().toString());
		// Status "0" shows the off icon.
		assertEquals(R.drawable.alarm_sm1_off, background(gym.findViewById(R.id.alarmImage)));
	}

	@Test
	public void recycledRowShowsOnlyItsOwnDays() throws Exception {
		addAlarm("07:30 AM", "Work", "Classic@Alarmr@classicAlarmTone.mp3", "[Mon, Wed]", "1");
		addAlarm("09:00 PM", "Gym", "Bird Song@Alarmr@birdsongAlarmTone.mp3", "[Sat]", "1");
		AlarmActivity a = open(null);
		// Work's row is passed as convertView for position 1, so the adapter reuses it for Gym.
		// Monday must go back to grey with no underline, and Saturday must turn white.
		View gym = list(a).getAdapter().getView(1, row(a, 0), list(a));
		TextView mon = (TextView) gym.findViewById(R.id.txtDay2);
		assertEquals(0xff858585, mon.getCurrentTextColor());
		assertEquals(0, mon.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
		assertEquals(0xffffffff, ((TextView) gym.findViewById(R.id.txtDay7)).getCurrentTextColor());
	}

	@Test
	public void editAlarmRewritesTheRowAndReschedulesIt() {
		AlarmActivity a = open(null);
		String run = setAlarmIn(a, -60), work = setAlarmIn(a, 90);
		// 08:00 rings tomorrow and 10:30 today, so the 10:30 alarm is listed first.
		int runId = id(1), workId = id(0);
		// The one-day alarm's DayList; once today is ticked, it is expected inside brackets with
		// today's short day name after it.
		String tomorrow = AlarmDAO.getAlarmData().get(1).get("DayList");
		tapRow(a, 1);
		assertEquals(View.VISIBLE, editor(a).getVisibility());
		((EditText) editor(a).findViewById(R.id.alarmNameUpdate)).setText("Long run");
		int[] days = { R.id.txtDay1, R.id.txtDay2, R.id.txtDay3, R.id.txtDay4, R.id.txtDay5, R.id.txtDay6, R.id.txtDay7 };
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes days; on a Wednesday,
		// 4 − 1 picks txtDay4.
		clickEditor(a, days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
		clickEditor(a, R.id.btnDone);

		HashMap<String, String> row = AlarmDAO.getAlarmData().get(1);
		assertEquals("Long run", row.get("AlarmName"));
		assertEquals("[" + tomorrow + ", " + new SimpleDateFormat("E").format(new Date()) + "]", row.get("DayList"));
		Map<Integer, String> at = scheduled();
		assertEquals(2, at.size());
		// Its time has passed today, so the daily repeat starts tomorrow.
		assertEquals(day(1, run) + " every " + AlarmManager.INTERVAL_DAY, at.get(runId));
		// The 10:30 alarm keeps its one-off schedule for today.
		assertEquals(day(0, work), at.get(workId));
		assertEquals(View.GONE, editor(a).getVisibility());
		assertEquals("Long run", ((TextView) row(a, 1).findViewById(R.id.alarmName)).getText().toString());
	}

	@Test
	public void oneDayAlarmWhoseWeekdayHasPassedRingsNextWeek() throws Exception {
		// A single day, today, at 07:00, which is before the 09:00 local time, so the expected
		// ring is the same weekday next week: day(7, ...).
		addAlarm("07:00 AM", "Work", "Classic@Alarmr@classicAlarmTone.mp3", "[" + new SimpleDateFormat("E").format(new Date()) + "]", "1");
		AlarmActivity a = open(null);
		tapRow(a, 0);
		((EditText) editor(a).findViewById(R.id.alarmNameUpdate)).setText("Early work");
		clickEditor(a, R.id.btnDone);
		// A single-day alarm is expected once, with no " every" suffix.
		assertEquals(Collections.singletonMap(id(0), day(7, "07:00")), scheduled());
	}

	@Test
	public void editingTheTimeOnTheDialKeepsPmAndEveryDay() throws Exception {
		addAlarm("07:30 PM", "Work", "Classic@Alarmr@classicAlarmTone.mp3", "[Mon, Wed, Fri]", "1");
		addAlarm("08:00 PM", "Gym", "Classic@Alarmr@classicAlarmTone.mp3", "[Sat]", "1");
		AlarmActivity a = open(null);
		tapRow(a, 0);
		// Tapping the editor's time opens the dial on page 0, preset to the row's 07:30 PM.
		clickEditor(a, R.id.displayAlarmUpdate);
		assertEquals("07:30 PM", ((TextView) page(a, 0).findViewById(R.id.displayTime2)).getText().toString());
		((CircularSeekBar) page(a, 0).findViewById(R.id.clock)).setProgress(20 * 60 + 45);
		// Progress 20 × 60 + 45 = 1245 is 20:45, which the editor shows as 08:45 PM.
		click(a, 0, R.id.btnSetAlarm);
		assertEquals("08:45 PM", ((TextView) editor(a).findViewById(R.id.displayAlarmUpdate)).getText().toString());
		clickEditor(a, R.id.btnDone);

		// Now later than Gym, Work is the second row; its alarm still repeats on its own time.
		HashMap<String, String> work = AlarmDAO.getAlarmData().get(1);
		assertEquals("08:45 PM", work.get("Time"));
		assertEquals("[Mon, Wed, Fri]", work.get("DayList"));
		Map<Integer, String> at = scheduled();
		// Rows added straight through AlarmDAO are not scheduled, so only the edited Work alarm
		// is. 20:45 is after 09:00, so its daily repeat starts today.
		assertEquals(Collections.singleton(id(1)), at.keySet());
		assertEquals(day(0, "20:45") + " every " + AlarmManager.INTERVAL_DAY, at.get(id(1)));
	}

	@Test
	public void rowAndEditorIconsSwitchTheAlarm() throws Exception {
		addAlarm("07:30 AM", "Work", "Classic@Alarmr@classicAlarmTone.mp3", "[Mon]", "1");
		AlarmActivity a = open(null);
		// The row icon flips Status between "1" and "0" with a toast. row() builds a new view each
		// time, so the icon read back reflects the stored status.
		row(a, 0).findViewById(R.id.alarmImage).performClick();
		idle();
		assertEquals("0", AlarmDAO.getAlarmData().get(0).get("Status"));
		assertEquals("Alarm turned off", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.alarm_sm1_off, background(row(a, 0).findViewById(R.id.alarmImage)));
		row(a, 0).findViewById(R.id.alarmImage).performClick();
		idle();
		assertEquals("1", AlarmDAO.getAlarmData().get(0).get("Status"));
		assertEquals("Alarm turned on", ShadowToast.getTextOfLatestToast());

		tapRow(a, 0);
		// The editor's icon turns the alarm off too, while its day field stays "1".
		clickEditor(a, R.id.alarmImageUpdate);
		assertEquals("0", AlarmDAO.getAlarmData().get(0).get("Status"));
		assertEquals("1", AlarmDAO.getAlarmData().get(0).get("day"));
		assertEquals(R.drawable.alarm_sm1_off, background(editor(a).findViewById(R.id.alarmImageUpdate)));
	}

	@Test
	public void longPressDeleteRemovesRowAndCancelsItsAlarm() {
		AlarmActivity a = open(null);
		// The alarms are 08:00 (tomorrow) and 09:30 (today); the 09:30 alarm is listed first and
		// is the one deleted, which leaves only the tomorrow alarm scheduled.
		String tomorrow = setAlarmIn(a, -60);
		setAlarmIn(a, 30);
		int kept = id(1);
		delete(a, 0);
		assertEquals(1, AlarmDAO.getAlarmData().size());
		assertEquals(1, list(a).getAdapter().getCount());
		assertEquals(Collections.singletonMap(kept, day(1, tomorrow)), scheduled());
		assertEquals("Alarm is Deleted", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deletingTheLastAlarmShowsTheEmptyState() throws Exception {
		addAlarm("07:30 AM", "Work", "Classic@Alarmr@classicAlarmTone.mp3", "[Mon]", "1");
		AlarmActivity a = open(null);
		delete(a, 0);
		assertEquals(View.VISIBLE, page(a, 1).findViewById(R.id.llDefault).getVisibility());
		// ll, which holds the list, is hidden once the last row is gone.
		assertEquals(View.GONE, page(a, 1).findViewById(R.id.ll).getVisibility());
	}

	/** Opens SoundList from the editor of row position, as the editor's tone text does. */
	private static SoundList soundList(AlarmActivity a, int position) {
		tapRow(a, position);
		clickEditor(a, R.id.updateSound);
		// The editor's tone text starts SoundList, which is built from that intent so its extras
		// arrive.
		SoundList s = Robolectric.buildActivity(SoundList.class, nextStarted(a)).setup().get();
		idle();
		return s;
	}

	private static View soundRow(SoundList s, int position) {
		ListView l = (ListView) s.findViewById(R.id.listview);
		// Measuring and laying out the list at 480 × 2000 makes it create child rows, and
		// getChildAt indexes those laid-out rows.
		l.measure(0, 0);
		l.layout(0, 0, 480, 2000);
		return l.getChildAt(position);
	}

	/** Back from SoundList into the editor, then Done. */
	private static void backAndDone(SoundList s) {
		s.findViewById(R.id.backButton).performClick();
		// Back starts AlarmActivity again; the screen built from that intent is expected to reopen
		// the editor.
		AlarmActivity a = open(nextStarted(s));
		assertEquals(View.VISIBLE, editor(a).getVisibility());
		clickEditor(a, R.id.btnDone);
	}

	@Test
	public void pickToneWithPreviewAndSaveIt() {
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every data source is reported as 1000 ms long with no preparation delay, so the preview
		// player can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Keeps each player the app creates, so the last one in the list is the preview.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		AlarmActivity a = open(null);
		// 10:00 and 11:00 today; the 11:00 alarm is row 1, the one edited.
		String first = setAlarmIn(a, 60), second = setAlarmIn(a, 120);
		SoundList s = soundList(a, 1);
		// Nine tones, with the checkbox of row 4 already checked when the screen opens.
		assertEquals(9, ((ListView) s.findViewById(R.id.listview)).getAdapter().getCount());
		assertTrue(((CheckBox) soundRow(s, 4).findViewById(R.id.soundSelected)).isChecked());

		soundRow(s, 0).findViewById(R.id.playSound).performClick();
		idle();
		assertTrue(players.get(players.size() - 1).isPlaying());
		// Playing switches the row's button to the stop drawable, and a second tap returns it to
		// play.
		assertEquals(R.drawable.btn_stop, background(soundRow(s, 0).findViewById(R.id.playSound)));
		soundRow(s, 0).findViewById(R.id.playSound).performClick();
		idle();
		assertEquals(R.drawable.btn_play, background(soundRow(s, 0).findViewById(R.id.playSound)));

		// Ticking row 5 picks Extreme for row 1, while row 0 keeps the Digital tone that
		// setAlarmIn gave it.
		soundRow(s, 5).findViewById(R.id.soundSelected).performClick();
		assertTrue(((CheckBox) soundRow(s, 5).findViewById(R.id.soundSelected)).isChecked());
		backAndDone(s);
		assertEquals("Digital@Alarmr@digitalAlarmTone.mp3", AlarmDAO.getAlarmData().get(0).get("SongName"));
		assertEquals("Extreme@Alarmr@extremeAlarmTone.mp3", AlarmDAO.getAlarmData().get(1).get("SongName"));
		// Done re-schedules only the edited row: the first alarm keeps its own, at its own time.
		Map<Integer, String> expected = new TreeMap<Integer, String>();
		expected.put(id(0), day(0, first));
		expected.put(id(1), day(0, second));
		assertEquals(expected, scheduled());
	}

	@Test
	public void previewedToneIsSavedWithItsOwnFile() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		addAlarm("07:30 AM", "Work", "Classic@Alarmr@classicAlarmTone.mp3", "[Mon]", "1");
		SoundList s = soundList(open(null), 0);
		// Row 1 is only previewed, not ticked, yet its tone is what Done saves.
		soundRow(s, 1).findViewById(R.id.playSound).performClick();
		idle();
		backAndDone(s);
		assertEquals("Bird Song@Alarmr@birdsongAlarmTone.mp3", AlarmDAO.getAlarmData().get(0).get("SongName"));
	}

	@Test
	public void leavingTheToneListStopsThePreview() throws Exception {
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		addAlarm("07:30 AM", "Work", "Classic@Alarmr@classicAlarmTone.mp3", "[Mon]", "1");
		AlarmActivity a = open(null);
		tapRow(a, 0);
		clickEditor(a, R.id.updateSound);
		// A controller is kept so that the tone screen can be paused, stopped and destroyed after
		// Back.
		ActivityController<SoundList> c = Robolectric.buildActivity(SoundList.class, nextStarted(a)).setup();
		soundRow(c.get(), 1).findViewById(R.id.playSound).performClick();
		idle();
		c.get().findViewById(R.id.backButton).performClick();
		c.pause().stop().destroy();
		// END means the preview player was released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 1)).getState());
	}

	/** The device's music, as MediaStore serves it. */
	public static class Music extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { "_display_name", "_data", "album_id" });
			c.addRow(new Object[] { "Morning.mp3", "/sdcard/Music/Morning.mp3", 1 });
			return c;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void toneFromTheDeviceMusicLandsOnTheEditedAlarm() throws Exception {
		// Registered under the "media" authority, so queries on MediaStore URIs reach Music.
		Robolectric.setupContentProvider(Music.class, "media");
		addAlarm("07:30 AM", "Work", "Classic@Alarmr@classicAlarmTone.mp3", "[Mon]", "1");
		addAlarm("08:15 AM", "Run", "Extreme@Alarmr@extremeAlarmTone.mp3", "[Sun]", "1");
		SoundList s = soundList(open(null), 1);
		// The playlist text opens PlayList. Picking its one song returns to SoundList through a
		// started intent, and that screen's text then shows the file name.
		s.findViewById(R.id.txtPlaylist).performClick();
		PlayList p = Robolectric.buildActivity(PlayList.class, nextStarted(s)).setup().get();
		ListView songs = (ListView) p.findViewById(R.id.listView);
		assertEquals(1, songs.getAdapter().getCount());
		songs.performItemClick(songs.getAdapter().getView(0, null, songs), 0, 0);
		s = Robolectric.buildActivity(SoundList.class, nextStarted(p)).setup().get();
		assertEquals("Morning.mp3", ((TextView) s.findViewById(R.id.txtPlaylist)).getText().toString());
		backAndDone(s);

		assertEquals("Classic@Alarmr@classicAlarmTone.mp3", AlarmDAO.getAlarmData().get(0).get("SongName"));
		// A device song is stored as its display name, "@Alarmr@", then its file path, the same
		// shape as the built-in tones.
		assertEquals("Morning.mp3@Alarmr@/sdcard/Music/Morning.mp3", AlarmDAO.getAlarmData().get(1).get("SongName"));
		// The next scheduled alarm is the edited 08:15 one, and its intent carries the row
		// position 1 as AlarmPosition.
		ScheduledAlarm sa = alarms().peekNextScheduledAlarm();
		assertEquals("08:15", hhmm(sa));
		assertEquals(1, shadowOf(sa.operation).getSavedIntent().getIntExtra("AlarmPosition", -1));
	}
}
