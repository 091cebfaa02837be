// Stand-in for the kankan wheel library's adapter base: builds the row view of an item from a layout and its text view.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public abstract class WheelTextAdapter {
	protected final Context context;
	private int itemResource, itemTextResource, textColor = Color.BLACK;

	protected WheelTextAdapter(Context context) {
		this.context = context;
	}

	public void setItemResource(int itemResource) {
		this.itemResource = itemResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	/** A new row for the item: the item layout (or a centred TextView) with the item's text. */
	public View getItem(int index) {
		View row;
		TextView text;
		if (itemResource != 0) {
			row = LayoutInflater.from(context).inflate(itemResource, null);
			text = (TextView) (itemTextResource != 0 ? row.findViewById(itemTextResource) : row);
		} else {
			row = text = new TextView(context);
			text.setGravity(Gravity.CENTER);
		}
		text.setText(getItemText(index));
		text.setTextColor(textColor);
		return row;
	}
}
