/*
 * Holds one project's name with its workflow definitions and environment variable definitions.
 * Each kind is kept in a List in insertion order and looked up by name with a linear scan.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectDef implements Serializable {
	private List workflowDefs = new ArrayList();
	private List envVarDefs = new ArrayList();
	private String prjName;

	public ProjectDef() {
		super();
	}

	public List getEnvVarDefs() {
		return envVarDefs;
	}

	public void setWorkflowDefs(List workflowDefs) {
		this.workflowDefs = workflowDefs;
	}

	public void setEnvVarDefs(List envVarDefs) {
		this.envVarDefs = envVarDefs;
	}

	public void setPrjName(String prjName) {
		this.prjName = prjName;
	}

	public List getWorkflowDefs() {
		return workflowDefs;
	}

	public String getPrjName() {
		return prjName;
	}

	public void addWorkflowDef(WorkflowDef workflowDef) {
		workflowDefs.add(workflowDef);
	}

	/**
	 * Returns the first workflow whose flow name equals flowName, or null when none matches; any
	 * later entry with the same name is never found.
	 */
	public WorkflowDef getWorkflowDef(String flowName) {
		for (int i = 0; i < workflowDefs.size(); i++) {
			WorkflowDef wdef = (WorkflowDef) workflowDefs.get(i);
			if (wdef.getFlowName().equals(flowName)) {
				return wdef;
			}
		}
		return null;
	}

	public void addEnvVarDef(ParamEnvValue pev) {
		envVarDefs.add(pev);
	}

	/**
	 * Runs the same first-match scan over the environment variables, returning null when the name
	 * is absent.
	 */
	public ParamEnvValue getEnvVarDef(String envName) {
		for (int i = 0; i < envVarDefs.size(); i++) {
			ParamEnvValue evdef = (ParamEnvValue) (envVarDefs.get(i));
			if (evdef.getName().equals(envName)) {
				return evdef;
			}
		}
		return null;
	}
}
