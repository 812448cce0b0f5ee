/*
 * Binds ParameterDefJ to a workflow's input-parameter-definitions path, without adding any
 * behaviour.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.telnolix.json.annotations.JsonObject;

@JsonObject(path = "//Project/Workflows/Workflow/InputParameterDefs")
public class InputParameterDefJ extends ParameterDefJ {

}
