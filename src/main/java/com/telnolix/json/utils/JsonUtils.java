package com.telnolix.json.utils;

/**
 * Checks on values put into JSON.
 */
public class JsonUtils {

	/**
	 * Throws if the value cannot be written as JSON (a non-finite number).
	 * @return true if the value is valid
	 * @throws Exception if the value is NaN or infinite
	 */
	public static boolean isValidObject(Object value) throws Exception {
		if (value instanceof Double && (((Double) value).isInfinite() || ((Double) value).isNaN())
				|| value instanceof Float && (((Float) value).isInfinite() || ((Float) value).isNaN())) {
			throw new Exception("JSON does not allow non-finite numbers.");
		}
		return true;
	}
}
