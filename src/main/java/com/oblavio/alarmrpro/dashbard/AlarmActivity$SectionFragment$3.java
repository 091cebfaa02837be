package com.oblavio.alarmrpro.dashbard;

import com.oblavio.alarmrpro.circuler_seekbar.CircularSeekBar;

class AlarmActivity$SectionFragment$3 implements CircularSeekBar.OnCircularSeekBarChangeListener {
    final AlarmActivity.SectionFragment fragment;

    AlarmActivity$SectionFragment$3(AlarmActivity.SectionFragment fragment) {
        this.fragment = fragment;
    }

    public void onStopTrackingTouch(CircularSeekBar seekBar) {
    }

    public void onStartTrackingTouch(CircularSeekBar seekBar) {
    }

    /**
     * progress is copied into the runnable, and the label update is posted to the fragment's
     * handler instead of running inside the callback.
     */
    public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser) {
        this.fragment.handler.post(new AlarmActivity$SectionFragment$3$1(this, progress));
    }
}
