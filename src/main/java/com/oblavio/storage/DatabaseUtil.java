package com.oblavio.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

/**
 * Opens the app's database, creating the tables AlarmDAO reads and writes, and seeds the one
 * Util_Table row of the settings.
 */
public class DatabaseUtil {

	private static SQLiteOpenHelper helper;

	private static final String[] CREATE = {
			"CREATE TABLE Alarm_Table (_id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, time_stamp INTEGER, alarm_name TEXT, song_name TEXT, day_list TEXT, status TEXT, today_tomorrow TEXT)",
			"CREATE TABLE SleepTimer (_id INTEGER PRIMARY KEY AUTOINCREMENT, song_name TEXT, song_path TEXT, song_image TEXT)",
			"CREATE TABLE News_Table (_id INTEGER PRIMARY KEY AUTOINCREMENT, newsTitle TEXT, newsItem TEXT, newsUrl TEXT)",
			"CREATE TABLE Weather_Table (_id INTEGER PRIMARY KEY AUTOINCREMENT, cityName TEXT, lat TEXT, lng TEXT, country TEXT, timezone TEXT)",
			"CREATE TABLE City_Table (_id INTEGER PRIMARY KEY AUTOINCREMENT, cityName TEXT, lat TEXT, lng TEXT, country TEXT, timezone TEXT)",
			"CREATE TABLE Util_Table (_id INTEGER PRIMARY KEY AUTOINCREMENT, challenge TEXT, snooze TEXT, inapp TEXT, random TEXT, background TEXT, feh TEXT, speed TEXT, news_display TEXT, weather_display TEXT, schedule_display TEXT, tweet_display TEXT, name TEXT)" };

	public static void init(Context context, String name, int version, CursorFactory factory) {
		helper = new SQLiteOpenHelper(context, name, factory, version) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				for (String sql : CREATE) {
					db.execSQL(sql);
				}
				db.execSQL("INSERT INTO Util_Table (challenge,snooze,inapp,random,background,feh,speed,news_display,weather_display,schedule_display,tweet_display,name) values(?,?,?,?,?,?,?,?,?,?,?,?)",
						new Object[] { "0", "5", "0", "0", "background3", "F", "m", "1", "1", "1", "1", "0" });
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/** The one shared connection; it stays open, so every caller gets it ready to use. */
	public static SQLiteDatabase getDatabaseInstance() {
		return helper.getWritableDatabase();
	}

	/** Closes the statement and the cursor; the shared database stays open for the next caller. */
	public static void closeResource(SQLiteDatabase db, SQLiteStatement stmt, Cursor cursor) {
		if (stmt != null) {
			stmt.close();
		}
		if (cursor != null) {
			cursor.close();
		}
	}
}
