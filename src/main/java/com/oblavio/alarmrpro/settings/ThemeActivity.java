/*
 * Lets the user pick one of six app backgrounds from a gallery, preview it and save it. onCreate
 * loads the saved choice into the static background field. In portrait it then inflates
 * layout_theme and binds the gallery and buttons through initTheme, while landscape shows only the
 * base landscape layout. Each gallery tap applies the drawable at once through theme(resid) and
 * records its name in background. Done writes that name to the database and shared preferences,
 * refreshes every placed AlarmrWidget and returns to AlarmActivity; Cancel and Back return there
 * without writing the choice.
 */
package com.oblavio.alarmrpro.settings;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblavio.alarmrpro.BaseActivity;
import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.coverflow.CoverFlow;
import com.oblavio.alarmrpro.dao.AlarmDAO;
import com.oblavio.alarmrpro.dashbard.AlarmActivity;
import com.oblavio.alarmrpro.widget.AlarmrWidget;
import com.oblavio.storage.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ThemeActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private View view;
	private LayoutInflater inflater;
	private LinearLayout llgallery;
	private Gallery gallery;
	private CoverFlow coverFlow;
	private ThemeAdapter adapter;
	private TextView btnCancelTheme, btnDoneTheme;
	/**
	 * One map per background under the key background; the adapter shows this same list, and
	 * onItemClick reads the chosen name back from it.
	 */
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	private Handler handler = new Handler();
	/**
	 * Starts from the saved theme when the screen opens; a tap changes it and Done saves it.
	 */
	private static String background = "";

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Configuration config = getResources().getConfiguration();
		// Only when onCreate has not already filled the middle content.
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
		// Only when onCreate has not already filled the middle content.
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT && getMiddleContent().getChildCount() == 0) {
			inflater = LayoutInflater.from(this);
			view = null;
			view = inflater
					.inflate(R.layout.layout_theme, getMiddleContent());
			initTheme(view);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Empty by default when no theme was ever saved; if Done is pressed without a tap, that
		// empty value is what gets saved.
		background = SharedPreferenceUtil.getString("background", "");
		Configuration config = getResources().getConfiguration();
		// Landscape skips initTheme, so no gallery or Done button is bound and nothing can be
		// chosen or saved on this path.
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
			view = inflater
					.inflate(R.layout.layout_theme, getMiddleContent());
			theme();
			btnVisibilty(true);
			btnVisibilty1(true);
			layoutVisibilty(true);
			initTheme(view);
		}
	}

	private void initTheme(View view2) {
		llgallery = (LinearLayout) view.findViewById(R.id.llgallery);
		gallery = (Gallery) view.findViewById(R.id.LLCoverFlow);

		btnCancelTheme = (TextView) view.findViewById(R.id.btnCancelTheme);
		btnDoneTheme = (TextView) view.findViewById(R.id.btnDoneTheme);

		// Leaves without saving anything.
		btnCancelTheme.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(ThemeActivity.this, AlarmActivity.class);
				startActivity(i);
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
		btnDoneTheme.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("", "backgrond === " + background);
				try {
					// Updates the row whose _id comes from the first entry of getUtilData. Any
					// exception here, for example from an empty list, is printed, and the
					// preference below is still saved.
					AlarmDAO.updateBackground(
							AlarmDAO.getUtilData().get(0).get("_id"),
							background);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Saved so that the next onCreate of this screen starts from this value.
				SharedPreferenceUtil.putValue("background", background);
				SharedPreferenceUtil.save();
				// update widget
				int[] ids = AppWidgetManager
						.getInstance(ThemeActivity.this.getApplication())
						.getAppWidgetIds(
								new ComponentName(
										ThemeActivity.this.getApplication(),
										AlarmrWidget.class));
				AlarmrWidget myWidget = new AlarmrWidget();
				myWidget.onUpdate(ThemeActivity.this,
						AppWidgetManager.getInstance(ThemeActivity.this), ids);

				Intent i = new Intent(ThemeActivity.this, AlarmActivity.class);
				startActivity(i);
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});

		// Cleared first so that the list holds each background once. The list holds
		// "background1" to "background6".
		dataList.clear();
		for (int i = 0; i < 6; i++) {
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("background", "background" + (i + 1));
			dataList.add(data);
		}
		adapter = new ThemeAdapter(this, dataList);
		gallery.setAdapter(adapter);
		gallery.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Walks the indexes until it reaches position, so the name resolved is background followed
		// by position plus one. For example, tapping position 2 loads drawable background3 and
		// stores background3.
		for (int i = 0; i < 7; i++) {

			if (i == position) {
				String s = "background" + (i + 1);
				// Resolves the drawable id by name at run time; theme(resid) then applies it as
				// the preview.
				int resid = getResources().getIdentifier(s, "drawable",
						getPackageName());
				ThemeActivity.this.theme(resid);
				background = dataList.get(position).get("background");
				break;
			}

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to AlarmActivity without saving; the tapped value stays only in the static
		// field until the next onCreate reloads it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(getApplicationContext(), AlarmActivity.class);
			startActivity(i);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void callFeedback() {
		// Opens FeedBack from the base activity's feedback action and closes this screen with a
		// fade.
		Intent i = new Intent(getApplicationContext(), FeedBack.class);
		startActivity(i);
		ThemeActivity.this.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	}
}
