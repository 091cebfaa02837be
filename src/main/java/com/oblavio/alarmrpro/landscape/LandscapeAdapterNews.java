package com.oblavio.alarmrpro.landscape;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.oblavio.alarmrpro.R;

import java.util.ArrayList;

/**
 * News titles on the landscape dashboard, one row each.
 */
public class LandscapeAdapterNews extends ArrayAdapter<String> {

	public LandscapeAdapterNews(Context context, ArrayList<String> list) {
		super(context, R.layout.listitem_news, R.id.txtSchedule1, list);
	}
}
