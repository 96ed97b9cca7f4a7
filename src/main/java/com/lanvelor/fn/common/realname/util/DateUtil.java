/*
 * Formats and parses dates with SimpleDateFormat patterns, building a new formatter on each call.
 * toDate accepts epoch values in either seconds or milliseconds. formatDate and formatDateTime
 * pass a raw epoch value through toDate before formatting. Parsing uses a ParsePosition, so
 * unparseable input yields null instead of an exception.
 */
package com.lanvelor.fn.common.realname.util;

import android.annotation.SuppressLint;

import com.lanvelor.fn.dtmd.sdk.EventManager;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtil {
	
	public static String format(Date d, String format) {
		EventManager.sendMethodPath("d6e8912070851084", null, new Object[]{d, format});
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		String result = formatter.format(d);
		EventManager.sendMethodPath("d6e8912070851084_2", null, new Object[]{d, format});
		return result;
	}

	// values below 1e10 are taken as seconds and converted to milliseconds
	public static Date toDate(long millis) {
		EventManager.sendMethodPath("d05bebac6b1c1230", null, new Object[]{new Long(millis)});
		// For example, 1600000000 is below the threshold and becomes 1600000000000 ms, while
		// 1600000000000 is kept as is. Zero and negative values are also multiplied.
		if (millis < 10000000000f) {
			millis = millis * 1000;
		}
		Date date = new Date(millis);
		EventManager.sendMethodPath("d05bebac6b1c1230_2", null, new Object[]{new Long(millis)});
		return date;
	}

	public static Date parseDateTime(String source) {
		EventManager.sendMethodPath("8efa53616cc9482c", null, new Object[]{source});
		Date date = parse(source, "yyyy-MM-dd HH:mm");
		EventManager.sendMethodPath("8efa53616cc9482c_2", null, new Object[]{source});
		return date;
	}

	public static Date parse(String source, String format) {
		EventManager.sendMethodPath("d0e16614244291d9", null, new Object[]{source, format});
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		// Parsing starts at index 0 and stops at the end of the match, so trailing text after a
		// valid date is ignored.
		Date date = formatter.parse(source, new ParsePosition(0));
		EventManager.sendMethodPath("d0e16614244291d9_2", null, new Object[]{source, format});
		return date;
	}


	public static boolean isSameDay(Date d1, Date d2) {
		EventManager.sendMethodPath("5d904c3fe1b23d81", null, new Object[]{d1, d2});
		boolean same;
		if (d1 != null && d2 != null) {
			// Comparing yyyyMMdd strings in the default time zone tells whether both dates fall on
			// the same calendar day, ignoring the time of day.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			String date1 = format.format(d1);
			String date2 = format.format(d2);
			same = date2.equals(date1);
		} else {
			// A null on either side counts as not the same day.
			same = false;
		}
		EventManager.sendMethodPath("5d904c3fe1b23d81_2", null, new Object[]{d1, d2});
		return same;
	}

	public static String formatDate(long millis) {
		EventManager.sendMethodPath("7d0884c2701db90b", null, new Object[]{new Long(millis)});
		// The pattern ends with a space, so every result carries a trailing space.
		String result = format(toDate(millis), "yyyy-MM-dd ");
		EventManager.sendMethodPath("7d0884c2701db90b_2", null, new Object[]{new Long(millis)});
		return result;
	}
	
	public static String formatDateTime(long millis) {
		EventManager.sendMethodPath("44dd7609907f663a", null, new Object[]{new Long(millis)});
		String result = format(toDate(millis), "yyyy-MM-dd HH:mm");
		EventManager.sendMethodPath("44dd7609907f663a_2", null, new Object[]{new Long(millis)});
		return result;
	}
	

	public static boolean isPositive(long millis) {
		EventManager.sendMethodPath("f6d6fc14ce01fbca", null, new Object[]{new Long(millis)});
		// Zero counts as not positive.
		boolean positive = millis > 0;
		EventManager.sendMethodPath("f6d6fc14ce01fbca_2", null, new Object[]{new Long(millis)});
		return positive;
	}
}
