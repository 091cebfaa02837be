package com.oblavio.alarmrpro.dashbard;

	/**
	 * Shows a toast naming the removed city, which is captured at construction.
	 */
	class AlarmActivity$SectionFragment$8 implements Runnable {
        final AlarmActivity.SectionFragment fragment;
        private final String city;

        AlarmActivity$SectionFragment$8(AlarmActivity.SectionFragment sectionFragment, String str) {
            this.fragment = sectionFragment;
            this.city = str;
        }

        public void run() {
            this.fragment.showToast(this.city + " is removed from world clock");
        }
	}
