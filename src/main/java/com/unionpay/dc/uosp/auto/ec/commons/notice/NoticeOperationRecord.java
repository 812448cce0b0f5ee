package com.unionpay.dc.uosp.auto.ec.commons.notice;

import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;

import java.util.Date;

/**
 * 公告操作记录
 */
public class NoticeOperationRecord {

	/**
	 * 操作员
	 */
	private UserInfo _operator;

	/**
	 * 操作时间
	 */
	private Date _time;

	/**
	 * 操作类型
	 */
	private int _operation;

	private long _id;

	/**
	 * 操作反馈
	 */
	private String _feedback;

	/**
	 * @return _id 返回id
	 */
	public long getId() {
		return _id;
	}

	/**
	 * 设置id
	 * 
	 * @param id
	 *            要设置的 _id
	 */
	public void setId(long id) {
		_id = id;
	}

	/**
	 * 获取对通知的操作
	 * 
	 * @return _operation
	 */
	public int getOperation() {
		return _operation;
	}

	/**
	 * @param operation
	 *            要设置的 _operation
	 */
	public void setOperation(int operation) {
		_operation = operation;
	}

	/**
	 * @return 操作者
	 */
	public UserInfo getOperator() {
		return _operator;
	}

	/**
	 * @param operator
	 *            要设置的 _operator
	 */
	public void setOperator(UserInfo operator) {
		_operator = operator;
	}

	/**
	 * @return 操作时间
	 */
	public Date getTime() {
		return _time;
	}

	/**
	 * @param time
	 *            要设置的 _time
	 */
	public void setTime(Date time) {
		_time = time;
	}

	/**
	 * @return 对该操作的 反馈
	 */
	public String getFeedback() {
		return _feedback;
	}

	/**
	 * 对该操作作出反馈
	 */
	public void setFeedback(String feedback) {
		_feedback = feedback;
	}

}
