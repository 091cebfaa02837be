// Stand-in for the kankan wheel library's WheelView: a vertical wheel of adapter rows, picked by dragging or tapping.
package kankan.wheel.widget;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelTextAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Shows the adapter's rows, built and measured once in setViewAdapter, as a column centred on
 * currentItem with a tinted band behind it. During a drag, offset moves the rows, and the settle
 * runnable shrinks offset by 30% every 16 ms until it is under a pixel. Releasing a drag makes the
 * row nearest the band current through setCurrentItem, so changing listeners hear once, after
 * onScrollingFinished. A tap without a drag reports the row under the finger. Cyclic mode wraps
 * indices and takes the shorter way round.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Paint centerPaint = new Paint();
	private final int touchSlop;
	private View[] rows = new View[0];
	private int rowWidth, rowHeight = 1, currentItem;
	private boolean cyclic, scrolling;
	/** How far (pixels) the rows are drawn below their resting place; a drag moves it, settle brings it back to 0. */
	private float offset, downY, lastY;

	private final Runnable settle = new Runnable() {
		public void run() {
			offset = Math.abs(offset) < 1 ? 0 : offset * 0.7f;
			invalidate();
			if (offset != 0)
				postDelayed(this, 16);
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		centerPaint.setColor(0x40FFFFFF);
	}

	public void setViewAdapter(WheelTextAdapter adapter) {
		rows = new View[adapter.getItemsCount()];
		rowWidth = 0;
		rowHeight = 1;
		for (int i = 0; i < rows.length; i++) {
			rows[i] = adapter.getItem(i);
			rows[i].measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			rowWidth = Math.max(rowWidth, rows[i].getMeasuredWidth());
			rowHeight = Math.max(rowHeight, rows[i].getMeasuredHeight());
		}
		if (currentItem >= rows.length)
			currentItem = 0;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	public void setCurrentItem(int index, boolean animated) {
		int count = rows.length;
		if (cyclic && count > 0)
			index = wrap(index);
		if (index < 0 || index >= count || index == currentItem)
			return;
		int old = currentItem, steps = index - old;
		if (cyclic && Math.abs(steps) > count / 2)
			steps -= Integer.signum(steps) * count;
		// Rows keep their place on screen and then slide to rest, or jump there at once.
		offset = animated ? offset + steps * rowHeight : 0;
		currentItem = index;
		removeCallbacks(settle);
		post(settle);
		for (OnWheelChangedListener l : changingListeners)
			l.onChanged(this, old, index);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int wrap(int index) {
		return (index % rows.length + rows.length) % rows.length;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(resolveSize(rowWidth + getPaddingLeft() + getPaddingRight(), widthSpec),
				resolveSize(rowHeight * VISIBLE_ITEMS, heightSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = rows.length, width = getWidth();
		if (count == 0)
			return;
		float top = (getHeight() - rowHeight) / 2f;
		canvas.drawRect(0, top, width, top + rowHeight, centerPaint);
		int shift = Math.round(offset / rowHeight), half = getHeight() / rowHeight / 2 + 1;
		for (int k = -half; k <= half; k++) {
			int index = currentItem + k - shift;
			if (cyclic)
				index = wrap(index);
			else if (index < 0 || index >= count)
				continue;
			View row = rows[index];
			if (row.getWidth() != width) {
				row.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
				row.layout(0, 0, width, rowHeight);
			}
			canvas.save();
			canvas.translate(0, top + (k - shift) * rowHeight + offset);
			row.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (rows.length == 0 || !isEnabled())
			return false;
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			removeCallbacks(settle);
			downY = lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling && Math.abs(y - downY) > touchSlop) {
				scrolling = true;
				getParent().requestDisallowInterceptTouchEvent(true);
				for (OnWheelScrollListener l : scrollingListeners)
					l.onScrollingStarted(this);
			}
			if (scrolling) {
				offset += y - lastY;
				if (!cyclic)
					offset = Math.max((currentItem - rows.length + 1) * rowHeight, Math.min(currentItem * rowHeight, offset));
				invalidate();
			}
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				// The drag ends first, then the row it rests on becomes current, so the change is
				// reported after onScrollingFinished.
				scrolling = false;
				for (OnWheelScrollListener l : scrollingListeners)
					l.onScrollingFinished(this);
				setCurrentItem(currentItem - Math.round(offset / rowHeight), true);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				int index = currentItem + Math.round((y - getHeight() / 2f - offset) / rowHeight);
				if (cyclic || index >= 0 && index < rows.length)
					for (OnWheelClickedListener l : clickingListeners)
						l.onItemClicked(this, cyclic ? wrap(index) : index);
			}
			removeCallbacks(settle);
			post(settle);
			break;
		}
		return true;
	}
}
