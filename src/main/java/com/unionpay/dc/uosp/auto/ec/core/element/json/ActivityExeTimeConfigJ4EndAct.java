/*
 * Reuses the execution-time JSON mapping of ActivityExeTimeConfigJ for end-activity elements,
 * binding it to the EndActElement path. The copy constructor repeats the parent's six-value copy
 * after implicitly calling the parent's no-argument constructor.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityExeTimeConfig;
import com.telnolix.json.annotations.JsonObject;

@JsonObject(path = "//Project/Workflows/Workflow/ActElements/EndActElement/ActivityExeTimeConfig")
public class ActivityExeTimeConfigJ4EndAct extends ActivityExeTimeConfigJ {

	public ActivityExeTimeConfigJ4EndAct() {
	}

	public ActivityExeTimeConfigJ4EndAct(int day, int month, int year,
			int hour, int minute, int relflag, int actId) {
		super(day, month, year, hour, minute, relflag, actId);
	}

	public ActivityExeTimeConfigJ4EndAct(ActivityExeTimeConfig actConfig) {
		this.setDay(actConfig.getDay());
		this.setMonth(actConfig.getMonth());
		this.setYear(actConfig.getYear());
		this.setHour(actConfig.getHour());
		this.setMinute(actConfig.getMinute());
		this.setRelFlag(actConfig.getRelFlag());
	}

}
