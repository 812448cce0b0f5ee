/*
 * Holds the five start-time fields of a schedule, each NOT_DEFINE (-1) until it is set, with plain
 * getters and setters. getClone copies the object through Object.clone.
 */
package com.unionpay.dc.uosp.auto.ec.core.activity;

import java.io.Serializable;

/**
 * 活动的启动调度配置，用于流程起始活动按时启动流程。
 * 时间字段为NOT_DEFINE时表示不限定（每年、每月、每日……），月从1开始。
 * 以XStream保存为ActivityElement的子元素ActivityScheduleConfig。
 */
public class ActivityScheduleConfig implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/** 未配置 */
	public static final int NOT_DEFINE = -1;

	/** 启动时间的年 */
	private int year = NOT_DEFINE;

	/** 启动时间的月 */
	private int month = NOT_DEFINE;

	/** 启动时间的日 */
	private int day = NOT_DEFINE;

	/** 启动时间的时 */
	private int hour = NOT_DEFINE;

	/** 启动时间的分 */
	private int minute = NOT_DEFINE;

	/**
	 * 默认构造函数
	 */
	public ActivityScheduleConfig() {
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	/**
	 * The value is stored without any check, so 0 or 13 is kept exactly as given.
	 */
	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	/**
	 * 返回克隆的ActivityScheduleConfig对象
	 * @return 克隆的对象
	 */
	public ActivityScheduleConfig getClone() {
		try {
			// A shallow copy is complete here: every field is a primitive int, so the clone shares
			// no state with the original.
			return (ActivityScheduleConfig) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e); // 不会发生：本类实现了Cloneable
		}
	}
}
