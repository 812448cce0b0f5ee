/*
 * Adds the receiving user groups and users to a notice. Both lists start as the shared empty list
 * and are never null.
 */
package com.unionpay.dc.uosp.auto.ec.commons.notice;

import java.util.Collections;
import java.util.List;

public abstract class UserNotice extends Notice {
	/**
	 * 接收该告警的用户组
	 */
	private List _receiveGroups = Collections.EMPTY_LIST;	
	/**
	 * 接收该告警的用户
	 */
	private List _receivers = Collections.EMPTY_LIST;

	
	public List getReceiveGroups() {
		return _receiveGroups;
	}
	public void setReceiveGroups(List receiveGroups) {
		if(null == receiveGroups) {
			_receiveGroups = Collections.EMPTY_LIST;
			return;
		}
		// The caller's list is stored as is. The default empty list is immutable, so callers
		// replace it rather than add to it.
		_receiveGroups = receiveGroups;
	}
	public List getReceivers() {
		return _receivers;
	}
	public void setReceivers(List receivers) {
		if(null == receivers) {
			_receivers = Collections.EMPTY_LIST;
			return;
		}
		_receivers = receivers;
	}
}
