package com.oblavio.alarmrpro.dashbard;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.oblavio.alarmrpro.R;

class AlarmActivity$SectionFragment$11 implements AdapterView.OnItemLongClickListener {
    final AlarmActivity.SectionFragment fragment;

    AlarmActivity$SectionFragment$11(AlarmActivity.SectionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sets the flag before the dialog opens. Returning false leaves the event unconsumed, so the
     * following item click sees the flag and skips zooming.
     */
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlarmActivity.onLongClick = true;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.fragment.getActivity());
        alertDialogBuilder.setTitle(this.fragment.getString(R.string.app_name));
        alertDialogBuilder.setIcon(R.drawable.ic_launcher);
        // The dialog cannot be dismissed otherwise. Delete and Cancel each clear the flag.
        alertDialogBuilder.setMessage("Are you sure want to delete this alarm ?").setCancelable(false).setPositiveButton("Delete", new AlarmActivity$SectionFragment$11$1(this, position)).setNegativeButton("Cancel", new AlarmActivity$SectionFragment$11$2(this));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        return false;
    }
}
