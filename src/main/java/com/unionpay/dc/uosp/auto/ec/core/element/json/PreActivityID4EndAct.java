/*
 * An ID object bound to the predecessor-activities path of an end activity element.
 * addPreActivities receives it while reading.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.telnolix.json.annotations.JsonObject;

@JsonObject(path = "//Project/Workflows/Workflow/ActElements/EndActElement/PreActivities")
public class PreActivityID4EndAct extends IDObject {
	public PreActivityID4EndAct() {

	}

	public PreActivityID4EndAct(int ID) {
		id = ID;
	}

}
