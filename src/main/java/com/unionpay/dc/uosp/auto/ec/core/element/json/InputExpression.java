/*
 * Pairs a target path with a formula string for JSON. The raw formula is kept as text and parsed
 * each time getFormula reads it.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.Array2Array;
import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;

import java.util.Iterator;

import org.codehaus.jettison.json.JSONObject;

@JsonObject(path = "//Project/Workflows/Workflow/ActElements/ActivityElement/InputExpressions/InputExpression", name = "InputExpression")
public class InputExpression {

	private String path;

	private String formula;

	@JsonElement(name = "path")
	public String getPath() {
		return this.path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Turns a formula string into an Array2Array, a plain String or null. Only text that starts
	 * with "{ in quotes and ends with }" in quotes is parsed as JSON.
	 */
	public static Object jsonToObject(String strVal) {
		Object result = null;
		// A null argument throws NullPointerException here.
		strVal = strVal.trim();
		if (strVal.startsWith("\"{") && strVal.endsWith("}\"")) {
			try {
				strVal = strVal.substring(1, strVal.length() - 1);
				// Removes every backslash, including any inside values, before the text is parsed.
				strVal = strVal.replace("\\", "");
				JSONObject jsonobj = new JSONObject(strVal);
				Iterator keys = jsonobj.keys();
				// Only the first key is examined. Example: after stripping,
				// {"Array2Array":{"MapperType":"1","SourcePath":"a"}} yields new Array2Array("a",
				// 1). Any other first key, an empty object or a parse error yields null.
				if (keys.hasNext()) {
					String key = (String) keys.next();
					if (key.equals("Array2Array")) {
						JSONObject jsonVal = (JSONObject) jsonobj.get(key);
						String mapType = (String) jsonVal.get("MapperType");
						String sourcePath = (String) jsonVal.get("SourcePath");
						Array2Array array2Array = new Array2Array(sourcePath,
								Integer.parseInt(mapType));
						result = array2Array;
					}
				}
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		} else {
			result = strVal;
		}
		return result;
	}

	@JsonElement(name = "formula")
	public Object getFormula() {
		// Returns the parsed form from jsonToObject, not the stored text.
		return jsonToObject(this.formula);
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

}
