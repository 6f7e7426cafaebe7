package cai88.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Date helpers for the lottery screens. */
public class TimeHelper {

	/**
	 * Parses str with the given SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm". Returns null
	 * when str is null or does not match the pattern.
	 */
	public static Date commonStrToDate(String str, String pattern) {
		if (str == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}
}
