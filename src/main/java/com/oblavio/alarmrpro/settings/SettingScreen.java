/*
 * Runs the alarm app's settings screen: it inflates a portrait or landscape layout into the base
 * activity's middle content, fills the widgets from values kept in SharedPreferenceUtil, and
 * writes each change back. Every change is written twice, once through an AlarmDAO update keyed by
 * the "_id" of the first getUtilData row and once as a SharedPreferenceUtil string followed by
 * save(), so the two stores hold the same value. Values are strings: "0"/"1" flags, "F"/"C" for
 * temperature, "m"/"k" for wind speed, a minute count for snooze, and "0"/"1"/"2" for the
 * preferred challenge. The snooze popup is kept in the window field and its boxes in the checkN
 * fields, and checkClick1 and setChecking work on that shared state. Several actions start another
 * activity and finish this one.
 */
package com.oblavio.alarmrpro.settings;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.oblavio.alarmrpro.BaseActivity;
import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.dao.AlarmDAO;
import com.oblavio.alarmrpro.dashbard.AlarmActivity;
import com.oblavio.alarmrpro.http.NetworkUtil;
import com.oblavio.alarmrpro.searchlocation.SearchLocationActivity;
import com.oblavio.storage.SharedPreferenceUtil;

/**
 * Toggle changes arrive through onCheckedChanged, and clicks on views registered with
 * setOnClickListener(this) arrive through onClick, which first passes each click to the
 * superclass.
 */
public class SettingScreen extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Inflater and result of the last layout inflate; inflating with getMiddleContent() as parent
	 * attaches the layout and returns that parent container, not the layout's own root.
	 */
	private LayoutInflater inflater;
	private View view;

	/**
	 * Portrait widgets; init assigns them, so they stay null in landscape, where init_land runs
	 * instead.
	 */
	private Button btnBack, btnFeedbackSetting, btnTemprature1, btnTemprature2;
	private ToggleButton btnWeather, btnNews, btnSchedule, btnTweets,
			btnRandomChallenge;
	private TextView txtSupport, txtNews, txtSetCityName, txtSnoozeDuration,
			txtPreferredChallenge1;
	private TextView txtPreferredChallenge;
	private EditText edtname;
	private LinearLayout lltempe, ll_snooze_duration, ll_windSpeed,
			llPreferredChallenge;
	private TextView txtMoreApp, txtRateUs, txtShare;

	/**
	 * Boxes of the snooze popup, one per selectable minute count (1 to 10, then every 5 up to 60);
	 * each opening of the popup rebinds all of them, so they always point at the most recently
	 * inflated popup and stay null until a snooze popup is first opened.
	 */
	private CheckBox check1;
	private CheckBox check2;
	private CheckBox check3;
	private CheckBox check4;
	private CheckBox check5;
	private CheckBox check6;
	private CheckBox check7;
	private CheckBox check8;
	private CheckBox check9;
	private CheckBox check10;
	private CheckBox check15;
	private CheckBox check20;
	private CheckBox check25;
	private CheckBox check30;
	private CheckBox check35;
	private CheckBox check40;

	private CheckBox check45;
	private CheckBox check50;
	private CheckBox check55;
	private CheckBox check60;

	/**
	 * Most recent snooze popup; checkClick1 and the snooze cancel buttons dismiss whatever it
	 * holds at click time. The challenge popup uses its own local window and leaves this field
	 * alone.
	 */
	private PopupWindow window = null;

	/**
	 * Chooses the layout by the current orientation; portrait binds and fills every settings
	 * widget through init before theme runs, while landscape uses init_land with the landscape
	 * base layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Configuration config = getResources().getConfiguration();

		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.baselayout_landscape,
					getMiddleContent());
			init_land();
			theme();

			btnVisibilty(false);
			btnVisibilty1(false);
		} else {
			inflater = LayoutInflater.from(this);
			view = inflater
					.inflate(R.layout.layout_setting, getMiddleContent());
			init(view);
			btnVisibilty1(false);
			layoutVisibilty(false);

			theme();
		}
	}

	/**
	 * Restore hook that can build the landscape layout when the middle content is still empty; the
	 * portrait counterpart lives in onSaveInstanceState.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		Configuration config = getResources().getConfiguration();

		// Only landscape inflates here, and only when onCreate has not already filled the middle
		// content. Here init_land runs before the inflate, the opposite of the order used in onCreate.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE && getMiddleContent().getChildCount() == 0) {
			inflater = LayoutInflater.from(this);
			view = null;
			init_land();
			view = inflater.inflate(R.layout.baselayout_landscape,
					getMiddleContent());
		}

	}

	/**
	 * The back key opens the alarm dashboard, finishes this screen and applies a fade transition;
	 * the event is still handed to the superclass afterwards.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent i = new Intent(SettingScreen.this,
					com.oblavio.alarmrpro.dashbard.AlarmActivity.class);
			startActivity(i);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Save hook that can build and bind the portrait layout before the superclass saves the
	 * instance state.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		Configuration config = getResources().getConfiguration();

		// In portrait the settings layout is inflated and bound here only when onCreate has not
		// already filled the middle content.
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT && getMiddleContent().getChildCount() == 0) {
			inflater = LayoutInflater.from(this);
			view = null;
			view = inflater
					.inflate(R.layout.layout_setting, getMiddleContent());
			init(view);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * Binds the portrait widgets from the given view, loads every stored setting into them, and
	 * only then attaches the toggle and text listeners, so loading values does not trigger any
	 * writes back. Requires at least one util row, because the Random branches below call
	 * getUtilData().get(0) outside any try.
	 */
	private void init(View view) {

		ll_snooze_duration = (LinearLayout) view
				.findViewById(R.id.ll_snooze_duration);
		txtSnoozeDuration = (TextView) view.findViewById(R.id.txtSnoozeDuration);
		ScrollView scroll = (ScrollView) view.findViewById(R.id.scrollView1);
		txtPreferredChallenge = (TextView) view
				.findViewById(R.id.txtPreferredChallenge);
		txtPreferredChallenge1 = (TextView) view
				.findViewById(R.id.txtPreferredChallenge1);
		llPreferredChallenge = (LinearLayout) view
				.findViewById(R.id.llPreferredChallenge);
		btnRandomChallenge = ((ToggleButton) view
				.findViewById(R.id.btnRandomChallenge));
		btnFeedbackSetting = (Button) view
				.findViewById(R.id.btnFeedbackSetting);
		btnTemprature1 = ((Button) view.findViewById(R.id.btnTemprature1));
		btnTemprature2 = ((Button) view.findViewById(R.id.btnTemprature2));
		btnBack = (Button) view.findViewById(R.id.btnBackSetting);
		btnNews = (ToggleButton) view.findViewById(R.id.btnNews);
		btnWeather = ((ToggleButton) view.findViewById(R.id.btnWeather));
		btnSchedule = (ToggleButton) view.findViewById(R.id.btnSchedule);
		btnTweets = (ToggleButton) view.findViewById(R.id.btnTweets);
		txtNews = (TextView) view.findViewById(R.id.txtNews);
		edtname = (EditText) view.findViewById(R.id.editTextName);
		txtRateUs = ((TextView) view.findViewById(R.id.txtRateUs));
		txtShare = ((TextView) view.findViewById(R.id.txtShare));
		txtSupport = (TextView) view.findViewById(R.id.txtSupport);
		txtMoreApp = (TextView) view.findViewById(R.id.txtMoreApps);
		lltempe = (LinearLayout) view.findViewById(R.id.lltempe);
		ll_windSpeed = (LinearLayout) view.findViewById(R.id.ll_windSpeed);
		txtSetCityName = (TextView) view.findViewById(R.id.txtSetCityName);

		ll_windSpeed.setOnClickListener(this);
		txtSnoozeDuration.setOnClickListener(this);
		ll_snooze_duration.setOnClickListener(this);
		// Shows the stored minute count with a plural suffix, e.g. "10" gives "10 minutes"; with
		// nothing stored the label is just " minutes". Choices made later in the popup use the
		// singular form, e.g. "10 minute".
		txtSnoozeDuration.setText(SharedPreferenceUtil.getString("Snooze", "") + " minutes");

		// Drop the name field's focus as soon as the user scrolls.
		scroll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (edtname.hasFocus()) {
					edtname.clearFocus();
				}
				return false;
			}
		});

		lltempe.setOnClickListener(this);
		// A stored name of "0" counts as no name and leaves the field empty. The text is set here
		// before the TextWatcher below is attached, so restoring it does not write the name back.
		if (!SharedPreferenceUtil.getString("Name", "").equalsIgnoreCase("0")) {
			edtname.setText(SharedPreferenceUtil.getString("Name", ""));
		}
		// Display toggles follow one rule, also used for schedule, weather and tweets below: only
		// "0" (case-insensitive) turns the toggle off, and any other value, including an empty or
		// missing one, turns it on.
		if (SharedPreferenceUtil.getString("NewsDisplay", "").equalsIgnoreCase("0")) {
			btnNews.setChecked(false);
		} else {
			btnNews.setChecked(true);
		}

		// Only "F" picks the Fahrenheit background; anything else, including nothing stored, shows
		// Celsius. Wind speed below works the same way, with "m" for mph and anything else for
		// km/h.
		if (SharedPreferenceUtil.getString("Feh", "").equalsIgnoreCase("F")) {
			lltempe.setBackgroundResource(R.drawable.btn_f);
		} else {
			lltempe.setBackgroundResource(R.drawable.btn_c);
		}
		if (SharedPreferenceUtil.getString("Speed", "").equalsIgnoreCase("m")) {
			ll_windSpeed.setBackgroundResource(R.drawable.btn_mph);
		} else {
			ll_windSpeed.setBackgroundResource(R.drawable.btn_kmph);
		}

		if (SharedPreferenceUtil.getString("ScheduleDisplay", "").equalsIgnoreCase("0")) {
			btnSchedule.setChecked(false);
		} else {
			btnSchedule.setChecked(true);
		}

		if (SharedPreferenceUtil.getString("WeatherDisplay", "").equalsIgnoreCase("0")) {
			btnWeather.setChecked(false);
		} else {
			btnWeather.setChecked(true);
		}
		if (SharedPreferenceUtil.getString("TweetsDisplay", "").equalsIgnoreCase("0")) {
			btnTweets.setChecked(false);
		} else {
			btnTweets.setChecked(true);
		}

		btnFeedbackSetting.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		txtSetCityName.setOnClickListener(this);
		txtNews.setOnClickListener(this);
		txtRateUs.setOnClickListener(this);
		txtShare.setOnClickListener(this);
		txtMoreApp.setOnClickListener(this);
		txtSupport.setOnClickListener(this);
		txtPreferredChallenge.setOnClickListener(this);
		// "0" turns random challenges off and leaves the preferred-challenge label enabled and
		// white; any other value turns them on and greys out and disables the label. Each branch
		// also writes its normalized value back to AlarmDAO and the preferences, so an empty or
		// unknown stored value becomes "1" the first time this screen is built.
		if (SharedPreferenceUtil.getString("Random", "").equalsIgnoreCase("0")) {
			btnRandomChallenge.setChecked(false);
			txtPreferredChallenge.setEnabled(true);
			Log.e("", "click");
			AlarmDAO.updateRandom(AlarmDAO.getUtilData().get(0)
					.get("_id"), "0");
			SharedPreferenceUtil.putValue("Random", "0");
			SharedPreferenceUtil.save();
			txtPreferredChallenge.setTextColor(Color.WHITE);
			txtPreferredChallenge1.setTextColor(Color.WHITE);

		} else {
			btnRandomChallenge.setChecked(true);
			Log.e("", "no click");
			AlarmDAO.updateRandom(AlarmDAO.getUtilData().get(0)
					.get("_id"), "1");
			SharedPreferenceUtil.putValue("Random", "1");
			SharedPreferenceUtil.save();
			txtPreferredChallenge.setEnabled(false);
			txtPreferredChallenge.setTextColor(Color.LTGRAY);
			txtPreferredChallenge1.setTextColor(Color.LTGRAY);
		}
		// Challenge codes map to labels as "0" Shake Device, "1" Math Puzzle and "2" Scroll Up
		// Challenge; any other value keeps the layout's default text. The challenge popup in
		// onClick writes the same codes.
		if (SharedPreferenceUtil.getString("Challenge", "").equalsIgnoreCase("0")) {
			txtPreferredChallenge.setText("Shake Device");
		} else if (SharedPreferenceUtil.getString("Challenge", "").equalsIgnoreCase("1")) {
			txtPreferredChallenge.setText("Math Puzzle");
		} else if (SharedPreferenceUtil.getString("Challenge", "").equalsIgnoreCase("2")) {
			txtPreferredChallenge.setText("Scroll Up Challenge");
		}
		// Only the first city row is shown, as "cityName, country"; for example, a row with
		// cityName "Paris" and country "France" gives "Paris, France". With no rows the layout
		// text stays as it is.
		if (AlarmDAO.getCity().size() > 0)

			txtSetCityName.setText(AlarmDAO.getCity().get(0)
					.get("cityName")
					+ ", "
					+ AlarmDAO.getCity().get(0).get("country"));

		// A non-empty stored "news" string wins; otherwise the first news row's title is cut at
		// the first "@Alarmr@" separator, e.g. "Top stories@Alarmr@x" shows "Top stories", and a
		// title without the separator is shown whole. Both sources are rendered as HTML.
		if (SharedPreferenceUtil.getString("news", "").length() > 0) {
			txtNews.setText(Html.fromHtml(SharedPreferenceUtil.getString("news", "")));
		} else {
			if (AlarmDAO.getNews().size() > 0) {
				txtNews.setText(Html.fromHtml(AlarmDAO.getNews().get(0)
						.get("newsTitle").split("@Alarmr@")[0]));
			}
		}

		// Every text change saves the whole current text. A failed DAO update is only printed, and
		// the preferences are still updated and saved. Clearing the field stores an empty string,
		// which init later shows as an empty field.
		edtname.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String name = s.toString();
				try {
					AlarmDAO.updateName(AlarmDAO.getUtilData().get(0)
							.get("_id"), name);
				} catch (Exception e) {
					e.printStackTrace();
				}
				SharedPreferenceUtil.putValue("Name", name);
				SharedPreferenceUtil.save();
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
		// Toggle listeners are attached last, after every setChecked above, so loading the stored
		// state does not reach onCheckedChanged.
		btnNews.setOnCheckedChangeListener(this);
		btnWeather.setOnCheckedChangeListener(this);
		btnTweets.setOnCheckedChangeListener(this);
		btnSchedule.setOnCheckedChangeListener(this);
		btnRandomChallenge.setOnCheckedChangeListener(this);
	}

	/**
	 * Handles snooze popup choices by view id. No listener is set on the checkN boxes in this
	 * class, so they reach this method some other way. Cancel only dismisses; each checkN id
	 * stores N as text in AlarmDAO (errors only printed) and in the preferences, saves, dismisses
	 * the popup held in window, and sets the label to "N minute". For example, check15 stores "15"
	 * and shows "15 minute". Ids not listed are ignored. Relies on window having been set by
	 * opening a snooze popup in onClick.
	 */
	public void checkClick1(View v) {
		Log.e("", "Tick tick");
		switch (v.getId()) {

		case R.id.btnPopupCancel:

			window.dismiss();
			break;

		// Every case below repeats the same four steps, and in each one the box id, the stored
		// string and the label number agree; a new minute option needs a case here, a field, a
		// binding in both popup cases of onClick, and a branch in setChecking.
		case R.id.check1:

			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "1");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "1");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("1 minute");
			break;

		case R.id.check2:

			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "2");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "2");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("2 minute");
			break;

		case R.id.check3:
			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "3");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "3");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("3 minute");
			break;

		case R.id.check4:
			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "4");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "4");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("4 minute");
			break;

		case R.id.check5:

			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "5");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "5");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("5 minute");
			break;

		case R.id.check6:

			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "6");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "6");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("6 minute");
			break;

		case R.id.check7:
			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "7");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "7");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("7 minute");
			break;

		case R.id.check8:
			try {

				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "8");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "8");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("8 minute");
			break;

		case R.id.check9:
			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "9");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "9");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("9 minute");
			break;

		case R.id.check10:
			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "10");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "10");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("10 minute");
			break;

		case R.id.check15:
			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "15");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "15");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("15 minute");
			break;

		case R.id.check20:
			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "20");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "20");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("20 minute");
			break;

		case R.id.check25:
			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "25");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "25");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("25 minute");
			break;

		case R.id.check30:
			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "30");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "30");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("30 minute");
			break;

		case R.id.check35:

			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "35");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "35");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("35 minute");
			break;

		case R.id.check40:
			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "40");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "40");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("40 minute");
			break;

		case R.id.check45:
			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "45");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "45");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("45 minute");
			break;

		case R.id.check50:

			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "50");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "50");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("50 minute");
			break;

		case R.id.check55:

			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "55");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "55");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("55 minute");
			break;

		case R.id.check60:

			try {
				AlarmDAO.updateSnooze(
						AlarmDAO.getUtilData().get(0).get("_id"), "60");
			} catch (Exception e) {

				e.printStackTrace();
			}
			SharedPreferenceUtil.putValue("Snooze", "60");
			SharedPreferenceUtil.save();
			window.dismiss();
			txtSnoozeDuration.setText("60 minute");
			break;

		}
	}

	/**
	 * Ticks the popup box that matches a stored minute count, e.g. 25 ticks check25. Values
	 * outside the offered list, such as 11, tick nothing. The check fields must already be bound
	 * by opening a snooze popup. Callers parse the stored string with Integer.parseInt, so a
	 * non-numeric value throws before this is reached.
	 */
	private void setChecking(int i) {
		if (i == 1) {
			check1.setChecked(true);
		} else if (i == 2) {
			check2.setChecked(true);
		} else if (i == 3) {
			check3.setChecked(true);
		} else if (i == 4) {
			check4.setChecked(true);
		} else if (i == 4) {
			check4.setChecked(true);
		} else if (i == 5) {
			check5.setChecked(true);
		} else if (i == 6) {
			check6.setChecked(true);
		} else if (i == 7) {
			check7.setChecked(true);
		} else if (i == 8) {
			check8.setChecked(true);
		} else if (i == 9) {
			check9.setChecked(true);
		} else if (i == 10) {
			check10.setChecked(true);
		} else if (i == 15) {
			check15.setChecked(true);
		} else if (i == 20) {
			check20.setChecked(true);
		} else if (i == 25) {
			check25.setChecked(true);
		} else if (i == 30) {
			check30.setChecked(true);
		} else if (i == 35) {
			check35.setChecked(true);
		} else if (i == 40) {
			check40.setChecked(true);
		} else if (i == 45) {
			check45.setChecked(true);
		} else if (i == 50) {
			check50.setChecked(true);
		} else if (i == 55) {
			check55.setChecked(true);
		} else if (i == 60) {
			check60.setChecked(true);
		}
	}

	/**
	 * Handles clicks by view id after the superclass has seen them. The search, feedback and back
	 * actions finish this screen, while support, rating, sharing and more-apps leave it in place
	 * underneath.
	 */
	public void onClick(View v) {
		super.onClick(v);
		Intent searchIntent;
		switch (v.getId()) {

		// Same navigation as the back key: dashboard, finish, fade.
		case R.id.btnBackSetting: {

			Intent i = new Intent(SettingScreen.this, AlarmActivity.class);
			startActivity(i);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
		}
		// Same steps as callFeedback: open FeedBack, finish, fade.
		case R.id.btnFeedbackSetting: {
			Intent i = new Intent(getApplicationContext(), FeedBack.class);
			startActivity(i);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
		}
		// Opens the challenge popup centered, full width and focusable (the final constructor
		// argument). The popup is kept in a local final variable so the listeners below can
		// dismiss it without touching the window field.
		case R.id.txtPreferredChallenge: {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.popup_challenge,
					null);

			final PopupWindow window = new PopupWindow(layout,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			window.showAtLocation(layout, Gravity.CENTER, 0, 0);
			LinearLayout llPopupChallnge = (LinearLayout) layout
					.findViewById(R.id.llPopupChallnge);
			// The popup background follows the activity's current theme.
			llPopupChallnge.setBackgroundResource(getBackgroundTheme());

			CheckBox checkShake = (CheckBox) layout
					.findViewById(R.id.checkShake);
			CheckBox checkMath = (CheckBox) layout.findViewById(R.id.checkMath);
			CheckBox checkRandom = (CheckBox) layout
					.findViewById(R.id.checkRandom);
			Button btnPopupCancel = (Button) layout.findViewById(R.id.btnPopupCancel);

			// Each of the three choices writes its code ("1" math, "0" shake, "2" scroll up) to
			// AlarmDAO and the preferences, saves, closes the popup and updates the label using
			// the same mapping init uses.
			checkMath.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						AlarmDAO.updateChallenge(AlarmDAO.getUtilData().get(0)
								.get("_id"), "1");
					} catch (Exception e) {
						e.printStackTrace();
					}
					SharedPreferenceUtil.putValue("Challenge", "1");
					SharedPreferenceUtil.save();
					window.dismiss();
					txtPreferredChallenge.setText("Math Puzzle");
				}
			});

			checkShake.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						AlarmDAO.updateChallenge(AlarmDAO.getUtilData().get(0)
								.get("_id"), "0");
					} catch (Exception e) {
						e.printStackTrace();
					}
					SharedPreferenceUtil.putValue("Challenge", "0");
					SharedPreferenceUtil.save();
					window.dismiss();
					txtPreferredChallenge.setText("Shake Device");
				}
			});

			checkRandom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						AlarmDAO.updateChallenge(AlarmDAO.getUtilData().get(0)
								.get("_id"), "2");
					} catch (Exception e) {
						e.printStackTrace();
					}
					SharedPreferenceUtil.putValue("Challenge", "2");
					SharedPreferenceUtil.save();
					window.dismiss();
					txtPreferredChallenge.setText("Scroll Up Challenge");
				}
			});

			btnPopupCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					window.dismiss();
				}
			});
			// Pre-ticks the current choice. setChecked does not call a view's OnClickListener, so
			// this does not store anything; an unknown code leaves all three boxes unticked.
			if (SharedPreferenceUtil.getString("Challenge", "").equalsIgnoreCase("0")) {
				checkShake.setChecked(true);
			} else if (SharedPreferenceUtil.getString("Challenge", "").equalsIgnoreCase("1")) {
				checkMath.setChecked(true);
			} else if (SharedPreferenceUtil.getString("Challenge", "").equalsIgnoreCase("2")) {
				checkRandom.setChecked(true);
			}
		}
			break;

		// Opens the snooze popup from its row. It replaces the window field and rebinds all twenty
		// check fields to the new popup, so checkClick1 and setChecking act on this instance.
		case R.id.ll_snooze_duration: {
			
			Log.e("", "Pop up open From ll");
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.popup_snoozetime,
					null);

			window = new PopupWindow(layout,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			window.showAtLocation(layout, Gravity.CENTER, 0, 0);
			LinearLayout llPopupChallnge = (LinearLayout) layout
					.findViewById(R.id.llPopupChallnge);
			llPopupChallnge.setBackgroundResource(getBackgroundTheme());

			check1 = (CheckBox) layout.findViewById(R.id.check1);
			check2 = (CheckBox) layout.findViewById(R.id.check2);
			check3 = (CheckBox) layout.findViewById(R.id.check3);
			check4 = (CheckBox) layout.findViewById(R.id.check4);
			check5 = (CheckBox) layout.findViewById(R.id.check5);
			check6 = (CheckBox) layout.findViewById(R.id.check6);
			check7 = (CheckBox) layout.findViewById(R.id.check7);
			check8 = (CheckBox) layout.findViewById(R.id.check8);
			check9 = (CheckBox) layout.findViewById(R.id.check9);
			check10 = (CheckBox) layout.findViewById(R.id.check10);
			check15 = (CheckBox) layout.findViewById(R.id.check15);
			check20 = (CheckBox) layout.findViewById(R.id.check20);
			check25 = (CheckBox) layout.findViewById(R.id.check25);
			check30 = (CheckBox) layout.findViewById(R.id.check30);
			check35 = (CheckBox) layout.findViewById(R.id.check35);
			check40 = (CheckBox) layout.findViewById(R.id.check40);

			check45 = (CheckBox) layout.findViewById(R.id.check45);
			check50 = (CheckBox) layout.findViewById(R.id.check50);
			check55 = (CheckBox) layout.findViewById(R.id.check55);
			check60 = (CheckBox) layout.findViewById(R.id.check60);

			Button btnpopupcancel = (Button) layout
					.findViewById(R.id.btnPopupCancel);
			// The stored value is read before the popup is filled in, and later drives
			// setChecking.
			String check = SharedPreferenceUtil.getString("Snooze", "");

			// The cancel listener reads the window field when it is clicked, not when it is
			// created.
			btnpopupcancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					window.dismiss();
				}
			});

			// With no stored value nothing is ticked.
			if (check.length() > 0)
				setChecking(Integer.parseInt(check));
		}
			break;

		// Opens the same snooze popup from the label, with the same binding as the
		// ll_snooze_duration case; the two blocks must be kept in step when options change.
		case R.id.txtSnoozeDuration: {
			Log.e("", "Pop up open");
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.popup_snoozetime,
					null);

			window = new PopupWindow(layout,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			window.showAtLocation(layout, Gravity.CENTER, 0, 0);
			LinearLayout llPopupChallnge = (LinearLayout) layout
					.findViewById(R.id.llPopupChallnge);
			llPopupChallnge.setBackgroundResource(getBackgroundTheme());

			check1 = (CheckBox) layout.findViewById(R.id.check1);
			check2 = (CheckBox) layout.findViewById(R.id.check2);
			check3 = (CheckBox) layout.findViewById(R.id.check3);
			check4 = (CheckBox) layout.findViewById(R.id.check4);
			check5 = (CheckBox) layout.findViewById(R.id.check5);
			check6 = (CheckBox) layout.findViewById(R.id.check6);
			check7 = (CheckBox) layout.findViewById(R.id.check7);
			check8 = (CheckBox) layout.findViewById(R.id.check8);
			check9 = (CheckBox) layout.findViewById(R.id.check9);
			check10 = (CheckBox) layout.findViewById(R.id.check10);
			check15 = (CheckBox) layout.findViewById(R.id.check15);
			check20 = (CheckBox) layout.findViewById(R.id.check20);
			check25 = (CheckBox) layout.findViewById(R.id.check25);
			check30 = (CheckBox) layout.findViewById(R.id.check30);
			check35 = (CheckBox) layout.findViewById(R.id.check35);
			check40 = (CheckBox) layout.findViewById(R.id.check40);

			check45 = (CheckBox) layout.findViewById(R.id.check45);
			check50 = (CheckBox) layout.findViewById(R.id.check50);
			check55 = (CheckBox) layout.findViewById(R.id.check55);
			check60 = (CheckBox) layout.findViewById(R.id.check60);

			Button btnpopupcancel = (Button) layout
					.findViewById(R.id.btnPopupCancel);

			btnpopupcancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					window.dismiss();
				}
			});

			// As in the other snooze popup, nothing is ticked with no stored value.
			if (SharedPreferenceUtil.getString("Snooze", "").length() > 0)
				setChecking(Integer.parseInt(SharedPreferenceUtil.getString("Snooze", "")));

		}
			break;
		// City selection needs a connection. When online, SearchLocationActivity opens with key
		// "weather_setting" and this screen finishes; when offline, a toast appears and the screen
		// stays.
		case R.id.txtSetCityName:
			if (NetworkUtil.isOnline(getApplicationContext())) {
				searchIntent = new Intent(this, SearchLocationActivity.class);
				startActivity(searchIntent.putExtra("key", "weather_setting"));
				finish();
			} else {

				showToast(getResources().getString(
						R.string.internet_not_available));
			}
			break;

		// Flips the temperature unit: stored "F" becomes "C", and anything else, including nothing
		// stored, becomes "F", so the first tap with no value gives Fahrenheit. The background is
		// updated to match, and one save after either branch writes the preference.
		case R.id.lltempe: {
			if (SharedPreferenceUtil.getString("Feh", "").equalsIgnoreCase("F")) {
				try {
					AlarmDAO.updateFeh(AlarmDAO.getUtilData().get(0)
							.get("_id"), "C");
				} catch (Exception e) {

					e.printStackTrace();
				}
				SharedPreferenceUtil.putValue("Feh", "C");
				lltempe.setBackgroundResource(R.drawable.btn_c);

			} else {
				try {
					AlarmDAO.updateFeh(AlarmDAO.getUtilData().get(0)
							.get("_id"), "F");
				} catch (Exception e) {

					e.printStackTrace();
				}
				SharedPreferenceUtil.putValue("Feh", "F");
				lltempe.setBackgroundResource(R.drawable.btn_f);
			}
			SharedPreferenceUtil.save();

		}
			break;

		// Flips the wind speed unit the same way: "m" becomes "k", and anything else becomes "m",
		// with the background switched to mph or km/h to match.
		case R.id.ll_windSpeed: {
			if (SharedPreferenceUtil.getString("Speed", "").equalsIgnoreCase("m")) {
				try {
					AlarmDAO.updateSpeed(AlarmDAO.getUtilData().get(0)
							.get("_id"), "k");
				} catch (Exception e) {

					e.printStackTrace();
				}
				SharedPreferenceUtil.putValue("Speed", "k");
				ll_windSpeed.setBackgroundResource(R.drawable.btn_kmph);

			} else {
				try {
					AlarmDAO.updateSpeed(AlarmDAO.getUtilData().get(0)
							.get("_id"), "m");
				} catch (Exception e) {

					e.printStackTrace();
				}
				SharedPreferenceUtil.putValue("Speed", "m");
				ll_windSpeed.setBackgroundResource(R.drawable.btn_mph);
			}
			SharedPreferenceUtil.save();

		}
			break;

		// Like the city case, but SearchLocationActivity opens with key "news_setting", which is
		// how that activity tells the two requests apart.
		case R.id.txtNews:
			if (NetworkUtil.isOnline(getApplicationContext())) {
				searchIntent = new Intent(this, SearchLocationActivity.class);
				startActivity(searchIntent.putExtra("key", "news_setting"));
				finish();
			} else {

				showToast(getResources().getString(
						R.string.internet_not_available));
			}
			break;

		// Support opens on top without finishing, so back returns here.
		case R.id.txtSupport:
			Intent intent = new Intent(this, Support.class);
			startActivity(intent);
			break;

		// Opens the store's details page for this app's own package through the market: URI
		// scheme.
		case R.id.txtRateUs:
			Intent marketIntent1 = new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + this.getPackageName()));
			startActivity(marketIntent1);
			break;

		// Shares a plain-text message that ends with this package's store link, through the system
		// chooser.
		case R.id.txtShare:

			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"Hi, check out this Alarm App for Android - Alarmr ! https://play.google.com/store/apps/details?id="
									+ getPackageName());
			startActivity(Intent.createChooser(shareIntent, "Share Image"));

			break;
		// Reuses the intent variable declared in the txtSupport case, since all cases of a switch
		// share one scope; it is assigned here before use, and the more-apps screen opens only
		// when online.
		case R.id.txtMoreApps:
			if (NetworkUtil.isOnline(getApplicationContext())) {
				intent = new Intent(this, MoreApp.class);
				startActivity(intent);

			} else {

				showToast(getResources().getString(
						R.string.internet_not_available));
			}

			break;
		}
	}

	/**
	 * Stores toggle changes: each toggle writes "1" when on or "0" when off to its AlarmDAO column
	 * and to the preference key that init reads (Random, WeatherDisplay, NewsDisplay,
	 * ScheduleDisplay, TweetsDisplay), then saves. DAO failures are only printed, and the
	 * preference is still written. The state is read from view.isChecked(), which matches
	 * isChecked.
	 */
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		switch (view.getId()) {
		// Besides storing the flag, the random toggle enables or greys the preferred-challenge
		// label exactly as init does: on means disabled and light grey, off means enabled and
		// white.
		case R.id.btnRandomChallenge:

			if (view.isChecked()) {
				Log.e("", "get checked value for news");
				try {
					AlarmDAO.updateRandom(AlarmDAO.getUtilData().get(0)
							.get("_id"), "1");
				} catch (Exception e) {
					e.printStackTrace();
				}
				SharedPreferenceUtil.putValue("Random", "1");
				SharedPreferenceUtil.save();
				Log.e("", "no click");
				txtPreferredChallenge.setEnabled(false);
				txtPreferredChallenge.setTextColor(Color.LTGRAY);
				txtPreferredChallenge1.setTextColor(Color.LTGRAY);
			} else {

				try {
					AlarmDAO.updateRandom(AlarmDAO.getUtilData().get(0)
							.get("_id"), "0");
				} catch (Exception e) {
					e.printStackTrace();
				}
				SharedPreferenceUtil.putValue("Random", "0");
				SharedPreferenceUtil.save();
				Log.e("", "click");
				txtPreferredChallenge.setEnabled(true);
				txtPreferredChallenge.setTextColor(Color.WHITE);
				txtPreferredChallenge1.setTextColor(Color.WHITE);
			}
			break;

		case R.id.btnWeather:
			if (view.isChecked()) {

				try {
					AlarmDAO.updateWeatherDisplay(AlarmDAO.getUtilData().get(0)
							.get("_id"), "1");
				} catch (Exception e) {
					e.printStackTrace();
				}
				SharedPreferenceUtil.putValue("WeatherDisplay", "1");
				SharedPreferenceUtil.save();

			} else {
				try {
					AlarmDAO.updateWeatherDisplay(AlarmDAO.getUtilData().get(0)
							.get("_id"), "0");
				} catch (Exception e) {
					e.printStackTrace();
				}
				SharedPreferenceUtil.putValue("WeatherDisplay", "0");
				SharedPreferenceUtil.save();
			}
			break;

		case R.id.btnNews:

			if (view.isChecked()) {
				Log.e("", "get checked value for news");
				try {
					AlarmDAO.updateNewsDisplay(AlarmDAO.getUtilData().get(0)
							.get("_id"), "1");
				} catch (Exception e) {
					e.printStackTrace();
				}
				SharedPreferenceUtil.putValue("NewsDisplay", "1");
				SharedPreferenceUtil.save();

			} else {
				try {
					AlarmDAO.updateNewsDisplay(AlarmDAO.getUtilData().get(0)
							.get("_id"), "0");
				} catch (Exception e) {
					e.printStackTrace();
				}
				SharedPreferenceUtil.putValue("NewsDisplay", "0");
				SharedPreferenceUtil.save();
			}
			break;

		case R.id.btnSchedule:

			if (view.isChecked()) {
				view.setChecked(isChecked);
				try {
					AlarmDAO.updateScheduleDisplay(AlarmDAO.getUtilData().get(0)
							.get("_id"), "1");
				} catch (Exception e) {
					e.printStackTrace();
				}
				SharedPreferenceUtil.putValue("ScheduleDisplay", "1");
				SharedPreferenceUtil.save();
			} else {
				try {
					AlarmDAO.updateScheduleDisplay(AlarmDAO.getUtilData().get(0)
							.get("_id"), "0");
				} catch (Exception e) {
					e.printStackTrace();
				}
				SharedPreferenceUtil.putValue("ScheduleDisplay", "0");
				SharedPreferenceUtil.save();
			}
			break;

		case R.id.btnTweets:

			if (view.isChecked()) {
				try {
					AlarmDAO.updateTweetDisplay(AlarmDAO.getUtilData().get(0)
							.get("_id"), "1");
				} catch (Exception e) {
					e.printStackTrace();
				}
				SharedPreferenceUtil.putValue("TweetsDisplay", "1");
				SharedPreferenceUtil.save();
			} else {
				try {
					AlarmDAO.updateTweetDisplay(AlarmDAO.getUtilData().get(0)
							.get("_id"), "0");
				} catch (Exception e) {
					e.printStackTrace();
				}
				SharedPreferenceUtil.putValue("TweetsDisplay", "0");
				SharedPreferenceUtil.save();
			}
			break;
		}
	}

	/**
	 * BaseActivity hook for feedback: opens FeedBack, finishes this screen and applies the fade
	 * transition, the same as the feedback button.
	 */
	@Override
	protected void callFeedback() {
		Intent i = new Intent(getApplicationContext(), FeedBack.class);
		startActivity(i);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	}
}
