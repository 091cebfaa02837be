/*
 * Backs the playlist ListView with a list of maps whose "song_name" entry is each row's text.
 * mSelection holds the chosen positions; rows in it get a light blue background, and in delete
 * mode each row's checkbox shows and edits that selection. setNewSelection and removeSelection
 * forward every change to the owning CustomPlayList, whose selected and deselected methods keep
 * its name list in step, so the context must be that activity.
 */
package com.oblavio.alarmrpro.settings;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblavio.alarmrpro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class CustomPlayListAdapter extends BaseAdapter{
	private ArrayList<HashMap<String,String>> alarmSongName=new ArrayList<HashMap<String,String>>();
	private LayoutInflater inflater;
	private Context context;
	private Boolean isDeleteMode=false;
	private HashMap<Integer, Boolean> mSelection = new HashMap<Integer, Boolean>();
	public CustomPlayListAdapter(CustomPlayList context,ArrayList<HashMap<String,String>> alarmSongName,boolean isDeleteMode) {
		this.context=context;
		this.alarmSongName=alarmSongName;
		inflater = LayoutInflater.from(this.context);	
		this.isDeleteMode=isDeleteMode;
	}
	@Override
	public int getCount() {
		return alarmSongName.size();
	}

	@Override
	public Object getItem(int position) {
		return alarmSongName.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_playlist,null);						
			holder.txtSongname = (TextView) convertView.findViewById(R.id.txtSongName);	
			holder.chkBox=(CheckBox)convertView.findViewById(R.id.chkBox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(isDeleteMode){
			holder.chkBox.setVisibility(View.VISIBLE);
			holder.chkBox.setChecked(isPositionChecked(position));
			// The listener is set again on each bind because a recycled row may now show a
			// different position.
			holder.chkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(((CheckBox) v).isChecked()) setNewSelection(position, true); else removeSelection(position);
				}
			});
		}
		else{			
			holder.chkBox.setVisibility(View.INVISIBLE);
		}
			holder.txtSongname.setText(alarmSongName.get(position).get("song_name"));
			// Reset first, as a recycled row may still carry another position's highlight.
			convertView.setBackgroundResource(android.R.color.transparent);
			// Any position present in the map is highlighted, whatever value it maps to.
			if(mSelection.get(position)!=null){
				Log.e("", "positon selected"+ position);
			convertView.setBackgroundResource(android.R.color.holo_blue_light);
			}
			return convertView;
	}
	public class ViewHolder{
		TextView txtSongname;
		CheckBox chkBox;
	}
	public void setList(ArrayList<HashMap<String,String>> alarmSongName,boolean isDeleteMode){
		this.alarmSongName=alarmSongName;
		this.isDeleteMode=isDeleteMode;
	}
	   public void setNewSelection(int position, boolean value) {
	        mSelection.put(position, value);
	        ((CustomPlayList)context).selected(position);
	        notifyDataSetChanged();
	    }

	    public boolean isPositionChecked(int position) {
	        // Positions never selected are absent from the map and read as false.
	        Boolean result = mSelection.get(position);
	        return result == null ? false : result;
	    }

	    public Set<Integer> getCurrentCheckedPosition() {
	        return mSelection.keySet();
	    }

	    public void removeSelection(int position) {
	        mSelection.remove(position);
	        ((CustomPlayList)context).deselected(position);
	        notifyDataSetChanged();
	    }

	    public void clearSelection() {
	        // Unlike removeSelection this does not call back deselected, so the activity's name
	        // list is left untouched.
	        mSelection = new HashMap<Integer, Boolean>();
	        notifyDataSetChanged();
	    }
}
