/*
 * Holds four untyped lists, named for operations that can be taken and for succeeding,
 * structurally succeeding and reachable activities; setters store the given list as is and getters
 * return it.
 */
package com.unionpay.dc.uosp.auto.ec.commons.errortask;

import java.io.Serializable;
import java.util.List;

public class OperationConfiguration implements Cloneable, Serializable {
	/**
	 * Public id and name pair for an activity, with no behavior of its own.
	 */
	public static class ActivityEntry {
		public int activityId;
		public String activityName;
	}
	
	private List canTakeOperations;//可操作对象 
	private List succeedActivities;
	private List structSucceedActivities;
	private List canGotoActivities;

	public List getCanGotoActivities() {
		return canGotoActivities;
	}

	public void setCanGotoActivities(List canGotoActivities) {
		this.canGotoActivities = canGotoActivities;
	}

	public List getCanTakeOperations() {
		return canTakeOperations;
	}

	public void setCanTakeOperations(List canTakeOperations) {
		this.canTakeOperations = canTakeOperations;
	}
	
	public List getSucceedActivities() {
		return succeedActivities;
	}

	public void setSucceedActivities(List succeedActivities) {
		this.succeedActivities = succeedActivities;
	}

	public List getStructSucceedActivities() {
		return structSucceedActivities;
	}

	public void setStructSucceedActivities(List structSucceedActivities) {
		this.structSucceedActivities = structSucceedActivities;
	}
	
}
