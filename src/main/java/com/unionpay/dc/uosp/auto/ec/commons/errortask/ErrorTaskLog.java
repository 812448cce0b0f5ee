/*
 * Turns an error task event into an ApplicationLog entry. The log content holds the target user as
 * XML, and the log detail holds either the operation as XML or a plain description, chosen by log
 * type. A single XStream instance, set up once in a static block, serves all conversions. The
 * overridden getters and setters convert on every call, so the log type must be set before the
 * detail is read or written.
 */
package com.unionpay.dc.uosp.auto.ec.commons.errortask;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;
import com.unionpay.dc.uosp.auto.ec.commons.ApplicationLog;
import com.unionpay.dc.uosp.auto.ec.commons.Constants;
import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;

import java.io.Serializable;
import java.util.Date;

public class ErrorTaskLog extends ApplicationLog implements Serializable,
		Cloneable {
	private String _description;
	private UserInfo _targetUser;
	private ErrorTaskOperation _operation;
	private static XStream serialUtil = new XStream();

	static {
		serialUtil.alias("user", UserInfo.class);
		serialUtil.alias("operation", ErrorTaskOperation.class);
		// After clearing all permissions, fromXML may build only null, primitives, String, Date,
		// UserInfo, ErrorTaskOperation and types under the commons package.
		serialUtil.addPermission(NoTypePermission.NONE);
		serialUtil.addPermission(NullPermission.NULL);
		serialUtil.addPermission(PrimitiveTypePermission.PRIMITIVES);
		serialUtil.allowTypes(new Class[] { String.class, Date.class,
				UserInfo.class, ErrorTaskOperation.class });
		serialUtil.allowTypesByWildcard(new String[] {
				"com.unionpay.dc.uosp.auto.ec.commons.**" });
	}

	public ErrorTaskLog() {
	}

	/**
	 * Copies through the setters, and setType runs before setLogContent and setLogDetail because
	 * the overridden setLogDetail chooses its target field by type.
	 */
	public ErrorTaskLog(ApplicationLog log) {
		setActName(log.getActName());
		setFlowId(log.getFlowId());
		setFlowInsName(log.getFlowInsName());
		setFlowName(log.getFlowName());
		setId(log.getId());
		setType(log.getType());
		setLogContent(log.getLogContent());
		setLogDetail(log.getLogDetail());
		setPrjName(log.getPrjName());
		setTaskId(log.getTaskId());
		setTime(log.getTime());
		setUser(log.getUser());
	}

	/**
	 * 元のUserInfoを複製する一般化方法
	 * 
	 */
	private UserInfo copyUser(UserInfo user) {
		// Keeps only id and full name, so the stored target user carries just these two fields.
		if (user == null) {
			return null;
		}
		return new UserInfo(user.getId(), user.getFullName());
	}

	public ErrorTaskLog(ErrorTask task, int logType, Date currentTime,
			UserInfo user, UserInfo targetUser, String description,
			ErrorTaskOperation operation) {
		_operation = operation;
		_description = description;
		_targetUser = copyUser(targetUser);
		setActName(task.getActName());
		setFlowId(task.getFlowId());
		setFlowInsName(task.getFlowInstanceName());
		setFlowName(task.getFlowName());
		setPrjName(task.getProjectName());
		setTime(currentTime);
		setType(logType);
		setUser(user);
		// An operation overrides logType: the type comes from the operation's handling method and
		// then decides whether getLogDetail returns the operation as XML.
		if (operation != null) {
			setType(Constants.getErrorTaskLogType(operation.getHandlMethod()));
		}
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		_description = description;
	}

	public ErrorTaskOperation getOperation() {
		return _operation;
	}

	public void setOperation(ErrorTaskOperation operation) {
		this._operation = operation;
	}

	public UserInfo getTargetUser() {
		return _targetUser;
	}

	public void setTargetUser(UserInfo targetUser) {
		_targetUser = targetUser;
	}

	@Override
	public String getLogContent() {
		// Null when there is no target user, and setLogContent ignores null, so a missing target
		// round-trips as null.
		if (_targetUser != null) {
			return serialUtil.toXML(_targetUser);
		}
		return null;
	}

	@Override
	public String getLogDetail() {
		if (isOperationLog()) {
			return serialUtil.toXML(_operation);
		} else {
			return _description;
		}
	}

	@Override
	public void setLogContent(String logContent) {
		if (logContent != null) {
			_targetUser = (UserInfo) (serialUtil.fromXML(logContent));
		}
	}

	// 操作ログの種別は410～419
	private boolean isOperationLog() {
		// Bounds are inclusive: types 410 and 419 are operation logs, and 420 is not.
		if (getType() >= 410
				&& getType() <= 419) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setLogDetail(String logDetail) {
		if (isOperationLog()) {
			// logDetail must be XML as produced by getLogDetail for an operation log, or fromXML
			// throws.
			_operation = (ErrorTaskOperation) (serialUtil.fromXML(logDetail));
		} else {
			_description = logDetail;
		}
	}
}
