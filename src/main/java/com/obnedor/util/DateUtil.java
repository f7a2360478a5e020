/*
 * Converts a Date to text and text back to a Date with a pattern given by the caller, building a
 * fresh SimpleDateFormat on every call so no formatter is shared.
 */
package com.obnedor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	/**
	 * 日期转字符串
	 */
	public String dateToString(Date date,String format) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		return simpleDateFormat.format(date);
	}

	public Date stringToDate(String date,String format) throws ParseException {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		return simpleDateFormat.parse(date);
	}
}
