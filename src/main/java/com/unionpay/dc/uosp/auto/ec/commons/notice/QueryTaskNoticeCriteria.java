/*
 * Query criteria for task notices. The class inherits paging, sorting, title, state, author and
 * time-range filters from QueryNoticeCriteria and adds project, flow and task filters plus a
 * flow-instance start-time range. It stores values only and applies no matching, so whoever reads
 * it decides how null fields and the name pattern are used.
 */
package com.unionpay.dc.uosp.auto.ec.commons.notice;

import java.util.Date;

/**
 * 任务通知的查询
 */
public class QueryTaskNoticeCriteria extends QueryNoticeCriteria {

	/**
	 * 流程实例的起始时间，该值代表比较时间为大于等于，若<tt>int = null</tt>，则不参加此项查询
	 */
	private Date _flowInstanceStartTime1;

	/**
	 * 流程实例的起始时间，该值代表比较时间为小于等于，若<tt>int = null</tt>，则不参加此项查询
	 */
	private Date _flowInstanceStartTime2;

	/**
	 * 流程名称类似模式
	 */
	private String _flowNamePattern;

	/**
	 * 通知所属的项目名称
	 */
	private String _projectName;

	/**
	 * 通知所属的流程名称
	 */
	private String _flowName;

	/**
	 * 通知所属任务模块
	 */
	private String _taskName;

	/**
	 * @return 获取指定流程的台面通知的查询条件
	 */
	public String getFlowName() {
		return _flowName;
	}

	/**
	 * 设置指定流程的台面通知的查询条件
	 */
	public void setFlowName(String flowName) {
		// The value is stored as given, with no trimming or validation, so an empty string is kept
		// as a value distinct from null.
		_flowName = flowName;
	}

	/**
	 * @return 获取指定项目的台面通知的查询条件
	 */
	public String getProjectName() {
		return _projectName;
	}

	/**
	 * 设置指定项目的台面通知的查询条件
	 */
	public void setProjectName(String projectName) {
		_projectName = projectName;
	}

	/**
	 * @return 获取指定任务的台面通知的查询条件
	 */
	public String getTaskName() {
		return _taskName;
	}

	/**
	 * 设置指定任务的台面通知的查询条件
	 */
	public void setTaskName(String taskName) {
		_taskName = taskName;
	}

	/**
	 * @return 返回 flowInstanceStartTime1。
	 */
	public Date getFlowInstanceStartTime1() {
		return _flowInstanceStartTime1;
	}

	/**
	 * @param flowInstanceStartTime1
	 *            要设置的 flowInstanceStartTime1。
	 */
	public void setFlowInstanceStartTime1(Date flowInstanceStartTime1) {
		// The Date is kept by reference, so later changes to the caller's Date object also change
		// this bound.
		_flowInstanceStartTime1 = flowInstanceStartTime1;
	}

	/**
	 * @return 返回 flowInstanceStartTime2。
	 */
	public Date getFlowInstanceStartTime2() {
		return _flowInstanceStartTime2;
	}

	/**
	 * @param flowInstanceStartTime2
	 *            要设置的 flowInstanceStartTime2。
	 */
	public void setFlowInstanceStartTime2(Date flowInstanceStartTime2) {
		// Nothing checks that this upper bound is not earlier than flowInstanceStartTime1, so an
		// inverted range is stored unchanged.
		_flowInstanceStartTime2 = flowInstanceStartTime2;
	}

	/**
	 * @return 返回 flowNamePattern。
	 */
	public String getFlowNamePattern() {
		return _flowNamePattern;
	}

	/**
	 * @param flowNamePattern
	 *            要设置的 flowNamePattern。
	 */
	public void setFlowNamePattern(String flowNamePattern) {
		// This pattern is independent of the exact _flowName filter, and both may be set together;
		// nothing here keeps them consistent.
		_flowNamePattern = flowNamePattern;
	}
}
