// Stand-in for the morpher library's DFontClockWise: each digit as one stroke through a 2x4 grid, all with the same point count.
package com.bydavy.morpher.font;

public class DFontClockWise {
	/** Grid points "xy" of each digit's stroke; shorter strokes repeat their last point. */
	private static final String[] DIGITS = { "0020240400", "011014", "002022020424", "00202202222404",
			"0002222024", "200002222404", "200004242202", "002024", "02002024040222", "220200202404" };
	public static final int POINTS = 7;
	public final int size, thickness;

	/** size: pixels (dp) per grid step; thickness: stroke width. */
	public DFontClockWise(int size, int thickness) {
		this.size = size;
		this.thickness = thickness;
	}

	/** The digit's stroke as POINTS (x, y) pairs, scaled by size. */
	public float[] getPoints(char digit) {
		String s = DIGITS[digit - '0'];
		float[] points = new float[POINTS * 2];
		for (int i = 0; i < points.length; i++)
			points[i] = size * (s.charAt(Math.min(i, s.length() - 2 + i % 2)) - '0');
		return points;
	}
}
