/*
 * Operation record for a notice produced by a workflow task. It adds references to the producing
 * workflow instance and task to the inherited notice record. Both references are stored as given
 * and are null until set.
 */
package com.unionpay.dc.uosp.auto.ec.commons.notice;

import com.unionpay.dc.uosp.auto.ec.commons.WorkflowInfo;
import com.unionpay.dc.uosp.auto.ec.commons.task.TaskDetail;

/**
 * 生成的台面通知的操作记录
 */

public class TaskNoticeOperationRecord extends NoticeOperationRecord {

	/**
	 * 生成该通知的流程实例信息
	 */
	private WorkflowInfo _flowInstance;

	/**
	 * 产生该通知的任务信息
	 */
	private TaskDetail _taskInstance;

	/**
	 * @return 返回生成该通知的流程实例信息
	 */
	public WorkflowInfo getFlowInstance() {
		return _flowInstance;
	}

	/**
	 * 设置生成该通知的流程实例信息
	 */
	public void setFlowInstance(WorkflowInfo flowInstance) {
		_flowInstance = flowInstance;
	}

	/**
	 * @return 返回产生该通知的任务信息
	 */
	public TaskDetail getTaskInstance() {
		return _taskInstance;
	}

	/**
	 * 设置产生该通知的任务信息
	 */
	public void setTaskInstance(TaskDetail taskInstance) {
		_taskInstance = taskInstance;
	}

}
