/*
 * Runs a sleep timer screen: the user picks 0 to 120 minutes on a circular seek bar and presses
 * Play, and songs from the AlarmDAO playlist play one after another until the minutes run out.
 * When time runs out, the music fades and stops. All running state lives in static fields of
 * MediaPlayerRegistry: the player, two Timer/TimerTask pairs, setMin, setSecond, setCountSecond
 * and songPos. Because of this, reopening the screen while music plays picks up the same countdown
 * in initSleepTimer. Each TimerTask ticks once a second on its own thread and hands view changes
 * and the stop check to the main-thread handler. Stopping, by button or by reaching zero, runs
 * stopTimer, fadeOut and clearNotification, and a fade restores the original music volume after
 * releasing the player.
 */
package com.oblavio.alarmrpro.settings;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblavio.alarmrpro.BaseActivity;
import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.SplashActivity;
import com.oblavio.alarmrpro.circuler_seekbar.SleepTimerCircularSeekBar;
import com.oblavio.alarmrpro.constant.MediaPlayerRegistry;
import com.oblavio.alarmrpro.dao.AlarmDAO;
import com.oblavio.alarmrpro.dashbard.AlarmActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class SleepTimerNew extends BaseActivity {

	private LayoutInflater inflater;
	private View view;
	private LinearLayout lltimeRemain;
	private TextView txtTimeRemain, txtStop, txtSongName;
	private NotificationManager notificationManager;
	private Notification notification;
	private AudioManager audioManager;
	private TextView btnBack;
	/**
	 * Built on the main thread with the activity, so runnables posted here from the TimerTask
	 * threads and from playSong run where views may be touched.
	 */
	private Handler handler = new Handler();
	private SleepTimerCircularSeekBar timer;
	private TextView txtTimer;
	/**
	 * Static, so it outlives this activity: set false while a countdown runs and true once it
	 * stops or the chosen time is 0; read through isTouchable.
	 */
	private static boolean touch = true;
	// True while fadeOut lowers the volume, so a second stop does not start another fade.
	private static boolean fading = false;
	private TextView txtPlay, txtAddSong;
	/**
	 * Playlist index that playSong starts next; each Play press resets it to 0, and a finished
	 * track or an unreadable file moves it on by one.
	 */
	private int playSongPos = 0;

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Configuration config = getResources().getConfiguration();

		// onCreate has already inflated the landscape layout; this only fills a middle content that
		// holds nothing yet.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE && getMiddleContent().getChildCount() == 0) {
			inflater = LayoutInflater.from(SleepTimerNew.this);
			view = null;
			init_land();
			view = inflater.inflate(R.layout.baselayout_landscape,
					getMiddleContent());
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Configuration config = getResources().getConfiguration();
		// onCreate has already inflated and bound the sleep-timer layout; this only fills a middle
		// content that holds nothing yet, so a running countdown is left as it is.
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT && getMiddleContent().getChildCount() == 0) {
			inflater = LayoutInflater.from(SleepTimerNew.this);
			view = null;
			view = inflater
					.inflate(R.layout.layout_sleeptimer_new, getMiddleContent());

			initSleepTimer(view);
		}
		// Called after the inflate above, so the view hierarchy state saved by the superclass
		// includes any views just added.
		super.onSaveInstanceState(outState);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Configuration config = getResources().getConfiguration();
		// Only the portrait branch calls initSleepTimer, so in landscape none of the timer view
		// fields are set here.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			inflater = LayoutInflater.from(SleepTimerNew.this);
			view = inflater.inflate(R.layout.baselayout_landscape, getMiddleContent());
			init_land();
			theme();
			btnVisibilty(false);
			btnVisibilty1(false);
			layoutVisibilty(false);

		} else {

			inflater = LayoutInflater.from(SleepTimerNew.this);
			view = inflater.inflate(R.layout.layout_sleeptimer_new, getMiddleContent());
			theme();
			btnVisibilty(true);
			btnVisibilty1(true);
			layoutVisibilty(true);
			initSleepTimer(view);
		}
		// fadeOut reads audioManager, so it must be set here before any stop or new start.
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Binds the portrait views and the seek bar listener, then, if a sleep-timer player is already
	 * playing, resumes the display and countdown.
	 */
	public void initSleepTimer(View view) {
		txtTimeRemain = (TextView) view.findViewById(R.id.txtTimeRemain);
		lltimeRemain = (LinearLayout) view.findViewById(R.id.lltimeRemain);
		txtPlay = (TextView) view.findViewById(R.id.btnPlay);
		txtAddSong = (TextView) view.findViewById(R.id.btnAdd);
		btnBack = (TextView) view.findViewById(R.id.btnBack);

		txtStop = (TextView) view.findViewById(R.id.btnStop);
		txtSongName = (TextView) view.findViewById(R.id.txtSongName);

		txtStop.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		txtPlay.setOnClickListener(this);
		txtAddSong.setOnClickListener(this);

		timer = (SleepTimerCircularSeekBar) view.findViewById(R.id.timer);

		// Range 0 to 120; the value, shown in txtTimer, is the number of minutes Play counts down.
		timer.setMax(120);
		txtTimer = (TextView) view.findViewById(R.id.txtTimer);

		timer.setOnSeekBarChangeListener(new SleepTimerCircularSeekBar.OnCircularSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SleepTimerCircularSeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SleepTimerCircularSeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SleepTimerCircularSeekBar seekBar,
					final int progress, boolean fromUser) {

				// Play later parses this text, so txtTimer holds just the minute count, for
				// example "45".
				handler.post(new Runnable() {

					@Override
					public void run() {
						txtTimer.setText("" + progress);

					}
				});
			}
		});

		// Reopening the screen while the registry player still plays resumes from the values kept
		// in MediaPlayerRegistry rather than waiting for a new Play press.
		if (MediaPlayerRegistry.sleepTimerMediaPlayer != null) {
			if (MediaPlayerRegistry.sleepTimerMediaPlayer.isPlaying()) {

				handler.post(new Runnable() {

					@Override
					public void run() {
						touch = false;
						txtSongName
								.setText(AlarmDAO
										.getAlarmSongName()
										.get(MediaPlayerRegistry.songPos)
										.get("song_name"));

						timer.setProgress(MediaPlayerRegistry.setMin);
						lltimeRemain.setVisibility(View.VISIBLE);
						if (MediaPlayerRegistry.setMin != 0) {
							txtTimeRemain.setText((MediaPlayerRegistry.setMin - 1)
									+ " min "
									+ MediaPlayerRegistry.setCountSecond + " secs");
						}

					}
				});

				// Cancels whichever timer was ticking, including the Play timer that called
				// playSong, and resets the seconds to the start of the current minute, so 7 min 20
				// secs shown before reopening continues from about 7 min 59 secs. From here the
				// next track starts only through the completion listener, since timerTask1 does
				// not call playSong.
				stopTimer();
				MediaPlayerRegistry.timer1 = new Timer();
				MediaPlayerRegistry.timerTask1 = new TimerTask() {
					@Override
					public void run() {
						// setSecond counts up and setCountSecond counts down, their sum staying
						// 59; on the 60th tick both reset and setMin loses one. Example:
						// setCountSecond 0 becomes -1 as setSecond reaches 60, so it is set back
						// to 59 and setMin drops from 5 to 4.
						MediaPlayerRegistry.setSecond++;
						MediaPlayerRegistry.setCountSecond--;
						if (MediaPlayerRegistry.setSecond == 60) {
							MediaPlayerRegistry.setSecond = 0;
							MediaPlayerRegistry.setCountSecond = 59;
							MediaPlayerRegistry.setMin--;
						}

						// This runs on the Timer's own thread, so view changes and the stop check
						// are handed to the main thread.
						handler.post(new Runnable() {

							@Override
							public void run() {
								Log.e("", "set Min " + MediaPlayerRegistry.setMin);
								txtSongName.setText(AlarmDAO
										.getAlarmSongName()
										.get(MediaPlayerRegistry.songPos)
										.get("song_name"));

								timer.setProgress(MediaPlayerRegistry.setMin);
								lltimeRemain.setVisibility(View.VISIBLE);
								if (MediaPlayerRegistry.setMin != 0) {
									txtTimeRemain.setText((MediaPlayerRegistry.setMin - 1)
											+ " min "
											+ MediaPlayerRegistry.setCountSecond
											+ " secs");
								}

							}
						});

						handler.post(new Runnable() {

							@Override
							public void run() {
								// Timers are cancelled before the fade so no further tick posts
								// more work, then the notification is removed.
								if (MediaPlayerRegistry.setMin <= 0) {

									Log.e("", "Stop ");
									stopTimer();
									lltimeRemain.setVisibility(View.INVISIBLE);
									fadeOut();
									clearNotification();
								}

							}
						});
						handler.post(new Runnable() {

							@Override
							public void run() {
								// A seek bar at 0 hides the remaining-time row and sets touch back
								// to true.
								if (txtTimer.getText().toString()
										.equalsIgnoreCase("0")) {

									lltimeRemain.setVisibility(View.INVISIBLE);
									touch = true;
								}

							}
						});

					}
				};
				// The first tick runs at once and then every 1000 ms, so with setMin 1 the 60th
				// tick, which brings setMin to 0, comes about 59 seconds after the start.
				MediaPlayerRegistry.timer1.schedule(MediaPlayerRegistry.timerTask1, 0, 1000);
				touch = false;
			}
		}

	}

	/**
	 * Shows setMin - 1 minutes because setMin counts the minute in progress: setMin 3 with
	 * setCountSecond 15 reads "2 min 15 secs"; at setMin 0 the text is left as it was.
	 */
	public void setValue(int setCountMint, int setMin) {
		if (MediaPlayerRegistry.setMin != 0) {
			txtTimeRemain.setText((MediaPlayerRegistry.setMin - 1) + " min "
					+ MediaPlayerRegistry.setCountSecond + " secs");
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens AlarmActivity and finishes with a fade, and the event is still passed on to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, AlarmActivity.class);
			startActivity(intent);
			this.finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnBack: {
			Intent intent = new Intent(this, AlarmActivity.class);
			startActivity(intent);
			this.finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
		}
		case R.id.btnPlay:
			// isPlay true means a new countdown must not start; an empty playlist, a time of 0 or
			// a player already playing each set it.
			boolean isPlay = false;

			if (AlarmDAO.getAlarmSongName().size() == 0) {
				showToast("Please add song in your play list ");
				isPlay = true;
			}
			if (txtTimer.getText().toString().equalsIgnoreCase("0")) {
				isPlay = true;
				showToast("Set time");
				touch = true;
			}
			if (MediaPlayerRegistry.sleepTimerMediaPlayer != null) {
				if (MediaPlayerRegistry.sleepTimerMediaPlayer.isPlaying()) {
					isPlay = true;
					touch = false;

				}
			}

			playSongPos = 0;
			if (!isPlay) {

				// Earlier countdowns are cancelled and the counters reset before setMin is set;
				// fadeOut finds no playing player here, since that case set isPlay, so it only
				// resets the button look.
				stopTimer();
				fadeOut();
				
				// Posted after fadeOut's own post, so this runs later and leaves Play dimmed and
				// Stop at full alpha while the countdown runs.
				handler.post(new Runnable() {

					@Override
					public void run() {
						txtPlay.getBackground().setAlpha(150);
						txtStop.getBackground().setAlpha(255);

					}
				});
				createNototification();

				// The "0" case was refused above, so with a seek bar value setMin is 1 to 120.
				MediaPlayerRegistry.setMin = Integer.parseInt(txtTimer.getText().toString());

				MediaPlayerRegistry.timer = new Timer();
				MediaPlayerRegistry.timerTask = new TimerTask() {
					@Override
					public void run() {

						Log.e("", "Go on timer " + MediaPlayerRegistry.setMin);

						playSong();
						// Same per-second bookkeeping as the resume timer; playSong runs first, so
						// the first tick starts the first song.
						MediaPlayerRegistry.setSecond++;
						MediaPlayerRegistry.setCountSecond--;

						if (MediaPlayerRegistry.setSecond == 60) {
							MediaPlayerRegistry.setSecond = 0;
							MediaPlayerRegistry.setCountSecond = 59;
							MediaPlayerRegistry.setMin--;
						}

						handler.post(new Runnable() {

							@Override
							public void run() {

								// Reaching 0 cancels this countdown, fades the music and removes
								// the notification.
								if (MediaPlayerRegistry.setMin <= 0) {
									stopTimer();
									fadeOut();
									clearNotification();
								}

							}
						});

						handler.post(new Runnable() {

							@Override
							public void run() {
								if (txtTimer.getText().toString()
										.equalsIgnoreCase("0")) {
									lltimeRemain.setVisibility(View.INVISIBLE);
									touch = true;
								}

							}
						});

					}
				};

				MediaPlayerRegistry.timer.schedule(MediaPlayerRegistry.timerTask, 0, 1000);

				handler.post(new Runnable() {

					@Override
					public void run() {
						lltimeRemain.setVisibility(View.VISIBLE);

					}
				});
				touch = false;
				
				isTouchable();
			}

			break;

		case R.id.btnStop:

			// The notification and timers go first, so no later tick calls playSong again after
			// the fade releases the player.
			clearNotification();
			stopTimer();

			handler.post(new Runnable() {

				@Override
				public void run() {
					lltimeRemain.setVisibility(View.INVISIBLE);

				}
			});
			touch = true;
			fadeOut();

			break;

		case R.id.btnAdd:
			Intent intent = new Intent(this, CustomPlayList.class);
			startActivity(intent);
			this.finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;

		}

	}

	/**
	 * Cancels both the Play countdown (timer, timerTask) and the resume countdown (timer1,
	 * timerTask1). A cancelled java.util.Timer cannot schedule again, so the fields are nulled and
	 * callers build new ones. It also resets setSecond to 0 and setCountSecond to 59, the start of
	 * a minute, but leaves setMin unchanged.
	 */
	protected void stopTimer() {

		if (MediaPlayerRegistry.timer != null) {
			MediaPlayerRegistry.timer.cancel();
			MediaPlayerRegistry.timer = null;
		}

		// second counter
		if (MediaPlayerRegistry.timerTask != null) {
			MediaPlayerRegistry.timerTask.cancel();
			MediaPlayerRegistry.timerTask = null;
		}

		/* Sleep timer */

		if (MediaPlayerRegistry.timer1 != null) {
			MediaPlayerRegistry.timer1.cancel();
			MediaPlayerRegistry.timer1 = null;

		}

		// second counter
		if (MediaPlayerRegistry.timerTask1 != null) {
			MediaPlayerRegistry.timerTask1.cancel();
			MediaPlayerRegistry.timerTask1 = null;
		}

		MediaPlayerRegistry.setSecond = 0;
		MediaPlayerRegistry.setCountSecond = 59;
	}

	public static boolean isTouchable() {
		return touch;
	}

	private void fadeOut() {

		// Runs whether or not anything is playing, putting Stop dimmed and Play at full alpha.
		handler.post(new Runnable() {

			@Override
			public void run() {
				txtStop.getBackground().setAlpha(150);
				txtPlay.getBackground().setAlpha(255);
				touch = true;

			}
		});
		if (MediaPlayerRegistry.sleepTimerMediaPlayer != null) {
			if (MediaPlayerRegistry.sleepTimerMediaPlayer.isPlaying() && !fading) {
				touch = false;
				fading = true;
				final int MIN_VOL = 0;
				final int STEP_DOWN = 1;

				// Example: orgVol 4 steps to 3, 2, 1 and 0 at 300, 600, 900 and 1200 ms; at 1200
				// ms the player is released and the volume goes back to 4. With orgVol 0 the
				// runnable runs at once and only stops the player.
				final int orgVol = audioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);

				// lower the volume one step every 300 ms through the handler, so the main thread
				// never waits, then stop playback and restore the original volume. A step that
				// leaves the volume where it was (the stream's lowest) ends the fade as well.
				handler.postDelayed(new Runnable() {
					// Kept in the runnable so each repost continues from the last volume read
					// back.
					private int currentVol = orgVol;

					@Override
					public void run() {
						if (currentVol > MIN_VOL) {
							int lastVol = currentVol;
							audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
									currentVol - STEP_DOWN, 0);

							currentVol = audioManager
									.getStreamVolume(AudioManager.STREAM_MUSIC);
							if (currentVol > MIN_VOL && currentVol < lastVol) {
								handler.postDelayed(this, 300);
								return;
							}
						}

						// The completion listener may have released the player while the fade ran.
						if (MediaPlayerRegistry.sleepTimerMediaPlayer != null) {
							MediaPlayerRegistry.sleepTimerMediaPlayer.stop();
							MediaPlayerRegistry.sleepTimerMediaPlayer.release();
							MediaPlayerRegistry.sleepTimerMediaPlayer = null;
						}

						// Puts the music stream back to its level before the fade, so the next
						// playback is not left silent.
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								orgVol, 0);
						fading = false;
					}
				}, orgVol > MIN_VOL ? 300 : 0);

			}
		}
	}

	/**
	 * Called on every tick, but a player is created only when none exists; otherwise it just
	 * refreshes the song name and remaining time. The index wraps to 0 once it equals the playlist
	 * size. The timer thread and a finished track both call it, so one call at a time runs it.
	 */
	private synchronized void playSong() {

		if (MediaPlayerRegistry.sleepTimerMediaPlayer == null) {
			MediaPlayerRegistry.sleepTimerMediaPlayer = new MediaPlayer();
			try {

				// Also catches an index pushed past the end when the last file could not be read.
				if (AlarmDAO.getAlarmSongName().size() == playSongPos) {
					playSongPos = 0;
					Log.e("", " == PlaySong Index " + playSongPos);
				}

				if (AlarmDAO.getAlarmSongName().size() > playSongPos) {

					MediaPlayerRegistry.songPos = playSongPos;

					String path = AlarmDAO.getAlarmSongName()
							.get(playSongPos).get("song_path");

					handler.post(new Runnable() {

						@Override
						public void run() {
							try {
								txtSongName
										.setText(AlarmDAO
												.getAlarmSongName()
												.get(MediaPlayerRegistry.songPos)
												.get("song_name"));
							} catch (Exception e) {
							}

						}
					});
					MediaPlayerRegistry.sleepTimerMediaPlayer.reset();
					MediaPlayerRegistry.sleepTimerMediaPlayer.setDataSource(path);
					MediaPlayerRegistry.sleepTimerMediaPlayer.prepare();
					MediaPlayerRegistry.sleepTimerMediaPlayer.start();
					// When a track ends, the next one starts right away instead of on the next
					// tick. After the screen is reopened, this is what advances the playlist.
					// Example: with three songs, index 2 finishes, the index becomes 3, equals the
					// size and wraps to 0.
					MediaPlayerRegistry.sleepTimerMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							Log.e("", "Play Song Complete");
							// fadeOut may already have released and nulled it.
							if (MediaPlayerRegistry.sleepTimerMediaPlayer != null) {
								MediaPlayerRegistry.sleepTimerMediaPlayer.stop();
								MediaPlayerRegistry.sleepTimerMediaPlayer
										.release();
								MediaPlayerRegistry.sleepTimerMediaPlayer = null;
							}

							playSongPos++;

							MediaPlayerRegistry.songPos = playSongPos;
							if (MediaPlayerRegistry.songPos == AlarmDAO
									.getAlarmSongName().size()) {

								MediaPlayerRegistry.songPos = 0;
								playSongPos = 0;
							}

							handler.post(new Runnable() {

								@Override
								public void run() {
									txtSongName
											.setText(AlarmDAO
													.getAlarmSongName()
													.get(MediaPlayerRegistry.songPos)
													.get("song_name"));
								}
							});

							handler.post(new Runnable() {

								@Override
								public void run() {
									// A track ending after time ran out triggers the same stop
									// sequence as a tick.
									if (MediaPlayerRegistry.setMin <= 0) {
										Log.e("", "Stop ");
										stopTimer();
										lltimeRemain
												.setVisibility(View.INVISIBLE);
										fadeOut();
										clearNotification();
									}

								}
							});

							// The registry player was nulled above, so this call creates and
							// starts the next one; the method lock is reentrant, so calling it
							// from here does not block.
							playSong();

						}
					});

				}
			} catch (IOException e) {

				e.printStackTrace();
				// A song that cannot be read is released and skipped, so the next tick plays the
				// next one.
				MediaPlayerRegistry.sleepTimerMediaPlayer.release();
				MediaPlayerRegistry.sleepTimerMediaPlayer = null;
				playSongPos++;
			}

		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					txtSongName.setText(AlarmDAO.getAlarmSongName()
							.get(MediaPlayerRegistry.songPos).get("song_name"));
					lltimeRemain.setVisibility(View.VISIBLE);
					timer.setProgress(MediaPlayerRegistry.setMin);
					if (MediaPlayerRegistry.setMin != 0) {
						txtTimeRemain.setText((MediaPlayerRegistry.setMin - 1)
								+ " min " + MediaPlayerRegistry.setCountSecond
								+ " secs");

					}

				}
			});
		}
	}

	/**
	 * Opens the feedback screen and finishes this one with the same fade transition.
	 */
	@Override
	protected void callFeedback() {
		Intent intent = new Intent(getApplicationContext(), FeedBack.class);
		startActivity(intent);
		SleepTimerNew.this.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	}

	/*
	 * Create notification for sleeptimer
	 */
   
	private void createNototification() {
		

		// Posted under id 10001 when a countdown starts; FLAG_NO_CLEAR keeps the clear-all action
		// from removing it, and tapping it opens SplashActivity.
		notification = new Notification(R.drawable.ic_launcher, "Alarmr",System.currentTimeMillis());
		Intent  notificationIntent = new Intent(this, SplashActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
		                notificationIntent, 0);
		notification.flags|=Notification.FLAG_NO_CLEAR;
		notification.setLatestEventInfo(this, "Alarmr","Sleep Timer running", pendingIntent);
		int notificationId=10001;
		notificationManager.notify(notificationId, notification);
		
		
	}

	
	/**
	 * Replaces the running notice with a stopped one under the same id, then cancelAll removes
	 * every notification this app has showing, that one included.
	 */
	protected void clearNotification() {

		notification = new Notification(R.drawable.ic_launcher, "Alarmr",System.currentTimeMillis());
		Intent  notificationIntent = new Intent(this, SplashActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
		                notificationIntent, 0);
		notification.setLatestEventInfo(this, "Alarmr","Sleep Timer stopped", pendingIntent);
		int notificationId=10001;
		notificationManager.notify(notificationId, notification);
		notificationManager.cancelAll();
	}

	private int getRandomNuberForEquataion(final int max, final int min) {

		Random random = new Random();
		// nextInt(max - min) needs max greater than min and gives 0 to max - min - 1, so the sum
		// is 1 to max - min, and a 1 is replaced by min + 1. Example: max 10 and min 2 give 1 to
		// 8, with 1 turned into 3.
		int randomNumber = random.nextInt(max - min) + 1;

		if (randomNumber == 1) {
			randomNumber = min + 1;
		}

		return randomNumber;
	}

}
