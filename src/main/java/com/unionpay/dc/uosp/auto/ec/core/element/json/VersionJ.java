/*
 * Adapts Version to the JSON mapping under Major, Minor and SubMinor. Each setter delegates to the
 * base setMajorVersion, setMinorVersion or setSubMinor, so values read from JSON land in the same
 * state that the getters report.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;
import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;

@JsonObject(path = "//Project/Workflows/Workflow/ActElements/ActivityElement/ActivityInfo/Version")
public class VersionJ extends Version {
	public VersionJ() {
		super();
	}
	
	public VersionJ(int major, int minor, int subminor) {
		super.setMajorVersion(major);
		super.setMinorVersion(minor);
		super.setSubMinor(subminor);
	}
	
	/**
	 * With a null argument, every part keeps the value set by Version's no-argument constructor,
	 * which runs implicitly here.
	 */
	public VersionJ(Version version) {
		if (version != null) {
			setMajor(version.getMajor());
			setMinor(version.getMinor());
			setSubMinor(version.getSubMinor());
		} 
	}

	@JsonElement(name = "Major")
	@Override
	public int getMajor() {
		return super.getMajor();
	}

	public void setMajor(int majorVer) {
		super.setMajorVersion(majorVer);
	}
	
	@JsonElement(name = "Minor")
	@Override
	public int getMinor() {
		return super.getMinor();
	}

	public void setMinor(int minorVer) {
		super.setMinorVersion(minorVer);
	}

	@JsonElement(name = "SubMinor")
	@Override
	public int getSubMinor() {
		return super.getSubMinor();
	}

	@Override
	public void setSubMinor(int minorVer) {
		super.setSubMinor(minorVer);
	}

}
