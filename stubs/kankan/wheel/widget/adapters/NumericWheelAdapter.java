// Stand-in for the kankan wheel library's NumericWheelAdapter: the numbers min..max, each shown with a format.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter extends WheelTextAdapter {
	private final int min, max;
	private final String format;

	public NumericWheelAdapter(Context context, int min, int max, String format) {
		super(context);
		this.min = min;
		this.max = max;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		return max - min + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return format != null ? String.format(format, min + index) : Integer.toString(min + index);
	}
}
