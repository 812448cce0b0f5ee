/*
 * Result of a task query: a page of task details, a list of flow infos, a pagination descriptor
 * and a total record count, each set on its own by the caller.
 */
package com.unionpay.dc.uosp.auto.ec.commons.task;

import com.unionpay.dc.uosp.auto.ec.commons.QueryResultPagination;

import java.util.Collections;
import java.util.List;

public class QueryTaskResult {
	private QueryResultPagination _pagination = null;
	/**
	 * Both lists start as the shared immutable Collections.EMPTY_LIST, so the getters return an
	 * empty list, not null, until a setter is called; adding to that default throws
	 * UnsupportedOperationException.
	 */
	private List _taskDetails = Collections.EMPTY_LIST;
	private List _flowInfos=Collections.EMPTY_LIST;
	/**
	 * Set independently of the lists, so it can exceed the size of one page of _taskDetails.
	 */
	private int _totalRecord = 0;
	
	public List getTaskDetails() {
		return _taskDetails;
	}
	public void setFlowInfos(List flowInfos){
		_flowInfos=flowInfos;
	}
	public void setTaskDetails(List taskDetails) {
		_taskDetails = taskDetails;
	}
	public List getFlowInfos(){
		return _flowInfos;
	}
	/**
	 * @return the pagination
	 */
	public QueryResultPagination getPagination() {
		return _pagination;
	}
	/**
	 * @param pagination the pagination to set
	 */
	public void setPagination(QueryResultPagination pagination) {
		_pagination = pagination;
	}
	
	
	/**
	 * 获得查询得到的记录总数
	 */
	public int getTotalRecord() {
		return _totalRecord;
	}
	public void setTotalRecord(int totalRecord){
		_totalRecord=totalRecord;
	}
	
	
}
