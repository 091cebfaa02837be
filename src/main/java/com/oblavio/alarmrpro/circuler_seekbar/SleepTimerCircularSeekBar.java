/*
 * Reuses the base dial's drawing and touch handling. It overrides onChange to deliver events to a
 * listener typed for this class, and canTouch to ask SleepTimerNew before each drag starts.
 */
package com.oblavio.alarmrpro.circuler_seekbar;

import android.content.Context;
import android.util.AttributeSet;

import com.oblavio.alarmrpro.settings.SleepTimerNew;

/**
 * The sleep timer's dial: a CircularSeekBar with its own listener type, which takes a drag only
 * while no countdown runs (SleepTimerNew.isTouchable()).
 */
public class SleepTimerCircularSeekBar extends CircularSeekBar {

	public interface OnCircularSeekBarChangeListener {
		void onProgressChanged(SleepTimerCircularSeekBar seekBar, int progress, boolean fromUser);

		void onStopTrackingTouch(SleepTimerCircularSeekBar seekBar);

		void onStartTrackingTouch(SleepTimerCircularSeekBar seekBar);
	}

	/**
	 * This is separate from the base class's private listener. A listener set through the base
	 * setter is never called here, because onChange is overridden.
	 */
	private OnCircularSeekBarChangeListener mListener;

	public SleepTimerCircularSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener listener) {
		mListener = listener;
	}

	@Override
	protected void onChange(int event, boolean fromUser) {
		if (mListener == null)
			return;
		if (event == CHANGED)
			mListener.onProgressChanged(this, mProgress, fromUser);
		else if (event == START)
			mListener.onStartTrackingTouch(this);
		else
			mListener.onStopTrackingTouch(this);
	}

	@Override
	protected boolean canTouch() {
		return SleepTimerNew.isTouchable();
	}
}
