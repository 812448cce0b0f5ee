/*
 * Serializable set of public criteria for selecting flow instances: project, flow and instance
 * names, starting user, two time ranges, state, flow type, comment keys, id, permissions, paging
 * and sorting.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class WorkflowFilter implements Serializable {

	public static final int SAFE_FIRST_FLOW = 0x0;
	public static final int EFFICIENT_FIRST_FLOW = 0x1;
	public static final int ALL = 0x2;

	public WorkflowFilter() {

	}

	public WorkflowFilter(String ProjName, String FlowName) {
		// Constructors chain, each setting names on top of the field defaults.
		this();
		this.projName = ProjName;
		this.flowName = FlowName;
	}

	public WorkflowFilter(String ProjName, String FlowName,
			String FlowInstanceName) {
		this(ProjName, FlowName);
		this.flowInsName = FlowInstanceName;

	}


	public String projName = null;
	public String flowName = null;
	public String flowInsName = null;
	public String startUser = null;
	public Date startTime1 = null;
	public Date startTime2 = null;
	public Date endTime1 = null;
	public Date endTime2 = null;
	public boolean actFlowsOnly = true;
	public boolean autoStartFlowsOnly = false;
	/**
	 * The state defaults to -1, and flow type defaults to ALL rather than one of the two specific
	 * kinds.
	 */
	public int state = -1;
	public int flowType = ALL; // default
	public List commentKeyList = null;
	public Long flowId = null;
	public PermissionSet permissions = null;
	public boolean canPage;
	public int pageSize;
	public int curPage;
	public Integer sortIndex = null;// 排序字段
	public Boolean order = null;// true:asc,false:desc,null:不排序
}
