/*
 * Lists the device's music from MediaStore so a song can be picked for an alarm, then returns to
 * SoundList. Tapping a row stores its title and path in SoundList's static selectedSong and
 * selectedSongPath fields and starts SoundList with from set to "PlayList". Rows marked through
 * setCheackedForCustomPlayer collect in selectedSongList and are saved with AlarmDAO.addSong only
 * when the screen is left by the cancel text or the back key. Every exit forwards the incoming
 * updateListItem, alarmrName, dayList, setTime and _id extras to SoundList and finishes this
 * activity.
 */
package com.oblavio.alarmrpro.dashbard;

import android.content.Intent;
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

public class PlayList extends BaseActivity
{
	private View view;
	private ListView listView;
	private PlaylistAdapter adapter;
	private TextView txtCancel;
	private LayoutInflater inflater;
	private ArrayList<HashMap<String, String>> songList = new ArrayList<HashMap<String, String>>();
	/**
	 * Holds the very map objects from songList, so removal can match by identity.
	 */
	private ArrayList<HashMap<String, String>> selectedSongList = new ArrayList<HashMap<String, String>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);

		view = inflater.inflate(R.layout.layout_player,getMiddleContent());
		theme();
		btnVisibilty(false);
		btnVisibilty1(false);
		layoutVisibilty(true);
		
		selectedSongList.clear();
		listView = (ListView)findViewById(R.id.listView);
		txtCancel = (TextView)findViewById(R.id.txtCancel);
		txtCancel.setOnClickListener(new View.OnClickListener()
		{
				
				@Override
				public void onClick(View v)
				{
					// Each marked song is saved with an empty third argument before leaving; this
					// cancel path tags the intent with from "PlayList1", while row taps and the
					// back key use "PlayList".
					for (int i = 0; i < selectedSongList.size(); i++) {
					AlarmDAO.addSong(selectedSongList.get(i).get("songTitle"), selectedSongList.get(i).get("songPath"),"");	
					}
					Intent soundListIntent = new Intent(PlayList.this, SoundList.class);
					// A missing updateListItem extra is forwarded as 0.
					soundListIntent.putExtra("updateListItem", getIntent().getIntExtra("updateListItem", 0));
					soundListIntent.putExtra("from", "PlayList1");
					soundListIntent.putExtra("alarmrName", getIntent().getStringExtra("alarmrName"));
					soundListIntent.putExtra("dayList", getIntent().getSerializableExtra("dayList"));
					soundListIntent.putExtra("setTime", getIntent().getStringExtra("setTime"));
					soundListIntent.putExtra("_id", getIntent().getStringExtra("_id"));
					startActivity(soundListIntent);
					finish();
				}
		
			
		});


		// Query for all music files
         String[] STAR = { "*" };
         Uri allaudiosong;
         allaudiosong = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
 
         // Return only music files
         String audioselection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
 
         // managedQuery hands the cursor to the activity to manage, so it is not closed here; only
         // rows with IS_MUSIC non-zero are returned.
         Cursor cursor = managedQuery(allaudiosong, STAR, audioselection,
                         null, null);
         // Adding data into songList
         
         if(cursor!=null)
         {	
         	// With no cursor or no rows the adapter is never set and the list stays empty, though
         	// the click listener below is still attached.
         	if (cursor.moveToFirst())
             {
             

			
				 do {
					 String song_name = cursor
					 .getString(cursor
					 .getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
					
					 String fullpath = cursor.getString(cursor
					 .getColumnIndex(MediaStore.Audio.Media.DATA));
					
					 cursor
					 .getInt(cursor
					 .getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

					 HashMap<String, String> song = new HashMap<String, String>();
					
					 song.put("songTitle", song_name);
					 song.put("songPath", fullpath);
					 // Adding each song to SongList
					 songList.add(song);
				} while (cursor.moveToNext());

	            adapter = new PlaylistAdapter(this, songList,"");
	   			listView.setAdapter(adapter);
			}
         }
         
         listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
 		{

 			@Override
 			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
 			{
 				// These static fields are set before SoundList starts.
 				SoundList.selectedSong = songList.get(position).get("songTitle");
 				SoundList.selectedSongPath = songList.get(position).get("songPath");
 				Intent soundListIntent = new Intent(PlayList.this, SoundList.class);
 				soundListIntent.putExtra("updateListItem", getIntent().getIntExtra("updateListItem", 0));
				soundListIntent.putExtra("from", "PlayList");
				soundListIntent.putExtra("alarmrName", getIntent().getStringExtra("alarmrName"));
				soundListIntent.putExtra("dayList", getIntent().getSerializableExtra("dayList"));
				soundListIntent.putExtra("setTime", getIntent().getStringExtra("setTime"));
				soundListIntent.putExtra("_id", getIntent().getStringExtra("_id"));
 				startActivity(soundListIntent);
 				finish();
 			}
 		});
         
         
	}
	
	/**
	 * Does nothing for this screen.
	 */
	@Override
	protected void callFeedback() 
	{
		
	}
	
	@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
			
				// Only the back key saves marked songs and leaves; other keys go straight to the
				// default handling.
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					
						
						for (int i = 0; i < selectedSongList.size(); i++) {
							AlarmDAO.addSong(selectedSongList.get(i).get("songTitle"), selectedSongList.get(i).get("songPath"),"");	
							}
							Intent soundListIntent = new Intent(PlayList.this, SoundList.class);
							soundListIntent.putExtra("updateListItem", getIntent().getIntExtra("updateListItem", 0));
							soundListIntent.putExtra("from", "PlayList");
							soundListIntent.putExtra("alarmrName", getIntent().getStringExtra("alarmrName"));
							soundListIntent.putExtra("dayList", getIntent().getSerializableExtra("dayList"));
							soundListIntent.putExtra("setTime", getIntent().getStringExtra("setTime"));
							soundListIntent.putExtra("_id", getIntent().getStringExtra("_id"));
							startActivity(soundListIntent);
							finish();
						
						
						
				}
				
				return super.onKeyDown(keyCode, event);
		}
	
	/**
	 * Adds the map itself, so marking the same row twice stores it twice, and each call of
	 * removeCheckedForCustomPlayer takes out one copy.
	 */
	public void setCheackedForCustomPlayer(int position)
	{
		selectedSongList.add(songList.get(position));
	}
	
	public void removeCheckedForCustomPlayer(int position)
	{
		// Removes the entry this row added (the same map), so songs with equal titles are told
		// apart.
		for (int i = 0; i < selectedSongList.size(); i++) 
			{
				if(selectedSongList.get(i) == songList.get(position))
						{
							// Only the first match is removed; a row that was never marked leaves
							// the list unchanged.
							selectedSongList.remove(i);
							break;
						}
			}
	}

}
