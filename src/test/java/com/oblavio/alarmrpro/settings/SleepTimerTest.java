/*
 * Tests the sleep timer screen and its two playlist screens under Robolectric. ShadowMediaPlayer
 * supplies song lengths and read failures, and the DeviceMusic provider supplies three device
 * songs. The playing player and the two Timers sit in MediaPlayerRegistry statics: tests read them
 * to see playback start and end, and stopTimers clears them after each test so nothing carries
 * into the next. Timer ticks come from real threads and are awaited with waitFor, while fades
 * advance with idleFor. The dial and the list are driven by raw MotionEvents in pickQuarterTurn
 * and longPress.
 */
package com.oblavio.alarmrpro.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.constant.MediaPlayerRegistry;
import com.oblavio.alarmrpro.dao.AlarmDAO;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Sleep timer and its playlist through SleepTimerNew, CustomPlayList and PlayList1. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

	/** The device's music: the host's MediaStore audio table. */
	public static class DeviceMusic extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
			// Every query returns the same three rows, whatever the URI, projection or selection;
			// Rain and Waves share album 1, and Wind has album 2.
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Audio.Media.DISPLAY_NAME,
					MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM_ID });
			c.addRow(new Object[] { "Rain.mp3", "/sdcard/Music/Rain.mp3", 1 });
			c.addRow(new Object[] { "Waves.mp3", "/sdcard/Music/Waves.mp3", 1 });
			c.addRow(new Object[] { "Wind.mp3", "/sdcard/Music/Wind.mp3", 2 });
			return c;
		}
		/**
		 * Only query returns data; the write methods change nothing and report nothing done.
		 */
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@After
	public void stopTimers() {
		// Cancelling timer and timer1 stops further ticks from posting work while the remaining
		// fade is run out below.
		if (MediaPlayerRegistry.timer != null) MediaPlayerRegistry.timer.cancel();
		if (MediaPlayerRegistry.timer1 != null) MediaPlayerRegistry.timer1.cancel();
		// A fade still under way ends on the looper's clock.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		// Cleared last, after the fade has had time to stop playback, so the next test's null
		// checks start clean.
		MediaPlayerRegistry.sleepTimerMediaPlayer = null;
	}

	@Test
	public void sleepTimerPlaysPlaylistCountsDownAndStops() throws Exception {
		// Every song reports a length of 1000 ms, so one second of looper time moves the playlist
		// from the first song to the second.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Context app = org.robolectric.RuntimeEnvironment.getApplication();
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		SleepTimerNew sleep = Robolectric.buildActivity(SleepTimerNew.class).setup().get();

		// With no time and no songs, Play shows both toasts and starts nothing.
		click(sleep, R.id.btnPlay);
		assertEquals("Set time", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowToast.showedToast("Please add song in your play list "));
		AlarmDAO.addSong("Rain", "/sdcard/Music/Rain.mp3", "");
		AlarmDAO.addSong("Waves", "/sdcard/Music/Waves.mp3", "");
		// Songs now exist but no time is set, so Play still creates no player and posts no
		// notification.
		click(sleep, R.id.btnPlay);
		assertNull(MediaPlayerRegistry.sleepTimerMediaPlayer);
		assertEquals(0, shadowOf(nm).size());

		// A touch at the dial's right edge is a quarter turn: 30 of 120 minutes.
		pickQuarterTurn(sleep);
		assertEquals("30", text(sleep, R.id.txtTimer));
		click(sleep, R.id.btnPlay);
		// Playback starts from a timer thread, so the test waits for it; "29 min" appears once the
		// first second of the 30 has passed.
		waitFor(() -> MediaPlayerRegistry.sleepTimerMediaPlayer != null && MediaPlayerRegistry.sleepTimerMediaPlayer.isPlaying());
		waitFor(() -> text(sleep, R.id.txtTimeRemain).startsWith("29 min"));
		assertEquals("Rain", text(sleep, R.id.txtSongName));
		assertEquals(View.VISIBLE, sleep.findViewById(R.id.lltimeRemain).getVisibility());
		// Exactly one notification while playing; it must be gone after the timer ends and after
		// Stop.
		assertEquals(1, shadowOf(nm).size());
		// One more second of looper time runs the 1000 ms Rain to its end and starts Waves.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("Waves", text(sleep, R.id.txtSongName));
		assertTrue(MediaPlayerRegistry.sleepTimerMediaPlayer.isPlaying());

		// The last second of the last minute: the timer's next tick ends it.
		MediaPlayerRegistry.setMin = 1;
		MediaPlayerRegistry.setSecond = 59;
		waitFor(() -> MediaPlayerRegistry.timer == null);
		// The fade lowers the volume from 1 to 0 in one 300 ms step, then stops playback.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
		assertNull(MediaPlayerRegistry.sleepTimerMediaPlayer);
		assertEquals(0, shadowOf(nm).size());

		pickQuarterTurn(sleep);
		click(sleep, R.id.btnPlay);
		waitFor(() -> MediaPlayerRegistry.sleepTimerMediaPlayer != null && MediaPlayerRegistry.sleepTimerMediaPlayer.isPlaying());
		// Opened again while it plays (as from the notification): the countdown goes on there, and Stop ends it.
		SleepTimerNew again = Robolectric.buildActivity(SleepTimerNew.class).setup().get();
		waitFor(() -> text(again, R.id.txtTimeRemain).startsWith("29 min"));
		assertEquals("Rain", text(again, R.id.txtSongName));
		assertEquals(1, shadowOf(nm).size());
		click(again, R.id.btnStop);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
		assertNull(MediaPlayerRegistry.sleepTimerMediaPlayer);
		// Stop clears timer1 as well as the player.
		assertNull(MediaPlayerRegistry.timer1);
		assertEquals(0, shadowOf(nm).size());
		// The countdown row ends INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, again.findViewById(R.id.lltimeRemain).getVisibility());
	}

	@Test
	public void playlistAddsDeviceMusicAndDeletesByLongPressAndEdit() {
		// Registering DeviceMusic under the MediaStore authority gives PlayList1's query the three
		// rows counted below.
		Robolectric.setupContentProvider(DeviceMusic.class, MediaStore.AUTHORITY);
		SleepTimerNew sleep = Robolectric.buildActivity(SleepTimerNew.class).setup().get();
		click(sleep, R.id.btnAdd);
		CustomPlayList playlist = next(sleep, CustomPlayList.class);
		click(playlist, R.id.txtAdd);
		PlayList1 music = next(playlist, PlayList1.class);
		ListView songs = (ListView) music.findViewById(R.id.listView);
		assertEquals(3, songs.getCount());
		// Checking rows 0, 1 and 2 and then row 1 again leaves Rain and Wind picked, since the
		// second click clears the box.
		songs.getChildAt(0).findViewById(R.id.chkBox).performClick();
		songs.getChildAt(1).findViewById(R.id.chkBox).performClick();
		songs.getChildAt(2).findViewById(R.id.chkBox).performClick();
		songs.getChildAt(1).findViewById(R.id.chkBox).performClick();
		click(music, R.id.txtAdd);
		// Names are stored with their file extension, and each song's path comes from the DATA
		// column.
		assertEquals("[Rain.mp3, Wind.mp3]", names());
		assertEquals("/sdcard/Music/Wind.mp3", AlarmDAO.getAlarmSongName().get(1).get("song_path"));

		playlist = next(music, CustomPlayList.class);
		ListView list = (ListView) playlist.findViewById(R.id.listView);
		assertEquals(2, list.getCount());
		longPress(list, 0);
		// Back closes the action mode: Rain, picked there, is no longer to be deleted.
		View decor = playlist.getWindow().getDecorView();
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Back cleared the pick on row 0, so only row 1 (Wind) is picked and the delete leaves
		// just Rain.
		longPress(list, 1);
		// item_delete is looked up from the decor view because the action-mode menu sits outside
		// the content layout.
		decor.findViewById(R.id.item_delete).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("[Rain.mp3]", names());
		assertEquals(1, list.getCount());

		// Edit turns the label to Done; a box checked while editing is deleted when Done is
		// tapped, which empties both the table and the list.
		click(playlist, R.id.txtEditPlayList);
		assertEquals("Done", text(playlist, R.id.txtEditPlayList));
		list.getChildAt(0).findViewById(R.id.chkBox).performClick();
		click(playlist, R.id.txtEditPlayList);
		assertEquals("Edit", text(playlist, R.id.txtEditPlayList));
		assertEquals("[]", names());
		assertEquals(0, list.getCount());
	}

	@Test
	public void stopFadesOutWithoutHoldingTheScreenAndEndsAtTheStreamsLowestVolume() throws Exception {
		// 60-second songs keep the player running through the whole fade.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		AudioManager audio = (AudioManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// Volume 3 with the lowest volume at 0 gives three 300 ms steps: 2 at 300 ms, then 1, then
		// 0 by 900 ms, when playback stops and the volume goes back to 3.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		AlarmDAO.addSong("Rain", "/sdcard/Music/Rain.mp3", "");
		SleepTimerNew sleep = Robolectric.buildActivity(SleepTimerNew.class).setup().get();
		pickQuarterTurn(sleep);
		click(sleep, R.id.btnPlay);
		waitFor(() -> MediaPlayerRegistry.sleepTimerMediaPlayer != null && MediaPlayerRegistry.sleepTimerMediaPlayer.isPlaying());
		// Stop returns at once: the volume goes down a step each 300 ms, then playback stops and the volume comes back.
		click(sleep, R.id.btnStop);
		// The player still plays right after Stop, so Stop does not block the main thread for the
		// length of the fade.
		assertTrue(MediaPlayerRegistry.sleepTimerMediaPlayer != null && MediaPlayerRegistry.sleepTimerMediaPlayer.isPlaying());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
		assertNull(MediaPlayerRegistry.sleepTimerMediaPlayer);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// A stream that goes no lower than 1 ends the fade there.
		shadowOf(audio).setStreamMinVolume(1);
		pickQuarterTurn(sleep);
		click(sleep, R.id.btnPlay);
		waitFor(() -> MediaPlayerRegistry.sleepTimerMediaPlayer != null && MediaPlayerRegistry.sleepTimerMediaPlayer.isPlaying());
		click(sleep, R.id.btnStop);
		// With the lowest volume at 1, the fade is 3 to 2 to 1, two steps; 900 ms covers that with
		// room to spare, and the volume is again restored to 3.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
		assertNull(MediaPlayerRegistry.sleepTimerMediaPlayer);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void aSongThatCannotBeReadIsSkipped() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Gone.mp3 throws IOException when set as the data source. It is first in the playlist, so
		// playback must move on to Rain.
		ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/Music/Gone.mp3"), new IOException("no such file"));
		AlarmDAO.addSong("Gone", "/sdcard/Music/Gone.mp3", "");
		AlarmDAO.addSong("Rain", "/sdcard/Music/Rain.mp3", "");
		SleepTimerNew sleep = Robolectric.buildActivity(SleepTimerNew.class).setup().get();
		pickQuarterTurn(sleep);
		click(sleep, R.id.btnPlay);
		waitFor(() -> MediaPlayerRegistry.sleepTimerMediaPlayer != null && MediaPlayerRegistry.sleepTimerMediaPlayer.isPlaying());
		waitFor(() -> "Rain".equals(text(sleep, R.id.txtSongName)));
	}

	/** onSaveInstanceState (portrait) and onRestoreInstanceState (landscape) leave onCreate's one layout as it is. */
	@Test
	public void savingStateInPortraitKeepsTheLayoutTheTicksAndTheCountdown() throws Exception {
		// Each screen is checked on its own controller after saveInstanceState: PlayList1 keeps
		// its checked box, CustomPlayList keeps the same edit-mode adapter object, and
		// SleepTimerNew keeps its playback timer.
		Robolectric.setupContentProvider(DeviceMusic.class, MediaStore.AUTHORITY);
		ActivityController<PlayList1> music = Robolectric.buildActivity(PlayList1.class).setup();
		ListView songs = (ListView) music.get().findViewById(R.id.listView);
		songs.getChildAt(0).findViewById(R.id.chkBox).performClick();
		// Saved after the box is checked; txtAdd still adds Rain, so the pick survives the save.
		music.saveInstanceState(new Bundle());
		assertEquals(1, middleCount(music.get()));
		assertEquals(3, songs.getAdapter().getCount());
		click(music.get(), R.id.txtAdd);
		assertEquals("[Rain.mp3]", names());

		ActivityController<CustomPlayList> playlist = Robolectric.buildActivity(CustomPlayList.class).setup();
		click(playlist.get(), R.id.txtEditPlayList);
		ListView list = (ListView) playlist.get().findViewById(R.id.listView);
		Object editing = list.getAdapter();
		playlist.saveInstanceState(new Bundle());
		assertEquals(1, middleCount(playlist.get()));
		// assertSame rules out the save swapping the edit-mode adapter for a new one.
		assertSame(editing, list.getAdapter());

		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ActivityController<SleepTimerNew> sleep = Robolectric.buildActivity(SleepTimerNew.class).setup();
		pickQuarterTurn(sleep.get());
		click(sleep.get(), R.id.btnPlay);
		waitFor(() -> MediaPlayerRegistry.sleepTimerMediaPlayer != null && MediaPlayerRegistry.sleepTimerMediaPlayer.isPlaying());
		sleep.saveInstanceState(new Bundle());
		assertEquals(1, middleCount(sleep.get()));
		assertNotNull("the playback timer runs on", MediaPlayerRegistry.timer);
	}

	@Test
	@Config(qualifiers = "land")
	public void restoringStateInLandscapeKeepsOneLayout() {
		// Each screen is built fresh in landscape and restored from an empty bundle, and must
		// still have one child in middlelayout.
		assertEquals(1, middleCount(Robolectric.buildActivity(SleepTimerNew.class).setup(new Bundle()).get()));
		assertEquals(1, middleCount(Robolectric.buildActivity(CustomPlayList.class).setup(new Bundle()).get()));
		assertEquals(1, middleCount(Robolectric.buildActivity(PlayList1.class).setup(new Bundle()).get()));
	}

	private static int middleCount(Activity a) {
		return ((ViewGroup) a.findViewById(R.id.middlelayout)).getChildCount();
	}

	private static String names() {
		ArrayList<String> names = new ArrayList<String>();
		for (HashMap<String, String> song : AlarmDAO.getAlarmSongName()) names.add(song.get("song_name"));
		return names.toString();
	}

	/**
	 * Checks the started intent's class, then builds that activity from the same intent, so any
	 * extras it carries reach the next screen.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void click(Activity a, int id) {
		// The click must also have reached a listener, since performClick returns false when none
		// is attached.
		assertTrue(a.findViewById(id).performClick());
		shadowOf(getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void pickQuarterTurn(Activity a) {
		View dial = a.findViewById(R.id.timer);
		// x = width - 1 and y = height / 2 put the touch at the right edge, on the dial's
		// horizontal centre line.
		float x = dial.getWidth() - 1, y = dial.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// The DOWN must be consumed, or the dial never receives the UP.
		assertTrue(dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0)));
		dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(getMainLooper()).idle();
	}

	private static void longPress(ListView list, int position) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
		View row = list.getChildAt(position);
		// The touch lands at the row's centre, in the list's own coordinates.
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Advancing the looper past the tap timeout plus the long-press timeout, with a 50 ms
		// margin, lets the list's posted long-press check fire while the touch is still down.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 50));
		// The UP keeps the original down time and takes the current uptime as its event time.
		list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(getMainLooper()).idle();
	}

	/** The Timer ticks on its own thread and posts to the main looper: idle it until the effect shows. */
	private static void waitFor(java.util.function.BooleanSupplier effect) throws InterruptedException {
		// A four-second cap fails with "timed out" instead of hanging; each pass sleeps 20 ms so
		// the Timer thread can post before the looper is idled.
		long deadline = System.currentTimeMillis() + 4000;
		while (!effect.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}
	}
}
