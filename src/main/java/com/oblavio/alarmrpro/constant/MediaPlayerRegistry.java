/*
 * Holds static media players, timers, timer tasks and counters as shared, process-wide state that
 * any code in the app can read and change.
 */
package com.oblavio.alarmrpro.constant;

import android.media.MediaPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class MediaPlayerRegistry {
    /**
     * Both player fields start as null, since static object fields default to null.
     */
    public static MediaPlayer sleepTimerMediaPlayer;
    public static MediaPlayer alarmMediaPlayer;
    public static Timer timer = new Timer();
    public static TimerTask timerTask = null;
    public static Timer timer1 = new Timer();
    public static TimerTask timerTask1 = null;
    public static int setMin = 0, setCountSecond = 60, setSecond = 0, songPos = 0;
}
