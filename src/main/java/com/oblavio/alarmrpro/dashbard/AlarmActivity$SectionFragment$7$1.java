package com.oblavio.alarmrpro.dashbard;

import android.content.DialogInterface;

	/**
	 * Delete button: posts the deletion to the fragment handler instead of running it inside the
	 * click, then closes the dialog.
	 */
	class AlarmActivity$SectionFragment$7$1 implements DialogInterface.OnClickListener {
        final AlarmActivity$SectionFragment$7 longClickListener;
        private final int position;

        AlarmActivity$SectionFragment$7$1(AlarmActivity$SectionFragment$7 o, int i) {
            longClickListener = o;
            position = i;
        }

        public void onClick(DialogInterface dialog, int id) {
            longClickListener.fragment.handler.post(new AlarmActivity$SectionFragment$7$1$1(this, position));
            dialog.cancel();
        }
	}
