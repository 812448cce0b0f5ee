/*
 * Keeps a list of integer log type codes, stored as boxed Integers. addLogType, removeLogType and
 * contains all compare codes by value.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * log model
 * 
 */
public class WorkflowLogConfig implements Serializable {
	private List _logTypes;

	/**
	 * @param logTypes to set
	 */
	public void setLogTypes(List logTypes) {
		this._logTypes = logTypes;
	}

	/**
	 * @return the _logTypes
	 */
	public List getLogTypes() {
		return _logTypes;
	}

	public WorkflowLogConfig() {
		_logTypes = new ArrayList();
	}

	public void addLogType(int logType) {
		Integer objInt = new Integer(logType);
		// This check stops duplicates, so adding code 3 twice leaves one entry; a list passed to
		// setLogTypes is stored as given, unchecked.
		if (!_logTypes.contains(objInt)) {
			_logTypes.add(objInt);
		}
	}

	public void removeLogType(int logType) {
		// Passing an Integer object selects List.remove(Object), so the first entry equal to the
		// code is removed, not the entry at that index.
		_logTypes.remove(new Integer(logType));
	}

	public boolean contains(int logType) {
		return _logTypes.contains(new Integer(logType));
	}

	public boolean isEmpty() {
		// A null list, which setLogTypes(null) can leave, also counts as empty here.
		if (_logTypes == null || _logTypes.isEmpty()) {
			return true;
		} else
			return false;
	}
}
