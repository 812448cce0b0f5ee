/*
 * Abstract criteria for querying notices sent to users. They add a receiving group name and a
 * receiver full name to the inherited notice criteria. Both are plain settable fields with no
 * checks and stay null until set.
 */
package com.unionpay.dc.uosp.auto.ec.commons.notice;

/**
 * 接收用户公告的查询
 */
public abstract class QueryUserNoticeCriteria extends QueryNoticeCriteria {

	/**
	 * 指定用户所属用户组名称
	 */
	private String _receiveGroupName;

	/**
	 * 指定用户名称
	 */
	private String _receiverFullName;

	/**
	 * @return 返回指定用户所属用户组名称
	 */
	public String getReceiveGroupName() {
		return _receiveGroupName;
	}

	/**
	 * 设置指定用户所属用户组名称
	 * 
	 * @param groupName
	 *            要设置的指定用户所属用户组名称。
	 */
	public void setReceiveGroupName(String groupName) {
		_receiveGroupName = groupName;
	}

	/**
	 * @return 返回指定用户名称
	 */
	public String getReceiverFullName() {
		return _receiverFullName;
	}

	/**
	 * 设置指定用户名称
	 */
	public void setReceiverFullName(String receiverFullName) {
		_receiverFullName = receiverFullName;
	}

}
