package com.oblavio.alarmrpro.dashbard;

import android.content.DialogInterface;

class AlarmActivity$SectionFragment$11$1 implements DialogInterface.OnClickListener {
    final AlarmActivity$SectionFragment$11 longClickListener;
    private final int position;

    AlarmActivity$SectionFragment$11$1(AlarmActivity$SectionFragment$11 longClickListener, int position) {
        this.longClickListener = longClickListener;
        this.position = position;
    }

    /**
     * Deletion is posted to the fragment's handler instead of running inline. The dialog is
     * cancelled right away.
     */
    public void onClick(DialogInterface dialog, int id) {
        this.longClickListener.fragment.handler.post(new AlarmActivity$SectionFragment$11$1$1(this, this.position));
        dialog.cancel();
    }
}
