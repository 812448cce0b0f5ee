package com.telnolix.json;

/**
* @class JsonBuilder.java
*
* @description Utility class for converting any passed object to JSON string.
*
*/
public class JsonBuilder
{
	/**
	 * Converts an object to an equivalent JSON string.</p>
	 **/
	
	public static String toJsonString(Object object)
	{
		return new JsonWriter(object).toString();
	}
	
	/**
	 * Converts an object to an equivalent JSON string, using the given flags.</p>
	 **/
	
	public static String toJsonString(Object object, int flags)
	{
		return new JsonWriter(object).toString(flags);
	}
	
}
