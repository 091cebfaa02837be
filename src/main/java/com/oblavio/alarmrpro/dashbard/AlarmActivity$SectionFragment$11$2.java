package com.oblavio.alarmrpro.dashbard;

import android.content.DialogInterface;

class AlarmActivity$SectionFragment$11$2 implements DialogInterface.OnClickListener {
    final AlarmActivity$SectionFragment$11 longClickListener;

    AlarmActivity$SectionFragment$11$2(AlarmActivity$SectionFragment$11 longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Cancel clears the long-click flag so the next tap on an item zooms as usual.
     */
    public void onClick(DialogInterface dialog, int id) {
        AlarmActivity.onLongClick = false;
        dialog.cancel();
    }
}
