// Stand-in for the morpher library's DigitalClockViewClockWise: draws "hh:mm:ss" with a font's digit strokes and morphs changed digits.
package com.bydavy.morpher;

import com.bydavy.morpher.font.DFontClockWise;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class DigitalClockViewClockWise extends View {
	public static int DEFAULT_MORPHING_DURATION = 500;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private DFontClockWise font = new DFontClockWise(8, 3);
	private int morphingDuration = DEFAULT_MORPHING_DURATION;
	private String from = "", time = "";
	private long morphEnd;

	public DigitalClockViewClockWise(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
	}

	public void setFont(DFontClockWise font) {
		this.font = font;
		requestLayout();
		invalidate();
	}

	public void setMorphingDuration(int morphingDuration) {
		this.morphingDuration = morphingDuration;
	}

	public boolean isMorphingAnimationRunning() {
		return SystemClock.uptimeMillis() < morphEnd;
	}

	/** Shows the time; digits that differ from the shown ones morph into the new ones. */
	public void setTime(String time) {
		if (this.time.length() != time.length())
			requestLayout();
		from = this.time.length() == time.length() ? this.time : time;
		this.time = time;
		morphEnd = from.equals(time) ? 0 : SystemClock.uptimeMillis() + morphingDuration;
		invalidate();
	}

	private int advance(char c) {
		return font.size * (Character.isDigit(c) ? 3 : 1);
	}

	private int naturalWidth() {
		int width = font.thickness - font.size; // no gap after the last character
		for (int i = 0; i < time.length(); i++)
			width += advance(time.charAt(i));
		return Math.max(width, font.thickness);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (naturalWidth() * density), widthSpec),
				resolveSize((int) ((font.size * 4 + font.thickness) * density), heightSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The time is drawn in font units and scaled to fit the view, centred.
		float width = naturalWidth(), height = font.size * 4 + font.thickness;
		float scale = Math.min(getWidth() / width, getHeight() / height);
		canvas.translate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
		canvas.scale(scale, scale);
		canvas.translate(font.thickness / 2f, font.thickness / 2f);
		paint.setStrokeWidth(font.thickness);
		float t = Math.min(1f, Math.max(0f, 1f - (morphEnd - SystemClock.uptimeMillis()) / (float) Math.max(1, morphingDuration)));
		for (int i = 0; i < time.length(); i++) {
			char c = time.charAt(i);
			if (Character.isDigit(c)) {
				float[] a = font.getPoints(Character.isDigit(from.charAt(i)) ? from.charAt(i) : c), b = font.getPoints(c);
				path.rewind();
				for (int p = 0; p < a.length; p += 2) {
					float x = a[p] + (b[p] - a[p]) * t, y = a[p + 1] + (b[p + 1] - a[p + 1]) * t;
					if (p == 0)
						path.moveTo(x, y);
					else
						path.lineTo(x, y);
				}
				canvas.drawPath(path, paint);
			} else if (c == ':') {
				canvas.drawPoint(0, font.size, paint);
				canvas.drawPoint(0, font.size * 3, paint);
			}
			canvas.translate(advance(c), 0);
		}
		if (t < 1)
			invalidate();
	}
}
