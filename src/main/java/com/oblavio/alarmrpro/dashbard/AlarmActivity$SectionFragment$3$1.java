package com.oblavio.alarmrpro.dashbard;

/**
 * Turns seek bar progress, counted in minutes, into the time labels. For example, 605 gives hour
 * 10 and minute 5, shown as "10:05".
 */
class AlarmActivity$SectionFragment$3$1 implements Runnable {
    final AlarmActivity$SectionFragment$3 seekBarListener;
    private final int progress;

    AlarmActivity$SectionFragment$3$1(AlarmActivity$SectionFragment$3 seekBarListener, int progress) {
        this.seekBarListener = seekBarListener;
        this.progress = progress;
    }

    public void run() {
        // The layout is shown only while isChangeProgress is set. The labels below update either
        // way.
        if (AlarmActivity.isChangeProgress) {
            this.seekBarListener.fragment.rlayout.setVisibility(0);
        }
        this.seekBarListener.fragment.hour = this.progress / 60;
        this.seekBarListener.fragment.min = this.progress % 60;
        // Values of 9 or less get a leading zero, so 7 becomes "07".
        if (this.seekBarListener.fragment.hour <= 9) {
            this.seekBarListener.fragment.hour1 = "0" + String.valueOf(this.seekBarListener.fragment.hour);
        } else {
            this.seekBarListener.fragment.hour1 = String.valueOf(this.seekBarListener.fragment.hour);
        }
        if (this.seekBarListener.fragment.min <= 9) {
            this.seekBarListener.fragment.min1 = "0" + String.valueOf(this.seekBarListener.fragment.min);
        } else {
            this.seekBarListener.fragment.min1 = String.valueOf(this.seekBarListener.fragment.min);
        }
        // A format containing "24" drops the suffix. Otherwise ampm 0 means AM and any other value
        // means PM.
        if (this.seekBarListener.fragment.currentDeviceFormat.contains("24")) {
            this.seekBarListener.fragment.txtTime.setText("" + this.seekBarListener.fragment.hour1 + ":" + this.seekBarListener.fragment.min1);
            this.seekBarListener.fragment.txtTime2.setText("" + this.seekBarListener.fragment.hour1 + ":" + this.seekBarListener.fragment.min1);
        } else if (AlarmActivity.ampm == 0) {
            this.seekBarListener.fragment.txtTime.setText("\t" + this.seekBarListener.fragment.hour1 + ":" + this.seekBarListener.fragment.min1 + " \n \t AM");
            // The tag holds the one-line "hh:mm AM" form, without the tab and line break used in
            // the displayed text.
            this.seekBarListener.fragment.txtTime.setTag("" + this.seekBarListener.fragment.hour1 + ":" + this.seekBarListener.fragment.min1 + " " + "AM");
            this.seekBarListener.fragment.txtTime2.setText("" + this.seekBarListener.fragment.hour1 + ":" + this.seekBarListener.fragment.min1 + " " + "AM");
        } else {
            this.seekBarListener.fragment.txtTime.setText("\t" + this.seekBarListener.fragment.hour1 + ":" + this.seekBarListener.fragment.min1 + " \n \t PM");
            this.seekBarListener.fragment.txtTime.setTag("" + this.seekBarListener.fragment.hour1 + ":" + this.seekBarListener.fragment.min1 + " " + "PM");
            this.seekBarListener.fragment.txtTime2.setText("" + this.seekBarListener.fragment.hour1 + ":" + this.seekBarListener.fragment.min1 + " " + "PM");
        }
    }
}
