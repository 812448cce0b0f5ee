package com.telnolix.json.utils;

import java.lang.reflect.Method;

/**
 * Reflection helpers for bean getters and setters.
 */
public class ClassHelper {

	/**
	 * The property name of an accessor, case kept: "getID" gives "ID", "isOk" gives "Ok".
	 */
	public static String getPropertyName(String methodName) {
		if (methodName.startsWith("get") || methodName.startsWith("set")) {
			return methodName.substring(3);
		}
		if (methodName.startsWith("is")) {
			return methodName.substring(2);
		}
		return methodName;
	}

	/** True for get / is methods with no parameter and a result. */
	public static boolean isGetter(Method method) {
		if (method == null || method.getParameterTypes().length != 0
				|| method.getReturnType() == void.class) {
			return false;
		}
		String name = method.getName();
		return name.startsWith("get") && name.length() > 3 || name.startsWith("is") && name.length() > 2;
	}

	/** True for set methods with one parameter. */
	public static boolean isSetter(Method method) {
		return method != null && method.getName().startsWith("set") && method.getName().length() > 3
				&& method.getParameterTypes().length == 1;
	}

	/** The public getter of the property (name matched ignoring case), or null. */
	public static Method getGetter(Object object, String property) {
		for (Method method : object.getClass().getMethods()) {
			if (isGetter(method) && getPropertyName(method.getName()).equalsIgnoreCase(property)) {
				return method;
			}
		}
		return null;
	}

	/** The public setter of the property (name matched ignoring case), or null. */
	public static Method getSetter(Object object, String property) {
		for (Method method : object.getClass().getMethods()) {
			if (isSetter(method) && getPropertyName(method.getName()).equalsIgnoreCase(property)) {
				return method;
			}
		}
		return null;
	}

	/** False for getters declared by Object (getClass). */
	public static boolean isBaseClassGetter(Method method) {
		return method.getDeclaringClass() != Object.class;
	}
}
