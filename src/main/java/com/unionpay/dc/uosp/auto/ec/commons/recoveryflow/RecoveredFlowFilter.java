/*
 * Holds the values for a search over recovered flows: project, instance and flow names, two
 * start-time dates and a state code. Nothing here checks or combines them; each value is read back
 * through its getter.
 */
package com.unionpay.dc.uosp.auto.ec.commons.recoveryflow;

import java.util.Date;

public class RecoveredFlowFilter {
	private String prjName;
	private String instanceName;
	private String flwName;	
	/**
	 * startTime1 and startTime2 are separate dates, and no order between them is enforced.
	 */
	private Date startTime1;
	private Date startTime2;
	/**
	 * state is a primitive, so it reads 0 when never set.
	 */
	private int state;
	public String getFlwName() {
		return flwName;
	}
	public void setFlwName(String flwName) {
		this.flwName = flwName;
	}
	public String getInstanceName() {
		return instanceName;
	}
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
	public String getPrjName() {
		return prjName;
	}
	public void setPrjName(String prjName) {
		this.prjName = prjName;
	}
	public Date getStartTime1() {
		return startTime1;
	}
	public void setStartTime1(Date startTime1) {
		this.startTime1 = startTime1;
	}
	public Date getStartTime2() {
		return startTime2;
	}
	public void setStartTime2(Date startTime2) {
		this.startTime2 = startTime2;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
}
