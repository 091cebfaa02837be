/*
 * Stores and reads alarms, songs in the SleepTimer table, news items, weather and city locations,
 * and a settings table, through static methods that each run one SQL statement on the database
 * returned by DatabaseUtil.getDatabaseInstance(). Every method fetches that database anew, runs
 * its statement, prints and swallows any exception, and passes its database, statement or cursor
 * to DatabaseUtil.closeResource in a finally block. Inserts use INSERT OR REPLACE. Every update
 * and most deletes match on _id or a name column. Reads copy each cursor row into a HashMap. Four
 * readers clear and refill one static list and return it, so each call overwrites what the
 * previous one returned.
 */
package com.oblavio.alarmrpro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.oblavio.storage.DatabaseUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All members are static and the class keeps no connection of its own, so nothing has to be
 * created or opened before a method is called.
 */
public class AlarmDAO {

    /**
     * Columns are listed in bind order: song_name, song_path, song_image. OR REPLACE makes a row
     * that breaks a uniqueness constraint on the table replace the existing row instead of
     * failing.
     */
    private static final String INSERT_SONG = "INSERT OR REPLACE INTO SleepTimer (song_name,song_path,song_image) values(?,?,?)";
    private static final String GET_SONG = "SELECT * FROM SleepTimer";

    /**
     * Removes every SleepTimer row whose song_name equals the bound value, so a name stored twice
     * is removed in both rows.
     */
    public static String REMOVE_SONG = "DELETE FROM SleepTimer WHERE song_name = ?";

    private static final String INSERT_NEWS_TABLE = "INSERT OR REPLACE INTO News_Table (newsTitle,newsItem,newsUrl) values(?,?,?)";
    private static final String GET_NEWS_TABLE = "SELECT * FROM News_Table";

    /**
     * Matches on title rather than _id, so all news rows sharing one title go together;
     * DELETE_NEWS below empties the table instead.
     */
    public static String REMOVE_NEWS = "DELETE FROM News_Table WHERE newsTitle = ?";
    public static String DELETE_NEWS = "DELETE FROM News_Table";

    /**
     * addAlarm binds the seven placeholders in this order: time, time_stamp, alarm_name,
     * song_name, day_list, status, today_tomorrow.
     */
    private static final String INSERT_ALARM = "INSERT OR REPLACE INTO Alarm_Table (time,time_stamp,alarm_name,song_name,day_list,status,today_tomorrow) values(?,?,?,?,?,?,?)";
    /**
     * Higher status sorts first, so a row with status '1' comes before one with '0'. Ties are then
     * ordered by today_tomorrow and finally by time_stamp, both ascending.
     */
    private static final String GET_ALARM = "SELECT * FROM Alarm_Table ORDER BY status DESC , today_tomorrow ASC , time_stamp ASC";

    public static String REMOVE_ALARM = "DELETE FROM Alarm_Table WHERE _id = ?";

    /**
     * Same table and columns as GET_ALARM, but without the status key, so rows are ordered only by
     * today_tomorrow and then time_stamp, whatever their status.
     */
    private static final String GET_WIDGET_ALARMR_DATA = "SELECT * FROM Alarm_Table ORDER BY today_tomorrow ASC , time_stamp ASC";


    /*
    * Fetch Weather
    * */
    private static final String INSERT_CITY_NAME = "INSERT OR REPLACE INTO Weather_Table (cityName,lat,lng,country,timezone) values(?,?,?,?,?)";
    /**
     * Same column list as the Weather_Table insert above, but it writes into City_Table.
     */
    private static final String INSERT_CITY_TABLE = "INSERT OR REPLACE INTO City_Table (cityName,lat,lng,country,timezone) values(?,?,?,?,?)";

    /**
     * Read by getCityLatLng; its rows are the only city rows whose timezone column reaches the
     * result maps.
     */
    private static final String GET_CITY_NAME = "SELECT * FROM Weather_Table";
    private static final String GET_CITY_TABLE = "SELECT * FROM City_Table";

    /**
     * Weather_Table rows are removed one at a time by _id here, while DELETE_WEATHER clears the
     * whole table.
     */
    public static String REMOVE_CITY = "DELETE FROM Weather_Table WHERE _id = ?";
    public static String DELETE_WEATHER = "DELETE FROM Weather_Table";

    /**
     * Util_Table holds the settings columns that getUtilData reads and that the methods at the end
     * of the class update one column at a time.
     */
    private static final String GET_UTIL_TABLE = "SELECT * FROM Util_Table";

    /**
     * One list is shared by getCityLatLng, getNews, getCity and getUtilData. Each of them clears
     * it first and returns this same instance, so a list obtained from one of them is emptied and
     * refilled by the next call to any of the four. Callers that need to keep rows across such
     * calls must copy them first.
     */
    private static ArrayList<HashMap<String, String>> sharedRows = new ArrayList<HashMap<String, String>>();

    /**
     * Returns true when the statement executed and false on any exception. A null argument also
     * gives false, because bindString rejects null with an IllegalArgumentException that the catch
     * turns into false. Because of OR REPLACE, true does not show whether a row was added or
     * replaced. The day argument fills today_tomorrow.
     */
    public static boolean addAlarm(String time, String timestamp, String alarmname, String songname, String daylist, String status, String day) {

        boolean success = true;
        SQLiteStatement stmt = null;
        try {
            // The statement is compiled on every call. The finally block passes it to
            // closeResource with a null database, whereas the delete methods also pass their
            // database handle.
            stmt = DatabaseUtil.getDatabaseInstance().compileStatement(
                    INSERT_ALARM);
            stmt.bindString(1, time);
            stmt.bindString(2, timestamp);
            stmt.bindString(3, alarmname);
            stmt.bindString(4, songname);
            stmt.bindString(5, daylist);
            stmt.bindString(6, status);
            stmt.bindString(7, day);
            stmt.execute();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } finally {
            DatabaseUtil.closeResource(null, stmt, null);
        }
        return success;
    }

    /**
     * Follows addAlarm's pattern but returns nothing, so a failed insert, such as a null argument
     * refused by bindString, shows only as a printed stack trace. The arguments bind by position
     * into INSERT_SONG's column list.
     */
    public static void addSong(String song, String imagePath, String songpath) {
        SQLiteStatement stmt = null;
        try {
            stmt = DatabaseUtil.getDatabaseInstance().compileStatement(
                    INSERT_SONG);
            stmt.bindString(1, song);
            stmt.bindString(2, imagePath);
            stmt.bindString(3, songpath);
            stmt.execute();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(null, stmt, null);
        }
    }

    /**
     * Reads every SleepTimer row into a map keyed by the raw column names. Unlike the readers
     * backed by sharedRows, it builds a new list on each call, so results from separate calls
     * never affect each other. An empty table gives an empty list, and the result is never null.
     */
    public static ArrayList<HashMap<String, String>> getAlarmSongName() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ArrayList<HashMap<String, String>> alarmList = new ArrayList<HashMap<String, String>>();
        try {
            db = DatabaseUtil.getDatabaseInstance();
            cursor = db.rawQuery(GET_SONG, null);
            while (cursor.moveToNext()) {
                HashMap<String, String> data = new HashMap<String, String>();
                // getColumnIndex returns -1 for a column the table does not have, and
                // getString(-1) then throws. The catch ends the loop there, and the method returns
                // the rows read so far.
                data.put("_id", cursor.getString(cursor.getColumnIndex("_id")));
                data.put("song_name", cursor.getString(cursor.getColumnIndex("song_name")));
                data.put("song_path", cursor.getString(cursor.getColumnIndex("song_path")));
                data.put("song_image", cursor.getString(cursor.getColumnIndex("song_image")));
                alarmList.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both the database handle and the cursor go to closeResource. The statement slot is
            // null because this method uses a query, not a compiled statement.
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return alarmList;
    }

    /**
     * Deletes by song name. No matching row is not an error, and a null name makes bindString
     * throw, which is only printed.
     */
    public static void removeSong(String songname) {
        SQLiteStatement stmt = null;
        SQLiteDatabase db = null;
        try {
            db = DatabaseUtil.getDatabaseInstance();
            stmt = db.compileStatement(REMOVE_SONG);
            stmt.bindString(1, songname);
            stmt.execute();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, stmt, null);
        }
    }

    /**
     * Nothing is returned, so callers cannot tell whether any News_Table row matched the title.
     */
    public static void removeNews(String news) {
        SQLiteStatement stmt = null;
        SQLiteDatabase db = null;
        try {
            db = DatabaseUtil.getDatabaseInstance();
            stmt = db.compileStatement(REMOVE_NEWS);
            stmt.bindString(1, news);
            stmt.execute();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, stmt, null);
        }
    }

    /**
     * An _id that matches no Alarm_Table row deletes nothing and raises no error.
     */
    public static void removeAlarm(String _id) {
        SQLiteStatement stmt = null;
        SQLiteDatabase db = null;
        try {
            db = DatabaseUtil.getDatabaseInstance();
            stmt = db.compileStatement(REMOVE_ALARM);
            stmt.bindString(1, _id);
            stmt.execute();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, stmt, null);
        }
    }

    /**
     * Keys are renamed from the columns: time becomes Time, time_stamp becomes TimeStamp,
     * alarm_name becomes AlarmName, song_name becomes SongName, day_list becomes DayList, status
     * becomes Status and today_tomorrow becomes day, while _id keeps its name. Code reading these
     * maps must use the renamed keys.
     */
    public static ArrayList<HashMap<String, String>> getAlarmData() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ArrayList<HashMap<String, String>> alarmList = new ArrayList<HashMap<String, String>>();
        try {
            db = DatabaseUtil.getDatabaseInstance();
            // The selection arguments are null because GET_ALARM has no placeholders. Rows arrive
            // in GET_ALARM's order and are added to the list in that order.
            cursor = db.rawQuery(GET_ALARM, null);
            while (cursor.moveToNext()) {
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("_id", cursor.getString(cursor.getColumnIndex("_id")));
                data.put("Time", cursor.getString(cursor.getColumnIndex("time")));
                data.put("TimeStamp", cursor.getString(cursor.getColumnIndex("time_stamp")));
                data.put("AlarmName", cursor.getString(cursor.getColumnIndex("alarm_name")));
                data.put("SongName", cursor.getString(cursor.getColumnIndex("song_name")));
                data.put("DayList", cursor.getString(cursor.getColumnIndex("day_list")));
                data.put("Status", cursor.getString(cursor.getColumnIndex("status")));
                data.put("day", cursor.getString(cursor.getColumnIndex("today_tomorrow")));
                alarmList.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return alarmList;
    }

    /**
     * Builds maps with exactly the same keys as getAlarmData, so code reading one list can read
     * the other. Only the row order differs, because it comes from GET_WIDGET_ALARMR_DATA, which
     * does not sort by status.
     */
    public static ArrayList<HashMap<String, String>> getWidgetAlarmrData() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ArrayList<HashMap<String, String>> alarmList = new ArrayList<HashMap<String, String>>();
        try {
            db = DatabaseUtil.getDatabaseInstance();
            cursor = db.rawQuery(GET_WIDGET_ALARMR_DATA, null);
            while (cursor.moveToNext()) {
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("_id", cursor.getString(cursor.getColumnIndex("_id")));
                data.put("Time", cursor.getString(cursor.getColumnIndex("time")));
                data.put("TimeStamp", cursor.getString(cursor.getColumnIndex("time_stamp")));
                data.put("AlarmName", cursor.getString(cursor.getColumnIndex("alarm_name")));
                data.put("SongName", cursor.getString(cursor.getColumnIndex("song_name")));
                data.put("DayList", cursor.getString(cursor.getColumnIndex("day_list")));
                data.put("Status", cursor.getString(cursor.getColumnIndex("status")));
                data.put("day", cursor.getString(cursor.getColumnIndex("today_tomorrow")));
                alarmList.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return alarmList;
    }

    /**
     * Sets status to '0' for the given _id. It reports neither failure nor how many rows changed,
     * and an unknown id changes nothing.
     */
    public static void updateStatusAlarmData(String _id) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // The literal '0' is text, like the status values addAlarm binds with bindString.
        String update = "UPDATE Alarm_Table SET status = '0' WHERE _id = ?";
        try {
            db = DatabaseUtil.getDatabaseInstance();
            db.execSQL(update, new Object[]{_id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return;
    }
    /**
     * Overwrites all seven alarm columns of the row with the given _id, so every field must be
     * passed even when only one changes. Unlike bindString in addAlarm, execSQL binds a null array
     * element as SQL NULL, so a null argument clears that column instead of failing. For example,
     * passing status "0" for row 3 moves it after all status '1' rows in getAlarmData.
     */
    public static void updateAlarmData(String _id, String time, String timestamp, String alarmname, String songname, String daylist, String status,
                                       String day) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String updateAlarmTime = "UPDATE Alarm_Table SET time = ?,time_stamp = ?,alarm_name = ?,song_name = ?,day_list = ?,status = ?,today_tomorrow = ? WHERE _id = ?";
        try {
            db = DatabaseUtil.getDatabaseInstance();
            // The array must follow the placeholder order in updateAlarmTime, with _id last for
            // the WHERE clause. Swapped entries would silently write values into the wrong
            // columns.
            db.execSQL(updateAlarmTime, new Object[]{time, timestamp, alarmname, songname, daylist, status, day, _id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return;
    }

    /**
     * Writes into Weather_Table through INSERT_CITY_NAME, binding all five values in order;
     * timezon fills the timezone column. Returns false after any exception, including a null
     * argument refused by bindString.
     */
    public static boolean addCity(String cityname, String lat, String lng, String country, String timezon) {
        boolean success = true;
        SQLiteStatement stmt = null;
        try {
            stmt = DatabaseUtil.getDatabaseInstance().compileStatement(
                    INSERT_CITY_NAME);
            stmt.bindString(1, cityname);
            stmt.bindString(2, lat);
            stmt.bindString(3, lng);
            stmt.bindString(4, country);
            stmt.bindString(5, timezon);
            stmt.execute();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } finally {
            DatabaseUtil.closeResource(null, stmt, null);
        }
        return success;
    }

    /**
     * Same pattern for News_Table: true when the statement executed, false after a printed
     * exception.
     */
    public static boolean addNews(String title, String item, String url) {
        boolean success = true;
        SQLiteStatement stmt = null;
        try {
            stmt = DatabaseUtil.getDatabaseInstance().compileStatement(
                    INSERT_NEWS_TABLE);
            stmt.bindString(1, title);
            stmt.bindString(2, item);
            stmt.bindString(3, url);
            stmt.execute();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } finally {
            DatabaseUtil.closeResource(null, stmt, null);
        }
        return success;
    }

    /**
     * Writes into City_Table but binds only four values. SQLite treats the unbound fifth
     * placeholder, timezone, as NULL, and getCity does not read that column.
     */
    public static boolean addCityTable(String cityname, String lat, String lng, String country) {
        boolean success = true;
        SQLiteStatement stmt = null;
        try {
            stmt = DatabaseUtil.getDatabaseInstance().compileStatement(
                    INSERT_CITY_TABLE);
            stmt.bindString(1, cityname);
            stmt.bindString(2, lat);
            stmt.bindString(3, lng);
            stmt.bindString(4, country);
            stmt.execute();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } finally {
            DatabaseUtil.closeResource(null, stmt, null);
        }
        return success;
    }

    /**
     * Deletes from Weather_Table by _id; rows added with addCityTable live in City_Table and are
     * not touched here.
     */
    public static void removeCity(String _id) {
        SQLiteStatement stmt = null;
        SQLiteDatabase db = null;
        try {
            db = DatabaseUtil.getDatabaseInstance();
            stmt = db.compileStatement(REMOVE_CITY);
            stmt.bindString(1, _id);
            stmt.execute();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, stmt, null);
        }
    }

    /**
     * Empties Weather_Table, since DELETE_WEATHER has no WHERE clause. A failure is only printed.
     */
    public static void deleteWeather() {
        SQLiteStatement stmt = null;
        SQLiteDatabase db = null;
        try {
            db = DatabaseUtil.getDatabaseInstance();
            stmt = db.compileStatement(DELETE_WEATHER);
            stmt.execute();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, stmt, null);
        }
    }

    /**
     * Empties News_Table entirely; removeNews deletes only the rows with one title.
     */
    public static void deleteNews() {
        SQLiteStatement stmt = null;
        SQLiteDatabase db = null;
        try {
            db = DatabaseUtil.getDatabaseInstance();
            stmt = db.compileStatement(DELETE_NEWS);
            stmt.execute();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, stmt, null);
        }
    }

    /**
     * Reads Weather_Table into sharedRows with the keys _id, cityName, lat, lng, country and
     * timezone. The returned object is the shared list, so a later call to getNews, getCity or
     * getUtilData replaces its contents.
     */
    public static ArrayList<HashMap<String, String>> getCityLatLng() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Clearing comes first, so rows from an earlier read of any of the four tables do not
            // pile up in the shared list.
            sharedRows.clear();
            db = DatabaseUtil.getDatabaseInstance();
            cursor = db.rawQuery(GET_CITY_NAME, null);
            while (cursor.moveToNext()) {
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("_id", cursor.getString(cursor.getColumnIndex("_id")));
                data.put("cityName", cursor.getString(cursor.getColumnIndex("cityName")));
                data.put("lat", cursor.getString(cursor.getColumnIndex("lat")));
                data.put("lng", cursor.getString(cursor.getColumnIndex("lng")));
                data.put("country", cursor.getString(cursor.getColumnIndex("country")));
                data.put("timezone", cursor.getString(cursor.getColumnIndex("timezone")));
                sharedRows.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return sharedRows;
    }

    /**
     * Reads News_Table rows with the keys _id, newsTitle, newsItem and newsUrl. It returns the
     * same list object as getCityLatLng, getCity and getUtilData.
     */
    public static ArrayList<HashMap<String, String>> getNews() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            sharedRows.clear();
            db = DatabaseUtil.getDatabaseInstance();
            cursor = db.rawQuery(GET_NEWS_TABLE, null);
            while (cursor.moveToNext()) {
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("_id", cursor.getString(cursor.getColumnIndex("_id")));
                data.put("newsTitle", cursor.getString(cursor.getColumnIndex("newsTitle")));
                data.put("newsItem", cursor.getString(cursor.getColumnIndex("newsItem")));
                data.put("newsUrl", cursor.getString(cursor.getColumnIndex("newsUrl")));
                sharedRows.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return sharedRows;
    }

    /**
     * Reads City_Table without the timezone column, so get("timezone") on these maps returns null.
     * For example, calling getCity() and then getCityLatLng() leaves the first result holding
     * Weather_Table rows, because both return sharedRows.
     */
    public static ArrayList<HashMap<String, String>> getCity() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            sharedRows.clear();
            db = DatabaseUtil.getDatabaseInstance();
            cursor = db.rawQuery(GET_CITY_TABLE, null);
            while (cursor.moveToNext()) {
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("_id", cursor.getString(cursor.getColumnIndex("_id")));
                data.put("cityName", cursor.getString(cursor.getColumnIndex("cityName")));
                data.put("lat", cursor.getString(cursor.getColumnIndex("lat")));
                data.put("lng", cursor.getString(cursor.getColumnIndex("lng")));
                data.put("country", cursor.getString(cursor.getColumnIndex("country")));
                sharedRows.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return sharedRows;
    }

    /**
     * Overwrites cityName, lat, lng and country of the City_Table row with the given _id; timezone
     * is not updated.
     */
    public static void updateCityName(String cityname, String lat, String lng, String country,
                                      String _id) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String updateCityname = "UPDATE City_Table SET cityName = ?,lat = ?,lng = ?,country = ? WHERE _id = ?";
        // Logs only the SQL template with its placeholders, at error level under an empty tag, not
        // the values bound to it.
        Log.e("", updateCityname);
        try {
            db = DatabaseUtil.getDatabaseInstance();
            db.execSQL(updateCityname, new Object[]{cityname, lat, lng, country, _id});
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return;
    }

    /**
     * Replaces title, item and url of the News_Table row chosen by _id, whereas removeNews selects
     * rows by title.
     */
    public static void updateNews(String newsTitle, String newsItem, String newsUrl,
                                  String _id) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String update = "UPDATE News_Table SET newsTitle = ?,newsItem = ?,newsUrl = ? WHERE _id = ?";
        Log.e("", update);
        try {
            db = DatabaseUtil.getDatabaseInstance();
            db.execSQL(update, new Object[]{newsTitle, newsItem, newsUrl, _id});
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return;
    }

    /**
     * Reads every Util_Table row into sharedRows, using the thirteen raw column names as keys.
     * Each update method below changes one column of the row whose _id is passed in.
     */
    public static ArrayList<HashMap<String, String>> getUtilData() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            sharedRows.clear();
            db = DatabaseUtil.getDatabaseInstance();
            cursor = db.rawQuery(GET_UTIL_TABLE, null);
            while (cursor.moveToNext()) {
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("_id", cursor.getString(cursor.getColumnIndex("_id")));
                data.put("challenge", cursor.getString(cursor.getColumnIndex("challenge")));
                data.put("snooze", cursor.getString(cursor.getColumnIndex("snooze")));
                data.put("inapp", cursor.getString(cursor.getColumnIndex("inapp")));
                data.put("random", cursor.getString(cursor.getColumnIndex("random")));
                data.put("background", cursor.getString(cursor.getColumnIndex("background")));
                data.put("feh", cursor.getString(cursor.getColumnIndex("feh")));
                data.put("speed", cursor.getString(cursor.getColumnIndex("speed")));
                data.put("news_display", cursor.getString(cursor.getColumnIndex("news_display")));
                data.put("weather_display", cursor.getString(cursor.getColumnIndex("weather_display")));
                data.put("schedule_display", cursor.getString(cursor.getColumnIndex("schedule_display")));
                data.put("tweet_display", cursor.getString(cursor.getColumnIndex("tweet_display")));
                data.put("name", cursor.getString(cursor.getColumnIndex("name")));
                sharedRows.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return sharedRows;
    }

    /**
     * The parameters take _id first, but the array puts name first, because the SET placeholder
     * comes before the WHERE placeholder.
     */
    public static void updateName(String _id,String name){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String update = "UPDATE Util_Table SET name = ? WHERE _id = ?";
        try {
            db = DatabaseUtil.getDatabaseInstance();
            db.execSQL(update, new Object[]{name, _id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return;
    }

    /**
     * Writes tweet_display with the same single-column pattern; a null value is stored as SQL NULL
     * by execSQL.
     */
    public static void updateTweetDisplay(String _id,String tweets){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String update = "UPDATE Util_Table SET tweet_display = ? WHERE _id = ?";
        try {
            db = DatabaseUtil.getDatabaseInstance();
            db.execSQL(update, new Object[]{tweets, _id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return;
    }

    /**
     * Same pattern for schedule_display; an _id that matches no row changes nothing and reports
     * nothing.
     */
    public static void updateScheduleDisplay(String _id,String schedule){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String update = "UPDATE Util_Table SET schedule_display = ? WHERE _id = ?";
        try {
            db = DatabaseUtil.getDatabaseInstance();
            db.execSQL(update, new Object[]{schedule, _id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return;
    }

    /**
     * Same pattern for weather_display, writing whatever string is passed.
     */
    public static void updateWeatherDisplay(String _id,String weather){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String update = "UPDATE Util_Table SET weather_display = ? WHERE _id = ?";
        try {
            db = DatabaseUtil.getDatabaseInstance();
            db.execSQL(update, new Object[]{weather, _id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return;
    }

    /**
     * Same pattern for news_display; the argument order again puts the value before the _id in the
     * array.
     */
    public static void updateNewsDisplay(String _id,String news){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String update = "UPDATE Util_Table SET news_display = ? WHERE _id = ?";
        try {
            db = DatabaseUtil.getDatabaseInstance();
            db.execSQL(update, new Object[]{news, _id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return;
    }

    /**
     * Stores speed as the given string; no range or format check is made here.
     */
    public static void updateSpeed(String _id,String speed){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String update = "UPDATE Util_Table SET speed = ? WHERE _id = ?";
        try {
            db = DatabaseUtil.getDatabaseInstance();
            db.execSQL(update, new Object[]{speed, _id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return;
    }

    /**
     * Same single-column update, for the feh column.
     */
    public static void updateFeh(String _id,String feh){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String update = "UPDATE Util_Table SET feh = ? WHERE _id = ?";
        try {
            db = DatabaseUtil.getDatabaseInstance();
            db.execSQL(update, new Object[]{feh, _id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return;
    }

    /**
     * Same single-column update, for the background column.
     */
    public static void updateBackground(String _id,String background){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String update = "UPDATE Util_Table SET background = ? WHERE _id = ?";
        try {
            db = DatabaseUtil.getDatabaseInstance();
            db.execSQL(update, new Object[]{background, _id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return;
    }

    /**
     * Same single-column update, for the random column.
     */
    public static void updateRandom(String _id,String random){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String update = "UPDATE Util_Table SET random = ? WHERE _id = ?";
        try {
            db = DatabaseUtil.getDatabaseInstance();
            db.execSQL(update, new Object[]{random, _id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return;
    }

    /**
     * Same single-column update, for the inapp column.
     */
    public static void updateInapp(String _id,String inapp) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String update = "UPDATE Util_Table SET inapp = ? WHERE _id = ?";
        try {
            db = DatabaseUtil.getDatabaseInstance();
            db.execSQL(update, new Object[]{inapp, _id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return;
    }

    /**
     * Same single-column update, for the snooze column.
     */
    public static void updateSnooze(String _id,String snooze) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String update = "UPDATE Util_Table SET snooze = ? WHERE _id = ?";
        try {
            db = DatabaseUtil.getDatabaseInstance();
            db.execSQL(update, new Object[]{snooze, _id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return;
    }

    /**
     * Writes the challenge column. Like every update here, it returns void and only prints errors,
     * so callers cannot learn whether the row existed or changed.
     */
    public static void updateChallenge(String _id,String challenge) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String updateChallenge = "UPDATE Util_Table SET challenge = ? WHERE _id = ?";
        try {
            db = DatabaseUtil.getDatabaseInstance();
            db.execSQL(updateChallenge, new Object[]{challenge, _id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseUtil.closeResource(db, null, cursor);
        }
        return;
    }

}
