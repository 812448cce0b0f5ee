/*
 * Adapts Workflow to the JSON mapping. For writing, the copy constructor takes every field from a
 * plain Workflow, and the annotated getters wrap parameter definitions, flow-chart info and
 * activities in new JSON objects on each call. For reading, the no-argument constructor sets
 * priority 3. The annotated adders then append parsed parameter definitions and activity elements
 * to the lists returned by getInput, getOutput and getActivities, skipping nulls.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.EndActElement;
import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;
import com.telnolix.json.annotations.JsonProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 对应json文件的Project内部的Workflow对象
 *
 */
@JsonObject(path = "//Project/Workflows/Workflow", name = "Workflow")
public class WorkflowJ extends Workflow {

	public WorkflowJ() {
		super.setPriority(3);	// set a default priority of 3
	}
	
	public WorkflowJ(Workflow workflow) {
		setID(workflow.getID());
		setName(workflow.getName());
		setNameSpace(workflow.getNameSpace());
		setPriority(workflow.getPriority());
		setUseCalendar(workflow.isUseCalendar());
		setCalendarName(workflow.getCalendarName());
		setIsSafeFirst(workflow.isSafeFirst());
		// Input and output lists are passed as given; they become ParameterDefJ only when
		// getInputParameterDefs or getOutputParameterDefs runs.
		setInput(workflow.getInput());
		setOutput(workflow.getOutput());
		setFlowChartInfo(workflow.getFlowChartInfo());
		// Activities are passed as given; getActElements wraps them into EndActElementJ or
		// ActivityElementJ at write time.
		setActivities(workflow.getActivities());
	}
	
	@JsonElement(name = "ID")
	@Override
	public int getID() {
		return super.getID();
	}

	public void setID(int ID) {
		super.id = ID;
	}
	
	@JsonElement(name = "Name")
	@Override
	public String getName() {
		return super.getName();
	}

	@Override
	public void setName(String _name) {
		super.name = _name;
	}

	@JsonElement(name = "NameSpace")
	@Override
	public String getNameSpace() {
		return super.getNameSpace();
	}

	@Override
	public void setNameSpace(String _namespace) {
		super.setNameSpace(_namespace);
	}


	@JsonElement(name = "Priority")
	@Override
	public void setPriority(int priority) {
		super.setPriority(priority);
	}

	@Override
	public int getPriority() {
		return super.getPriority();
	}
	
	@JsonElement(name = "UseCalendar")
	@Override
	public void setUseCalendar(boolean useCalendar) {
		super.setUseCalendar(useCalendar);
	}
	
	public boolean getUseCalendar() {
		return super.isUseCalendar();
	}

	@JsonElement(name = "CalendarName")
	@Override
	public void setCalendarName(String calendarName) {
		super.setCalendarName(calendarName);
	}

	@Override
	public String getCalendarName() {
		return super.getCalendarName();
	}

	@JsonElement(name = "IsSafeFirst")
	public void setIsSafeFirst(boolean isSafeFirst) {
		super.setSafeFirst(isSafeFirst);
	}
	
	public boolean getIsSafeFirst() {
		return super.isSafeFirst();
	}
	
	/**
	 * Wraps each ParameterDef in a new ParameterDefJ in a fresh list; the cast requires every
	 * element to be a ParameterDef.
	 */
	private List<ParameterDefJ> defj2def(List<ParameterDef> paramdefs) {
		List<ParameterDefJ> paramdefjs = new ArrayList<ParameterDefJ>();
		Iterator itElements = paramdefs.iterator();
		while (itElements.hasNext()) {
			ParameterDefJ actElement = new ParameterDefJ((ParameterDef) itElements.next());
			paramdefjs.add(actElement);
		}
		return paramdefjs;
	}
	
	@JsonElement(name = "InputParameterDefs")
	public List<ParameterDefJ> getInputParameterDefs() {
		return defj2def(super.getInput());
	}
	
	@JsonProperty(name = "InputParameterDefs")
	public void addInputParameterDefs(InputParameterDefJ paramDef) {
		if (paramDef != null) {
			super.getInput().add(paramDef);
		}		
	}	

	
	@JsonElement(name = "OutputParameterDefs")
	public List<ParameterDefJ> getOutputParameterDefs() {
		return defj2def(super.getOutput());
	}
	
	@JsonProperty(name = "OutputParameterDefs")
	public void addOutputParameterDefs(OutputParameterDefJ paramDef) {
		if (paramDef != null) {
			super.getOutput().add(paramDef);
		}		
	}	

	@JsonElement(name = "FlowChartInfo")
	@Override
	public FlowChartInfoJ getFlowChartInfo() {
		// Returns a new FlowChartInfoJ wrapper on every call, so changes to it do not reach the
		// stored chart info.
		return new FlowChartInfoJ(super.getFlowChartInfo());
	}

	public void setFlowChartInfo(FlowChartInfoJ TheChartInfo) {
		super.setFlowChartInfo(TheChartInfo);
	}

	@JsonElement(name = "ActElements")
	public List<BasicActElement> getActElements() {
		List<BasicActElement> actElements = new ArrayList<BasicActElement>();
		Iterator itElements = super.getActivities().iterator();
		while (itElements.hasNext()) {
			Object elemobj = itElements.next();
			BasicActElement actElement;
			// EndActElement is tested first. Every other element must be an ActivityElement, or
			// the cast below throws ClassCastException.
			if (elemobj instanceof EndActElement) {
				actElement = new EndActElementJ((EndActElement)elemobj);
			} else {
				actElement = new ActivityElementJ((ActivityElement) elemobj);
			}

			actElements.add(actElement);
		}
		return actElements;
	}
	
	@JsonProperty(name = "ActivityElement")
	public void addActivityElement(ActivityElementJ actElement) {
		if (actElement != null) {
			super.getActivities().add(actElement);
		}		
	}

	@JsonProperty(name = "EndActElement")
	public void addEndActElement(EndActElementJ actElement) {
		if (actElement != null) {
			super.getActivities().add(actElement);
		}		
	}
}
