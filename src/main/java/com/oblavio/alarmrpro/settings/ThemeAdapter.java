/*
 * Shows each theme's preview in the gallery. getView inflates or reuses listitem_theme and sets
 * the image's background from a drawable looked up by name.
 */
package com.oblavio.alarmrpro.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.oblavio.alarmrpro.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Gallery of themes: each item shows the drawable named by its "background" value.
 */
public class ThemeAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<HashMap<String, String>> list;

	public ThemeAdapter(ThemeActivity themeActivity, ArrayList<HashMap<String, String>> list) {
		this.context = themeActivity;
		this.list = list;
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
			convertView = inflater.inflate(R.layout.listitem_theme, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
		// A "background" value of background3 resolves to the drawable of that name in this
		// package. getIdentifier returns 0 when no drawable matches, and a resource of 0 leaves
		// the image without a background.
		imageView.setBackgroundResource(context.getResources().getIdentifier(
				list.get(position).get("background"), "drawable", context.getPackageName()));
		return convertView;
	}
}
