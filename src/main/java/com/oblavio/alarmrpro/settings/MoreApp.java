/*
 * Fetches a list of apps from the more_app_url address on a background thread and shows them in a
 * CoverFlow, where tapping one opens its url. initMoreApp builds the CoverFlow and, when online,
 * shows a progress dialog and starts an HttpRequest whose answer comes back through onResponse;
 * offline, a toast is shown and nothing loads. onResponse parses the JSON "data" array into
 * dataList and drops entries pointing at this package. It then posts the adapter hookup and dialog
 * dismissal through handler. coverFlow and llCoverFlow are assigned before the request starts,
 * which the posted runnable relies on.
 */
package com.oblavio.alarmrpro.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavio.alarmrpro.BaseActivity;
import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.coverflow.CoverFlow;
import com.oblavio.alarmrpro.dashbard.AlarmActivity;
import com.oblavio.alarmrpro.http.HttpCallback;
import com.oblavio.alarmrpro.http.HttpRequest;
import com.oblavio.alarmrpro.http.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreApp extends BaseActivity implements AdapterView.OnItemClickListener,HttpCallback{

	private ProgressDialog pd;
	/**
	 * Filled in onResponse and indexed by position in onItemClick; the adapter is built from this
	 * same list.
	 */
	private ArrayList<HashMap<String, String>> dataList=new ArrayList<HashMap<String, String>>();
	private MoreAppAdapter adapter;
	private CoverFlow coverFlow=null;
	private TextView txtcancel;
	/**
	 * Created when the activity is constructed, so it is bound to the main thread's looper and its
	 * posts run on the UI thread.
	 */
	private Handler handler=new Handler();
	private LayoutInflater inflater;
	private View view;
	private LinearLayout llCoverFlow;
	
	
	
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
			view = inflater.inflate(R.layout.layout_coverflow,
					getMiddleContent());
			initMoreApp(view);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Configuration config = getResources().getConfiguration();
		// initMoreApp is not called in landscape, so no request is made and no CoverFlow is shown.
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
			view = inflater.inflate(R.layout.layout_coverflow,
					getMiddleContent());
			theme();		
			initMoreApp(view);
		}
	}
	
	private void initMoreApp(View view){
		llCoverFlow=(LinearLayout)view.findViewById(R.id.LLCoverFlow);
		txtcancel=(TextView)view.findViewById(R.id.txtBack);
		txtcancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(MoreApp.this,AlarmActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
		 // Make CoverFlow
		coverFlow = new CoverFlow(this);

		coverFlow.setSpacing(-80);
		coverFlow.setSelection(5, true);
		coverFlow.setAnimationDuration(1000);
       // Set listener
       coverFlow.setOnItemClickListener(this);
       
       // Offline, no request is made and the progress dialog is never opened, so the layout stays
       // empty.
       if (NetworkUtil.isOnline(this)) {
			showProgress(getString(R.string.loading));
			// The 1 passed here comes back as the action in onResponse, which ignores any other
			// value.
			HttpRequest request = new HttpRequest(getString(R.string.more_app_url), null,
					1, this);
			new Thread(request).start();
		} else {
			Toast.makeText(getApplicationContext(), getString(R.string.internet_not_available),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	 Intent intent1 = new Intent(Intent.ACTION_VIEW);
     // position indexes dataList, so a click only resolves after a successful response has filled
     // it.
     intent1.setData(Uri.parse(dataList.get(position).get("url")));
     startActivity(intent1);
     overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		
	}

	@Override
	protected void callFeedback() {		
		// The "key" extra is not "Alarm", so FeedBack's Cancel and No Thanks both return to
		// SettingScreen.
		Intent i=new Intent(getApplicationContext(),FeedBack.class);
		i.putExtra("key", "feedbak");
		startActivity(i);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	protected void showProgress(String msg) {
		// Each call makes a new dialog in pd, so stopProgress dismisses only the latest one.
		pd = new ProgressDialog(this);
		pd.setMessage(msg);
		pd.show();
	}
	
	protected void stopProgress() {
		if(pd!=null){
		pd.dismiss();
		}
	}

	@Override
	public void onResponse(String response, int action, boolean isException) {
		if(action==1){
		// Failure shows a toast and dismisses the dialog, leaving the CoverFlow unattached.
		if(isException){
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					stopProgress();
					Toast.makeText(getApplicationContext(), "The app list could not be loaded",
							Toast.LENGTH_LONG).show();
				}
			});
		}
		else{
		try {
			JSONObject json = new JSONObject(response);
			 JSONArray jsonArray = json.getJSONArray("data");
			 // Cleared first so a repeated response replaces the entries rather than appending to
			 // them.
			 dataList.clear();
			 for (int i = 0; i < jsonArray.length(); i++) { 
				 // A missing "url" or "androidImg" key throws JSONException, which sends the whole
				 // response down the failure path below.
				 JSONObject jObject=jsonArray.getJSONObject(i);
				 HashMap<String, String> data=new HashMap<String, String>();
				 // The url's "id" parameter is compared with this package. For example,
				 // "...details?id=com.a&hl=en" yields "com.a"; a url without one is kept.
				 if(!getPackageName().equalsIgnoreCase(Uri.parse(jObject.getString("url")).getQueryParameter("id"))){
					 data.put("androidImg", jObject.getString("androidImg"));
					 data.put("url", jObject.getString("url"));
					 dataList.add(data);
				 }			
				 
			 } 
			 // Built on the calling thread, but only attached to the CoverFlow inside the posted
			 // runnable.
			 adapter=new MoreAppAdapter(this,dataList);
			 handler.post(new Runnable() {
				
				@Override
				public void run() {
					stopProgress();
					coverFlow.setAdapter(adapter);
					llCoverFlow.addView(coverFlow);
					// getLayoutParams is only set once addView has run, and LinearLayout supplies
					// LinearLayout.LayoutParams, which makes this cast hold.
					LinearLayout.LayoutParams  param=(LinearLayout.LayoutParams)coverFlow.getLayoutParams();
	                param.height = LinearLayout.LayoutParams.MATCH_PARENT;
	                param.width = LinearLayout.LayoutParams.MATCH_PARENT;
	                coverFlow.setLayoutParams(param);
				}
			});
			 
		} catch (JSONException e) {
			e.printStackTrace();
			// A body that is not the expected list ends like a failed request.
			onResponse(null, action, true);
		}
	}
	}
	}
	

}
