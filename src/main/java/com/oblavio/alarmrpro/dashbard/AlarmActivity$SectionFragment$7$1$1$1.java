package com.oblavio.alarmrpro.dashbard;

class AlarmActivity$SectionFragment$7$1$1$1 implements Runnable {
    final AlarmActivity$SectionFragment$7$1$1 parentRunnable;

    AlarmActivity$SectionFragment$7$1$1$1(AlarmActivity$SectionFragment$7$1$1 parentRunnable) {
        this.parentRunnable = parentRunnable;
    }

    /**
     * Re-attaches wcAdapter to listWorldClock through the chain of enclosing instances, so the
     * list rebuilds its rows.
     */
    public void run() {
        this.parentRunnable.this$3.this$2.this$1.listWorldClock.setAdapter(this.parentRunnable.this$3.this$2.this$1.wcAdapter);
    }
}
