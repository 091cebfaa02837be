/*
 * Feedback screen with four text buttons: Like opens the market page for this app's own package,
 * Problem opens Support, and Cancel and No Thanks replace this screen with SettingScreen or
 * AlarmActivity. The target is chosen from the launching intent: with no extras, Cancel, No Thanks
 * and Back all go to AlarmActivity. With any extras, Cancel and Back go to SettingScreen, while No
 * Thanks goes to AlarmActivity only when the "key" extra equals "Alarm" ignoring case. For example
 * MoreApp starts it with key "feedbak", so Cancel and No Thanks both lead to SettingScreen. In
 * landscape only the shared landscape layout is inflated and no button is bound.
 */
package com.oblavio.alarmrpro.settings;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oblavio.alarmrpro.BaseActivity;
import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.dashbard.AlarmActivity;
import com.oblavio.alarmrpro.landscape.LandscapeAdapter;
import com.oblavio.alarmrpro.landscape.LandscapeAdapterNews;

public class FeedBack extends BaseActivity {
		
	public LandscapeAdapter scheduleAdapter;
	public LandscapeAdapterNews newsdAdapter;
	private TextView txtNothanks;
	private TextView txtCancel;
	private TextView txtLike;
	private TextView txtProblem;

	private LayoutInflater inflater;
	private View view;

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
			view = inflater.inflate(R.layout.layout_feedback,
					getMiddleContent());
			initFeedback(view);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Configuration config = getResources().getConfiguration();
		// This branch skips initFeedback, so none of the four button fields are set in landscape.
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
			view = inflater.inflate(R.layout.layout_feedback,
					getMiddleContent());
			theme();
			btnVisibilty(false);
			btnVisibilty1(false);
			layoutVisibilty(true);
			initFeedback(view);
		}
	}
	
	private void initFeedback(View view){
		txtLike=(TextView)view.findViewById(R.id.txtLike);
		txtProblem=(TextView)view.findViewById(R.id.txtProblem);
		txtLike.setOnClickListener(this);
		txtProblem.setOnClickListener(this);
		txtNothanks=(TextView)view.findViewById(R.id.txtNoThanks);
		txtCancel=(TextView)view.findViewById(R.id.txtCancel);	
		txtCancel.setOnClickListener(this);	
		txtNothanks.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.txtCancel:
			Intent i;
			// Any extras at all select SettingScreen here; the "key" value is not read.
			if(getIntent().getExtras()!=null){
				i=new Intent(getApplicationContext(),SettingScreen.class);
				startActivity(i);
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
			else{
				i=new Intent(getApplicationContext(),AlarmActivity.class);
				startActivity(i);
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
			break;
		case R.id.txtNoThanks:
			if(getIntent().getExtras()!=null){
				// getStringExtra returns null when extras exist but carry no "key", hence the null
				// check before comparing.
				if(getIntent().getStringExtra("key")!=null &&getIntent().getStringExtra("key").equalsIgnoreCase("Alarm")){
					i=new Intent(getApplicationContext(),AlarmActivity.class);
					startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				}else{
					i=new Intent(getApplicationContext(),SettingScreen.class);
					startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				}
			}
			else{
				i=new Intent(getApplicationContext(),AlarmActivity.class);
				startActivity(i);
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
			break;
		case R.id.txtLike:
			// startActivity throws ActivityNotFoundException when no installed app handles the
			// market scheme.
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=" + getPackageName()));
            startActivity(marketIntent);
			break;
		case R.id.txtProblem:
			// Unlike the other buttons this does not finish, so this screen stays below Support.
			Intent supportIntent = new Intent(this, Support.class);
           startActivity(supportIntent);
           overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;

		default:
			break;
		}		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back follows the same two routes as Cancel, then still passes the key to the base class.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Intent i;
			if(getIntent().getExtras()!=null){
				i=new Intent(getApplicationContext(),SettingScreen.class);
				startActivity(i);
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
			else{
				i=new Intent(getApplicationContext(),AlarmActivity.class);
				startActivity(i);
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Overridden with an empty body, so the call does nothing on this screen.
	 */
	@Override
	protected void callFeedback() {

	}
	
}
