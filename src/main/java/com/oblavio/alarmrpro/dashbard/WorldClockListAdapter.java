/*
 * Feeds a list view with one row per city loaded from AlarmDAO.getCityLatLng(), where each row map
 * supplies cityName, country, timezone, lat and lng. getView fills a recycled row through a
 * ViewHolder kept in the view's tag. The row shows the city's date and time, and a sun or moon
 * icon from comparing now against the city's sunrise and sunset. It also shows how far the city's
 * clock is ahead of or behind the device's, and a dial whose scale follows the device's 12/24-hour
 * setting, which the constructor reads once. The helper methods turn zone-local clock text back
 * into millisecond values so these comparisons are plain subtractions.
 */
package com.oblavio.alarmrpro.dashbard;

import android.content.Context;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.circuler_seekbar.WorldClockCircularSeekBar;
import com.oblavio.alarmrpro.dao.AlarmDAO;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import net.sourceforge.zmanim.ZmanimCalendar;
import net.sourceforge.zmanim.util.GeoLocation;

public class WorldClockListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * One map per city; a row's position in this list is also its id and selects what getItem
	 * returns.
	 */
	private ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	/**
	 * The device's 12/24-hour setting; it stays empty when the system value is null, so every
	 * contains("24") check then picks the 12-hour layout.
	 */
	private String currentDeviceFormat="";
	private static long cityVal=0;
	public WorldClockListAdapter(FragmentActivity activity,
			ArrayList<HashMap<String, String>> cityDetailsLIst) {
		this.context = activity;
		list.clear();
		list.addAll(AlarmDAO.getCityLatLng());
		inflater = LayoutInflater.from(context);
		if(Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24)!=null)
		{
			currentDeviceFormat = Settings.System
					.getString(context.getContentResolver(), Settings.System.TIME_12_24);
		}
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
		// A fresh holder is only used when a new row is inflated; for a recycled view it is
		// replaced by the one stored in the tag, so the findViewById lookups run once per row
		// view.
		ViewHolder viewHolder = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_worldclock, null);
			viewHolder.txtCity = (TextView) convertView
					.findViewById(R.id.textCityName);
			viewHolder.txtCountry = (TextView) convertView
					.findViewById(R.id.textCountryName);
			viewHolder.txtTimeBehind = (TextView) convertView
					.findViewById(R.id.textTimeBehind);
			viewHolder.txtCityTime=(TextView)convertView.findViewById(R.id.textCityTime);
			viewHolder.image = (ImageView)convertView.findViewById(R.id.imageSun);
			viewHolder.worldclock=(WorldClockCircularSeekBar)convertView.findViewById(R.id.worldClock);
			viewHolder.time=(TextView)convertView.findViewById(R.id.textTime);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Any exception while filling the row, such as a non-numeric lat or lng, is printed and
		// the row keeps whatever it already showed, which on a recycled view belongs to an earlier
		// city.
		try {
			viewHolder.txtCity.setText(list.get(position).get("cityName") + ", ");
			viewHolder.txtCountry.setText(list.get(position).get("country"));
			String locationName = list.get(position).get("cityName") + ", " + list.get(position).get("country");
			// Both stamps hold clock time read as default-zone time, so their difference is the
			// current gap between the two zones' offsets, cut to whole minutes by the minute-level
			// pattern.
			Timestamp cityTime = getTimeStamp(TimeZone.getTimeZone(list.get(position).get("timezone")));
			Timestamp currentTime = getTimeStamp(TimeZone.getDefault());
			double latitude = Double.parseDouble(list.get(position).get("lat"));
			double longitude = Double.parseDouble(list.get(position).get("lng"));
			double elevation =0.0;
			TimeZone timeZone =TimeZone.getTimeZone(list.get(position).get("timezone"));
			// Elevation 0 means sunrise and sunset are computed at sea level for this point, in
			// the city's zone.
			GeoLocation location = new GeoLocation(locationName, latitude, longitude, elevation, timeZone);
			ZmanimCalendar zc = new ZmanimCalendar(location);
			Date sunset = zc.getSunset();
			Date sunrise = zc.getSunrise();
			TimeZone tz = TimeZone.getTimeZone(list.get(position).get("timezone"));
			SimpleDateFormat dfLocalFormat = new SimpleDateFormat("MMMM d, yyyy hh:mm a", Locale.ENGLISH);
			dfLocalFormat.setTimeZone(tz);
			// Formatting now in the city zone and reparsing in the default zone gives a Date whose
			// default-zone day and month are the city's; e.g. at 23:30 on 20 June on a device in
			// London, a Tokyo row reads 21 Jun.
			String result_date12 = dfLocalFormat.format(new Date());
			Date date12 = null;
			try {
				date12 = new SimpleDateFormat("MMMM d, yyyy hh:mm a", Locale.ENGLISH).parse(result_date12);
				Log.e("","date12 "+date12);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String day=(String)DateFormat.format("dd", date12); // 20
			String monthString  = (String) DateFormat.format("MMM", date12); // Jun


			viewHolder.txtCityTime.setText(day +" "+ monthString +" ,");
			SimpleDateFormat timeFormat = new SimpleDateFormat(
					"hh:mm a");
			timeFormat.setTimeZone(tz);
			String resultdate =timeFormat.format(new Date().getTime());

			// Now, sunrise and sunset are each reduced to a time of day on 1 January 1970 in the
			// city zone, so the test below ignores their dates; e.g. with sunrise 06:10 and sunset
			// 18:40, now at 14:00 shows the sun and now at 21:00 shows the moon.
			long currentTimeinLong=getStaticTimeInLong(resultdate,list.get(position).get("timezone"));
			long citySunRise=getStaticTimeInLong(timeFormat.format(sunrise.getTime()),list.get(position).get("timezone"));
			long citySunSet=getStaticTimeInLong(timeFormat.format(sunset.getTime()),list.get(position).get("timezone"));
			if(currentTimeinLong>citySunRise && currentTimeinLong<citySunSet)
			{
				Log.e("","Sunrise");
				viewHolder.image.setImageResource(R.drawable.sun);
			}
			else
			{
				Log.e("","Sunset");
				viewHolder.image.setImageResource(R.drawable.moon);
			}

			Log.e("","current time "+resultdate);
			Log.e("","citySunrise  time "+ timeFormat.format(sunrise.getTime()));
			Log.e("","citySunrise  time "+ timeFormat.format(sunset.getTime()));
			// Example: with the device in UTC at 12:00 PM and the city in Asia/Kolkata at 05:30
			// PM, diff is 19,800,000 ms, so hours is 5 and min is 330 % 60 = 30, and the row reads
			// "5 hours 30 min ahead".
			long citytime = cityTime.getTime();
			long time1 = currentTime.getTime();
			long diff = citytime - time1;
			if (citytime > time1) {
				diff = Math.abs(diff);
				int hours = (int) diff/ 3600 / 1000;
				int min = (int) diff / 60000 % 60;
				if (hours == 0) {
					if (min == 0) {
						viewHolder.txtTimeBehind
								.setText("No time difference");
					} else {
						viewHolder.txtTimeBehind
								.setText(min + " min" + " ahead");
					}
				} else {
					viewHolder.txtTimeBehind.setText(hours + " hours" + " "
							+ min + " min" + " ahead");
				}
			} else {
				// Equal stamps also land here, where hours and min are both 0 and the text is "No
				// time difference".
				diff = Math.abs(diff);
				int hours = (int) diff / 3600 / 1000;
				int min = (int) diff / 60000 % 60;
				if (hours == 0) {
					if (min == 0) {
						viewHolder.txtTimeBehind
								.setText("No time difference");
					} else {
						viewHolder.txtTimeBehind
								.setText(min + " min" + " behind");
					}
				} else {
					viewHolder.txtTimeBehind.setText(hours + " hours" + " "
							+ min + " min" + " behind");
				}
			}	
			// hh comes from the 12-hour pattern, so it runs from 01 to 12 and the 12-hour dial's
			// progress runs from 60 to 779 minutes. The 24-hour dial takes the hour of the day.
			String hh= resultdate.split(" ")[0].split(":")[0];
			String MM = resultdate.split(" ")[0].split(":")[1];
			// resultdate comes from "hh:mm a" in the city zone, so the shown time always has
			// 12-hour digits plus the AM/PM marker, whatever the device setting.
			viewHolder.time.setText(hh+":"+MM+" "+resultdate.split(" ")[1]);
			if (currentDeviceFormat.contains("24")) {
				// The 24-hour dial spans 1440 minutes; e.g. 19:45 in the city gives 19*60+45 =
				// 1185, with the hour taken from a Calendar in the city zone and the minutes from
				// resultdate.
				viewHolder.worldclock.setMax(24*60);
				int progressDefined=((Calendar.getInstance(tz).get(Calendar.HOUR_OF_DAY)*60) + Integer.valueOf(MM));
				viewHolder.worldclock.setProgress(progressDefined);

			} else {
				// This branch sets no maximum and leaves the dial's own; "07:45 PM" gives 7*60+45
				// = 465.
				int progressDefined=((Integer.valueOf(hh)*60) + Integer.valueOf(MM));
				viewHolder.worldclock.setProgress(progressDefined);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Returns milliseconds for that time of day on 1 January 1970 in the given zone. For example,
	 * "07:30 PM" in UTC gives 70,200,000. The input has the device locale's AM/PM markers, as
	 * getView formats it, and on a parse failure it logs and returns 0.
	 */
	public long getStaticTimeInLong(String staticTime,String timeZone)
	{
		long convertedTime=0;
		SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

		try {
			displayFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
			Date date = displayFormat.parse(staticTime);
			String s = displayFormat.format(date);
			Date date2 = displayFormat.parse(s);
			convertedTime=date2.getTime();
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return convertedTime;
	}
	/**
	 * Holds one row's child views so that a recycled row skips the lookups.
	 */
	public class ViewHolder {
		private TextView txtCity, txtTimeBehind, txtCountry,txtCityTime,time;
		private ImageView image;
		private WorldClockCircularSeekBar worldclock;
	}
	// Wall-clock time in the given zone, read back as if it were in the default zone
	private Timestamp getTimeStamp(TimeZone timeZone) {
		Date currentDate = new Date();
		SimpleDateFormat zoneFormat = new SimpleDateFormat(
				"MM/dd/yyyy hh:mm a",
				Locale.US);
		zoneFormat.setTimeZone(timeZone);
		// The pattern stops at minutes, so seconds are dropped before the zone shift.
		String zoneTimeString = zoneFormat.format(currentDate);
		Date dateIN = null;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"MM/dd/yyyy hh:mm a",
				Locale.US);
		simpleDateFormat.setTimeZone(TimeZone.getDefault());
		try {
			dateIN = simpleDateFormat.parse(zoneTimeString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// If parsing failed, dateIN is null and this line throws, which getView's catch then
		// handles.
		Timestamp timeStamp = new Timestamp(dateIN.getTime());
		return timeStamp;
	}
	/**
	 * Returns now in the given zone as "HH:mm" or "hh:mm a" by the device setting, e.g. "19:45" or
	 * "07:45 PM"; the full-style text is parsed back before reformatting, and a failed parse gives
	 * an empty string.
	 */
	public String getCurrentTime(String timezone) {
		java.text.DateFormat sdf = java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.FULL, java.text.DateFormat.FULL);
		sdf.setTimeZone(TimeZone.getTimeZone(timezone));
		String s = sdf.format(new Date());


		try {
			Date d =sdf.parse(s);
			SimpleDateFormat displayFormat = null;
			if (currentDeviceFormat.contains("24")) {
				displayFormat = new SimpleDateFormat("HH:mm",Locale.US);

			} else {
				displayFormat = new SimpleDateFormat("hh:mm a",Locale.US);
			}
			displayFormat.setTimeZone(TimeZone.getTimeZone(timezone));
			return displayFormat.format(d.getTime());

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return "";
	}

}
