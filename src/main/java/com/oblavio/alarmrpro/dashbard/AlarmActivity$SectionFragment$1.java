package com.oblavio.alarmrpro.dashbard;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.WheelViewPuzzle;

/**
 * Both overloads have empty bodies, so registering this listener changes nothing on the fragment.
 */
class AlarmActivity$SectionFragment$1 implements OnWheelChangedListener {
    final AlarmActivity.SectionFragment fragment;

    AlarmActivity$SectionFragment$1(AlarmActivity.SectionFragment fragment) {
        this.fragment = fragment;
    }

    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    public void onChanged(WheelViewPuzzle wheelViewPuzzle, int oldValue, int newValue) {
    }
}
