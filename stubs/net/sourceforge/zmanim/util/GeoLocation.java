// Stand-in for net.sourceforge.zmanim.util.GeoLocation: hands on to com.kosherjava.zmanim.util.GeoLocation (the library's current package).
package net.sourceforge.zmanim.util;

import java.util.TimeZone;

public class GeoLocation {
	public final com.kosherjava.zmanim.util.GeoLocation location;

	public GeoLocation(String name, double latitude, double longitude, double elevation, TimeZone timeZone) {
		location = new com.kosherjava.zmanim.util.GeoLocation(name, latitude, longitude, elevation, timeZone);
	}
}
