/*
 * Holds only the ID of a succeeding activity, kept in the id field inherited from IDObject.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.telnolix.json.annotations.JsonObject;

/**
 * 对于流程的后续ACT，只需要一个ID即可
 *
 */
@JsonObject(path = "//Project/Workflows/Workflow/ActElements/ActivityElement/SucceedingActivity")
public class SucceedingActivityID extends IDObject {

	public SucceedingActivityID() { }
	
	public SucceedingActivityID(int ID) {
		super.id = ID;
	}
}
