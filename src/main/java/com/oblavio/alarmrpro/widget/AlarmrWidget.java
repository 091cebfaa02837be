/*
 * Runs a home-screen widget that shows one alarm from AlarmDAO and lets the user switch it on or
 * off. onUpdate records the device's 12/24-hour setting in static state and calls updateAppWidget,
 * which builds a complete view in pushWidgetUpdate and sends it to every instance of the provider.
 * Taps on the widget's image and refresh views come back to onReceive as the WIDGET_ON_OFF and
 * WIDGET_REFRESH broadcasts. The first rewrites the alarm's Status, sets or cancels its
 * AlarmManager entry and pushes a partial image update; the second redraws everything. The statics
 * am, currentDeviceFormat and the two formatters are shared by these paths for as long as the
 * process lives.
 */
package com.oblavio.alarmrpro.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.SplashActivity;
import com.oblavio.alarmrpro.dao.AlarmDAO;
import com.oblavio.alarmrpro.playAlarmUtils.AlarmManagerBroadcastReceiver;
import com.oblavio.storage.SharedPreferenceUtil;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Implementation of App Widget functionality.
 */
public class AlarmrWidget extends AppWidgetProvider {
    /**
     * Each callback sets these from its arguments before it does anything else.
     */
    private AppWidgetManager appWidgetManager;
    private int appWidgetId;
    private Context context;
    /**
     * Created in the constructor, so its date is the day this provider object was made; onReceive
     * changes only its hour, minute and second and, for a single day, its weekday.
     */
    private Calendar calendar;
    public static final String ACTION_AUTO_UPDATE = "AUTO_UPDATE";
    /**
     * Static and filled lazily: onUpdate fetches it, and onReceive fetches it again while it is
     * still null, as when the process starts for a tap broadcast before any onUpdate has run.
     */
    private static AlarmManager am;
    /**
     * pushWidgetUpdate binds these actions to the image and refresh views, and onReceive matches
     * them case-insensitively; the two PendingIntents share a request code, so only these actions
     * tell them apart.
     */
    public static String WIDGET_ON_OFF = "WIDGET_BUTTON";
    public static String WIDGET_REFRESH = "WIDGET_REFRESH";

    public static boolean flag = false;
    /**
     * Raw TIME_12_24 setting as last read by onUpdate; it stays "12" until a non-null setting is
     * read, and pushWidgetUpdate chooses the 24-hour display only when it contains "24".
     */
    private static String currentDeviceFormat = "12";
    /**
     * Shared formatters in the default time zone; both turn a stored TimeStamp in epoch
     * milliseconds into the alarm's clock time.
     */
    private static SimpleDateFormat sdfFor24 = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat sdfFor12 = new SimpleDateFormat("hh:mm a");
    /**
     * Cleared and refilled with the displayed alarm's row on each redraw that finds an alarm
     * switched on.
     */
    private static ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    private static String id = "";

    public AlarmrWidget() {
        calendar = Calendar.getInstance();
    }


    /**
     * updateAppWidget ignores its id and redraws every instance, so N ids cause N identical full
     * updates. The setting is read again on each pass, so the last pass uses the current format.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        // There may be multiple widgets active, so update all of them
        final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            Log.e("", "get here from activity");
            am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            appWidgetId = appWidgetIds[i];
            // getString returns null when the setting has never been stored; the previous value is
            // then kept.
            if (Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24) != null) {
                currentDeviceFormat = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
            }
            Log.e("", "currentDeviceFormat == " + currentDeviceFormat);
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Only records the context and the last id in the array; no stored alarm or scheduled intent
     * is touched.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        this.context = context;
        final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            appWidgetId = appWidgetIds[i];
        }
    }

    /**
     * Every broadcast to this provider passes through here, system widget actions included. The
     * toggle runs first and edits only the local remoteViews image. super.onReceive then
     * dispatches the standard actions, a refresh redraws all instances, and the final partial
     * update sends the image change.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        appWidgetManager = AppWidgetManager.getInstance(this.context);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.layout_alarmr_widget);


        if (WIDGET_ON_OFF.equalsIgnoreCase(intent.getAction())) {
            // Status "1" marks the alarm as on; this branch writes the same row back with Status
            // "0" and every other field copied from row 0. Row 0 must exist, or get(0) throws.
            if (AlarmDAO.getWidgetAlarmrData().get(0).get("Status").equalsIgnoreCase("1")) {
                AlarmDAO.updateAlarmData(AlarmDAO.getWidgetAlarmrData().get(0).get("_id"), AlarmDAO.getWidgetAlarmrData().get(0).get("Time"), AlarmDAO.getWidgetAlarmrData().get(0).get("TimeStamp"), AlarmDAO.getWidgetAlarmrData().get(0).get("AlarmName"), AlarmDAO.getWidgetAlarmrData().get(0).get("SongName"), AlarmDAO.getWidgetAlarmrData().get(0).get("DayList"), "0", AlarmDAO.getWidgetAlarmrData().get(0).get("day"));
                remoteViews.setImageViewResource(R.id.widget_alarm_image, R.drawable.alarmr_widget_off);
                Intent myIntent = new Intent(context, AlarmManagerBroadcastReceiver.class);
                // Request code 0 matches none of the alarms, which are set under their _ids, so the
                // alarm stays set: the receiver rings only alarms whose Status is "1", and the
                // app's row icon turns it on again without setting it anew.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, 0);
                if (am == null)
                    am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                am.cancel(pendingIntent);

                Toast.makeText(context, "Alarmr is deactive", Toast.LENGTH_SHORT).show();
            } else {
                // Writes the row back with Status "1" and the other fields unchanged, then
                // schedules it as below.
                AlarmDAO.updateAlarmData(AlarmDAO.getWidgetAlarmrData().get(0).get("_id"), AlarmDAO.getWidgetAlarmrData().get(0).get("Time"), AlarmDAO.getWidgetAlarmrData().get(0).get("TimeStamp"), AlarmDAO.getWidgetAlarmrData().get(0).get("AlarmName"), AlarmDAO.getWidgetAlarmrData().get(0).get("SongName"), AlarmDAO.getWidgetAlarmrData().get(0).get("DayList"), "1", AlarmDAO.getWidgetAlarmrData().get(0).get("day"));
                Intent myIntent = new Intent(context, AlarmManagerBroadcastReceiver.class);
                myIntent.putExtra("snooze", 0);
                myIntent.putExtra("time", "");
                // A DayList such as "[Mon, Wed]" is longer than three characters without its
                // brackets and is passed as "multiple"; "[Mon]" as "single".
                String days = AlarmDAO.getWidgetAlarmrData().get(0).get("DayList").replace("[", "").replace("]", "");
                if (days.length() > 3) {
                    myIntent.putExtra("day", "multiple");
                } else {
                    myIntent.putExtra("day", "single");
                }
                myIntent.putExtra("AlarmPosition", 0);
                // As the app's editor does: the alarm is set under its _id at its stored HH:mm;
                // several days repeat daily, a single day is set on that weekday ("Sun" to "Sat";
                // Sunday for any other), a week on when that time has passed.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(AlarmDAO.getWidgetAlarmrData().get(0).get("_id")), myIntent, 0);
                if (am == null)
                    am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Only the hour and minute of TimeStamp are used. A stamp at 07:30 local time
                // gives "07:30", so the calendar keeps its own date and gets hour 7, minute 30 and
                // second 0.
                String time = sdfFor24.format(Long.parseLong(AlarmDAO.getWidgetAlarmrData().get(0).get("TimeStamp")));
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.split(":")[0]));
                calendar.set(Calendar.MINUTE, Integer.parseInt(time.split(":")[1]));
                calendar.set(Calendar.SECOND, 0);
                if (days.length() > 3) {
                    am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                } else {
                    // Worked example: "Wed" is found at index 9, and 9 / 3 + 1 = 4, which is
                    // Calendar.WEDNESDAY.
                    calendar.set(Calendar.DAY_OF_WEEK, "SunMonTueWedThuFriSat".indexOf(days) / 3 + 1);
                    // Setting DAY_OF_WEEK stays within the calendar's current week and can land
                    // before now. For example, a Wednesday 07:30 alarm switched on at 08:00 on a
                    // Wednesday moves to the next Wednesday.
                    if (!calendar.after(Calendar.getInstance()))
                        calendar.add(Calendar.DATE, 7);
                    am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                }
                remoteViews.setImageViewResource(R.id.widget_alarm_image, R.drawable.alarmr_widget);
                // Announces through the ALARM_CHANGED action, with alarmSet true, that an alarm is
                // now set.
                Intent intentAlarmChanged = new Intent( "android.intent.action.ALARM_CHANGED" );
                intentAlarmChanged.putExtra( "alarmSet", true );
                context.sendBroadcast( intentAlarmChanged );

                Toast.makeText(context, "Alarmr is active", Toast.LENGTH_SHORT).show();
            }

        }

        // The base class routes framework widget actions such as update and delete to the
        // overridden callbacks; the two custom actions pass through it unchanged.
        super.onReceive(this.context, intent);
        // updateAppWidget ignores the id 0 and redraws every instance with fresh data and the
        // current format.
        if (WIDGET_REFRESH.equalsIgnoreCase(intent.getAction()))
            updateAppWidget(context, appWidgetManager, 0);
        // This pushes to every instance of this provider, not to one widget id. A partial update
        // applies only the image set above and keeps what onUpdate drew.
        ComponentName thisWidget = new ComponentName(context, AlarmrWidget.class);
        // This local shadows the field of the same name.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(thisWidget), remoteViews);
    }

    /**
     * Each call builds a new formatter and formats the current moment in the default locale and
     * time zone: 12-hour with the AM/PM marker here, 24-hour in the next method.
     */
    private String currentTime12() {
        Format formatter = new SimpleDateFormat("hh:mm a");
        return formatter.format(new Date());
    }

    private String currentTime24() {
        Format formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(new Date());
    }

    /**
     * Enabling and disabling only record the context; no alarm or preference changes here.
     */
    @Override
    public void onEnabled(Context context) {
        this.context = context;


    }

    @Override
    public void onDisabled(Context context) {
        this.context = context;

    }

    /**
     * Builds an empty view from the widget layout and lets pushWidgetUpdate fill it; appWidgetId
     * is not used, so every instance receives the same view.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Construct the RemoteViews object
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.layout_alarmr_widget);

        pushWidgetUpdate(context, remoteViews);
    }

    /**
     * Fills each view from the alarm data, binds the tap actions and sends a full update. A full
     * update replaces the whole view of every instance, so the click bindings must be set again on
     * each push.
     */
    private static void pushWidgetUpdate(Context context,
                                         RemoteViews remoteViews) {
        ComponentName myWidget = new ComponentName(context,
                AlarmrWidget.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);

        // Looks up the background drawable by the name stored under "background", or "background2"
        // when none is stored; getIdentifier gives 0 when no drawable has that name.
        remoteViews.setImageViewResource(R.id.widget_main, context.getResources().getIdentifier(SharedPreferenceUtil.getString("background","background2"),"drawable",context.getPackageName()));
        remoteViews.setViewVisibility(R.id.widget_main, View.VISIBLE);
        // There are three outcomes. With no alarms, or with alarms but none switched on,
        // widget_ll2 shows and widget_ll1 and widget_ll_3 are hidden; otherwise the widget shows
        // row 0 from getWidgetAlarmrData.
        if (AlarmDAO.getAlarmData().size() > 0) {
            // true when at least one alarm is switched on
            boolean flag = false;
            for (int i = 0; i < AlarmDAO.getAlarmData().size(); i++) {
                // Uses contains rather than equals, so any Status string that holds a "1" counts
                // as on.
                if ((AlarmDAO.getAlarmData().get(i).get("Status")).contains("1")) {
                    flag = true;
                    break;
                }
            }
            if (flag) {

                list.clear();
                // The widget shows the first alarm in getWidgetAlarmrData's order, the one its
                // on/off button switches.
                list.add(AlarmDAO.getWidgetAlarmrData().get(0));
                remoteViews.setViewVisibility(R.id.widget_ll_3, View.VISIBLE);
                // The image follows row 0's own Status, which can be off even when another alarm
                // set flag. A Status with neither digit leaves the image as the layout has it.
                if ((AlarmDAO.getWidgetAlarmrData().get(0).get("Status")).contains("1")) {
                    remoteViews.setImageViewResource(R.id.widget_alarm_image, R.drawable.alarmr_widget);
                } else if ((AlarmDAO.getWidgetAlarmrData().get(0).get("Status")).contains("0")) {
                    remoteViews.setImageViewResource(R.id.widget_alarm_image, R.drawable.alarmr_widget_off);
                }

                // A name that contains the placeholder "Set alarm title" hides the title view.
                if ((AlarmDAO.getWidgetAlarmrData().get(0).get("AlarmName")).contains("Set alarm title")) {
                    remoteViews.setViewVisibility(R.id.widget_title, View.GONE);
                } else {
                    remoteViews.setViewVisibility(R.id.widget_title, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.widget_title, AlarmDAO.getWidgetAlarmrData().get(0).get("AlarmName"));
                }

                // Example: a stamp at 19:05 shows "19:05" in 24-hour mode. In 12-hour mode, "07:05
                // PM" is split at its space into "07:05" for widget_time and "PM" for widget_ampm.
                if (currentDeviceFormat.contains("24")) {
                    remoteViews.setTextViewText(R.id.widget_time, sdfFor24.format(Long.parseLong(AlarmDAO.getWidgetAlarmrData().get(0).get("TimeStamp"))));
                } else {
                    remoteViews.setTextViewText(R.id.widget_time, (sdfFor12.format(Long.parseLong(AlarmDAO.getWidgetAlarmrData().get(0).get("TimeStamp")))).split(" ")[0]);
                    remoteViews.setTextViewText(R.id.widget_ampm, (sdfFor12.format(Long.parseLong(AlarmDAO.getWidgetAlarmrData().get(0).get("TimeStamp")))).split(" ")[1]);

                }


                // Shows widget_ll1 in place of widget_ll2, the reverse of the two branches below.
                remoteViews.setViewVisibility(R.id.widget_ll2, View.GONE);
                remoteViews.setViewVisibility(R.id.widget_ll1, View.VISIBLE);

                // Example: "[Mon, Wed]" becomes "Mon, Wed", which splits at ", " into Mon and Wed
                // and turns widget_day1 and widget_day3 white. Sunday maps to widget_day7, so the
                // row runs from Monday to Sunday.
                String day = AlarmDAO.getWidgetAlarmrData().get(0).get("DayList").replace("[", "").replace("]", "").trim();
                // All seven start gray, so only the listed days end up white.
                remoteViews.setTextColor(R.id.widget_day1, Color.GRAY);
                remoteViews.setTextColor(R.id.widget_day2, Color.GRAY);
                remoteViews.setTextColor(R.id.widget_day3, Color.GRAY);
                remoteViews.setTextColor(R.id.widget_day4, Color.GRAY);
                remoteViews.setTextColor(R.id.widget_day5, Color.GRAY);
                remoteViews.setTextColor(R.id.widget_day6, Color.GRAY);
                remoteViews.setTextColor(R.id.widget_day7, Color.GRAY);

                for (int i = 0; i < day.split(", ").length; i++) {
                    if (day.split(", ")[i].trim().equalsIgnoreCase("Sun")) {
                        remoteViews.setTextColor(R.id.widget_day7, Color.WHITE);
                    } else if (day.split(", ")[i].trim().equalsIgnoreCase("Mon")) {
                        remoteViews.setTextColor(R.id.widget_day1, Color.WHITE);
                    } else if (day.split(", ")[i].trim().equalsIgnoreCase("Tue")) {
                        remoteViews.setTextColor(R.id.widget_day2, Color.WHITE);
                    } else if (day.split(", ")[i].trim().equalsIgnoreCase("Wed")) {
                        remoteViews.setTextColor(R.id.widget_day3, Color.WHITE);
                    } else if (day.split(", ")[i].trim().equalsIgnoreCase("Thu")) {
                        remoteViews.setTextColor(R.id.widget_day4, Color.WHITE);
                    } else if (day.split(", ")[i].trim().equalsIgnoreCase("Fri")) {
                        remoteViews.setTextColor(R.id.widget_day5, Color.WHITE);
                    } else if (day.split(", ")[i].trim().equalsIgnoreCase("Sat")) {
                        remoteViews.setTextColor(R.id.widget_day6, Color.WHITE);
                    }
                }

                remoteViews.setViewVisibility(R.id.widget_refresh, View.VISIBLE);
            } else {
                remoteViews.setViewVisibility(R.id.widget_ll1, View.GONE);
                remoteViews.setViewVisibility(R.id.widget_ll2, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.widget_ll_3, View.GONE);
            }

        } else {
            remoteViews.setViewVisibility(R.id.widget_ll1, View.GONE);
            remoteViews.setViewVisibility(R.id.widget_ll2, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_ll_3, View.GONE);
        }

        // Both taps use request code 0 with FLAG_UPDATE_CURRENT; their different actions keep them
        // as separate PendingIntents.
        Intent intent = new Intent(WIDGET_ON_OFF);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.widget_alarm_image, pendingIntent);

        Intent intent1 = new Intent(WIDGET_REFRESH);

        pendingIntent = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.widget_refresh, pendingIntent);


        // The background and widget_ll2 share request code 1000 and equal intents, so both get the
        // same PendingIntent, which opens SplashActivity.
        Intent i = new Intent(context, SplashActivity.class);
        pendingIntent = PendingIntent.getActivity(context, 1000, i, 0);
        remoteViews.setOnClickPendingIntent(R.id.widget_main, pendingIntent);


        Intent I = new Intent(context, SplashActivity.class);
        pendingIntent = PendingIntent.getActivity(context, 1000, I, 0);
        remoteViews.setOnClickPendingIntent(R.id.widget_ll2, pendingIntent);

        // The date text has the full weekday name, a two-digit day and the short month in the
        // default locale, as of this push; it changes only when a push happens.
        String today = android.text.format.DateFormat.format("EEEE, dd MMM",new Date()).toString();
        remoteViews.setTextViewText(R.id.widget_date, today);

        manager.updateAppWidget(myWidget, remoteViews);
    }
}
