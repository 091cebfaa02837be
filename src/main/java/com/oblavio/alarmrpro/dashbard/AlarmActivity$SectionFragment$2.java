package com.oblavio.alarmrpro.dashbard;

import android.util.Log;

/**
 * Applies a loaded alarm to the edit view. The state string picks the work: "t" sets the time text
 * and day toggles, and "s" does nothing.
 */
class AlarmActivity$SectionFragment$2 implements Runnable {
    final AlarmActivity.SectionFragment fragment;
    private final String dayData;
    private final String state;
    private final String timeText;

    AlarmActivity$SectionFragment$2(AlarmActivity.SectionFragment fragment, String state, String timeText, String dayData) {
        this.fragment = fragment;
        this.state = state;
        this.timeText = timeText;
        this.dayData = dayData;
    }

    public void run() {
        // In edit mode the alarm list is hidden and the expanded editor shown (8 is View.GONE, 0
        // is View.VISIBLE). Otherwise the host activity refreshes.
        if (AlarmActivity.SectionFragment.isEditAlarm) {
            this.fragment.ll_alram_view.setVisibility(8);
            this.fragment.expandedLayout.setVisibility(0);
            Log.e("", "||||||||||||||||||");
        } else {
            ((AlarmActivity) this.fragment.getActivity()).setRefresh();
        }
        // contains is a substring test, so any state holding a "t" takes this branch even if it
        // also holds an "s".
        if (this.state.contains("t")) {
            this.fragment.displayAlarm.setText(this.timeText);
            // dayData is read as a bracketed comma list such as "[Mon, Wed]". An empty value
            // splits into one empty entry, so every day stays off.
            String day = this.dayData.replace("[", "").replace("]", "").toString().trim();
            // Status 1 means off and 0 means on. All seven days are reset before the listed ones
            // are enabled, so days missing from dayData end up off.
            this.fragment.day1status = 1;
            this.fragment.day2status = 1;
            this.fragment.day3status = 1;
            this.fragment.day4status = 1;
            this.fragment.day5status = 1;
            this.fragment.day6status = 1;
            this.fragment.day7status = 1;
            this.fragment.disableDays("Sun", this.fragment.txtDay1);
            this.fragment.disableDays("Mon", this.fragment.txtDay2);
            this.fragment.disableDays("Tue", this.fragment.txtDay3);
            this.fragment.disableDays("Wed", this.fragment.txtDay4);
            this.fragment.disableDays("Thu", this.fragment.txtDay5);
            this.fragment.disableDays("Fri", this.fragment.txtDay6);
            this.fragment.disableDays("Sat", this.fragment.txtDay7);
            String[] dayss = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
            for (int j = 0; j < day.split(",").length; j++) {
                for (int i = 0; i < dayss.length; i++) {
                    // Matching trims spaces and ignores case. Unrecognised entries are skipped
                    // without error.
                    if (day.split(",")[j].toString().trim().equalsIgnoreCase(dayss[i].trim())) {
                        if (day.split(",")[j].toString().trim().equalsIgnoreCase("Sun")) {
                            this.fragment.day1status = 0;
                            this.fragment.enableDays("Sun", this.fragment.txtDay1);
                        } else if (day.split(",")[j].toString().trim().equalsIgnoreCase("Mon")) {
                            this.fragment.day2status = 0;
                            this.fragment.enableDays("Mon", this.fragment.txtDay2);
                        } else if (day.split(",")[j].toString().trim().equalsIgnoreCase("Tue")) {
                            this.fragment.day3status = 0;
                            this.fragment.enableDays("Tue", this.fragment.txtDay3);
                        } else if (day.split(",")[j].toString().trim().equalsIgnoreCase("Wed")) {
                            this.fragment.day4status = 0;
                            this.fragment.enableDays("Wed", this.fragment.txtDay4);
                        } else if (day.split(",")[j].toString().trim().equalsIgnoreCase("Thu")) {
                            this.fragment.day5status = 0;
                            this.fragment.enableDays("Thu", this.fragment.txtDay5);
                        } else if (day.split(",")[j].toString().trim().equalsIgnoreCase("Fri")) {
                            this.fragment.day6status = 0;
                            this.fragment.enableDays("Fri", this.fragment.txtDay6);
                        } else if (day.split(",")[j].toString().trim().equalsIgnoreCase("Sat")) {
                            this.fragment.day7status = 0;
                            this.fragment.enableDays("Sat", this.fragment.txtDay7);
                        }
                    }
                }
            }
        } else if (this.state.contains("s")) {
        }
    }
}
