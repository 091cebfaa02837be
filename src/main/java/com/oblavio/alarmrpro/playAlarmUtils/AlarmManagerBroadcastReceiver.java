/*
 * Handles an alarm broadcast by holding a partial wake lock, refreshing the app widget and then
 * checking the current clock minute and weekday against the alarm list from AlarmDAO. A first pass
 * picks the stored alarm whose Time contains the current minute and tests its DayList against
 * today's short weekday name. A second pass looks for an enabled alarm to launch. With a "time"
 * extra, that alarm's TimeStamp must equal the "tym" extra. Without one, its Time must equal the
 * current minute. A match starts WakeUp with that alarm's index, snooze and day, and the finally
 * block releases the lock if it is still held.
 */
package com.oblavio.alarmrpro.playAlarmUtils;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import com.oblavio.alarmrpro.dao.AlarmDAO;
import com.oblavio.alarmrpro.widget.AlarmrWidget;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {
    public static final String ONE_TIME = "onetime";
    /**
     * Set Snooze Time, After Snooze Time, Alarm will be trigger again
     */

    private int snooze = 0;
    /**
     * Its Day list if any alarm need to play for custom days.
     */

    private String day = "single";

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // The partial wake lock keeps the CPU running while the alarm list is matched. It is
        // released right after WakeUp is launched, or else in finally.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "YOUR TAG");
        //Acquire the lock
        wl.acquire();
        Bundle extras = intent.getExtras();
        StringBuilder msgStr = new StringBuilder();
        // pos starts from the extra (0 when the key is absent), but the first pass replaces it
        // with the index of the first alarm whose Time matches the current minute.
        int pos = extras.getInt("AlarmPosition");
        snooze = intent.getExtras().getInt("snooze");
        String newTime = intent.getExtras().getString("time");
        String oldTime = intent.getExtras().getString("tym");
        Log.e("", "TYM === " + oldTime);
        boolean isAlarmRightDay = false;
        // When the extra is absent, day keeps the value from the previous receive on this
        // instance, which starts as "single".
        if (extras.getString("day") != null) {
            day = extras.getString("day");
        }
        // The widget is refreshed on every broadcast, before any matching and whether or not an
        // alarm fires.
        updateWidget(context);
        try {
            if (day != null || day.length() > 0) {
                if (AlarmDAO.getAlarmData().size() > 0) {
                    for (int i = 0; i < AlarmDAO.getAlarmData().size(); i++) {
                        // This is a substring test, so at 07:30 a stored "07:30 AM" matches
                        // through the 24-hour form "07:30".
                        if (AlarmDAO.getAlarmData().get(i).get("Time").contains(currentTime12()) ||
                                AlarmDAO.getAlarmData().get(i).get("Time").contains(currentTime24())) {
                            pos = i;
                            break;
                        }
                    }
                }
                Log.e("", "list in receiver ====" + AlarmDAO.getAlarmData());
                Log.e("", "position ==== " + pos);
                // Brackets are stripped, so "[Mon, Tue]" becomes "Mon, Tue", which is then split
                // on commas.
                String dayList = AlarmDAO.getAlarmData().get(pos).get("DayList");
                String dayListNoOpen = dayList.replace("[", "");
                String dayNames = dayListNoOpen.replace("]", "");
                for (int i = 0; i < dayNames.split(",").length; i++) {
                    Log.e("", "currentDay == " + currentDay());
                    // Entries longer than one character are trimmed and tested against today's
                    // name, so " Tue" matches "Tue". Shorter entries test the whole trimmed list
                    // instead, so "[]" gives "", and contains("") makes every day count.
                    if (dayNames.split(",")[i].length() > 1) {
                        if (currentDay().contains(dayNames.split(",")[i].trim())) {
                            isAlarmRightDay = true;
                            break;
                        }
                    } else {
                        if (currentDay().contains(dayNames.trim())) {
                            isAlarmRightDay = true;
                        }
                    }
                }
            } else {
                isAlarmRightDay = false;
            }
            Log.e("", "isAlarmRightDay " + isAlarmRightDay);
            if (AlarmDAO.getAlarmData().size() > 0) {
                for (int i = 0; i < AlarmDAO.getAlarmData().size(); i++) {
                    if (newTime != null && newTime.length() > 1) {
                        if (newTime.contains(currentTime12()) || newTime.contains(currentTime24())) {
                            // Matching TimeStamp against the "tym" extra, case-insensitively, ties
                            // the launch to the alarm this broadcast was scheduled for.
                            if (AlarmDAO.getAlarmData().get(i).get("Status").equalsIgnoreCase("1")
                                    && AlarmDAO.getAlarmData().get(i).get("TimeStamp").equalsIgnoreCase(oldTime)
                                    && isAlarmRightDay) {
                                Intent in = new Intent(Intent.ACTION_MAIN);
                                in.setClass(context, WakeUp.class);
                                in.putExtra("snooze", snooze);
                                in.putExtra("day", day);
                                in.putExtra("AlarmPosition", i);
                                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                                // from a receiver context rather than from an activity.
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(in);
                                Format formatter;
                                formatter = new SimpleDateFormat("hh:mm:ss a");
                                msgStr.append(formatter.format(new Date()));
                                // The finally block checks isHeld, so the lock is not released a
                                // second time after this call.
                                wl.release(); // Release the lock
                                break;
                            }
                        }
                    } else {
                        // This fallback uses exact case-insensitive equality, unlike the substring
                        // test in the first pass.
                        if (AlarmDAO.getAlarmData().get(i).get("Time").equalsIgnoreCase(currentTime12())
                                || AlarmDAO.getAlarmData().get(i).get("Time").equalsIgnoreCase(currentTime24())) {
                            if (AlarmDAO.getAlarmData().get(i).get("Status").equalsIgnoreCase("1") && isAlarmRightDay) {
                                Log.e("", "Goes in if 2");
                                Intent in = new Intent(Intent.ACTION_MAIN);
                                in.setClass(context, WakeUp.class);
                                in.putExtra("day", day);
                                in.putExtra("snooze", snooze);
                                in.putExtra("AlarmPosition", i);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(in);
                                Format formatter;
                                formatter = new SimpleDateFormat("hh:mm:ss a");
                                msgStr.append(formatter.format(new Date()));
                                wl.release(); // Release the lock
                            }
                            // The loop stops at the first alarm whose time matches, even when that
                            // alarm is disabled or not set for today.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e1) {
            // Any failure ends up here and is logged, such as get(pos) on an empty alarm list. The
            // finally block still releases the lock.
            e1.printStackTrace();
            Log.e("", "day == " + day);
        } finally {
            // Do not keep the device awake when no alarm was started
            if (wl.isHeld()) {
                wl.release();
            }
        }

    }

    /**
     * Updating The Widget
     *
     * @param context - Context object
     */

    public void updateWidget(Context context) {
        // Collects the ids of every AlarmrWidget instance and calls onUpdate directly on a new
        // widget object with them.
        int ids[] = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, AlarmrWidget.class));
        AlarmrWidget myWidget = new AlarmrWidget();
        myWidget.onUpdate(context, AppWidgetManager.getInstance(context), ids);
    }

    /**
     * It Give Current Time in 24 Hr Format
     *
     * @return - String of time
     */

    private String currentTime24() {
        Format formatter;
        // "HH:mm" gives hours 00–23, for example "07:30" or "19:05".
        formatter = new SimpleDateFormat("HH:mm");
        String time = formatter.format(new Date());
        String myTime = "";
        if (time.split(":")[0].equalsIgnoreCase("24")) {
            myTime = "00:" + time.split(":")[1];
        } else {
            myTime = time;
        }
        return myTime;
    }

    /**
     * It Give Current Day of Week
     *
     * @return - String of Day of Week
     */

    private String currentDay() {
        Format formatter;
        // "E" gives the abbreviated weekday in the default locale, for example "Tue".
        formatter = new SimpleDateFormat("E");
        return formatter.format(new Date());
    }

    /**
     * It Give Current Time in 12 Hr Format
     *
     * @return - String of time
     */

    private String currentTime12() {
        Format formatter;
        // A 12 o'clock hour is rewritten as "00", so 12:05 PM becomes "00:05 PM". Other hours stay
        // as formatted, such as "07:30 AM".
        formatter = new SimpleDateFormat("hh:mm a");
        String time = formatter.format(new Date());
        String myTime = "";
        if (time.split(":")[0].equalsIgnoreCase("12")) {
            myTime = "00:" + time.split(":")[1];
        } else {
            myTime = time;
        }
        return myTime;
    }

}
