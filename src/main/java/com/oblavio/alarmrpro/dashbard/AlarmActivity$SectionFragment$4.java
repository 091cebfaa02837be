package com.oblavio.alarmrpro.dashbard;

import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.WheelViewPuzzle;

class AlarmActivity$SectionFragment$4 implements OnWheelClickedListener {
    final AlarmActivity.SectionFragment fragment;

    AlarmActivity$SectionFragment$4(AlarmActivity.SectionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Tapping an item scrolls the wheel to it with animation. Clicks on the puzzle wheel are
     * ignored.
     */
    public void onItemClicked(WheelView wheel, int itemIndex) {
        wheel.setCurrentItem(itemIndex, true);
    }

    public void onItemClicked(WheelViewPuzzle wheelViewPuzzle, int item) {
    }
}
