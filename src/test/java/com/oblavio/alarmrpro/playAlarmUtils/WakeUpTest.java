/*
 * Schedules an alarm for the current minute through the shadowed AlarmManager, fires it into
 * AlarmManagerBroadcastReceiver, and opens the WakeUp activity it starts. It then checks the
 * shake, math and number challenges, the ring volume, the fallback tone and snooze. ring writes
 * preferences and an alarm row, then builds the same extras the receiver reads. fire sends the
 * PendingIntent and asserts that WakeUp started with its player playing, and assertStopped checks
 * the ending. State is shared through SharedPreferenceUtil, AlarmDAO and the static
 * MediaPlayerRegistry player.
 */
package com.oblavio.alarmrpro.playAlarmUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.constant.MediaPlayerRegistry;
import com.oblavio.alarmrpro.dao.AlarmDAO;
import com.oblavio.alarmrpro.dashbard.AlarmActivity;
import com.oblavio.storage.SharedPreferenceUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** An alarm fired through the AlarmManager rings in WakeUp; its challenge stops it, Snooze sets it again. */
@RunWith(RobolectricTestRunner.class)
public class WakeUpTest {
	private Application app;
	private AlarmManager am;
	private final SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
	/**
	 * "E" gives the short day name in the default locale, such as "Mon", which is the form the
	 * alarm rows store.
	 */
	private final SimpleDateFormat dayName = new SimpleDateFormat("E");

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Every data source reports a 1000 ms duration and no preparation delay, so any tone
		// prepares at once.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Registers an accelerometer so that getDefaultSensor finds one for the shake challenge.
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// the receiver matches the alarm's minute: keep clear of a minute's end
		while (Calendar.getInstance().get(Calendar.SECOND) > 55) Thread.sleep(500);
	}

	/** Adds an alarm at this minute, schedules it as AlarmActivity does, fires it and opens the WakeUp it starts. */
	private WakeUp ring(String challenge, String tone, String days) throws Exception {
		// Challenge "0", "1" or "2" picks the shake, math or number challenge in these tests.
		// Snooze is in minutes, and save() stores the values before WakeUp reads them.
		SharedPreferenceUtil.putValue("Random", "0");
		SharedPreferenceUtil.putValue("Challenge", challenge);
		SharedPreferenceUtil.putValue("Snooze", "5");
		SharedPreferenceUtil.save();
		// At 07:42, hhmm.parse gives the millis of 07:42 on 1 January 1970 in the default zone,
		// and that value is stored as text.
		String now = hhmm.format(new Date());
		// The tone field is "Name@Alarmr@file", where the file is the name lowercased with spaces
		// removed plus "AlarmTone.mp3", so "Morse code" becomes "morsecodeAlarmTone.mp3".
		AlarmDAO.addAlarm(now, "" + hhmm.parse(now).getTime(), "Wake", tone + "@Alarmr@" + tone.toLowerCase().replace(" ", "") + "AlarmTone.mp3", days, "1", "1");
		// The new row is taken to be the last one returned, so its position is 1 when another
		// alarm already exists.
		int pos = AlarmDAO.getAlarmData().size() - 1;
		Intent in = new Intent(app, AlarmManagerBroadcastReceiver.class);
		in.putExtra("snooze", 0);
		in.putExtra("tym", "");
		in.putExtra("time", "");
		in.putExtra("day", days.contains(",") ? "multiple" : "single");
		in.putExtra("AlarmPosition", pos);
		// The request code is the position and the trigger is now. getNextScheduledAlarm takes
		// this alarm off the shadow's list, so a later call returns the snooze.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), PendingIntent.getBroadcast(app, pos, in, 0));
		return fire(shadowOf(am).getNextScheduledAlarm().operation);
	}

	private WakeUp fire(PendingIntent operation) throws Exception {
		operation.send();
		// Running the main looper delivers the broadcast, and the receiver then starts WakeUp on
		// the application.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(WakeUp.class.getName(), started.getComponent().getClassName());
		WakeUp wakeUp = Robolectric.buildActivity(WakeUp.class, started).setup().get();
		assertTrue(MediaPlayerRegistry.alarmMediaPlayer.isPlaying());
		return wakeUp;
	}

	private void assertStopped(WakeUp wakeUp) {
		assertFalse(MediaPlayerRegistry.alarmMediaPlayer.isPlaying());
		assertTrue(wakeUp.isFinishing());
		// A stopped alarm means silence, a finishing WakeUp and a start of AlarmActivity.
		assertEquals(AlarmActivity.class.getName(), shadowOf(wakeUp).getNextStartedActivity().getComponent().getClassName());
	}

	private String text(WakeUp w, int id) {
		return ((TextView) w.findViewById(id)).getText().toString();
	}

	@Test
	public void shakingTenTimesStopsAndRemovesOneDayAlarm() throws Exception {
		WakeUp wakeUp = ring("0", "Digital", dayName.format(new Date()));
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor acc = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// x acceleration alternates between 30 and 9.8 m/s², so each pair is one jolt. There are
		// at most 40 events, or 20 jolts, and the loop stops once WakeUp finishes.
		for (int i = 0; i < 40 && !wakeUp.isFinishing(); i++) {
			shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] { i % 2 == 0 ? 30f : 9.8f, 0, 0 }).build());
		}
		assertStopped(wakeUp);
		// A one-day alarm's row is deleted once it is stopped.
		assertEquals(0, AlarmDAO.getAlarmData().size());
	}

	@Test
	public void mathRightChoiceStopsAndKeepsRepeatingAlarm() throws Exception {
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		// A second alarm exists, so the rung one is at position 1. After the right answer both
		// rows remain, and the first has day field "2".
		AlarmDAO.addAlarm("06:00", "0", "Off", "Digital@Alarmr@digitalAlarmTone.mp3", "[Mon, Tue]", "0", "1");
		// on the device the tone's name is no file: it plays only from the assets
		ShadowMediaPlayer.addException(DataSource.toDataSource("morsecodeAlarmTone.mp3"), new IOException("no such file"));
		WakeUp wakeUp = ring("1", "Morse code", "[" + dayName.format(new Date()) + ", " + dayName.format(tomorrow.getTime()) + "]");
		int a = Integer.parseInt(text(wakeUp, R.id.txtEquataion1)), b = Integer.parseInt(text(wakeUp, R.id.txtEquataion2));
		// Works out the expected answer from the shown operands: 7, "-" and 3 give "4". Among the
		// six choices, right is the one equal to it and wrong is the last one that is not.
		String ans = "" + (text(wakeUp, R.id.txtEquataionOprate).equals("+") ? a + b : a - b);
		int[] choices = { R.id.txt4, R.id.txt5, R.id.txt6, R.id.txt7, R.id.txt8, R.id.txt9 };
		int right = 0, wrong = 0;
		for (int id : choices) {
			if (text(wakeUp, id).equals(ans)) right = id; else wrong = id;
		}
		wakeUp.findViewById(wrong).performClick();
		// A wrong answer only shows a toast, and the tone keeps playing.
		assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
		assertTrue(MediaPlayerRegistry.alarmMediaPlayer.isPlaying());
		wakeUp.findViewById(right).performClick();
		assertStopped(wakeUp);
		assertEquals(2, AlarmDAO.getAlarmData().size());
		assertEquals("Wake", AlarmDAO.getAlarmData().get(0).get("AlarmName"));
		assertEquals("2", AlarmDAO.getAlarmData().get(0).get("day"));
	}

	@Test
	public void scrollUpToAskedNumberThenOkStops() throws Exception {
		WakeUp wakeUp = ring("2", "Classic", dayName.format(new Date()));
		int target = Integer.parseInt(text(wakeUp, R.id.txtPuzzleRandom).replace("Tap up to ", ""));
		// The counter must start at 2, because target minus 2 taps bring it to the target: 7 needs
		// 5 taps.
		for (int i = 2; i < target; i++) {
			wakeUp.findViewById(R.id.button1).performClick();
		}
		assertEquals("" + target, text(wakeUp, R.id.textView2));
		wakeUp.findViewById(R.id.btnPuzzleOk).performClick();
		assertStopped(wakeUp);
		assertEquals(0, AlarmDAO.getAlarmData().size());
	}

	@Test
	public void ringsAtTheLoudestVolumeTheDeviceAllowsBelowTen() throws Exception {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// The maximum volume is 6 and the current volume is 3. Ringing must raise the volume to
		// the maximum.
		shadowOf(audio).setStreamMaxVolume(6);
		shadowOf(audio).setStreamVolume(3);
		// a volume loop that never ends is let out after 10 s, so that the case fails instead of hanging
		Thread watchdog = new Thread(() -> { try { Thread.sleep(10000); shadowOf(audio).setStreamMaxVolume(15); } catch (InterruptedException e) { } });
		watchdog.start();
		ring("2", "Classic", dayName.format(new Date()));
		// Interrupting cuts the watchdog's sleep short, and the caught exception ends the thread
		// without touching the audio state.
		watchdog.interrupt();
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void missingToneFileRingsTheDefaultTone() throws Exception {
		// a device song that was deleted since it was chosen
		ShadowMediaPlayer.addException(DataSource.toDataSource("goneAlarmTone.mp3"), new IOException("no such file"));
		ring("2", "Gone", dayName.format(new Date())); // fire() checks that a tone plays
	}

	@Test
	public void snoozeRingsTheSameAlarmSnoozeMinutesLater() throws Exception {
		// another alarm sorts first: the snoozed one is not at position 0
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		// The other alarm's value is one minute earlier: at 07:42 it stores the value of 07:41.
		// Its day is tomorrow.
		AlarmDAO.addAlarm("00:00", "" + (hhmm.parse(hhmm.format(new Date())).getTime() - 60000), "Other", "Digital@Alarmr@digitalAlarmTone.mp3", dayName.format(tomorrow.getTime()), "1", "1");
		WakeUp wakeUp = ring("0", "Digital", dayName.format(new Date()));
		long before = System.currentTimeMillis();
		wakeUp.findViewById(R.id.btnSnooze).performClick();
		assertFalse(MediaPlayerRegistry.alarmMediaPlayer.isPlaying());
		assertTrue(wakeUp.isFinishing());
		ScheduledAlarm snooze = shadowOf(am).getNextScheduledAlarm();
		// The trigger time must fall between the moment before the click plus 5 min and the moment
		// after it plus 5 min.
		assertTrue(snooze.triggerAtTime >= before + 5 * 60000 && snooze.triggerAtTime <= System.currentTimeMillis() + 5 * 60000);
		Intent saved = shadowOf(snooze.operation).getSavedIntent();
		assertEquals(hhmm.format(new Date(snooze.triggerAtTime)), saved.getStringExtra("time"));
		assertEquals(1, saved.getIntExtra("AlarmPosition", -1));
		// the receiver reads the wall clock: hand it this minute instead of waiting the Snooze minutes
		saved.putExtra("time", hhmm.format(new Date()));
		// Request code 0 with FLAG_UPDATE_CURRENT carries the edited extras, and fire checks that
		// the same position rings again.
		WakeUp again = fire(PendingIntent.getBroadcast(app, 0, saved, PendingIntent.FLAG_UPDATE_CURRENT));
		assertEquals(1, again.getIntent().getIntExtra("AlarmPosition", -1));
	}
}
