/*
 * Parses and formats dates with a pattern read from the message resources under
 * date.format.default for the given locale, so each locale can have its own pattern.
 */
package com.unionpay.dc.uosp.auto.ec.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.struts.util.MessageResources;

/**
 * 日期格式化帮助类
 *
 */
public class DateFormatUtils {
	private static final String DATE_TIME_FORMAT_DEFAULT = "date.format.default"; // 系统指定时间格式

	/**
	 * 按系统指定格式将字符串转化为时间
	 * 
	 * @param strDate
	 * @return
	 * @throws ParseException 
	 */
	public static Date getDate(MessageResources res, Locale locale, String strDate) throws ParseException {
		String format = res.getMessage(locale, DATE_TIME_FORMAT_DEFAULT);
		// A new SimpleDateFormat is built on each call, and a string that does not fit the pattern
		// raises ParseException.
		SimpleDateFormat f = new SimpleDateFormat(format);
		return f.parse(strDate);
	}

	/**
	 * 根据系统默认相应语言格式进行format
	 * 
	 * @param date
	 * @return
	 */
	public static String format(MessageResources res, Locale locale, Date date) {
		// A null date formats to an empty string instead of failing.
		if (date == null) {
			return "";
		}
		String format = res.getMessage(locale, DATE_TIME_FORMAT_DEFAULT);
		SimpleDateFormat f = new SimpleDateFormat(format);
		return f.format(date);
	}

}
