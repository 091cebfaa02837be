package com.oblavio.alarmrpro.dashbard;

import com.oblavio.alarmrpro.dao.AlarmDAO;

	class AlarmActivity$SectionFragment$7$1$1 implements Runnable {
        final AlarmActivity$SectionFragment$7$1 dialogListener;
        private final int position;

        AlarmActivity$SectionFragment$7$1$1(AlarmActivity$SectionFragment$7$1 o, int i) {
            dialogListener = o;
            position = i;
        }

        /**
         * Deletes the clock at the captured position, rebuilds the adapter from the current city
         * list, then posts the adapter swap to the fragment handler.
         */
        public void run() {
            dialogListener.longClickListener.fragment.deleteClock(position);
            dialogListener.longClickListener.fragment.wcAdapter = new WorldClockListAdapter(this.dialogListener.longClickListener.fragment.getActivity(), AlarmDAO.getCityLatLng());
            this.dialogListener.longClickListener.fragment.handler.post(new Runnable() {
                public void run() {
                    dialogListener.longClickListener.fragment.clockList.setAdapter(dialogListener.longClickListener.fragment.wcAdapter);
                }
            });
     }
	}
