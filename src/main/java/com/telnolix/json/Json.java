package com.telnolix.json;

import com.telnolix.json.org.JSONException;
import com.telnolix.json.org.JSONObject;
import com.telnolix.json.parser.JsonParseException;

/**
 *
 * Utility class for reading JSON into the Java object model and writing JSON from it.
 *
 * <p>To write JSON just call the method toJsonString():</p>
 * <code>
 * String myJSONString = Json.toJsonString(myObject);
 * </code>
 *
 */
public class Json {

	/**
     * Converts an object to an equivalent JSON string.
     **/
	public static String toJsonString(Object object) {
		return new JsonWriter(object).toString();
	}

	/**
	 * Allocates the specified object to the equivalent JSON object whose string
	 * representation is the same.
	 * @param jsonString the JSON string to be evaluated.
	 * @param object the target object that will receive the JSON string.
	 * @return the specified object.
	 * @throws JsonParseException if the JSON string is not well formed.
	 */
	public static Object toJsonObject(String jsonString, Object object)
			throws JsonParseException {
		return new JsonReader(object, jsonString).toObject();
	}

	public static JSONObject toJsonObject(String jsonString)
			throws JSONException {
		return new JSONObject(jsonString);
	}
	
}
