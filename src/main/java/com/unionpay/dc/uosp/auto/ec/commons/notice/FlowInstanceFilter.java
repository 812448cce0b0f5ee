package com.unionpay.dc.uosp.auto.ec.commons.notice;

import java.util.Date;

/**
 * 流程实例过滤器
 */
public class FlowInstanceFilter {

	/**
	 * 流程实例起始时间查询条件，该值代表比较时间为大于等于
	 */
	private Date _beginOfStartTime;

	/**
	 * 流程实例末尾时间查询条件，该值代表比较时间为小于等于
	 */
	private Date _endOfStartTime;

	/**
	 * 流程名称类似模式
	 */
	private String _flowNamePattern;

	public FlowInstanceFilter() {
	}
	
	public FlowInstanceFilter(String flowInstanceNamePattern, Date beginDate, Date endDate){
		_flowNamePattern = flowInstanceNamePattern;
		_beginOfStartTime = beginDate;
		_endOfStartTime = endDate;
	}

	/**
	 * @return 返回 beginOfStartTime。
	 */
	public Date getBeginOfStartTime() {
		return _beginOfStartTime;
	}

	/**
	 * @param beginOfStartTime 要设置的 beginOfStartTime。
	 */
	public void setBeginOfStartTime(Date beginOfStartTime) {
		_beginOfStartTime = beginOfStartTime;
	}

	/**
	 * @return 返回 endOfStartTime。
	 */
	public Date getEndOfStartTime() {
		return _endOfStartTime;
	}

	/**
	 * @param endOfStartTime 要设置的 endOfStartTime。
	 */
	public void setEndOfStartTime(Date endOfStartTime) {
		_endOfStartTime = endOfStartTime;
	}

	/**
	 * @return 返回 flowNamePattern。
	 */
	public String getFlowNamePattern() {
		return _flowNamePattern;
	}

	/**
	 * @param flowNamePattern 要设置的 flowNamePattern。
	 */
	public void setFlowNamePattern(String flowNamePattern) {
		_flowNamePattern = flowNamePattern;
	}
}
