/*
 * Lists song titles for PlayList and, in custom-playlist mode, keeps a tick per row. The
 * constructor builds one HandleListView_Single_CheckBox per song, which getCount and getItem use,
 * while getView reads titles from songsList, so the two lists must stay index-aligned. A checkbox
 * click updates that row's flag and tells PlayList which position to add or remove.
 */
package com.oblavio.alarmrpro.dashbard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.settings.HandleListView_Single_CheckBox;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * PlayList's counterpart of settings.PlaylistAdapter1: song titles, with a checkbox per row only in
 * "CustomPlayList" mode, whose ticks go back to PlayList.
 */
public class PlaylistAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<HashMap<String, String>> songsList;
	private String from;
	/**
	 * Holds the tick state because row views are recycled, so a checkbox cannot remember which row
	 * it belongs to.
	 */
	private ArrayList<HandleListView_Single_CheckBox> handleList = new ArrayList<HandleListView_Single_CheckBox>();

	public PlaylistAdapter(PlayList context, ArrayList<HashMap<String, String>> songsList, String from) {
		this.context = context;
		this.songsList = songsList;
		this.from = from;
		inflater = LayoutInflater.from(context);
		// This list is built once. Songs added to songsList later get no row, since getCount
		// counts this list.
		for (int i = 0; i < songsList.size(); i++) {
			handleList.add(new HandleListView_Single_CheckBox(songsList.get(i).get("songTitle"), false));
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_playlist, null);
			holder = new ViewHolder();
			holder.txtSongName = (TextView) convertView.findViewById(R.id.txtSongName);
			holder.chkBox = (CheckBox) convertView.findViewById(R.id.chkBox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtSongName.setText(songsList.get(position).get("songTitle"));
		if (from.equalsIgnoreCase("CustomPlayList")) {
			holder.chkBox.setVisibility(View.VISIBLE);
			// The tick is restored from handleList on each bind; otherwise a recycled view would
			// show the tick of the row it displayed before.
			holder.chkBox.setChecked(handleList.get(position).isSelected());
			// The listener is set anew on every bind, so a click refers to the current position
			// rather than the one the recycled view first held.
			holder.chkBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					boolean checked = ((CheckBox) v).isChecked();
					handleList.get(position).setSelected(checked);
					if (checked) {
						((PlayList) context).setCheackedForCustomPlayer(position);
					} else {
						((PlayList) context).removeCheckedForCustomPlayer(position);
					}
				}
			});
		} else {
			holder.chkBox.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class ViewHolder {
		TextView txtSongName;
		CheckBox chkBox;
	}
}
