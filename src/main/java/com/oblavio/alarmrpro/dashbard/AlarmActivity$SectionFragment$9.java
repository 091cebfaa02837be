package com.oblavio.alarmrpro.dashbard;

import com.oblavio.alarmrpro.dao.AlarmDAO;

import java.util.ArrayList;
import java.util.HashMap;

	/**
	 * Loads the day selection of the alarm at the captured position into the fragment's seven day
	 * toggles.
	 */
	class AlarmActivity$SectionFragment$9 implements Runnable {
	final AlarmActivity.SectionFragment fragment;
        private final int position;

        AlarmActivity$SectionFragment$9(AlarmActivity.SectionFragment sectionFragment, int i) {
            fragment = sectionFragment;
            position = i;
        }

        public void run() {
            // Does nothing when the position is past the end of the alarm list.
            if ((AlarmDAO.getAlarmData().size() > this.position)) {
            	fragment.dayList = new ArrayList();
                // DayList is stored with brackets, e.g. "[Sun, Tue]" becomes "Sun, Tue".
                String day = ((String) ((HashMap) AlarmDAO.getAlarmData().get(this.position)).get("DayList")).replace("[", "").replace("]", "").toString().trim();
                // Every day is first reset to 1 and disabled. Only days listed in DayList end up
                // enabled with status 0, so 0 marks a selected day.
                fragment.day1status = 1;
                fragment.day2status = 1;
                fragment.day3status = 1;
                fragment.day4status = 1;
                fragment.day5status = 1;
                fragment.day6status = 1;
                fragment.day7status = 1;
                fragment.disableDays("Sun", fragment.txtDay1);
                fragment.disableDays("Mon", fragment.txtDay2);
                fragment.disableDays("Tue", fragment.txtDay3);
                fragment.disableDays("Wed", fragment.txtDay4);
                fragment.disableDays("Thu", fragment.txtDay5);
                fragment.disableDays("Fri", fragment.txtDay6);
                fragment.disableDays("Sat", fragment.txtDay7);
                String[] dayss = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
                // Tokens are trimmed and matched case-insensitively. Unknown tokens, or an empty
                // DayList that splits into one empty token, leave every day disabled.
                for (int j = 0; j < day.split(",").length; j++) {
                    for (int i = 0; i < dayss.length; i++) {
                        if (day.split(",")[j].toString().trim().equalsIgnoreCase(dayss[i].trim())) {
                            if (day.split(",")[j].toString().trim().equalsIgnoreCase("Sun")) {
                                fragment.day1status = 0;
                                fragment.enableDays("Sun", fragment.txtDay1);
                            } else if (day.split(",")[j].toString().trim().equalsIgnoreCase("Mon")) {
                            	fragment.day2status = 0;
                            	fragment.enableDays("Mon", fragment.txtDay2);
                            } else if (day.split(",")[j].toString().trim().equalsIgnoreCase("Tue")) {
                            	fragment.day3status = 0;
                            	fragment.enableDays("Tue", fragment.txtDay3);
                            } else if (day.split(",")[j].toString().trim().equalsIgnoreCase("Wed")) {
                            	fragment.day4status = 0;
                            	fragment.enableDays("Wed", fragment.txtDay4);
                            } else if (day.split(",")[j].toString().trim().equalsIgnoreCase("Thu")) {
                            	fragment.day5status = 0;
                            	fragment.enableDays("Thu", fragment.txtDay5);
                            } else if (day.split(",")[j].toString().trim().equalsIgnoreCase("Fri")) {
                            	fragment.day6status = 0;
                            	fragment.enableDays("Fri", fragment.txtDay6);
                            } else if (day.split(",")[j].toString().trim().equalsIgnoreCase("Sat")) {
                            	fragment.day7status = 0;
                            	fragment.enableDays("Sat", fragment.txtDay7);
                            }

                        } else {
                            continue;
                        }
                        // Reached only after a match, so scanning the names stops for this token.
                        break;
                    }
                }
            }
     }
	}
