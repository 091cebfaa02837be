package com.oblavio.alarmrpro.dashbard;

import android.content.DialogInterface;

		/**
		 * Cancel button: only closes the dialog, so nothing is deleted.
		 */
		class AlarmActivity$SectionFragment$7$2 implements DialogInterface.OnClickListener {
        final AlarmActivity$SectionFragment$7 longClickListener;

        AlarmActivity$SectionFragment$7$2(AlarmActivity$SectionFragment$7 o) {
            longClickListener = o;
        }

        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
        }
		}
