package com.oblavio.alarmrpro.dashbard;

import android.view.View;

class AlarmActivity$SectionFragment$12 implements View.OnClickListener {
    final AlarmActivity.SectionFragment fragment;

    AlarmActivity$SectionFragment$12(AlarmActivity.SectionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Switches the host to page 0. The host activity must be an AlarmActivity.
     */
    public void onClick(View v) {
        ((AlarmActivity) this.fragment.getActivity()).pageChange(0);
    }
}
