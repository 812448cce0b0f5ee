/*
 * Binds InputExpression to the input-expression path under an end activity element, without adding
 * any behaviour.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.telnolix.json.annotations.JsonObject;

@JsonObject(path = "//Project/Workflows/Workflow/ActElements/EndActElement/InputExpressions/InputExpression", name = "InputExpression")
public class EndActInputExpression extends InputExpression {

}
