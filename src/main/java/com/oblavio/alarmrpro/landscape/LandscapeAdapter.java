package com.oblavio.alarmrpro.landscape;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblavio.alarmrpro.R;

import java.util.ArrayList;

/**
 * Today's schedule on the landscape dashboard. Items are "title;time;allDay": the row shows the
 * time, or "All Day" unless the flag holds "0", and the title.
 */
public class LandscapeAdapter extends ArrayAdapter<String> {

	public LandscapeAdapter(Context context, ArrayList<String> list) {
		super(context, R.layout.listitem_schedule, R.id.txtSchedule2, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		String[] item = getItem(position).split(";");
		((TextView) view.findViewById(R.id.txtSchedule1)).setText(item[2].contains("0") ? item[1] : "All Day");
		((TextView) view.findViewById(R.id.txtSchedule2)).setText(item[0]);
		return view;
	}
}
