/*
 * Adapts a workflow activity element to the JSON mapping. Scalar properties pass straight to
 * ActivityElement. Collections are turned into small JSON-friendly objects on read (ID wrappers,
 * id/value items, path/formula pairs, a time-config copy, an ActivityInfo and a DefaultConfigJ).
 * On load they are rebuilt one entry at a time through the add methods. The getters allocate fresh
 * wrapper lists or objects on every call, so changing a returned list does not change the element.
 * Neighbouring activities round-trip only as IDs, held as placeholder ActivityElement instances.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityExeTimeConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.DefaultConfig;
import com.unionpay.dc.uosp.auto.ec.core.basis.IDObjectMap;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;
import com.telnolix.json.annotations.JsonProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@JsonObject(path = "//Project/Workflows/Workflow/ActElements/ActivityElement", name = "ActivityElement")
public class ActivityElementJ extends ActivityElement {

	/**
	 * Builds an empty element with ID 0, no definition and flow 0, to be filled in by the setters
	 * and add methods.
	 */
	public ActivityElementJ() {
		super(0, null, 0);
	}

	/**
	 * Copies every property of an existing element, so the model can be serialized through the
	 * annotated accessors. ID, definition and flow ID go to the superclass constructor, and the
	 * rest go through the setters in turn.
	 */
	public ActivityElementJ(ActivityElement actElement) {
		super(actElement.getID(), actElement.getActDef(), actElement.getFlowId());
		this.setName(actElement.getName());
		this.setParentEntryFlag(actElement.getParentEntryFlag());
		this.setActID(actElement.getActID());
		this.setTimeout(actElement.getTimeout());
		this.setLevelOfPRI(actElement.getLevelOfPRI());
		this.setLevelOfWeight(actElement.getLevelOfWeight());
		this.setAsRecoveryPoint(actElement.isRecoveryPoint());
		this.setRecoveryMethod(actElement.getRecoveryMethod());
		super.setSucceedingActs(actElement.getSucceedingActs());
		super.setSucBranchCondition(actElement.getSucBranchCondition());
		super.setExeTimeCfg(actElement.getExeTimeCfg());
		super.setPreActs(actElement.getPreActs());
		super.setInputExprs(actElement.getInputExprs());
		super.setDescription(actElement.getDescription());
		super.setActConfig(actElement.getActConfig());
	}

	@Override
	@JsonElement(name = "ID")
	public int getID() {
		return super.getID();
	}

	/**
	 * Takes a numeric ID directly, unlike AbstractElementJ, which parses it from text.
	 */
	public void setID(int ID) {
		id = ID;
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
	@JsonElement(name = "Description")
	public String getDescription() {
		return super.getDescription();
	}

	@Override
	public void setDescription(String theDes) {
		super.setDescription(theDes);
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
	 * Exposes the superclass's isRecoveryPoint flag under a get-prefixed name annotated as
	 * AsRecoveryPoint.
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

	/**
	 * Writes out only the ID of each succeeding activity, in the order the collection iterates.
	 * Every entry must be a BasicActElement, or the cast throws ClassCastException.
	 */
	@JsonElement(name = "SucceedingActivity")
	public List<SucceedingActivityID> getSucceedingActivity() {
		List<SucceedingActivityID> actIDs = new ArrayList<SucceedingActivityID>();
		Iterator itActs = super.getSucceedingActs().iterator();
		while (itActs.hasNext()) {
			BasicActElement curAct = (BasicActElement) itActs.next();
			SucceedingActivityID actID = new SucceedingActivityID(
					curAct.getID());
			actIDs.add(actID);
		}
		return actIDs;
	}

	@JsonProperty(name = "SucceedingActivity")
	public void addSucceedingActivity(SucceedingActivityID succActID) {
		if (succActID != null) {
			ActivityElement actElement = new ActivityElement(
					succActID.getID(), null, 0);
			super.getSucceedingActs().add(actElement);
		}
	}

	/**
	 * Walks the map by position: getKey(i) gives the key at index i, and get(key) gives its value.
	 * Each value is written as its toString text, so it must not be null. For example, a map
	 * holding 3→"x>1" becomes one item with id 3 and value "x>1".
	 */
	@SuppressWarnings("unchecked")
	private List<ItemObject> idObjToItemObj(IDObjectMap theMap) {
		List<ItemObject> itemObjs = new ArrayList<ItemObject>();
		int size = theMap.size();
		for (int i = 0; i < size; i++) {
			int key = theMap.getKey(i);
			Object value = theMap.get(key);
			ItemObject itemObj = new ItemObject();
			itemObj.setId(key);
			itemObj.setValue(value.toString());
			itemObjs.add(itemObj);
		}
		return itemObjs;
	}

	@JsonElement(name = "BranchCondition")
	public List<ItemObject> getBranchCondition() {
		return this.idObjToItemObj(super.getSucBranchCondition());
	}

	@JsonProperty(name = "Item")
	public void addBranchConditionItem(ItemObject itemObj) {
		if (itemObj != null) {
			super.getSucBranchCondition().put(itemObj.getId(),
					itemObj.getValue());
		}
	}

	@JsonElement(name = "ActivityExeTimeConfig")
	public ActivityExeTimeConfigJ getActivityExeTimeConfig() {
		ActivityExeTimeConfigJ actInfo = new ActivityExeTimeConfigJ(
				super.getExeTimeCfg());
		return actInfo;
	}

	public void setActivityExeTimeConfig(ActivityExeTimeConfigJ exeTimeCfgJ) {
		// Converts the JSON object back to a plain ActivityExeTimeConfig before storing it, so the
		// element does not hold the JSON subclass.
		ActivityExeTimeConfig exeTimeCfg = ActivityExeTimeConfigJ
				.newInstance(exeTimeCfgJ);
		super.setExeTimeCfg(exeTimeCfg);
	}

	@JsonElement(name = "PreActivities")
	public List<PreActivityID> getPreActivities() {
		List<PreActivityID> preActIDs = new ArrayList<PreActivityID>();
		Iterator itActs = super.getPreActs().iterator();
		while (itActs.hasNext()) {
			BasicActElement curAct = (BasicActElement) itActs.next();
			preActIDs.add(new PreActivityID(curAct.getID()));
		}
		return preActIDs;
	}

	@JsonProperty(name = "PreActivities")
	public void addPreActivities(PreActivityID preActID) {
		if (preActID != null) {
			ActivityElement actElement = new ActivityElement(
					preActID.getID(), null, 0);
			super.getPreActs().add(actElement);
		}
	}

	@JsonElement(name = "InputExpressions")
	public List<InputExpression> getInputExpressions() {
		List<InputExpression> InputExps = new ArrayList<InputExpression>();
		@SuppressWarnings("unchecked")
		Map<String, Object> expMap = super.getInputExprs();
		Iterator<String> iter = expMap.keySet().iterator();
		while (iter.hasNext()) {
			Object key = iter.next();
			Object value = expMap.get(key);
			InputExpression InputExp = new InputExpression();
			InputExp.setPath(key.toString());
			InputExp.setFormula(value.toString());
			InputExps.add(InputExp);
		}
		return InputExps;
	}

	@JsonProperty(name = "InputExpression")
	public void addInputExpression(InputExpression InputExprs) {
		if (InputExprs != null) {
			super.getInputExprs().put(InputExprs.getPath(),
					InputExprs.getFormula());
		}
	}

	@JsonElement(name = "ActivityInfo")
	public ActivityInfo getActivityInfo() {
		return new ActivityInfo(super.getActDef());
	}

	/**
	 * Stores the ActivityInfo object itself as the definition, since it is an ActivityDef.
	 */
	public void setActivityInfo(ActivityInfo ActInfo) {
		super.setActDef(ActInfo);
	}

	@JsonElement(name = "DefaultConfig")
	public DefaultConfigJ getDefaultConfig() {
		// Casts the stored config to DefaultConfig, so any other config type throws
		// ClassCastException here.
		return new DefaultConfigJ((DefaultConfig) super.getActConfig());
	}

	/**
	 * Copies the workflow ID and every key into a new plain DefaultConfig, so the element keeps no
	 * reference to the JSON subclass.
	 */
	public void setDefaultConfig(DefaultConfigJ actConfig) {
		DefaultConfig defConfig = new DefaultConfig();
		defConfig.setWorkflowId(actConfig.get__flowId());
		Iterator itMaps = actConfig.keySet().iterator();
		while (itMaps.hasNext()) {
			String key = itMaps.next().toString();
			defConfig.put(key, actConfig.get(key));
		}
		super.setActConfig(defConfig);
	}

}
