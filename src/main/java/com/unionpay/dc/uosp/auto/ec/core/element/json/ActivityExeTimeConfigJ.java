/*
 * Maps an activity's execution-time settings (day, month, year, hour, minute and the relFlag
 * value) to lower-case JSON fields. It also converts between this subclass and a plain
 * ActivityExeTimeConfig in both directions. The lower-case accessors are separate from the
 * inherited camel-case ones but read and write the same fields. The copy constructor and
 * newInstance each transfer the same six values.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityExeTimeConfig;
import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;

@JsonObject(path = "//Project/Workflows/Workflow/ActElements/ActivityElement/ActivityExeTimeConfig")
public class ActivityExeTimeConfigJ extends ActivityExeTimeConfig {

	public ActivityExeTimeConfigJ() {
	}

	/**
	 * Sets all seven values, including actId, through the superclass setters.
	 */
	public ActivityExeTimeConfigJ(int day, int month, int year, int hour,
			int minute, int relflag, int actId) {
		super.setDay(day);
		super.setMonth(month);
		super.setYear(year);
		super.setHour(hour);
		super.setMinute(minute);
		super.setRelFlag(relflag);
		super.setActId(actId);
	}

	/**
	 * Wraps an existing config by copying the six time and flag values onto this object.
	 */
	public ActivityExeTimeConfigJ(ActivityExeTimeConfig actConfig) {
		this.setDay(actConfig.getDay());
		this.setMonth(actConfig.getMonth());
		this.setYear(actConfig.getYear());
		this.setHour(actConfig.getHour());
		this.setMinute(actConfig.getMinute());
		this.setRelFlag(actConfig.getRelFlag());
	}

	/**
	 * Builds the plain ActivityExeTimeConfig form of a JSON-loaded object, which ActivityElementJ
	 * stores in place of the subclass.
	 */
	public static ActivityExeTimeConfig newInstance(ActivityExeTimeConfigJ actExeConfigJ) {
		ActivityExeTimeConfig instance = new ActivityExeTimeConfig();
		instance.setDay(actExeConfigJ.getDay());
		instance.setMonth(actExeConfigJ.getMonth());
		instance.setYear(actExeConfigJ.getYear());
		instance.setHour(actExeConfigJ.getHour());
		instance.setMinute(actExeConfigJ.getMinute());
		instance.setRelFlag(actExeConfigJ.getRelFlag());
		return instance;
	}

	@JsonElement(name = "day")
	public int getday() {
		return super.getDay();
	}

	public void setday(int day) {
		super.setDay(day);
	}

	@JsonElement(name = "hour")
	public int gethour() {
		return super.getHour();
	}

	/**
	 * Overrides setHour itself, not a lower-case sethour, as the setter paired with gethour.
	 */
	@Override
	public void setHour(int hour) {
		super.setHour(hour);
	}

	@JsonElement(name = "minute")
	public int getminute() {
		return super.getMinute();
	}

	public void setminute(int minute) {
		super.setMinute(minute);
	}

	@JsonElement(name = "month")
	public int getmonth() {
		return super.getMonth();
	}

	public void setmonth(int month) {
		super.setMonth(month);
	}

	@JsonElement(name = "relFlag")
	public int getrelFlag() {
		return super.getRelFlag();
	}

	public void setrelFlag(int relFlag) {
		super.setRelFlag(relFlag);
	}

	@JsonElement(name = "year")
	public int getyear() {
		return super.getYear();
	}

	public void setyear(int year) {
		super.setYear(year);
	}

}
