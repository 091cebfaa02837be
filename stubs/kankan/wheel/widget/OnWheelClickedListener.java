// Stand-in for the kankan wheel library's click listener: told when an item of a WheelView is tapped.
package kankan.wheel.widget;

public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}
