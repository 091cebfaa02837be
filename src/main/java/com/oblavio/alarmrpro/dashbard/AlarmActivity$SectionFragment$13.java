package com.oblavio.alarmrpro.dashbard;

/**
 * Rebuilds the seven day toggles from dayList. day1 to day7 and txtDay1 to txtDay7 map Sun to Sat
 * in that order.
 */
class AlarmActivity$SectionFragment$13 implements Runnable {
    final AlarmActivity.SectionFragment fragment;

    AlarmActivity$SectionFragment$13(AlarmActivity.SectionFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // A null or empty dayList leaves every toggle and status exactly as it was.
        if (this.fragment.dayList != null && this.fragment.dayList.size() > 0) {
            // List.toString gives "[Sun, Mon]". Stripping the brackets leaves "Sun, Mon", which is
            // then split on commas.
            String day = this.fragment.dayList.toString().replace("[", "").replace("]", "").toString().trim();
            // Status 1 means off and 0 means on. Every day is reset to off before the listed days
            // are switched on.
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
            // Entries are trimmed and matched ignoring case. A name outside the three-letter set,
            // such as "Sunday", matches nothing and leaves that day off.
            for (int j = 0; j < day.split(",").length; j++) {
                for (int i = 0; i < dayss.length; i++) {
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
        }
    }
}
