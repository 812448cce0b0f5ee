/*
 * Stores one allowed time window as a start and end hour and minute, plus a flag that chooses the
 * reference moment. A new instance spans 00:00 to 23:59, so with no setter calls every minute of
 * the day is allowed. benchmarkFlow starts false, which means the activity's own time is the
 * reference. getClone copies the window field by field.
 */
package com.unionpay.dc.uosp.auto.ec.core.activity;

import java.io.Serializable;

/**
 * 活动的一个合法执行时间段（一天中的起止时刻，含两端）。
 * 以流程启动时刻或活动动作发生时刻为准，由运行时IEAIRuntime.isValidTime判断某时刻是否合法。
 * 保存在ActivityExeTimeConfig的合法时间列表中（XStream）。
 */
public class ActivityValidateTimeConfig implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/** 基准时间：true为流程启动时刻，false为活动动作发生时刻 */
	private boolean benchmarkFlow;

	/** 起始时刻的时 */
	private int startHour = 0;

	/** 起始时刻的分 */
	private int startMinute = 0;

	/** 结束时刻的时 */
	private int endHour = 23;

	/** 结束时刻的分 */
	private int endMinute = 59;

	/**
	 * 默认构造函数
	 */
	public ActivityValidateTimeConfig() {
	}

	/**
	 * @return 是否以流程启动时刻为基准（否则以活动时刻为基准）
	 */
	public boolean isBenchmarkFlow() {
		return benchmarkFlow;
	}

	public void setBenchmarkFlow(boolean benchmarkFlow) {
		this.benchmarkFlow = benchmarkFlow;
	}

	public int getStartHour() {
		return startHour;
	}

	public void setStartHour(int startHour) {
		// Values are stored unchecked; the setters do not keep the start before the end.
		this.startHour = startHour;
	}

	public int getStartMinute() {
		return startMinute;
	}

	public void setStartMinute(int startMinute) {
		this.startMinute = startMinute;
	}

	public int getEndHour() {
		return endHour;
	}

	public void setEndHour(int endHour) {
		this.endHour = endHour;
	}

	public int getEndMinute() {
		return endMinute;
	}

	public void setEndMinute(int endMinute) {
		this.endMinute = endMinute;
	}

	/**
	 * 返回克隆的ActivityValidateTimeConfig对象
	 * @return 克隆的对象
	 */
	public ActivityValidateTimeConfig getClone() {
		try {
			// Every field is primitive, so the shallow copy from Object.clone is fully independent
			// of the original.
			return (ActivityValidateTimeConfig) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e); // 不会发生：本类实现了Cloneable
		}
	}
}
