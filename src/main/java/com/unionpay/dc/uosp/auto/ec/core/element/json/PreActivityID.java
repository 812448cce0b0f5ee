/*
 * An ID object bound to the predecessor-activities path of an ordinary activity element.
 * getPreActivities emits it.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.telnolix.json.annotations.JsonObject;

@JsonObject(path = "//Project/Workflows/Workflow/ActElements/ActivityElement/PreActivities")
public class PreActivityID extends IDObject {
	public PreActivityID() {

	}

	public PreActivityID(int ID) {
		id = ID;
	}

}
