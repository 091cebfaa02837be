// Stand-in for the SimpleSideDrawer library: a left panel behind the activity's content, shown by sliding the content right.
package com.navdrawer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SimpleSideDrawer extends FrameLayout {
	private static final int DURATION = 250;
	private final View content;
	private View behind;
	private boolean open;

	private final Runnable hideBehind = new Runnable() {
		public void run() {
			if (!open && behind != null)
				behind.setVisibility(View.GONE);
		}
	};

	/** Moves the window's content into this frame, above the (still empty) drawer. */
	public SimpleSideDrawer(Activity activity) {
		super(activity);
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content);
		decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public View setLeftBehindContentView(int layout) {
		if (behind != null)
			removeView(behind);
		behind = inflate(getContext(), layout, null);
		behind.setVisibility(View.GONE);
		addView(behind, 0, new LayoutParams(getResources().getDisplayMetrics().widthPixels * 4 / 5,
				LayoutParams.MATCH_PARENT));
		return behind;
	}

	public void toggleLeftDrawer() {
		slide(!open);
	}

	public void toggleDrawer() {
		slide(!open);
	}

	public void closeLeftSide() {
		slide(false);
	}

	private void slide(boolean toOpen) {
		if (behind == null)
			return;
		open = toOpen;
		if (open)
			behind.setVisibility(View.VISIBLE);
		else
			postDelayed(hideBehind, DURATION);
		content.animate().translationX(open ? behind.getLayoutParams().width : 0).setDuration(DURATION);
	}
}
