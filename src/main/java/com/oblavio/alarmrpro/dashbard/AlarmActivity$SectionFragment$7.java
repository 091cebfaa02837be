package com.oblavio.alarmrpro.dashbard;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.oblavio.alarmrpro.R;

	/**
	 * Long-press asks before deleting a row. setCancelable(false) means only Delete or Cancel
	 * closes the dialog.
	 */
	class AlarmActivity$SectionFragment$7 implements AdapterView.OnItemLongClickListener {
final AlarmActivity.SectionFragment fragment;
AlarmActivity$SectionFragment$7(AlarmActivity.SectionFragment sectionFragment) {
    fragment = sectionFragment;
}

public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getActivity());
    alertDialogBuilder.setTitle(fragment.getString(R.string.app_name));
    alertDialogBuilder.setIcon(R.drawable.ic_launcher);
    alertDialogBuilder.setMessage("Are you sure want to delete this item ?").setCancelable(false).setPositiveButton("Delete", new AlarmActivity$SectionFragment$7$1(this, position)).setNegativeButton("Cancel", new AlarmActivity$SectionFragment$7$2(this));
    alertDialogBuilder.create().show();
    // Returning false does not consume the long press, so the list's item click may still fire.
    return false;
}
	}
