package com.oblavio.alarmrpro.coverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A Gallery with the cover-flow look: the further an item is from the centre, the more it is
 * turned away and the smaller it gets.
 */
public class CoverFlow extends Gallery {
	private static final int MAX_ANGLE = 60, MAX_DEPTH = 300;
	private final Camera mCamera = new Camera();

	public CoverFlow(Context context) {
		this(context, null);
	}

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		float centre = getWidth() / 2f, half = child.getWidth() / 2f;
		// -1 at the left edge, 0 in the centre, 1 at the right edge.
		float offset = centre == 0 ? 0 : Math.max(-1, Math.min(1, (child.getLeft() + half - centre) / centre));
		Matrix matrix = t.getMatrix();
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		mCamera.save();
		mCamera.translate(0, 0, Math.abs(offset) * MAX_DEPTH);
		mCamera.rotateY(-offset * MAX_ANGLE);
		mCamera.getMatrix(matrix);
		mCamera.restore();
		matrix.preTranslate(-half, -child.getHeight() / 2f);
		matrix.postTranslate(half, child.getHeight() / 2f);
		return true;
	}
}
