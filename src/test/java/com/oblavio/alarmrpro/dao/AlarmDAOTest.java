/*
 * Calls AlarmDAO's static methods against the database the application opens. It checks the order
 * getAlarmData returns and the util row that exists from the start.
 */
package com.oblavio.alarmrpro.dao;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AlarmDAO through the real DatabaseUtil that AlarmApplication opens. */
@RunWith(RobolectricTestRunner.class)
public class AlarmDAOTest {

	@Test
	public void alarmsComeBackOnFirstThenByDayThenTime() {
		// The expected order puts status "1" rows before "0" ones, then day "0" before "1", then
		// the millis field as a number: "late" (900) comes before "early" (1000), even though 8:00
		// AM reads earlier.
		AlarmDAO.addAlarm("9:00 AM", "900", "late", "Classic", "[Mon]", "1", "0");
		AlarmDAO.addAlarm("7:00 AM", "700", "off", "Classic", "[Mon]", "0", "0");
		AlarmDAO.addAlarm("6:00 AM", "600", "tomorrow", "Classic", "[Tue]", "1", "1");
		AlarmDAO.addAlarm("8:00 AM", "1000", "early", "Digital", "[Mon]", "1", "0");
		ArrayList<HashMap<String, String>> alarms = AlarmDAO.getAlarmData();
		assertEquals("late", alarms.get(0).get("AlarmName"));
		assertEquals("early", alarms.get(1).get("AlarmName"));
		assertEquals("tomorrow", alarms.get(2).get("AlarmName"));
		assertEquals("off", alarms.get(3).get("AlarmName"));

		HashMap<String, String> off = alarms.get(3);
		// Turned on and set to day "0" with 500, the former last row now sorts first.
		AlarmDAO.updateAlarmData(off.get("_id"), "5:00 AM", "500", "renamed", "Cuckoo", "[Sun, Sat]", "1", "0");
		HashMap<String, String> first = AlarmDAO.getAlarmData().get(0);
		assertEquals("renamed", first.get("AlarmName"));
		assertEquals("[Sun, Sat]", first.get("DayList"));
		assertEquals("Cuckoo", first.get("SongName"));

		AlarmDAO.removeAlarm(first.get("_id"));
		assertEquals(3, AlarmDAO.getAlarmData().size());
		assertEquals("late", AlarmDAO.getAlarmData().get(0).get("AlarmName"));
	}

	@Test
	public void utilRowIsSeededAndUpdated() {
		// A util row with defaults exists although this test inserts none, and updating it still
		// leaves exactly one row.
		HashMap<String, String> util = AlarmDAO.getUtilData().get(0);
		assertEquals("0", util.get("challenge"));
		assertEquals("0", util.get("inapp"));
		assertEquals("background3", util.get("background"));
		AlarmDAO.updateChallenge(util.get("_id"), "2");
		assertEquals("2", AlarmDAO.getUtilData().get(0).get("challenge"));
		assertEquals(1, AlarmDAO.getUtilData().size());
	}
}
