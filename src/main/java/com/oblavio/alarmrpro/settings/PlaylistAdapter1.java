/*
 * Binds the song maps from PlayList1 to list rows, each showing a title and an optional checkbox.
 * The constructor builds one HandleListView_Single_CheckBox per song in list order, each starting
 * unticked, and getCount and getItem read those entries. When from equals "CustomPlayList",
 * ignoring case, a checkbox click updates its entry and reports the row's position back to the
 * owning PlayList1.
 */
package com.oblavio.alarmrpro.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblavio.alarmrpro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlaylistAdapter1 extends BaseAdapter{

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<HashMap<String , String>> songsList = new ArrayList<HashMap<String,String>>();
	private ArrayList<Boolean> positionArray;
	private String from;
	private List<HandleListView_Single_CheckBox> handleList;
	
	public PlaylistAdapter1(PlayList1 contex,ArrayList<HashMap<String , String>> songsList,String from){
		// Keeps the list object the caller passed in.
		this.songsList = songsList;
		this.context = contex;
		inflater = LayoutInflater.from(context);
		this.from = from;
		handleList = new ArrayList<HandleListView_Single_CheckBox>();
		// Built once here, so the row count is fixed when the adapter is created.
		for (int i = 0; i < this.songsList.size(); i++) {
			handleList.add(new HandleListView_Single_CheckBox(this.songsList.get(i).get("songTitle"), false));
		}
	}
	
	@Override
	public int getCount() {
		return handleList.size();
	}

	@Override
	public Object getItem(int position) {
		return handleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The new holder is used only when a row is first inflated; a recycled row replaces it
		// with the holder stored in its tag.
		ViewHolder holder = new ViewHolder();
		
		if(convertView==null){
			convertView = inflater.inflate(R.layout.listitem_playlist, null);
			holder.txtSongName = (TextView) convertView.findViewById(R.id.txtSongName);
			holder.chkBox = (CheckBox) convertView.findViewById(R.id.chkBox);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(from.equalsIgnoreCase("CustomPlayList")){
			holder.chkBox.setVisibility(View.VISIBLE);
			HandleListView_Single_CheckBox data = (HandleListView_Single_CheckBox) getItem(position);
			// The tick is set from the entry on every bind, so a recycled view does not keep the
			// previous row's state.
			holder.chkBox.setChecked(data.isSelected());
			// The tag lets the click handler reach the entry bound now, not the one bound when the
			// view was first used.
			holder.chkBox.setTag(data);
			holder.txtSongName.setText(data.getSongName());
			
			// A new listener is set on every bind so that its captured position matches the
			// current row.
			holder.chkBox.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					HandleListView_Single_CheckBox data =  (HandleListView_Single_CheckBox) v.getTag();
					data.setSelected(((CheckBox) v).isChecked());
					// By the time the listener runs, isChecked already shows the new state; the
					// cast holds because the constructor accepts only a PlayList1.
					if(((CheckBox) v).isChecked()){
						((PlayList1)context).setCheackedForCustomPlayer(position);
					}else{
						((PlayList1)context).removeCheckedForCustomPlayer(position);
					}
				}
			});
		}else{
			// Outside "CustomPlayList" mode the checkbox is hidden and the title comes straight
			// from the song map.
			holder.chkBox.setVisibility(View.GONE);
			holder.txtSongName.setText(songsList.get(position).get("songTitle"));
		}
		return convertView;
	}

	public class ViewHolder{
		TextView txtSongName;
		CheckBox chkBox;
	}

}
