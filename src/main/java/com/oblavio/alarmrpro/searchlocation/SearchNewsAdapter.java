package com.oblavio.alarmrpro.searchlocation;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblavio.alarmrpro.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Feed search results: the place list's adapter with one row per feed, showing its "title", which
 * may hold HTML markup (as SearchNewsList shows it).
 */
public class SearchNewsAdapter extends SearchLocationAdapter {

	public SearchNewsAdapter(SearchLocationActivity context, ArrayList<HashMap<String, String>> dataList) {
		super(context, dataList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_news, null);
		}
		((TextView) convertView.findViewById(R.id.txtSchedule1)).setText(Html.fromHtml(list.get(position).get("title")));
		return convertView;
	}
}
