/*
 * Draws a dial as a background ring, a progress arc sweeping clockwise from twelve o'clock and a
 * pointer dot at the arc's end, and turns touch angles into progress. Every change, from code or
 * from a drag, goes through setProgress to onChange. Subclasses override onChange to route events
 * to their own listener, and override canTouch to refuse drags. XML attributes set max, starting
 * progress, colours, stroke width and pointer radius, each with a density-scaled default.
 */
package com.oblavio.alarmrpro.circuler_seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.oblavio.alarmrpro.R;

/**
 * A round seek bar: progress runs clockwise from the top, a full turn being max. Touching and
 * dragging along the circle sets the progress from the angle; setProgress tells the listener too.
 */
public class CircularSeekBar extends View {

	public interface OnCircularSeekBarChangeListener {
		void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser);

		void onStopTrackingTouch(CircularSeekBar seekBar);

		void onStartTrackingTouch(CircularSeekBar seekBar);
	}

	/**
	 * Event codes passed to onChange; an override compares against them to pick the listener
	 * method.
	 */
	protected static final int CHANGED = 0, START = 1, STOP = 2;
	protected int mProgress;
	private int mMax;
	private final Paint mCircle, mArc, mPointer;
	private final float mPointerRadius;
	private final RectF mOval = new RectF();
	private OnCircularSeekBarChangeListener mListener;

	public CircularSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularSeekBar);
		float density = getResources().getDisplayMetrics().density;
		mMax = a.getInt(R.styleable.CircularSeekBar_max, 100);
		mProgress = a.getInt(R.styleable.CircularSeekBar_progress, 0);
		mCircle = paint(a.getColor(R.styleable.CircularSeekBar_circle_color, Color.DKGRAY), Paint.Style.STROKE);
		mCircle.setStrokeWidth(a.getDimension(R.styleable.CircularSeekBar_circle_stroke_width, 5 * density));
		mArc = paint(a.getColor(R.styleable.CircularSeekBar_circle_progress_color, Color.CYAN), Paint.Style.STROKE);
		// The arc copies the ring's stroke width, so the progress covers the ring exactly.
		mArc.setStrokeWidth(mCircle.getStrokeWidth());
		mPointer = paint(a.getColor(R.styleable.CircularSeekBar_pointer_color, Color.WHITE), Paint.Style.FILL);
		mPointerRadius = a.getDimension(R.styleable.CircularSeekBar_pointer_radius, 8 * density);
		a.recycle();
	}

	private static Paint paint(int color, Paint.Style style) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setStyle(style);
		return paint;
	}

	public void setMax(int max) {
		mMax = max;
		invalidate();
	}

	public void setProgress(int progress) {
		setProgress(progress, false);
	}

	private void setProgress(int progress, boolean fromUser) {
		mProgress = progress;
		invalidate();
		onChange(CHANGED, fromUser);
	}

	public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener listener) {
		mListener = listener;
	}

	/** Hands a change (CHANGED, START or STOP) to the listener; subclasses with their own listener type override it. */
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

	/** Whether a drag may start now. */
	protected boolean canTouch() {
		return true;
	}

	private float radius() {
		// The pointer radius is subtracted so the dot, centred on the ring, stays inside the view.
		// A 200 px wide view with an 8 px pointer gives a ring of radius 92.
		return Math.min(getWidth(), getHeight()) / 2f - mPointerRadius;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
		// Progress 25 of max 100 sweeps 90 degrees. The angle is shifted back 90 because canvas
		// angles start at three o'clock, which puts the pointer at the arc's end.
		float sweep = 360f * mProgress / mMax;
		double angle = Math.toRadians(sweep - 90);
		mOval.set(cx - r, cy - r, cx + r, cy + r);
		canvas.drawCircle(cx, cy, r, mCircle);
		canvas.drawArc(mOval, -90, sweep, false, mArc);
		canvas.drawCircle(cx + r * (float) Math.cos(angle), cy + r * (float) Math.sin(angle), mPointerRadius, mPointer);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			// Only touches on the outer half of the dial start a drag.
			if (!canTouch() || Math.hypot(dx, dy) < radius() / 2)
				return false;
			// Stops a scrolling parent from taking over the gesture once a drag has begun.
			getParent().requestDisallowInterceptTouchEvent(true);
			onChange(START, true);
		}
		if (action != MotionEvent.ACTION_CANCEL) {
			// 0 degrees at the top, growing clockwise.
			double degrees = (Math.toDegrees(Math.atan2(dx, -dy)) + 360) % 360;
			// At max 100, 90 degrees becomes progress 25. Degrees stay below 360 and the cast
			// truncates, so a drag yields at most max - 1.
			setProgress((int) (degrees * mMax / 360), true);
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
			onChange(STOP, true);
		return true;
	}
}
