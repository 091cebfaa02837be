package com.oblavio.alarmrpro.timerly_text_style;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its listener on the UI thread with the current time, right away on start() and then at
 * each new second.
 */
public class SystemClockManager {

	public interface SystemClockListener {
		void onTimeChanged(long timeMillis);
	}

	private final SystemClockListener mListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {

		@Override
		public void run() {
			long now = System.currentTimeMillis();
			mListener.onTimeChanged(now);
			mHandler.postDelayed(this, 1000 - now % 1000);
		}
	};

	public SystemClockManager(SystemClockListener listener) {
		mListener = listener;
	}

	public void start() {
		mHandler.removeCallbacks(mTick);
		mHandler.post(mTick);
	}
}
