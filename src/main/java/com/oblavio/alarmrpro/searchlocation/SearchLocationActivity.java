/*
 * Lets the user search for a place or a news feed, list the results, and act on a tapped row, with
 * the mode taken from the launching intent's "key" extra. Each request is an HttpRequest run on a
 * new thread with an action code. The request thread calls back into onResponse, which branches on
 * that code and posts view changes through the Handler. The dataList field links a search to the
 * tap that follows: it holds the rows on screen, and taps index it by position. cityNumber carries
 * the tapped clock row forward to the time zone response. The static mode field decides which
 * request, parser and destination screen apply.
 */
package com.oblavio.alarmrpro.searchlocation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.oblavio.alarmrpro.BaseActivity;
import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.dao.AlarmDAO;
import com.oblavio.alarmrpro.dashbard.AlarmActivity;
import com.oblavio.alarmrpro.http.HttpCallback;
import com.oblavio.alarmrpro.http.HttpRequest;
import com.oblavio.alarmrpro.http.NetworkUtil;
import com.oblavio.alarmrpro.settings.FeedBack;
import com.oblavio.alarmrpro.settings.SettingScreen;
import com.oblavio.storage.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HttpCallback so that each HttpRequest started here reports back through onResponse on
 * its own thread.
 */
public class SearchLocationActivity extends BaseActivity implements HttpCallback{

	/**
	 * Built during activity construction on the main thread, so posting to it moves work from
	 * request threads onto the UI thread.
	 */
	private Handler			handler = new Handler();
	private ListView 		listView;
	public static int 		country =0;
	private EditText 		edtSearch;
	private TextView 		txtClose;
	private TextView		txtField;
	private Button			btnSearch;
	private ProgressBar		progressBar;
	private ProgressDialog 	pd;
	/**
	 * Position in dataList of the tapped clock row. It is set just before the time zone lookup,
	 * and the action 2 response reads it to pick the city to store.
	 */
	public static int 		cityNumber = 0;
	private View 			view;
	private LayoutInflater 	inflater;

	/**
	 * Current mode, set from the intent in initSearchLoacation. Because it is static, an intent
	 * without extras or with an unmatched key leaves the value from an earlier instance in place.
	 */
	private static String field = "";
	/**
	 * Title and feed URL of the tapped news row, kept until the feed response forwards them to
	 * SearchNewsList.
	 */
	private static String newsTitle = "";
	private static String newsUrl = "";
	
	/**
	 * Rows of the latest search: place rows keyed by "location", "geo_lat", "geo_lng", "country"
	 * and others, or news rows keyed by "url" and "title". Row taps read it by list position, so
	 * it must match the adapter on screen.
	 */
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	private SearchLocationAdapter searchLocationAdapter;
	
	/**
	 * Entries of a loaded feed, each with "title" and "link", sent whole as an intent extra.
	 */
	private ArrayList<HashMap<String, String>> dataListNews = new ArrayList<HashMap<String, String>>();
	private SearchNewsAdapter searchNewsAdapter;
	
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		Configuration config = getResources().getConfiguration();
		// onCreate has already inflated and bound the landscape layout; it is only built here
		// when the middle content holds nothing yet.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE && getMiddleContent().getChildCount() == 0) {
			// Unlike onCreate, this branch runs theme() and init_land() before the landscape
			// layout is inflated.
			inflater = LayoutInflater.from(this);
			view = null;
			theme();
			init_land();
			 view = inflater.inflate(R.layout.baselayout_landscape,
					getMiddleContent());
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Configuration config = getResources().getConfiguration();
		// onCreate has already inflated and bound the search layout; it is only built here when
		// the middle content holds nothing yet, so the results and typed text stay.
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT && getMiddleContent().getChildCount() == 0) {
			inflater = LayoutInflater.from(this);
			view = null;
			view = inflater.inflate(R.layout.layout_searchlocation,
					getMiddleContent());

			initSearchLoacation(view);
		}
		super.onSaveInstanceState(outState);
	}
	
	
	@Override
	public void onResume() {
		// The rows are rebound through the adapter of the current mode: feeds for news, places
		// for weather and clock.
		SearchLocationAdapter adapter = field.contains("news") ? new SearchNewsAdapter(this, dataList) : new SearchLocationAdapter(this, dataList);

		// Posted, so the rebinding runs on a later main-loop turn after onResume has returned.
		// SearchNewsAdapter is assignable to SearchLocationAdapter, so one local can hold either.
		handler.post(new Runnable() {

			@Override
			public void run() {
				// In landscape the search views are not bound, so there is nothing to rebind.
				if (listView != null) {
					// Any spinner left from a search still in flight is hidden here, even though
					// its response may arrive later.
					progressBar.setVisibility(View.GONE);
					listView.setAdapter(adapter);
				}
			}
		});

		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Configuration config = getResources().getConfiguration();
		// Landscape shows the base layout only and never binds the search views, so listView,
		// edtSearch and progressBar stay null in that orientation.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.baselayout_landscape,
					getMiddleContent());
			init_land();
			btnVisibilty(false);
			btnVisibilty1(false);
			layoutVisibilty(true);
		} 
		else {
			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.layout_searchlocation,
					getMiddleContent());

			// Keeps the soft keyboard shown whenever the search window has focus, so typing can
			// start at once.
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			btnVisibilty(false);
			btnVisibilty1(false);
			layoutVisibilty(true);
			initSearchLoacation(view);
		
		}
	}

	/**
	 * Must run after the search layout is inflated into view. It reads that field, binds the
	 * widgets, sets the mode and header from the intent, then wires the button, keyboard action,
	 * row tap and close listeners.
	 */
	private void initSearchLoacation(View rootView){
		theme();
		edtSearch 		= 	(EditText) view.findViewById(R.id.edtSearch);
		txtClose  		=  	(TextView) view.findViewById(R.id.btnSearchCencel);
		txtField		=   (TextView) view.findViewById(R.id.txtSearchField);
		btnSearch		=	(Button) view.findViewById(R.id.btnSearch);
		listView  		= 	(ListView) view.findViewById(R.id.listview);
		// A zero cache colour hint keeps the list background visible while scrolling, and a zero
		// divider height removes row separators.
		listView.setCacheColorHint(0);
		listView.setDividerHeight(0);
		progressBar		=   (ProgressBar) view.findViewById(R.id.pb);
		// Cleared so no stale rows from an earlier instance can be hit by position.
		dataList.clear();
		// The "_setting" modes search and pick rows exactly like their base modes. They differ
		// only in returning to SettingScreen when closed or when the weather is fetched.
		if(getIntent().getExtras()!=null){
			if(getIntent().getStringExtra("key").equalsIgnoreCase("weather")){
				field = "weather";
				txtField.setText("Search City");
			}else if(getIntent().getStringExtra("key").equalsIgnoreCase("clock")){
				field = "clock";
				txtField.setText("World Clock");
				
			}else if(getIntent().getStringExtra("key").equalsIgnoreCase("news")){
				field = "news";
				txtField.setText("Search News");
				
			}else if(getIntent().getStringExtra("key").equalsIgnoreCase("weather_setting")){
				field = "weather_setting";
				txtField.setText("Search City");
				
			}else if(getIntent().getStringExtra("key").equalsIgnoreCase("news_setting")){
				field = "news_setting";
				txtField.setText("Search News");
				
			}
				
		}
		btnSearch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty box does nothing; offline only a toast is shown; otherwise the button
				// gives way to the spinner until the response is handled.
				if(edtSearch.getText().toString().length()>0){
					if(NetworkUtil.isOnline(SearchLocationActivity.this)){
						btnSearch.setVisibility(View.GONE);
						progressBar.setVisibility(View.VISIBLE);
					}
					
					// contains("weather") already matches "weather_setting", and likewise for
					// "news", so each first test alone selects the branch.
					if(field.contains("weather") || field.contains("weather_setting")){
						if(NetworkUtil.isOnline(SearchLocationActivity.this))
							sendRequestForWeather();
						else
							showToast(getString(R.string.internet_not_available));

					}
					else if(field.contains("clock") ){
						if(NetworkUtil.isOnline(SearchLocationActivity.this))	
							sendRequestForClock();
						else
							showToast(getString(R.string.internet_not_available));

						
					}else if(field.contains("news") || field.contains("news_setting")){
						if(NetworkUtil.isOnline(SearchLocationActivity.this))	
							sendRequestForNews();
						else
							showToast(getString(R.string.internet_not_available));

					}
				}
			}
		});
		
		edtSearch.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if(edtSearch.getText().toString().length()>0){
						// As on the button path, offline only a toast is shown; an empty box still
						// consumes the search action.
						if(!NetworkUtil.isOnline(SearchLocationActivity.this)){
							showToast(getString(R.string.internet_not_available));
							return true;
						}
						btnSearch.setVisibility(View.GONE);
						progressBar.setVisibility(View.VISIBLE);
						
						if(field.contains("weather") || field.contains("weather_setting"))
							sendRequestForWeather();
						else if(field.contains("clock"))
							sendRequestForClock();
						else if(field.contains("news") || field.contains("news_setting"))
							sendRequestForNews();
					}
					return true;
				}
		        return false;
		    }
		});
		// With no network nothing happens beyond a toast. Otherwise the mode decides between a
		// time zone lookup, a weather city update and fetch, or a feed load.
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long id) {
				if(NetworkUtil.isOnline(SearchLocationActivity.this)){
					if(field.contains("clock")){
						if(NetworkUtil.isOnline(SearchLocationActivity.this)){
						boolean duplicate = false;
						// A clock city counts as already added when both the name and the country
						// match an AlarmDAO.getCityLatLng() entry, ignoring case. Coordinates are
						// not compared here.
						for (int i = 0; i < AlarmDAO.getCityLatLng().size(); i++) {
							if(AlarmDAO.getCityLatLng().get(i).get("cityName").equalsIgnoreCase(dataList.get(position).get("location"))
									&& AlarmDAO.getCityLatLng().get(i).get("country").equalsIgnoreCase(dataList.get(position).get("country"))
									){
								duplicate = true;
								Toast.makeText(getApplicationContext(),
										dataList.get(position).get("location")+", "+dataList.get(position).get("country")+" is already added.", Toast.LENGTH_SHORT).show();
								progressBar.setVisibility(View.GONE);
								break;
							}
						}
						if(duplicate==false){
							// Saved before the request so the action 2 response can find this row
							// in dataList. The list must not change in between.
							cityNumber = position;
							showProgress();
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("formatted",	"true");
							params.put("lat", dataList.get(position).get("geo_lat"));
							params.put("lng", dataList.get(position).get("geo_lng"));
							params.put("username", "YOUR_GEONAMES_USERNAME");
							params.put("style", "full");
							// The row's coordinates go to the time zone service as action 2. Its
							// "timezoneId" is stored with the city when the response arrives.
							HttpRequest request = new HttpRequest(getString(R.string.timezone_from_latlng) + "timezoneJSON", params, 2, SearchLocationActivity.this);
							new Thread(request).start();
						}
						}else{
							showToast(getString(R.string.internet_not_available));
						}
					}else if(field.contains("weather") || field.contains("weather_setting")){
						boolean duplicate = false;
						// Weather duplicates need name, country, latitude and longitude all to
						// match a stored city. Two places with the same name but different
						// coordinates are treated as distinct.
						for (int i = 0; i < AlarmDAO.getCity().size(); i++) {
							if(AlarmDAO.getCity().get(i).get("cityName").equalsIgnoreCase(dataList.get(position).get("location"))
									&& AlarmDAO.getCity().get(i).get("country").equalsIgnoreCase(dataList.get(position).get("country"))
									&& AlarmDAO.getCity().get(i).get("lat").equalsIgnoreCase(dataList.get(position).get("geo_lat"))
									&& AlarmDAO.getCity().get(i).get("lng").equalsIgnoreCase(dataList.get(position).get("geo_lng"))
									){
								duplicate = true;
								Toast.makeText(SearchLocationActivity.this,
									dataList.get(position).get("location")+", "+dataList.get(position).get("country")+" "+" is already added.", Toast.LENGTH_SHORT).show();
								progressBar.setVisibility(View.GONE);
								break;
							}
						}
						// Only one weather city is kept. If the table has rows, row 0 is rewritten
						// in place by its "_id". Otherwise a first row is added and the "Update"
						// preference is set to "1". Either way row 0 is the chosen city when the
						// action 3 response reads it back.
						if(duplicate==false){
							if(AlarmDAO.getCity().size()>0){
							String cityId = AlarmDAO.getCity().get(0).get("_id");
								AlarmDAO.updateCityName(dataList.get(position).get("location"), 
										dataList.get(position).get("geo_lat"), 
										dataList.get(position).get("geo_lng"), 
										dataList.get(position).get("country"),cityId);
								HashMap<String, String> params = new HashMap<String, String>();
								params.put(
										"lat",
										dataList.get(position).get(
												"geo_lat"));
								params.put(
										"lon",
										dataList.get(position).get(
												"geo_lng"));
								// Weather is requested with "lat" and "lon", not the "lng" key
								// used for the time zone call.
								HttpRequest request = new HttpRequest(
										getString(R.string.weather_url),
										params, 3, SearchLocationActivity.this);
								new Thread(request).start();
							}else{
								cityNumber = position;
								AlarmDAO.addCityTable(dataList.get(position).get("location"), 
										dataList.get(position).get("geo_lat"), 
										dataList.get(position).get("geo_lng"), 
										dataList.get(position)
										.get("country"));
								SharedPreferenceUtil.putValue("Update", "1");
								SharedPreferenceUtil.save();
								HashMap<String, String> params = new HashMap<String, String>();
								params.put(
										"lat",
										dataList.get(position).get(
												"geo_lat"));
								params.put(
										"lon",
										dataList.get(position).get(
												"geo_lng"));
								HttpRequest request = new HttpRequest(
										getString(R.string.weather_url),
										params, 3, SearchLocationActivity.this);
								new Thread(request).start();
							}
						}
					}
					else if(field.contains("news") || field.contains("news_setting")){
						// The loading dialog stays up until the feed response calls stopProgress.
						showProgress();
						
						newsTitle = dataList.get(position).get("title");
						newsUrl = dataList.get(position).get("url");
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("v", "1.0");
						params.put("num", "7");
						// The tapped row's feed URL is sent as the query. Its response is action
						// 5, which opens the feed list.
						params.put("q",newsUrl);
						HttpRequest request = new HttpRequest(getString(R.string.news_url) + "load", params, 5, SearchLocationActivity.this);
						new Thread(request).start();
						
					}
				}else{
					showToast(getString(R.string.internet_not_available));
				}
			}
		});
		
			txtClose.setOnClickListener(new OnClickListener() {
	
				@Override
				public void onClick(View v) {
					if(getIntent().getExtras()!=null) {
						// "weather_setting" also contains "weather", so it is tested first and
						// returns to SettingScreen, as "news_setting" does.
						if(field.contains("weather_setting")){
							SearchLocationActivity.this.startActivity(new Intent (SearchLocationActivity.this,SettingScreen.class).putExtra("key", "weather_setting"));
							finish();
							SearchLocationActivity.this.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
						}else if(field.contains("weather") ){
							SearchLocationActivity.this.startActivity(new Intent (SearchLocationActivity.this,AlarmActivity.class).putExtra("key", "weather"));
							finish();
							SearchLocationActivity.this.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
						}else if(field.contains("clock") ){
							SearchLocationActivity.this.startActivity(new Intent (SearchLocationActivity.this,AlarmActivity.class).putExtra("key", "clock"));
							finish();
							SearchLocationActivity.this.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
						}else if(field.contains("news_setting")){
							// Both news branches log the same tag-less message before returning.
							Log.e("", "News");
							SearchLocationActivity.this.startActivity(new Intent (SearchLocationActivity.this,SettingScreen.class).putExtra("key", "news_setting"));
							finish();
							SearchLocationActivity.this.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
						}else if(field.contains("news")){
							Log.e("", "News");
							SearchLocationActivity.this.startActivity(new Intent (SearchLocationActivity.this,AlarmActivity.class).putExtra("key", "news"));
							finish();
							SearchLocationActivity.this.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
						}
						
					}
				}
			});
		
				
	}

	
	/**
	 * Sends the trimmed search text as the query. The results arrive as action 4 and replace
	 * dataList.
	 */
	private void sendRequestForNews() {
		HashMap<String, String> params = new HashMap<String, String>();
		String category = edtSearch.getText().toString().trim();
		params.put("v", "2.0");
		params.put("q",category);
		HttpRequest request = new HttpRequest(getString(R.string.news_url) +"find",
											  params, 4, SearchLocationActivity.this);
		new Thread(request).start();
		
	}
	
	/**
	 * Identical to sendRequestForWeather. Clock and weather searches differ only in what a tapped
	 * row does.
	 */
	private void sendRequestForClock(){
		HashMap<String, String> params = new HashMap<String, String>();
		String searchCity = edtSearch.getText().toString().trim();
		params.put("keyword", searchCity);
		HttpRequest request = new HttpRequest(getString(R.string.search_place_url) +"get-timezone-from-latlngs.php",
											  params, 1, SearchLocationActivity.this);
		new Thread(request).start();
	}

	private void sendRequestForWeather() {
		HashMap<String, String> params = new HashMap<String, String>();
		String searchCity = edtSearch.getText().toString().trim();
		params.put("keyword", searchCity);
		HttpRequest request = new HttpRequest(getString(R.string.search_place_url) +"get-timezone-from-latlngs.php",
											  params, 1, SearchLocationActivity.this);
		new Thread(request).start();
	}

/**
 * A new dialog is made on each call and replaces pd, so stopProgress only ever dismisses the
 * latest one.
 */
private void showProgress(){
	pd = new ProgressDialog(this);
	pd.setMessage(getString(R.string.loading));
	pd.show();
}
private void stopProgress(){
	if(pd!=null)
		pd.dismiss();
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back always opens AlarmActivity with key "searchlocation", whatever the mode, and finishes
    // this screen. The super result is still returned.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
    	Intent i =  new Intent(getApplicationContext(),AlarmActivity.class);
			i.putExtra("key", "searchlocation");
			startActivity(i);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	return super.onKeyDown(keyCode, event);
}
	// action: 1 place search, 2 time zone lookup, 3 weather, 4 news search, 5 news feed
	@Override
	public void onResponse(String response, int action,boolean isException) {
		
		// Results arrive on the request thread, so every view change below is posted to the
		// Handler, which was created on the main thread. A failed request has no body to parse:
		// the spinner and the loading dialog are closed and the screen stays as it was.
		if(isException){
			handler.post(new Runnable() {

				@Override
				public void run() {
					progressBar.setVisibility(View.GONE);
					stopProgress();
				}
			});
		}
		else if(action == 1){

		// Parsing runs on the request thread. If "data" is missing or a row lacks a field, the
		// whole response falls through to the message toast below.
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			// The rows go into dataList on the main thread, where taps read it.
			ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
			for (int i = 0; i < jsonArray.length(); i++) {
				HashMap<String, String> data = new HashMap<String, String>();
				JSONObject jObject2 = jsonArray.getJSONObject(i);
				
				// Rows with a null "location" are skipped entirely and never reach the list.
				if(jObject2.isNull("location")){
					continue;
				}else{
					data.put("id", jObject2.getString("id"));
					data.put("geo_lat", jObject2.getString("geo_lat"));
					data.put("geo_lng", jObject2.getString("geo_lng"));
					data.put("location", jObject2.getString("location"));
					data.put("type", jObject2.getString("type"));
					// An empty state is left out of the address. For example, location "Paris",
					// state "" and country "France" gives "Paris , France". With state
					// "Ile-de-France" it gives "Paris , Ile-de-France , France".
					if(jObject2.getString("state").equalsIgnoreCase(""))
						data.put("address", jObject2.getString("location")+" , "+jObject2.getString("country"));
					else
						data.put("address", jObject2.getString("location")+" , "+jObject2.getString("state")+" , "+jObject2.getString("country"));
					data.put("state", jObject2.getString("state"));
					data.put("country", jObject2.getString("country"));
				}
				rows.add(data);
			}
			// The adapter is built here over rows. dataList is then refilled on the main thread,
			// so taps never see a half-built list.
			searchLocationAdapter = new SearchLocationAdapter(this, rows);

			handler.post(new Runnable() {

				@Override
				public void run() {
					dataList.clear();
					dataList.addAll(rows);
					progressBar.setVisibility(View.GONE);
					listView.setAdapter(searchLocationAdapter);
				}
			});

		} catch (JSONException e1) {
			e1.printStackTrace();
			// The same response is parsed again on the main thread only to read its "message". If
			// that parse also fails, the spinner is still hidden and the error is only logged.
			handler.post(new Runnable() {

				@Override
				public void run() {
					JSONObject jsonObject;
					try {
						progressBar.setVisibility(View.GONE);

						jsonObject = new JSONObject(response);
						Toast.makeText(
								getApplicationContext(),
								jsonObject.getString("message"),
								Toast.LENGTH_LONG)
								.show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
		}
		else if(action==2){
			
			try {
				// Only the outer object is parsed here. Reading "timezoneId" happens on the main
				// thread, where a missing key just closes the dialog.
				JSONObject jsonObject = new JSONObject(response);

				handler.post(new Runnable() {

					@Override
					public void run() {
						try {
							stopProgress();
							// The city stored is dataList[cityNumber] from the tap, together with
							// the time zone ID returned for its coordinates.
							AlarmDAO.addCity(dataList.get(cityNumber).get("location"), 
									dataList.get(cityNumber).get("geo_lat"), 
									dataList.get(cityNumber).get("geo_lng"), 
									dataList.get(cityNumber).get("country"),
										jsonObject.getString("timezoneId"));
							Log.e("", "size "+AlarmDAO.getCityLatLng());
							Log.e("", "location "+dataList.get(cityNumber).get("location"));
							// After a successful add, control returns to AlarmActivity with key
							// "searchlocation" and this screen finishes.
							startActivity(new Intent(
									SearchLocationActivity.this,
									AlarmActivity.class)
							.putExtra("key", "searchlocation"));
							finish();
							overridePendingTransition(
									R.anim.fade_in,
									R.anim.fade_out);
								} catch (JSONException e) {
									e.printStackTrace();
									stopProgress();
								}
					}
				});
			
				
			} catch (JSONException e1) {
				e1.printStackTrace();
				// A response that is not JSON only closes the dialog, and the city is not added.
				handler.post(new Runnable() {

					@Override
					public void run() {
						stopProgress();
					}
				});
			}
		}else if (action==3){
			// This branch runs entirely on the request thread, including the preference writes and
			// the start of the next activity. None of it is posted to the Handler.
			try {
				JSONObject jsonObject = new JSONObject(response);
				JSONObject mainObject = jsonObject.getJSONObject("main");
				JSONObject windObject = jsonObject.getJSONObject("wind");
				JSONArray jWeather = jsonObject.getJSONArray("weather");
				// The icon of the first "weather" entry is stored. "N-A" is stored when the array
				// is empty.
				if(jWeather.length()>0){
					JSONObject weatherEntry = jWeather.getJSONObject(0);
					SharedPreferenceUtil.putValue("ImageName", weatherEntry.getString("icon"));
				}else{
					SharedPreferenceUtil.putValue("ImageName", "N-A");
				}
				SharedPreferenceUtil.putValue("Weather", "1");
				SharedPreferenceUtil.putValue("Temp", mainObject.getString("temp"));
				SharedPreferenceUtil.putValue("TempLow", mainObject.getString("temp_min"));
				SharedPreferenceUtil.putValue("TempHigh", mainObject.getString("temp_max"));
				SharedPreferenceUtil.putValue("Humidity", mainObject.getString("humidity"));
				SharedPreferenceUtil.putValue("WindSpeed", windObject.getString("speed"));
				// City and country come from row 0 of the city table, which the tap path has just
				// written or replaced.
				SharedPreferenceUtil.putValue("CityName", AlarmDAO.getCity().get(0).get("cityName"));
				SharedPreferenceUtil.putValue("Country", AlarmDAO.getCity().get(0).get("country"));
				SharedPreferenceUtil.save();
				// The mode decides where to go next: SettingScreen for "weather_setting",
				// AlarmActivity with key "weather" otherwise.
				if(field.contains("weather_setting")){
					startActivity(new Intent(this, SettingScreen.class).putExtra("key", "weather_setting"));
					finish();
					overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
				}else{
					startActivity(new Intent(this,AlarmActivity.class).putExtra("key", "weather"));
					finish();
					overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}else if(action==4){
			try {
				JSONObject jsonObject = new JSONObject(response);
				JSONObject jobj = jsonObject.getJSONObject("responseData");
				// Each entry supplies "url" and "title". A missing key in any entry drops the
				// whole result into the message toast.
				JSONArray jsonArray = jobj.getJSONArray("entries");
				
				// Search results replace dataList on the main thread, so positions from any earlier
				// list no longer apply.
				ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
				for (int i = 0; i < jsonArray.length(); i++) {
					HashMap<String, String> data = new HashMap<String, String>();
					JSONObject jObject2 = jsonArray.getJSONObject(i);				
					data.put("url",jObject2.getString("url"));
					data.put("title",jObject2.getString("title"));
					rows.add(data);
				}
				searchNewsAdapter = new SearchNewsAdapter(this, rows);

				handler.post(new Runnable() {

					@Override
					public void run() {
						dataList.clear();
						dataList.addAll(rows);
						progressBar.setVisibility(View.GONE);
						listView.setAdapter(searchNewsAdapter);
					}
				});

			} catch (JSONException e1) {
				e1.printStackTrace();
				handler.post(new Runnable() {

					@Override
					public void run() {
						JSONObject jsonObject;
						try {
							progressBar.setVisibility(View.GONE);

							jsonObject = new JSONObject(response);
							Toast.makeText(
									getApplicationContext(),
									jsonObject.getString("message"),
									Toast.LENGTH_LONG)
									.show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
		// This is a separate if rather than another else-if, so the failure case is excluded by
		// testing isException again.
		if(action==5 && !isException){
		
		try {
			JSONObject jsonObject = new JSONObject(response);
			// A null "responseData" means there is no feed to show, so a toast asks for another
			// choice instead.
			if(!jsonObject.isNull("responseData")){
				Log.e("", "response "+response);
				stopProgress();
				JSONObject jobj = jsonObject.getJSONObject("responseData");
				JSONObject jobj1 = jobj.getJSONObject("feed");
				JSONArray jsonArray = jobj1.getJSONArray("entries");
				dataListNews.clear();
				// Set when any entry has an empty title. One such entry rejects the whole feed
				// with a toast and no navigation.
				boolean temp = false;
				for (int i = 0; i < jsonArray.length(); i++) {
					HashMap<String, String> data = new HashMap<String, String>();
					JSONObject jObject2 = jsonArray.getJSONObject(i);
					if(jObject2.getString("title").length()==0){
						temp = true;
					}
					data.put("title",jObject2.getString("title"));
					data.put("link",jObject2.getString("link"));
					dataListNews.add(data);
				}
				if(temp==false){
					Intent i = new Intent(this, SearchNewsList.class);
					// An ArrayList of HashMaps is Serializable, so the entries can travel whole as
					// an extra. The mode goes along under "key".
					i.putExtra("list", dataListNews);
					i.putExtra("title", newsTitle);
					i.putExtra("newsUrl", newsUrl);
					i.putExtra("key", field);
					startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							progressBar.setVisibility(View.GONE);
						}
					});
				}else{
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							
							showToast("No data found from selected feed");
						}
					});
				}
			}else
				handler.post(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(SearchLocationActivity.this, "No data Available. Please select another news", Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}
			});
		} catch (JSONException e1) {
			e1.printStackTrace();
			handler.post(new Runnable() {

				@Override
				public void run() {
					JSONObject jsonObject;
					try {
						stopProgress();
						progressBar.setVisibility(View.GONE);
						jsonObject = new JSONObject(response);
						Toast.makeText(
								getApplicationContext(),
								jsonObject.getString("message"),
								Toast.LENGTH_LONG)
								.show();
					} catch (JSONException e) {
						e.printStackTrace();
					}	
				}
			});
		}
		// Runs after every action 5 path, so the loading dialog opened on the tap is closed even
		// when the feed is rejected or the parse fails.
		stopProgress();
		}
	}
	/**
	 * The feedback hook from BaseActivity opens FeedBack and closes this search screen.
	 */
	@Override
	protected void callFeedback() {
		Intent i = new Intent(getApplicationContext(), FeedBack.class);
		startActivity(i);
		finish();
	}
}
