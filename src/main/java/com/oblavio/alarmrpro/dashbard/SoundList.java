/*
 * Shows a fixed list of nine alarm tones stored as app assets, lets the user tick one and preview
 * it, then hands the choice back to AlarmActivity or on to PlayList. The chosen tone is kept in
 * the static fields selectedSong and selectedSongPath, so it outlives this instance and is what
 * every exit path sends. Each change of selection or play state builds a new SoundListAdapter with
 * the current name and a playing flag. The rows of that adapter call back into selected and
 * playSong. playSong does its work through a Handler post, and one MediaPlayer field is reused
 * across taps until onDestroy releases it.
 */
package com.oblavio.alarmrpro.dashbard;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblavio.alarmrpro.BaseActivity;
import com.oblavio.alarmrpro.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class SoundList extends BaseActivity {
	private LayoutInflater inflater;
	private View view;
	private TextView txtPlaylist;
	private ListView listView;
	private RadioButton rbsong;
	/**
	 * Default tone when no "song" extra arrives. Because the field is static, a tone picked on an
	 * earlier visit is still set when the screen opens again.
	 */
	public static String selectedSong = "Digital";
	public static String selectedSongPath = "digitalAlarmTone.mp3";
	private RelativeLayout rl;
	private SoundListAdapter adapter;
	private Button backBtn;
	private MediaPlayer mediaPlayer;
	/**
	 * Created in a field initializer while the activity is built on the main thread, so the
	 * runnables that playSong posts run on the UI thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Each entry maps "name" to the row label and "path" to the asset file name that is passed to
	 * openFd.
	 */
	public ArrayList<HashMap<String, String>> soundlist = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		view = inflater.inflate(R.layout.layout_pich_sound, getMiddleContent());
		theme();
		txtPlaylist = (TextView) findViewById(R.id.txtPlaylist);
		backBtn = (Button) findViewById(R.id.backButton);
		listView = (ListView) findViewById(R.id.listview);
		rbsong = (RadioButton) findViewById(R.id.soundSelected);
		txtPlaylist.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		// The incoming tone is adopted only when "from" is "Alarmr". For any other caller the
		// static selection from before is kept.
		if (getIntent().getExtras() != null) {
			if (getIntent().getStringExtra("from").equalsIgnoreCase("Alarmr")) {
				// "song" extra holds "<name>@Alarmr@<asset path>"
				selectedSong = getIntent().getStringExtra("song").split(
						"@Alarmr@")[0];
				selectedSongPath = getIntent().getStringExtra("song").split(
						"@Alarmr@")[1];
			}
		}
		soundlist.clear();
		try {
			// Rows appear in the order added here. "Digital" matches the default selectedSong, so
			// on a first visit that row starts ticked.
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("name", "Alarm Clock");
			data.put("path", "alarmclockAlarmTone.mp3");
			soundlist.add(data);
			data = new HashMap<String, String>();
			data.put("name", "Bird Song");
			data.put("path", "birdsongAlarmTone.mp3");
			soundlist.add(data);
			data = new HashMap<String, String>();
			data.put("name", "Classic");
			data.put("path", "classicAlarmTone.mp3");
			soundlist.add(data);
			data = new HashMap<String, String>();
			data.put("name", "Cuckoo Clock");
			data.put("path", "cuckooclockAlarmTone.mp3");
			soundlist.add(data);
			data = new HashMap<String, String>();
			data.put("name", "Digital");
			data.put("path", "digitalAlarmTone.mp3");
			soundlist.add(data);
			data = new HashMap<String, String>();
			data.put("name", "Extreme");
			data.put("path", "extremeAlarmTone.mp3");
			soundlist.add(data);
			data = new HashMap<String, String>();
			data.put("name", "Church Bell");
			data.put("path", "churchbellAlarmTone.mp3");
			soundlist.add(data);
			data = new HashMap<String, String>();
			data.put("name", "Morse code");
			data.put("path", "morsecodeAlarmTone.mp3");
			soundlist.add(data);
			data = new HashMap<String, String>();
			data.put("name", "Peeper Frogs");
			data.put("path", "peeperfrogsAlarmTone.mp3");
			soundlist.add(data);

			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			// false means nothing is playing yet, so the ticked row shows the play icon rather
			// than stop.
			adapter = new SoundListAdapter(SoundList.this, soundlist,
					selectedSong, false);
			listView.setAdapter(adapter);
			// Item clicks do nothing. Selection and preview come only from the checkbox and image
			// listeners that the adapter sets on each row.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
				}
			});
		} catch (Exception e) {
		}
	}

	@Override
	protected void callFeedback() {
	}

	@Override
	public void onResume() {
		// When opened from PlayList, the playlist label shows the currently selected tone name.
		super.onResume();
		if ("PlayList".equalsIgnoreCase(getIntent().getStringExtra("from")))
			txtPlaylist.setText(selectedSong);
	}

	@Override
	protected void onDestroy() {
		// A preview still playing ends with the screen, however it is left.
		if (mediaPlayer != null)
			mediaPlayer.release();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent i;
		switch (v.getId()) {
		case R.id.txtPlaylist:
			// No song extras are sent to PlayList, and this screen finishes, so the tone chosen
			// here stays only in the static fields.
			i = new Intent(SoundList.this, PlayList.class);
			// PlayList receives the item index under "updateListItem". The remaining extras are
			// forwarded unchanged so the alarm being edited can be rebuilt later.
			i.putExtra("updateListItem",
					getIntent().getIntExtra("updateListItem", 0));
			i.putExtra("from", "Sound");
			i.putExtra("alarmrName", getIntent().getStringExtra("alarmrName"));
			i.putExtra("dayList",
					getIntent().getSerializableExtra("dayList"));
			i.putExtra("setTime", getIntent().getStringExtra("setTime"));
			i.putExtra("_id", getIntent().getStringExtra("_id"));
			startActivity(i);
			finish();
			break;
		case R.id.backButton:
			// Builds the same result as the hardware back key in onKeyDown: tone name and path
			// from the static fields plus the forwarded alarm extras. Only this path also sets
			// "from" to "Sound".
			i = new Intent(SoundList.this, AlarmActivity.class);
			i.putExtra("songName", SoundList.selectedSong);
			i.putExtra("songPath", SoundList.selectedSongPath);
			i.putExtra("updateListItem",
					getIntent().getIntExtra("updateListItem", 0));
			i.putExtra("from", "Sound");
			i.putExtra("key", "SoundList");
			i.putExtra("alarmrName", getIntent().getStringExtra("alarmrName"));
			i.putExtra("dayList",
					getIntent().getSerializableExtra("dayList"));
			i.putExtra("setTime", getIntent().getStringExtra("setTime"));
			i.putExtra("_id", getIntent().getStringExtra("_id"));
			startActivity(i);
			finish();
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled here and the method returns false after finishing. Every other
		// key goes to the superclass, whose result is returned.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(this, AlarmActivity.class);
			i.putExtra("songName", SoundList.selectedSong);
			i.putExtra("songPath", SoundList.selectedSongPath);
			i.putExtra("key", "SoundList");
			i.putExtra("updateListItem",
					getIntent().getIntExtra("updateListItem", 0));
			i.putExtra("alarmrName", getIntent().getStringExtra("alarmrName"));
			i.putExtra("dayList",
					getIntent().getSerializableExtra("dayList"));
			i.putExtra("setTime", getIntent().getStringExtra("setTime"));
			i.putExtra("_id", getIntent().getStringExtra("_id"));
			startActivity(i);
			finish();
		} else
			flag = super.onKeyDown(keyCode, event);
		return flag;
	}

	/**
	 * Called from an adapter checkbox when a different tone is ticked. It records the tone and
	 * rebuilds the adapter with playing false, so all rows show play. A preview that is already
	 * running is not stopped here.
	 */
	public void selected(String songName, String songPath) {
		selectedSong = songName;
		selectedSongPath = songPath;
		adapter = null;
		adapter = new SoundListAdapter(this, soundlist, selectedSong, false);
		listView.setAdapter(adapter);
	}

	/**
	 * Works as a toggle. A tap while any preview plays stops it and selects the tapped tone
	 * without playing it. A tap while idle selects the tone and plays it. Example: tapping Classic
	 * while Digital plays stops Digital and ticks Classic; tapping Classic again then plays it.
	 */
	public void playSong(final String songname, final String songpath,
			final boolean isSongPlay) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (mediaPlayer != null) {
					if (mediaPlayer.isPlaying()) {
						Log.e("", "Already Play");
						mediaPlayer.stop();
						mediaPlayer.release();
						// The stopped player is released and replaced by a fresh, unprepared one
						// whose isPlaying is false, so the next tap takes the play branch.
						mediaPlayer = new MediaPlayer();
						selectedSong = songname;
						selectedSongPath = songpath;
						adapter = null;
						adapter = new SoundListAdapter(SoundList.this,
								soundlist, selectedSong, false);
						listView.setAdapter(adapter);
						if (mediaPlayer != null && mediaPlayer.isPlaying()) {
							mediaPlayer.stop();
							mediaPlayer.release();
							mediaPlayer = new MediaPlayer();
						}
					} else {
						Log.e("", "Play");
						selectedSong = songname;
						selectedSongPath = songpath;
						adapter = null;
						adapter = new SoundListAdapter(SoundList.this,
								soundlist, selectedSong, true);
						listView.setAdapter(adapter);

						try {
							AssetFileDescriptor afd = getAssets().openFd(
									songpath);
							// Whatever player is held (finished or fresh) is released before a new
							// one is built for this asset.
							mediaPlayer.release();
							mediaPlayer = new MediaPlayer();
							mediaPlayer.setDataSource(afd.getFileDescriptor(),
									afd.getStartOffset(), afd.getLength());
							// The player has been given the descriptor, offset and length by now,
							// so the descriptor can be closed before prepare.
							afd.close();
							// prepare is synchronous and runs on the UI thread through the handler
							// post.
							mediaPlayer.prepare();
							mediaPlayer.start();
							// When the tone ends by itself, the icons go back to play. The
							// finished player is kept until the next tap releases it and starts
							// a new one.
							mediaPlayer
									.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
										public void onCompletion(MediaPlayer mp) {
											adapter = null;
											adapter = new SoundListAdapter(
													SoundList.this, soundlist,
													selectedSong, false);
											listView.setAdapter(adapter);

										}
									});
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} else {
					// First preview on this screen: no player exists yet, so one is created
					// without releasing an earlier one.
					selectedSong = songname;
					selectedSongPath = songpath;
					adapter = null;
					adapter = new SoundListAdapter(SoundList.this, soundlist,
							selectedSong, true);
					listView.setAdapter(adapter);

					try {
						AssetFileDescriptor afd = getAssets()
								.openFd(songpath);
						mediaPlayer = new MediaPlayer();
						mediaPlayer.setDataSource(afd.getFileDescriptor(),
								afd.getStartOffset(), afd.getLength());
						afd.close();
						mediaPlayer.prepare();
						mediaPlayer.start();
						mediaPlayer
								.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
									public void onCompletion(MediaPlayer mp) {
										adapter = null;
										adapter = new SoundListAdapter(
												SoundList.this, soundlist,
												selectedSong, false);
										listView.setAdapter(adapter);

									}
								});
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});

	}
}
