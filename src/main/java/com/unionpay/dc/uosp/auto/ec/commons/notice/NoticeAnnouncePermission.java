package com.unionpay.dc.uosp.auto.ec.commons.notice;

import java.io.Serializable;
import java.util.List;

/**
 * 公告流程相关的权限 Notice annouce permission
 */
public class NoticeAnnouncePermission implements Serializable {

	/**
	 * 是否有发布登入通知权限
	 */
	private boolean _loginNotice;

	/**
	 * 是否有发布定时通知权限
	 */
	private boolean _timeNotice;

	/**
	 * 有发布该项目权限的项目名称列表
	 */
	private List _projectNames;

	/**
	 * 判断是否有发布登入通知权限
	 */
	public boolean isLoginNotice() {
		return _loginNotice;
	}

	/**
	 * 设置是否有发布登入通知权限
	 */
	public void setLoginNotice(boolean loginNotice) {
		_loginNotice = loginNotice;
	}

	/**
	 * @return _projectNames 项目名称列表
	 */
	public List getProjectNames() {
		return _projectNames;
	}

	/**
	 * @param projects
	 *            要设置的 _projectNames
	 */
	public void setProjectNames(List projects) {
		_projectNames = projects;
	}

	/**
	 * @return _timeNotice 是否有发布定时通知权限
	 */
	public boolean isTimeNotice() {
		return _timeNotice;
	}

	/**
	 * @param timeNotice
	 *            要设置的 _timeNotice
	 */
	public void setTimeNotice(boolean timeNotice) {
		_timeNotice = timeNotice;
	}
}
