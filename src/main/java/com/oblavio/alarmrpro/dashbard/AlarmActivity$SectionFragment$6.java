package com.oblavio.alarmrpro.dashbard;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.WheelViewPuzzle;

class AlarmActivity$SectionFragment$6 implements OnWheelScrollListener {
    final AlarmActivity.SectionFragment fragment;

    AlarmActivity$SectionFragment$6(AlarmActivity.SectionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Setting the flag makes the change listener skip each intermediate step while the wheel
     * spins.
     */
    public void onScrollingStarted(WheelView wheel) {
        this.fragment.timeScrolled = true;
    }

    public void onScrollingFinished(WheelView wheel) {
        // The flag is cleared first so that later single-step changes update through the change
        // listener again.
        this.fragment.timeScrolled = false;
        int hour;
        // This repeats the change listener's formatting. Keep the two in step, or labels will
        // differ depending on how the wheel moved.
        if (this.fragment.wheelHours.getCurrentItem() <= 9) {
            hour = this.fragment.wheelHours.getCurrentItem();
            this.fragment.hour1 = "0" + String.valueOf(hour);
        } else {
            hour = this.fragment.wheelHours.getCurrentItem();
            this.fragment.hour1 = String.valueOf(hour);
        }
        if (this.fragment.wheelMins.getCurrentItem() <= 9) {
            this.fragment.min1 = "0" + String.valueOf(this.fragment.wheelMins.getCurrentItem());
        } else {
            this.fragment.min1 = String.valueOf(this.fragment.wheelMins.getCurrentItem());
        }
        if (this.fragment.currentDeviceFormat.contains("24")) {
            this.fragment.txtTime2.setText("" + this.fragment.hour1 + ":" + this.fragment.min1);
            this.fragment.txtTime.setText("" + this.fragment.hour1 + ":" + this.fragment.min1);
        } else if (this.fragment.wheelAmpm.getCurrentItem() == 0) {
            AlarmActivity.ampm = 0;
            this.fragment.txtTime2.setText("" + this.fragment.hour1 + ":" + this.fragment.min1 + " " + "AM");
            this.fragment.txtTime.setText("\t" + this.fragment.hour1 + ":" + this.fragment.min1 + " \n \t AM");
            this.fragment.txtTime.setTag("" + this.fragment.hour1 + ":" + this.fragment.min1 + " " + "AM");
        } else {
            AlarmActivity.ampm = 1;
            this.fragment.txtTime2.setText("" + this.fragment.hour1 + ":" + this.fragment.min1 + " " + "PM");
            this.fragment.txtTime.setText("\t" + this.fragment.hour1 + ":" + this.fragment.min1 + " \n \t PM");
            this.fragment.txtTime.setTag("" + this.fragment.hour1 + ":" + this.fragment.min1 + " " + "PM");
        }
        // Same minutes-of-day value as the change listener: hour item 13 with minute item 5 gives
        // 785.
        this.fragment.currentProgress = (this.fragment.wheelHours.getCurrentItem() * 60) + this.fragment.wheelMins.getCurrentItem();
        this.fragment.timeControl.setProgress(this.fragment.currentProgress);
    }

    /**
     * The puzzle wheel overloads do nothing.
     */
    public void onScrollingStarted(WheelViewPuzzle wheelViewPuzzle) {
    }

    public void onScrollingFinished(WheelViewPuzzle wheelViewPuzzle) {
    }
}
