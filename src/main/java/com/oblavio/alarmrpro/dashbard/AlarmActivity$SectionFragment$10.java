package com.oblavio.alarmrpro.dashbard;

import android.view.View;
import android.widget.AdapterView;

import com.oblavio.alarmrpro.dao.AlarmDAO;

import java.util.HashMap;

class AlarmActivity$SectionFragment$10 implements AdapterView.OnItemClickListener {
    final AlarmActivity.SectionFragment fragment;

    AlarmActivity$SectionFragment$10(AlarmActivity.SectionFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
        SoundList.selectedSong = ((String) ((HashMap) AlarmDAO.getAlarmData().get(position)).get("SongName")).split("@Alarmr@")[0];
        SoundList.selectedSongPath = ((String) ((HashMap) AlarmDAO.getAlarmData().get(position)).get("SongName")).split("@Alarmr@")[1];
        // The long-click handler returns false, so this click can follow it. The flag makes that
        // click skip zooming, then clears itself.
        if (!AlarmActivity.onLongClick) {
            this.fragment.zoomView(position);
        }
        if (AlarmActivity.onLongClick) {
            AlarmActivity.onLongClick = false;
        }
    }
}
