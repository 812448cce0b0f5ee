/*
 * Plain mutable holder of an int flow id, three name strings and a start date, each with a getter
 * and setter. The Date is stored and returned as the same object, so changing it elsewhere changes
 * this record too.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import java.util.Date;

public class SubFlowInfoInCore {
	private int flowId;
	private String instName;
	private String prjName;
	private String flwName;
	private Date startDate;
	
	public int getFlowId() {
		return flowId;
	}
	public void setFlowId(int flowId) {
		this.flowId = flowId;
	}
	public String getFlwName() {
		return flwName;
	}
	public void setFlwName(String flwName) {
		this.flwName = flwName;
	}
	public String getInstName() {
		return instName;
	}
	public void setInstName(String instName) {
		this.instName = instName;
	}
	public String getPrjName() {
		return prjName;
	}
	public void setPrjName(String prjName) {
		this.prjName = prjName;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	

}
