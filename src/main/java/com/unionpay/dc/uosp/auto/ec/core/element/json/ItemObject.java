/*
 * Holds one branch-condition item, bound under BranchCondition/Item: an integer target activity id
 * and its condition expression, mapped to the JSON elements ID and Value.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;

/**
 * 转向条件的一项：目标活动ID与条件表达式（XML为&lt;BranchCondition&gt;&lt;Item ID=""&gt;表达式）。
 */
@JsonObject(path = "//Project/Workflows/Workflow/ActElements/ActivityElement/BranchCondition/Item", name = "Item")
public class ItemObject {

	/**
	 * Stays 0 when no ID is set.
	 */
	private int id;

	private String value;

	public ItemObject() {
	}

	@JsonElement(name = "ID")
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@JsonElement(name = "Value")
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
