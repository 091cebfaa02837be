package com.oblavio.alarmrpro.searchlocation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblavio.alarmrpro.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Place search results: one row per place, showing its "address". Built on the request thread, so
 * the constructor touches no view and keeps its own copy of the rows: a later search refills
 * the activity's list while an older adapter may still be shown.
 */
public class SearchLocationAdapter extends BaseAdapter {
	protected ArrayList<HashMap<String, String>> list;
	protected LayoutInflater inflater;

	public SearchLocationAdapter(SearchLocationActivity context, ArrayList<HashMap<String, String>> dataList) {
		list = new ArrayList<HashMap<String, String>>(dataList);
		inflater = LayoutInflater.from(context);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_searchlocation, null);
		}
		((TextView) convertView.findViewById(R.id.txtCityName)).setText(list.get(position).get("address"));
		return convertView;
	}
}
