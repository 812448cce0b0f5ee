/*
 * Time of day held as separate hour, minute and second fields. It converts to and from a count of
 * seconds since midnight, and compareTo orders instances field by field. Constructors and setters
 * do not check ranges, so out-of-range values are kept as given.
 */
package com.unionpay.dc.uosp.auto.ec.commons.notice;

import java.io.Serializable;
import java.util.Calendar;

import org.apache.commons.lang.builder.CompareToBuilder;

/**
 * 短时间，仅代表一天的时间
 */
public class ShortTime implements Comparable, Serializable {

	/**
	 * 小时
	 */
	private int _hour;

	/**
	 * 分
	 */
	private int _minute;

	/**
	 * 秒
	 */
	private int _second;

	/**
	 * 默认构造函数
	 */
	public ShortTime() {

	}

	/**
	 * 构造函数
	 * 
	 * @param hour
	 * @param minute
	 * @param second
	 */
	public ShortTime(int hour, int minute, int second) {
		_hour = hour;
		_minute = minute;
		_second = second;
	}

	/**
	 * 获取小时
	 * 
	 * @return 小时
	 */
	public int getHour() {
		return _hour;
	}

	/**
	 * 设置小时
	 * 
	 * @param hour
	 */
	public void setHour(int hour) {
		_hour = hour;
	}

	/**
	 * @return 返回 minute。
	 */
	public int getMinute() {
		return _minute;
	}

	/**
	 * @param minute
	 *            要设置的 minute。
	 */
	public void setMinute(int minute) {
		_minute = minute;
	}

	/**
	 * @return second 返回秒
	 */
	public int getSecond() {
		return _second;
	}

	/**
	 * 获取天的秒数
	 * 
	 * @return 秒数
	 */
	public int getSecondOfDay() {
		// Example: 13:05:09 gives 13*3600 + 5*60 + 9 = 47109.
		return (_hour * 3600 + _minute * 60 + _second);
	}

	/**
	 * 从秒数构造
	 * 
	 * @param secondOfDay
	 */
	public void fromSecondOfDay(int secondOfDay) {
		// For 47109: second = 9, minute = (47100/60)%60 = 785%60 = 5, hour = (47109-9-300)/3600 =
		// 13. No wrap to one day is applied, so 86400 or more yields an hour of 24 or more, and
		// negative input can yield negative fields.
		_second = secondOfDay % 60;
		_minute = ((secondOfDay - _second) / 60) % 60;
		_hour = (secondOfDay - _second - _minute * 60) / 3600;
	}

	/**
	 * @param secondOfDay
	 */
	public ShortTime(int secondOfDay) {
		// Delegates to fromSecondOfDay, so the same splitting rules and missing wrap apply.
		fromSecondOfDay(secondOfDay);
	}

	public static void main(String[] args) {
		// Round-trips the current time through getSecondOfDay and fromSecondOfDay, then prints
		// h:m:s without zero padding.
		ShortTime test = ShortTime.current();
		int secondOfDay = test.getSecondOfDay();
		test.fromSecondOfDay(secondOfDay);
		System.out.println(test.getHour() + ":" + test.getMinute() + ":"
				+ test.getSecond());
	}

	/**
	 * 构建当前时刻
	 * 
	 * @return ShortTime 时刻
	 */
	public static ShortTime current() {
		ShortTime result = new ShortTime();
		// The calendar uses the JVM default time zone, and HOUR_OF_DAY returns 0 to 23.
		Calendar c = Calendar.getInstance();
		result._hour = c.get(Calendar.HOUR_OF_DAY);
		result._minute = c.get(Calendar.MINUTE);
		result._second = c.get(Calendar.SECOND);
		return result;
	}

	/**
	 * @param second
	 *            要设置的 second。
	 */
	public void setSecond(int second) {
		_second = second;
	}

	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object o) {
		// A non-ShortTime argument throws ClassCastException, and null throws NullPointerException
		// at getHour.
		ShortTime that = (ShortTime) o;
		CompareToBuilder builder = new CompareToBuilder();
		// Hour is compared first, minute only on a tie, then second, which matches ordering by
		// getSecondOfDay only while fields stay in their normal ranges.
		builder.append(_hour, that.getHour()).append(_minute, that.getMinute())
				.append(_second, that.getSecond());
		return builder.toComparison();
	}
}
