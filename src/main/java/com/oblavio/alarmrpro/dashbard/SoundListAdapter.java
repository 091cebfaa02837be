/*
 * Binds each name/path map to a row that has the tone name, a checkbox marking the selected tone,
 * and a play/stop image. Only rows whose name equals selectedSongName, ignoring case, are checked,
 * and those rows show stop only when isSongPlay is true. Clicks go back to the owning activity:
 * the checkbox calls selected for a different tone, and the image calls playSong. The stored
 * context is cast to SoundList in both listeners, so the adapter depends on that owner.
 */
package com.oblavio.alarmrpro.dashbard;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblavio.alarmrpro.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SoundListAdapter extends BaseAdapter {
	private ArrayList<HashMap<String, String>> list;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Compared case-insensitively with each row's "name" to choose the checked row and its icon.
	 */
	private String selectedSongName = "";
	/**
	 * True only while a preview started from this screen is playing. It turns the checked row's
	 * icon into stop.
	 */
	private boolean isSongPlay = false;

	public SoundListAdapter(SoundList soundList, ArrayList<HashMap<String, String>> list, String selectedSongName, boolean isSongPlay) {
		this.context = soundList;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		this.selectedSongName = selectedSongName;
		this.isSongPlay = isSongPlay;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public MediaPlayer mediaPlayer;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView =inflater.inflate(R.layout.listitem_soundlist, null);
			holder.songname = (TextView)convertView.findViewById(R.id.soundName);
			holder.imageplay = (ImageView)convertView.findViewById(R.id.playSound);
			holder.Checkablel = (CheckBox )convertView.findViewById(R.id.soundSelected);
			convertView.setTag(holder);

		} else {
			// A recycled row already holds its views in the tag, so no lookups are repeated.
			holder = (ViewHolder) convertView.getTag();
		} 
		holder.songname.setText(list.get(position).get("name"));
		if (list.get(position).get("name").equalsIgnoreCase(selectedSongName)) {
			holder.Checkablel.setChecked(true);
			if (isSongPlay)
				holder.imageplay.setBackgroundResource(R.drawable.btn_stop);
			else
				holder.imageplay.setBackgroundResource(R.drawable.btn_play);
		} else {
			holder.Checkablel.setChecked(false);
			// Unchecked rows always show play, whatever the playing flag is.
			holder.imageplay.setBackgroundResource(R.drawable.btn_play);
		}

		// Listeners are set again on every bind so a recycled row acts on its current position,
		// not the one it was first built for.
		holder.Checkablel.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
		// Ticking the tone that is already selected does nothing, so no new adapter is built.
		if (!list.get(position).get("name").equalsIgnoreCase(selectedSongName))
			((SoundList)context).selected(list.get(position).get("name"),list.get(position).get("path"));
		}
		});
			// A tap on the image goes to the activity's playSong, which decides whether to stop or
			// start a preview.
			holder.imageplay.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			((SoundList)context).playSong(list.get(position).get("name"), list.get(position).get("path"),false);
		}
		});
		return convertView;
	}
	public class ViewHolder
	{
		TextView songname; ImageView imageplay;CheckBox Checkablel;
	}

}
