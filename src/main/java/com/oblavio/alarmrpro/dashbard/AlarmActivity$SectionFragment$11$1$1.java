package com.oblavio.alarmrpro.dashbard;

class AlarmActivity$SectionFragment$11$1$1 implements Runnable {
    final AlarmActivity$SectionFragment$11$1 dialogListener;
    private final int position;

    AlarmActivity$SectionFragment$11$1$1(AlarmActivity$SectionFragment$11$1 dialogListener, int position) {
        this.dialogListener = dialogListener;
        this.position = position;
    }

    /**
     * The row is deleted before the adapter is rebuilt, so the new list no longer shows it.
     * cancelAlarm then receives the same position.
     */
    public void run() {
        AlarmActivity.onLongClick = false;
        this.dialogListener.longClickListener.fragment.deleteAlarmFromLocalDB(this.position);
        AlarmActivity.SectionFragment.isEditAlarm = false;
        this.dialogListener.longClickListener.fragment.setViewAlarmAdapter();
        this.dialogListener.longClickListener.fragment.cancelAlarm(this.position);
    }
}
