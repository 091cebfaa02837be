package com.oblavio.alarmrpro.circuler_seekbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A CircularSeekBar that only shows a value (a city's time of day in WorldClockListAdapter) and
 * takes no touch.
 */
public class WorldClockCircularSeekBar extends CircularSeekBar {

	public WorldClockCircularSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canTouch() {
		return false;
	}
}
