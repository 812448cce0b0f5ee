/*
 * Describes a workflow by project name, flow name, description, a safe-first flag and an ordered
 * list of parameter definitions, with lookup of a parameter by name.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.util.ArrayList;
import java.util.List;

public class WorkflowDef {
	private String description;
	private String projName;
	private String flowName;
	private boolean _safeFirst;
	private List paramDefs = new ArrayList();

	public String getFlowName() {
		return flowName;
	}

	public String getDescription() {
		return description;
	}

	public String getProjName() {
		return projName;
	}

	public List getParamDefs() {
		return paramDefs;
	}

	public void setFlowName(String flowName) {
		this.flowName = flowName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setProjName(String projName) {
		this.projName = projName;
	}

	public void setParamDefs(List paramDefs) {
		// Stores the caller's list itself, so later changes through either reference are shared.
		this.paramDefs = paramDefs;
	}

	public void addParamDef(ParamEnvValue pev) {
		paramDefs.add(pev);
	}

	/**
	 * 根据参数名寻找参数
	 * 
	 * @return 根据参数名找到的参数对象
	 */
	public ParamEnvValue getParamDef(String paramName) {
		// Linear scan returning the first definition whose name equals paramName, or null if none
		// does; a definition with a null name throws NullPointerException.
		for (int i = 0; i < paramDefs.size(); i++) {
			ParamEnvValue paramdef = (ParamEnvValue) paramDefs.get(i);
			if (paramdef.getName().equals(paramName))
				return paramdef;
		}
		return null;
	}

	public void setSafeFirst(boolean safeFirst) {
		this._safeFirst = safeFirst;
	}

	public boolean isSafeFirst() {
		return _safeFirst;
	}
}
