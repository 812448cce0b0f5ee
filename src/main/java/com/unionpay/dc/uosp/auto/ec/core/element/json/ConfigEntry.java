/*
 * Holds one string key and value of a DefaultConfig map. The JsonObject path binds it under an
 * activity element's DefaultConfig, and the annotated getters map the fields to the JSON elements
 * Name and Value.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;

/**
 * DefaultConfig的一个配置项（键与值的字符串）。
 */
@JsonObject(path = "//Project/Workflows/Workflow/ActElements/ActivityElement/DefaultConfig/__map")
public class ConfigEntry {

	private String name;

	private String value;

	/**
	 * Leaves both fields null until the setters fill them.
	 */
	public ConfigEntry() {
	}

	public ConfigEntry(String name, String value) {
		this.name = name;
		this.value = value;
	}

	@JsonElement(name = "Name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@JsonElement(name = "Value")
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
