/*
 * Static wrapper over one private SharedPreferences file named after the package. init must run
 * before any other call, since every method uses the fields it sets.
 */
package com.oblavio.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file. putValue stages a value and save() writes what was staged.
 */
public class SharedPreferenceUtil {

	private static SharedPreferences preferences;
	private static SharedPreferences.Editor editor;

	public static void init(Context context) {
		preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		// One editor is shared by all callers, so save() commits whatever any caller has staged
		// since the last save.
		editor = preferences.edit();
	}

	public static void putValue(String key, String value) {
		editor.putString(key, value);
	}

	public static void putValue(String key, int value) {
		editor.putInt(key, value);
	}

	public static String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public static int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public static void save() {
		editor.commit();
	}
}
