/*
 * Shows the songs that AlarmDAO.getAlarmSongName returns and lets the user delete some of them, or
 * leave for PlayList1 to add songs or for SleepTimerNew. Deletion has two routes that share the
 * name list `list`: the Edit/Done button rebuilds the adapter with checkboxes, and the list's
 * multi-choice action mode offers a delete item. Either way the adapter reports each check and
 * uncheck back through selected and deselected, and the delete step calls AlarmDAO.removeSong once
 * per collected name. A new adapter is then built from a fresh song list.
 */
package com.oblavio.alarmrpro.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblavio.alarmrpro.BaseActivity;
import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.dao.AlarmDAO;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomPlayList extends BaseActivity {
	private TextView txtCancel;
	private TextView txtAdd;
	private ListView listView;
	private TextView txtEditPlayList;	
	private LayoutInflater inflater;
	private View view;
	/**
	 * True between the first Edit click and the following Done click; onClick reads it to decide
	 * whether to enter checkbox mode or to delete.
	 */
	private boolean isDeleteMode=false;
	private CustomPlayListAdapter adapter;
	/**
	 * Song names currently chosen for deletion, added by selected and removed by deselected;
	 * cleared when edit mode starts or an action mode is created, so earlier choices do not carry
	 * into the next delete.
	 */
	private ArrayList<String> list=new ArrayList<String>();
	private ArrayList<Integer> listSelected=new ArrayList<Integer>();
	

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		Configuration config = getResources().getConfiguration();
		// onCreate has already inflated the landscape layout; this only fills a middle content that
		// holds nothing yet.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE && getMiddleContent().getChildCount() == 0) {

			inflater = LayoutInflater.from(this);
			view = null;
			init_land();
			view = inflater.inflate(R.layout.baselayout_landscape,
					getMiddleContent());
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Configuration config = getResources().getConfiguration();
		// onCreate has already inflated and bound the playlist layout; this only fills a middle
		// content that holds nothing yet, so the list and its selection are kept.
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT && getMiddleContent().getChildCount() == 0) {
			inflater = LayoutInflater.from(this);
			view = null;		
			view = inflater.inflate(R.layout.layout_custom_playlist,
					getMiddleContent());
			initCustomPlayList(view);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Configuration config = getResources().getConfiguration();
		// The landscape branch does not call initCustomPlayList, so listView, the adapter and the
		// three text buttons stay unset in this orientation.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.baselayout_landscape,
					getMiddleContent());
			init_land();
			theme();
			btnVisibilty(false);
			btnVisibilty1(false);
			layoutVisibilty(true);
		} else {
			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.layout_custom_playlist,
					getMiddleContent());
			theme();
			btnVisibilty(false);
			btnVisibilty1(false);
			layoutVisibilty(true);
			initCustomPlayList(view);
		}
	}
	
	@SuppressLint("NewApi")
	public void initCustomPlayList(View view){
		listView=(ListView)view.findViewById(R.id.listView);
		txtCancel=(TextView)view.findViewById(R.id.txtCancel);		
		txtEditPlayList=(TextView)view.findViewById(R.id.txtEditPlayList);
		txtAdd=(TextView)view.findViewById(R.id.txtAdd);
		txtAdd.setOnClickListener(this);
		txtEditPlayList.setOnClickListener(this);
		txtCancel.setOnClickListener(this);
		adapter=new CustomPlayListAdapter(CustomPlayList.this,AlarmDAO.getAlarmSongName(),false);
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		
		adapter=new CustomPlayListAdapter(CustomPlayList.this,AlarmDAO.getAlarmSongName(),false);
		listView.setAdapter(adapter);
		listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
			// Count of checked rows shown as the action mode title; for example checking three
			// rows and unchecking one leaves "2 selected".
			private int nr = 0;

		    @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		        return false;
		    }

		    @Override public void onDestroyActionMode(ActionMode mode) {
		        // Drops only the adapter's highlight map; the name list is left as is until the
		        // next action mode or edit mode clears it.
		        adapter.clearSelection();
		    }

		    @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		        nr = 0;
		        list.clear();
		        getMenuInflater().inflate(R.menu.contextual_menu, menu);
		        return true;
		    }

		    @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		        switch (item.getItemId()) {
		            case R.id.item_delete:
		            	 Log.e("","" + AlarmDAO.getAlarmSongName());
		            	 // The names to remove come from `list`, filled through the adapter
		            	 // callbacks, rather than from the checked positions; those only gate the
		            	 // loop on being non-null.
		            	 SparseBooleanArray checked = listView.getCheckedItemPositions();
		            	 if(checked!=null){
		            	 for (int i = 0; i < list.size(); i++) {
		            			 Log.e("", "songname " + list.get(i));
		            				 AlarmDAO.removeSong(list.get(i));
							}}
		            	 // Rebuilt from a fresh DAO read so row positions match the remaining
		            	 // songs and the new adapter starts with no selection.
		            	 adapter=new CustomPlayListAdapter(CustomPlayList.this,AlarmDAO.getAlarmSongName(),false);
		 		   		 listView.setAdapter(adapter);
		                // close the action mode
		                mode.finish();
		                return true;
		            default:
		                return false;
		        }
		    }

			@Override
			public void onItemCheckedStateChanged(ActionMode mode,
					int position, long id, boolean checked) {
		        if (checked) {
		            nr++;
		            // setNewSelection also calls selected, which appends this row's song name to
		            // `list`; removeSelection likewise calls deselected.
		            adapter.setNewSelection(position, checked);
		        } else {
		            nr--;
		            adapter.removeSelection(position);
		        }

		        mode.setTitle(nr + " selected");
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.e("","long presssed");
				Log.e("","checked === "+adapter.isPositionChecked(position));
				listView.setItemChecked(position, !adapter.isPositionChecked(position));		
				return false;
			}

		});
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back replaces this screen with SleepTimerNew, then still passes the key to the base
		// class.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			startActivity(new Intent(this,SleepTimerNew.class));
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// The base activity gets the click first, then the three playlist buttons are handled
		// here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.txtEditPlayList:
			Log.e("","isDeleteMode "+isDeleteMode);
			if(!isDeleteMode){							
				txtEditPlayList.setText("Done");
				isDeleteMode=true;
				list.clear();		
				// Passing true makes the adapter show a checkbox on each row, whose clicks feed
				// `list` through the adapter.
				adapter=new CustomPlayListAdapter(CustomPlayList.this,AlarmDAO.getAlarmSongName(),true);
				listView.setAdapter(adapter);
			}
			else{
				isDeleteMode=false;
				txtEditPlayList.setText("Edit");
				// Done removes every collected name; for example checking rows 0 and 2 puts their
				// two names in `list`, and both are removed here before the list is rebuilt
				// without checkboxes.
				for (int i = 0; i < list.size(); i++) {
					AlarmDAO.removeSong(list.get(i));
				}
				adapter=new CustomPlayListAdapter(CustomPlayList.this,AlarmDAO.getAlarmSongName(),false);
				listView.setAdapter(adapter);
			}
			break;
		case R.id.txtCancel:
			startActivity(new Intent(this,SleepTimerNew.class));
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
			case R.id.txtAdd:
			Intent intent=new Intent(this,PlayList1.class);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
		}
		
	}

	@Override
	protected void callFeedback() {

	}
	
	public void selected(int positon){
		// Reads the name at this position from a fresh DAO list, so the position must still be
		// valid in the stored songs.
		list.add(AlarmDAO.getAlarmSongName().get(positon).get("song_name"));
	}

	public void deselected(int positon){
		// Removes only the first name equal ignoring case; if songs named "Rain" and "rain" were
		// both chosen, unchecking one of them leaves one entry.
		for (int i = 0; i < list.size(); i++) {
			if(list.get(i).equalsIgnoreCase(AlarmDAO.getAlarmSongName().get(positon).get("song_name"))){
				list.remove(i);
				break;
			}
		}
	}
}
