/*
 * Exposes an activity definition's class names, adaptor, version, name, icon path, tip and
 * description as JSON fields. The copy constructor and the setters write the fields inherited from
 * ActivityDef. The JSON annotations sit on the setters for most fields and on the getters only for
 * ImpClassName and Version. Description is stored through ActivityDef's desc accessors.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;

@JsonObject(path = "//Project/Workflows/Workflow/ActElements/ActivityElement/ActivityInfo")
public class ActivityInfo extends ActivityDef {

	public ActivityInfo() {

	}

	/**
	 * Copies each field of the given definition through this class's setters, so ActivityElementJ
	 * can serialize a definition it does not own.
	 */
	public ActivityInfo(ActivityDef actDef) {
		this.setImpClassName(actDef.getImpClassName());
		this.setAdaptorName(actDef.getAdaptorName());
		this.setConfigViewClassName(actDef.getConfigViewClassName());
		this.setVersion(actDef.getVersion());
		this.setName(actDef.getName());
		this.setIconPath(actDef.getIconPath());
		this.setTip(actDef.getTip());
		this.setDescription(actDef.getDesc());
		this.setConfigClassName(actDef.getConfigClassName());
	}

	@Override
	@JsonElement(name = "ImpClassName")
	public String getImpClassName() {
		return super.getImpClassName();
	}

	@Override
	public void setImpClassName(String TheClassName) {
		super.setImpClassName(TheClassName);
	}

	@Override
	@JsonElement(name = "AdaptorName")
	public void setAdaptorName(String adaptorName) {
		super.setAdaptorName(adaptorName);
	}

	@Override
	public String getAdaptorName() {
		return super.getAdaptorName();
	}

	@Override
	@JsonElement(name = "ConfigViewClassName")
	public void setConfigViewClassName(String TheCfgClassName) {
		super.setConfigViewClassName(TheCfgClassName);
	}

	@Override
	public String getConfigViewClassName() {
		return super.getConfigViewClassName();
	}

	@Override
	@JsonElement(name = "Version")
	public VersionJ getVersion() {
		// Returns a new VersionJ wrapper around the stored version on each call.
		return new VersionJ(super.getVersion());
	}

	/**
	 * Stores the VersionJ object itself as the definition's version.
	 */
	public void setVersion(VersionJ version) {
		super.setVersion(version);
	}

	@Override
	@JsonElement(name = "Name")
	public void setName(String Name) {
		super.setName(Name);
	}

	@Override
	public String getName() {
		return super.getName();
	}

	@Override
	@JsonElement(name = "IconPath")
	public void setIconPath(String iconPath) {
		super.setIconPath(iconPath);
	}

	@Override
	public String getIconPath() {
		return super.getIconPath();
	}

	@Override
	@JsonElement(name = "Tip")
	public void setTip(String Tip) {
		super.setTip(Tip);
	}

	@Override
	public String getTip() {
		return super.getTip();
	}

	@JsonElement(name = "Description")
	public void setDescription(String desc) {
		super.setDesc(desc);
	}

	public String getDescription() {
		return super.getDesc();
	}

	@Override
	@JsonElement(name = "ConfigClassName")
	public void setConfigClassName(String iConfigClassName) {
		super.setConfigClassName(iConfigClassName);
	}

	@Override
	public String getConfigClassName() {
		return super.getConfigClassName();
	}

}
