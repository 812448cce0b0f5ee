/*
 * Converts a Java value or object graph into JSON structures by recursive descent, using one
 * shared Stack to pass results: a conversion step pushes its result and the caller pops it at
 * once. Classes carrying @JsonObject are read through @JsonElement fields and methods, through
 * @JsonMapping methods, or else through their getters; the entries go into a JsonMap, and each
 * value is then converted in turn. Lists and multi-entry maps become JSONArrays, and primitives
 * and wrappers pass through unchanged. Each constructor runs the whole conversion, and getRoot
 * returns the final result.
 */
package com.telnolix.json;

import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonMapping;
import com.telnolix.json.annotations.JsonObject;
import com.telnolix.json.model.CodedException;
import com.telnolix.json.model.ExceptionHander;
import com.telnolix.json.org.JSONArray;
import com.telnolix.json.org.JSONException;
import com.telnolix.json.org.JSONObject;
import com.telnolix.json.parser.JsonParseException;
import com.telnolix.json.parser.Stack;
import com.telnolix.json.parser.UnderflowException;
import com.telnolix.json.utils.ClassHelper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class JsonParser {

	public static int OBJECT_KEY = 0x01;
	private Logger log = Logger.getLogger(getClass());
	/**
	 * Shared by every recursive step; while conversions nest, it holds one pending result for each
	 * level in progress.
	 */
	private Stack stack = new Stack();
	private Object root = null;
	private boolean showObjKey = false;

	public JsonParser(Object object) {
		startParse(object);
	}

	public JsonParser(Object object, int flags) {
		// True when the OBJECT_KEY bit is set: flags 3 gives 3|1 == 3, so true; flags 2 gives 3 !=
		// 2, so false.
		showObjKey = ((flags | OBJECT_KEY) == flags);
		startParse(object);
	}

	public JsonParser(Exception ex) {
		startParse(new ExceptionHander(ex));
	}

	public JsonParser(CodedException cx) {
		startParse(cx);
	}

	private void startParse(Object object) {
		// Clears leftovers so that root can only come from this conversion.
		stack.reset();
		root = null;
		parseJsonObject(object);
		// A null input pushes nothing, so root stays null.
		if (stack.size() > 0) {
			try {
				root = stack.pop();
			} catch (UnderflowException e) {
				log.debug(e);
			}
		}
	}

	public Object getRoot() {
		return root;
	}

	@SuppressWarnings("unchecked")
	private void parseJsonObject(Object object) {
		// The @JsonObject test comes first, so an annotated class is read through its annotations
		// even if it is also a List or another matched type; any unmatched type becomes its
		// toString text.
		if (object == null) {
			return;
		} else if (isSimpleJsonObject(object)) {
			parseJsonAnnotatedObject(object);
			// Pops the object just pushed and re-pushes it wrapped under its annotation name, e.g.
			// name "user" gives {"user": {...}}.
			if (showObjKey) {
				parseJsonObjectWithKey(object);
			}
		} else if (object instanceof Boolean) {
			parseJsonBoolean((Boolean) object);
		} else if (object instanceof Byte) {
			parseJsonByte((Byte) object);
		} else if (object instanceof Character) {
			parseJsonCharacter((Character) object);
		} else if (object instanceof Date) {
			parseJsonDate((Date) object);
		} else if (object instanceof Double) {
			parseJsonDouble((Double) object);
		} else if (object instanceof Float) {
			parseJsonFloat((Float) object);
		} else if (object instanceof Integer) {
			parseJsonInteger((Integer) object);
		} else if (object instanceof JSONArray) {
			stack.push(object);
		} else if (object instanceof JSONObject) {
			stack.push(object);
		} else if (object instanceof JsonMap) {
			parseJsonMappedObject((JsonMap) object);
		} else if (object instanceof List) {
			parseJsonArray((List) object);
		} else if (object instanceof Long) {
			parseJsonLong((Long) object);
		} else if (object instanceof Short) {
			parseJsonShort((Short) object);
		} else if (object instanceof String) {
			parseJsonString((String) object);
		} else {
			stack.push(object.toString());
		}
	}

	private void parseJsonMappedObject(JsonMap jsonMap) {
		if (jsonMap == null) {
			return;
		} else if (jsonMap.size() > 1) {// several entries become a JSON array
										// of their values
			parseJsonMappedArray(jsonMap);
		} else if (jsonMap.size() == 1) {
			try {
				String name = jsonMap.firstKey();
				parseJsonObject(jsonMap.firstValue());
				Object value = stack.pop();
				// A null converted value leaves nothing on the stack for this map.
				if (value != null) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put(name, value);
					stack.push(jsonObject);
				}
			} catch (UnderflowException ex) {
				log.error(ex);
			} catch (JSONException ex) {
				log.error(ex);
			}
		}
	}

	private void parseJsonMappedArray(JsonMap jsonMap) {
		if (jsonMap == null)
			return;
		if (jsonMap.size() == 0)
			return;

		JSONArray array = new JSONArray();
		// Keys are dropped and null values skipped, so the array can be shorter than the map.
		for (Iterator<String> keys = jsonMap.keys(); keys.hasNext();) {
			String key = keys.next();
			Object object = jsonMap.get(key);
			if (object != null) {
				try {
					parseJsonObject(object);
					array.put(stack.pop());
				} catch (UnderflowException ex) {
					log.error(ex);
				}
			}
		}
		stack.push(array);
	}

	private void parseJsonArray(List<?> list) {
		JSONArray array = new JSONArray();
		// A null list still pushes an empty array, and null elements are skipped.
		if (list != null) {
			for (Iterator<?> it = list.iterator(); it.hasNext();) {
				Object object = it.next();
				if (object != null) {
					try {
						parseJsonObject(object);
						array.put(stack.pop());
					} catch (UnderflowException ex) {
						log.debug(ex);
					}
				}
			}
		}
		stack.push(array);
	}

	private void parseJsonObjectWithKey(Object object) {
		Annotation[] annotations = object.getClass().getAnnotations();
		try {
			for (Annotation annot : annotations) {
				if (annot instanceof JsonObject) {
					String key = ((JsonObject) annot).name();
					JSONObject jsonObject = new JSONObject();
					// An annotation with an empty name leaves the unwrapped object on the stack.
					if (key != null && !key.isEmpty()) {
						jsonObject.put(key, stack.pop());
						stack.push(jsonObject);
						return;
					}
				}
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	private void parseJsonString(String value) {
		stack.push(value);
	}

	private void parseJsonInteger(Integer value) {
		stack.push(value);
	}

	private void parseJsonLong(Long value) {
		stack.push(value);
	}

	private void parseJsonFloat(Float value) {
		stack.push(value);
	}

	private void parseJsonDate(Date date) {
		stack.push(date);
	}

	private void parseJsonBoolean(Boolean value) {
		stack.push(value);
	}

	private void parseJsonByte(Byte value) {
		stack.push(value);
	}

	private void parseJsonShort(Short value) {
		stack.push(value);
	}

	private void parseJsonDouble(Double value) {
		stack.push(value);
	}

	private void parseJsonCharacter(Character value) {
		stack.push(value);
	}

	private void parseJsonAnnotatedObject(Object object) {
		if (object == null) {
			return;
		}
		try {
			JsonMap map = new JsonMap();
			// An exception that is not a CodedException is wrapped in one with code 121 before its
			// members are read.
			if (object instanceof Exception) {
				if (object instanceof CodedException) {
					extractFromObject((CodedException) object, map);
				} else {
					extractFromObject(new CodedException(121,
							(Exception) object), map);
				}
			} else if (isSimpleJsonObject(object)) {
				extractFromObject(object, map);
			}

			// An annotated object that yields no entries pushes nothing.
			if (!map.isEmpty()) {
				JSONObject jsonObject = new JSONObject();

				for (Iterator<String> keys = map.keys(); keys.hasNext();) {
					String key = (String) keys.next();
					Object value = map.get(key);
					// Values in the map are raw when they come from processJsonObjectAll or a
					// @JsonMapping method, so each one is converted here.
					parseJsonObject(value);
					jsonObject.put(key, stack.pop());
				}
				stack.push(jsonObject);
			} else if (object instanceof JSONObject) {
				stack.push((JSONObject) object);
			}

		} catch (Exception ex) {
			log.error(ex);
		}
	}

	/**
	 * The order matters: processJsonObjectAll acts only when the two earlier steps added nothing,
	 * and mapping methods run last, so they see and can add to every collected entry.
	 */
	private void extractFromObject(Object object, JsonMap map) {
		processJsonObjectFields(object, map);
		processJsonObjectProperties(object, map);
		processJsonObjectAll(object, map);
		processJsonObjectMappings(object, map);
	}

	private void processJsonObjectFields(Object object, JsonMap map) {

		// Only fields declared on the object's own class are read, not inherited ones.
		Field fields[] = object.getClass().getDeclaredFields();
		for (Field field : fields) {
			Annotation annot = field.getAnnotation(JsonElement.class);
			if (annot instanceof JsonElement) {
				try {
					boolean showEmpty = ((JsonElement) annot).showEmpty();
					String key = (((JsonElement) annot).name());

					if (StringUtils.isEmpty(key)) {
						key = field.getName();
					}

					field.setAccessible(true);
					Object value = field.get(object);

					// An empty list is left out unless showEmpty is set, and then it becomes []. A
					// null value with showEmpty becomes {}.
					if (value instanceof List<?>) {
						List<?> list = (List<?>) value;
						if (list.size() > 0) {
							parseJsonObject(value);
							map.put(key, stack.pop());
						} else if (showEmpty) {
							map.put(key, new JSONArray());
						}
					} else if (value == null && showEmpty) {
						map.put(key, new JSONObject());
					} else if (value != null) {
						parseJsonObject(value);
						map.put(key, stack.pop());
					}

				} catch (Exception ex) {
					log.error(ex);
				}
			}
		}
	}

	private void processJsonObjectProperties(Object object, JsonMap map) {
		// getMethods includes inherited public methods. Unlike fields, a null value with showEmpty
		// becomes "" here, and any failure is silently skipped.
		Method[] methods = object.getClass().getMethods();
		for (Method method : methods) {
			Annotation[] annots = method.getDeclaredAnnotations();
			for (Annotation annot : annots) {
				if (annot instanceof JsonElement) {
					try {
						boolean showEmpty = ((JsonElement) annot).showEmpty();
						String key = ((JsonElement) annot).name();

						if (StringUtils.isEmpty(key)) {
							// With no name given, the key is derived from the method name by
							// ClassHelper.getPropertyName.
							key = ClassHelper.getPropertyName(method.getName());
						}

						Object value = getMethodValue(method, object, key);
						if (value == null && showEmpty) {
							map.put(key, "");
						} else if (value != null) {
							parseJsonObject(value);
							map.put(key, stack.pop());
						}

					} catch (Exception ex) {
					}
				}
			}
		}
	}

	/**
	 * An annotated getter is invoked directly. For an annotated setter, the getter for the
	 * property is looked up and invoked. Any other method yields null, and any failure is rethrown
	 * with the method appended to the message.
	 */
	private Object getMethodValue(Method method, Object object, String property)
			throws JsonParseException {
		try {
			Object value = null;
			if (ClassHelper.isGetter(method)) {
				value = method.invoke(object);
			} else if (ClassHelper.isSetter(method)) {
				Method getter = ClassHelper.getGetter(object, property);
				if (ClassHelper.isGetter(getter)) {
					value = getter.invoke(object);
				}
			}
			return value;
		} catch (Exception ex) {
			throw new JsonParseException(ex.getMessage() + " on " + method);
		}
	}

	private void processJsonObjectAll(Object object, JsonMap map) {
		// The fallback runs only when no entries were collected and no public method carries
		// @JsonMapping or @JsonElement.
		if (map.names().size() > 0) {
			return;
		}

		Method[] methods = object.getClass().getMethods();
		for (Method method : methods) {
			Annotation[] annots = method.getDeclaredAnnotations();
			for (Annotation annot : annots) {
				if (annot instanceof JsonMapping || annot instanceof JsonElement) {
					return;
				}
			}
		}

		// Takes every getter that ClassHelper also accepts as a base-class getter, stores non-null
		// results unconverted, and silently skips any that throw.
		for (Method method : methods) {
			if (ClassHelper.isGetter(method)
					&& ClassHelper.isBaseClassGetter(method)) {
				try {
					String key = ClassHelper.getPropertyName(method.getName());
					Object value = method.invoke(object);
					if (value != null) {
						map.put(key, value);
					}
				} catch (Exception ex) {
				}
			}
		}
	}

	private void processJsonObjectMappings(Object object, JsonMap map) {
		Method[] methods = object.getClass().getMethods();
		for (Method method : methods) {
			Annotation[] annots = method.getDeclaredAnnotations();
			for (Annotation annot : annots) {
				if (annot instanceof JsonMapping) {
					try {
						method.invoke(object, map);
					} catch (Exception ex) {
						log.error(ex);
					}
				}
			}
		}
	}

	private boolean isSimpleJsonObject(Object object) {
		for (Annotation annot : object.getClass().getAnnotations()) {
			if (annot instanceof JsonObject) {
				return true;
			}
		}
		return false;
	}
}
