/*
 * Prepares shared storage each time the process starts: the preference helper is initialised, the
 * cached weather and location values, "Name" and the torch flag "tourchOn" are reset to "0" and
 * saved together, and the database helper is opened under the name from resources at version 1.
 */
package com.oblavio.alarmrpro;

import android.app.Application;

import com.oblavio.storage.DatabaseUtil;
import com.oblavio.storage.SharedPreferenceUtil;

public class AlarmApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		
		SharedPreferenceUtil.init(this);
		SharedPreferenceUtil.putValue("Weather", "0");
		SharedPreferenceUtil.putValue("Update", "0");
		SharedPreferenceUtil.putValue("Temp", "0");
		SharedPreferenceUtil.putValue("TempLow", "0");
		SharedPreferenceUtil.putValue("TempHigh", "0");
		SharedPreferenceUtil.putValue("Humidity", "0");
		SharedPreferenceUtil.putValue("WindSpeed", "0");
		SharedPreferenceUtil.putValue("ImageName", "0");
		SharedPreferenceUtil.putValue("CityName", "0");
		SharedPreferenceUtil.putValue("Name", "0");
		SharedPreferenceUtil.putValue("Country", "0");
		SharedPreferenceUtil.putValue("tourchOn", "0");
		SharedPreferenceUtil.save();
		DatabaseUtil.init(this, getString(R.string.dbName), 1, null);
	}


	

}
