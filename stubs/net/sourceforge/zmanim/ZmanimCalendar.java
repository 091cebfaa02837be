// Stand-in for net.sourceforge.zmanim.ZmanimCalendar: hands on to com.kosherjava.zmanim.ZmanimCalendar (the library's current package).
package net.sourceforge.zmanim;

import java.util.Date;

import net.sourceforge.zmanim.util.GeoLocation;

public class ZmanimCalendar {
	private final com.kosherjava.zmanim.ZmanimCalendar calendar;

	public ZmanimCalendar(GeoLocation location) {
		calendar = new com.kosherjava.zmanim.ZmanimCalendar(location.location);
	}

	public Date getSunrise() {
		return calendar.getSunrise();
	}

	public Date getSunset() {
		return calendar.getSunset();
	}
}
