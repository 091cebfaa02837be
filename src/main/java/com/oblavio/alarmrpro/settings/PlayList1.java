/*
 * Lets the user tick songs from the device's music library and saves the ticked ones before going
 * back to CustomPlayList. In portrait, initPlayList queries MediaStore for music, fills songList
 * and hands it to PlaylistAdapter1. That adapter's checkboxes call setCheackedForCustomPlayer and
 * removeCheckedForCustomPlayer to keep selectedSongList in step with the ticks. The Done tap, the
 * Cancel tap and the Back key each write every entry of selectedSongList through AlarmDAO.addSong,
 * then start CustomPlayList and finish. The landscape path inflates a different layout and does
 * not call initPlayList.
 */
package com.oblavio.alarmrpro.settings;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblavio.alarmrpro.BaseActivity;
import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.dao.AlarmDAO;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayList1 extends BaseActivity {

	private LayoutInflater inflater;
	private ListView listView;
	private TextView txtCancel, txtDone;
	private View view;
	private PlaylistAdapter1 adapter;
	/**
	 * Rows read from MediaStore, kept in cursor order; the adapter builds its rows in this same
	 * order, so a position it reports back picks the matching map here.
	 */
	private ArrayList<HashMap<String , String>> songList = new ArrayList<HashMap<String,String>>();
	/**
	 * Holds the same map objects as songList, in the order they were ticked;
	 * removeCheckedForCustomPlayer depends on this when it matches entries by reference.
	 */
	private ArrayList<HashMap<String , String>> selectedSongList = new ArrayList<HashMap<String,String>>();
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Configuration c = this.getResources().getConfiguration();
		// onCreate has already inflated the landscape layout; this only fills a middle content that
		// holds nothing yet.
		if (c.orientation == Configuration.ORIENTATION_LANDSCAPE && getMiddleContent().getChildCount() == 0) {
			inflater = LayoutInflater.from(PlayList1.this);
			view = null;
			init_land();
			view = inflater.inflate( R.layout.baselayout_landscape, getMiddleContent());
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Configuration c = this.getResources().getConfiguration();
		// onCreate has already inflated the player layout and built the list; this only fills a
		// middle content that holds nothing yet, so the songs and the ticks are kept.
		if (c.orientation == Configuration.ORIENTATION_PORTRAIT && getMiddleContent().getChildCount() == 0) {
			inflater = LayoutInflater.from(PlayList1.this);
			view = null;
			view = inflater.inflate( R.layout.layout_player, getMiddleContent());
			initPlayList(view);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Configuration c = this.getResources().getConfiguration();
		// The orientation at creation picks the layout, and only the portrait branch calls
		// initPlayList to build the song list.
		if (c.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			inflater = LayoutInflater.from(PlayList1.this);
			view = inflater.inflate(R.layout.baselayout_landscape,getMiddleContent());
			init_land();
			theme();
			btnVisibilty(false);
			btnVisibilty1(false);
			layoutVisibilty(true);

		} else {
			inflater = LayoutInflater.from(PlayList1.this);
			view = inflater.inflate(R.layout.layout_player, getMiddleContent());
			theme();
			btnVisibilty(false);
			btnVisibilty1(false);
			layoutVisibilty(true);
			initPlayList(view);
		}
	}

	public void initPlayList(final View view) {
		// Cleared so the selection matches the newly built adapter, whose rows all start unticked.
		selectedSongList.clear();
		listView = (ListView) view.findViewById(R.id.listView);
		txtCancel = (TextView) view.findViewById(R.id.txtCancel);
		txtDone = (TextView) view.findViewById(R.id.txtAdd);

		txtDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each ticked song is stored with an empty third argument; with nothing ticked the
				// loop does nothing and only the navigation below runs.
				for(int i = 0; i < selectedSongList.size(); i++){
					AlarmDAO.addSong(selectedSongList.get(i).get("songTitle"),selectedSongList.get(i).get("songPath"),"");
				}
				// Finishing after starting CustomPlayList takes this screen off the back stack,
				// and the fade override placed right after replaces the default transition.
				startActivity(new Intent(PlayList1.this,CustomPlayList.class));
				PlayList1.this.finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
		
		txtCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				for(int i = 0; i < selectedSongList.size(); i++){
					AlarmDAO.addSong(selectedSongList.get(i).get("songTitle"),selectedSongList.get(i).get("songPath"),"");
				}
				
				startActivity(new Intent(PlayList1.this,CustomPlayList.class));
				PlayList1.this.finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
		
		// The "*" projection returns every column, so DISPLAY_NAME and DATA can be looked up by
		// name below; the selection keeps only rows flagged as music, in the provider's default
		// order.
		String[] STAR = { "*" };
		Uri allaudiosong = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String audioselection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
		Cursor cursor = managedQuery(allaudiosong, STAR, audioselection, null,
				null);
		// With a null cursor or no rows, no adapter is set and the list stays empty.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					// DISPLAY_NAME becomes the title shown in the row, and DATA becomes the file
					// path that is later saved as songPath.
					String song_name = cursor.getString(cursor
							.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
					String fullpath = cursor.getString(cursor
							.getColumnIndex(MediaStore.Audio.Media.DATA));

					HashMap<String, String> song = new HashMap<String, String>();
					song.put("songTitle", song_name);
					song.put("songPath", fullpath);
					songList.add(song);
				} while (cursor.moveToNext());

				// Passing "CustomPlayList" makes the adapter show a checkbox on each row.
				adapter = new PlaylistAdapter1(PlayList1.this, songList,"CustomPlayList");
				listView.setAdapter(adapter);
			}
		}

		// Tapping a row does nothing; songs are selected only through their checkboxes.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
			}
		});
	}

	@Override
	protected void callFeedback() {
	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves the ticked songs and returns to CustomPlayList in the same way as Done; every
		// other key goes straight to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			for(int i = 0; i < selectedSongList.size(); i++){
				AlarmDAO.addSong(selectedSongList.get(i).get("songTitle"),selectedSongList.get(i).get("songPath"),"");
			}
			
			startActivity(new Intent(PlayList1.this,CustomPlayList.class));
			PlayList1.this.finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void setCheackedForCustomPlayer(int position){
		// The position is an index into songList; for example, ticking row 3 appends the map at
		// songList index 3.
		selectedSongList.add(songList.get(position));
	}
	
	public void removeCheckedForCustomPlayer(int position){
		// Unticking a row that was never added leaves the list unchanged, because no entry matches
		// it.
		for(int i = 0; i < selectedSongList.size(); i++){
			// Only this row's own entry is removed, not another song with the same title.
			if(selectedSongList.get(i) == songList.get(position)){
				selectedSongList.remove(i);
				break;
			}
		}
		
	}
}
