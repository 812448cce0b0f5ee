/*
 * Wraps an end activity element so the JSON mapper can read and write it. The copy constructor
 * fills a new wrapper from any EndActElement. The getters turn the inherited predecessor list,
 * input-expression map and execution-time config into small JSON element objects. The add and set
 * methods turn those objects back into the inherited state. The add methods change the collections
 * that the base getters return, so they depend on those getters handing back live collections.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityExeTimeConfig;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.EndActElement;
import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;
import com.telnolix.json.annotations.JsonProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@JsonObject(path = "//Project/Workflows/Workflow/ActElements/EndActElement", name = "EndActElement")
public class EndActElementJ extends EndActElement {
	public EndActElementJ() {
		// ID 0 lets the mapper build an empty instance. setID replaces it afterwards.
		super(0);
	}

	/**
	 * Copies each property of the source through the setters. The predecessor list,
	 * input-expression map and config are passed on exactly as the source's getters return them.
	 */
	public EndActElementJ(EndActElement actElement) {
		super(actElement.getID());
		setName(actElement.getName());
		setParentEntryFlag(actElement.getParentEntryFlag());
		setActID(actElement.getActID());
		setTimeout(actElement.getTimeout());
		setLevelOfPRI(actElement.getLevelOfPRI());
		setLevelOfWeight(actElement.getLevelOfWeight());
		setAsRecoveryPoint(actElement.isRecoveryPoint());
		setRecoveryMethod(actElement.getRecoveryMethod());
		super.setPreActs(actElement.getPreActs());
		super.setExeTimeCfg(actElement.getExeTimeCfg());
		super.setSucceedingActs(actElement.getSucceedingActs());
		super.setSucBranchCondition(actElement.getSucBranchCondition());
		super.setInputExprs(actElement.getInputExprs());
		super.setDescription(actElement.getDescription());
	}

	@Override
	@JsonElement(name = "ID")
	public int getID() {

		return super.getID();
	}

	/**
	 * Writes the inherited id field directly instead of calling a superclass setter.
	 */
	public void setID(int ID) {
		this.id = ID;
	}

	@Override
	@JsonElement(name = "Name")
	public String getName() {

		return super.getName();
	}

	@Override
	public void setName(String TheName) {
		super.setName(TheName);
	}

	@Override
	@JsonElement(name = "ParentEntryFlag")
	public int getParentEntryFlag() {
		return super.getParentEntryFlag();
	}

	@Override
	public void setParentEntryFlag(int Flag) {
		super.setParentEntryFlag(Flag);
	}

	@Override
	@JsonElement(name = "ActID")
	public String getActID() {
		return super.getActID();
	}

	@Override
	public void setActID(String TheActID) {
		super.setActID(TheActID);
	}

	@Override
	@JsonElement(name = "Timeout")
	public int getTimeout() {
		return super.getTimeout();
	}

	@Override
	public void setTimeout(int timeout) {
		super.setTimeout(timeout);
	}

	@Override
	@JsonElement(name = "levelOfPRI")
	public String getLevelOfPRI() {
		return super.getLevelOfPRI();
	}

	@Override
	public void setLevelOfPRI(String levelOfPRI) {
		super.setLevelOfPRI(levelOfPRI);
	}

	@Override
	@JsonElement(name = "levelOfWeight")
	public String getLevelOfWeight() {
		return super.getLevelOfWeight();
	}

	@Override
	public void setLevelOfWeight(String levelOfWeight) {
		super.setLevelOfWeight(levelOfWeight);
	}

	/**
	 * Exposes isRecoveryPoint under the "AsRecoveryPoint" name, which does not follow the bean
	 * pattern of the base getter.
	 */
	@JsonElement(name = "AsRecoveryPoint")
	public boolean getAsRecoveryPoint() {
		return super.isRecoveryPoint();
	}

	public void setAsRecoveryPoint(boolean isRecoveryPoint) {
		super.setRecoveryPoint(isRecoveryPoint);
	}

	@Override
	@JsonElement(name = "RecoveryMethod")
	public int getRecoveryMethod() {

		return super.getRecoveryMethod();
	}

	@Override
	public void setRecoveryMethod(int recoveryMethod) {

		super.setRecoveryMethod(recoveryMethod);
	}

	@JsonElement(name = "PreActivities")
	public List<PreActivityID> getPreActivities() {

		List<PreActivityID> preActIDs = new ArrayList<PreActivityID>();

		// Every predecessor must be a BasicActElement or the cast throws. An empty predecessor
		// list gives an empty result. Only each predecessor's ID is emitted.
		Iterator itActs = super.getPreActs().iterator();
		while (itActs.hasNext()) {
			BasicActElement curAct = (BasicActElement) itActs.next();
			preActIDs.add(new PreActivityID(curAct.getID()));
		}
		return preActIDs;

	}

	@JsonProperty(name = "PreActivities")
	public void addPreActivities(PreActivityID4EndAct preActID) {

		// A null entry is skipped. Otherwise a stub ActivityElement carrying only the ID, with
		// null and 0 for its other arguments, is appended as a predecessor.
		if (preActID != null) {

			ActivityElement actElement = new ActivityElement(preActID.getID(),
					null, 0);

			super.getPreActs().add(actElement);
		}

	}

	@JsonElement(name = "InputExpressions")
	public List<EndActInputExpression> getInputExpressions() {

		List<EndActInputExpression> InputExps = new ArrayList<EndActInputExpression>();

		Map expMap = super.getInputExprs();

		// One EndActInputExpression is made per map entry, in the map's key order. The key becomes
		// the path and value.toString() becomes the formula, so a null value throws
		// NullPointerException.
		Iterator<String> iter = expMap.keySet().iterator();

		while (iter.hasNext()) {
			Object key = iter.next();
			Object value = expMap.get(key);

			EndActInputExpression InputExp = new EndActInputExpression();
			InputExp.setPath(key.toString());
			InputExp.setFormula(value.toString());
			InputExps.add(InputExp);
		}

		return InputExps;
	}

	@JsonProperty(name = "InputExpression")
	public void addInputExpression(EndActInputExpression InputExprs) {

		if (InputExprs != null) {
			// The stored value is getFormula()'s parsed result: a String, an Array2Array or null.
			// A path that is already present has its formula overwritten.
			super.getInputExprs().put(InputExprs.getPath(),
					InputExprs.getFormula());
		}
	}

	@JsonElement(name = "ActivityExeTimeConfig")
	public ActivityExeTimeConfigJ4EndAct getActivityExeTimeConfig() {

		// Returns a new wrapper around the current config on every call.
		ActivityExeTimeConfigJ4EndAct actInfo = new ActivityExeTimeConfigJ4EndAct(
				super.getExeTimeCfg());

		return actInfo;
	}

	public void setActivityExeTimeConfig(ActivityExeTimeConfigJ4EndAct exeTimeCfgJ) {

		// Converts the JSON wrapper back into a plain ActivityExeTimeConfig before storing it.
		ActivityExeTimeConfig exeTimeCfg = ActivityExeTimeConfigJ4EndAct
				.newInstance(exeTimeCfgJ);
		super.setExeTimeCfg(exeTimeCfg);
	}

}
