package com.oblavio.alarmrpro.dashbard;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.WheelViewPuzzle;

class AlarmActivity$SectionFragment$5 implements OnWheelChangedListener {
    final AlarmActivity.SectionFragment fragment;

    AlarmActivity$SectionFragment$5(AlarmActivity.SectionFragment fragment) {
        this.fragment = fragment;
    }

    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Skipped while a scroll is in progress. The scroll listener repeats this same update once
        // scrolling finishes.
        if (!this.fragment.timeScrolled) {
            int hour;
            // Single-digit wheel values are padded with a zero, so item 5 shows as "05".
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
            // Syncs the circular seek bar in minutes: hour item 7 with minute item 30 gives
            // 7*60+30 = 450.
            this.fragment.currentProgress = (this.fragment.wheelHours.getCurrentItem() * 60) + this.fragment.wheelMins.getCurrentItem();
            this.fragment.timeControl.setProgress(this.fragment.currentProgress);
        }
    }

    public void onChanged(WheelViewPuzzle wheelViewPuzzle, int oldValue, int newValue) {
    }
}
