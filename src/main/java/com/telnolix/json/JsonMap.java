package com.telnolix.json;

import com.telnolix.json.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Ordered JSONObject
 * 
 *
 */
public class JsonMap {

	public static final Object NULL = null;

	private LinkedHashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();

	/**
	 * Put a key/value pair in the JSONObject. If the value is null, then the
	 * key will be removed from the JSONObject if it is present.
	 * 
	 * @param key
	 *            A string.
	 * @param value
	 *            An object.
	 * @return this.
	 * @throws Exception
	 *             If the key is null or the value is not valid.
	 */
	public JsonMap put(String key, Object value) throws Exception {
		if (key == null) {
			throw new Exception("invalid key.");
		}
		if (value != null) {
			JsonUtils.isValidObject(value);
			hashMap.put(key, value);
		} else {
			remove(key);
		}
		return this;
	}

	public Object remove(String key) {
		return hashMap.remove(key);
	}

	public List<String> names() {
		ArrayList<String> array = new ArrayList<String>();
		for (Iterator<String> keys = this.keys(); keys.hasNext();) {
			array.add(keys.next());
		}
		return array;
	}

	public Iterator<String> keys() {
		return hashMap.keySet().iterator();
	}

	public Object get(String key) {
		if (this.hashMap.containsKey(key)) {
			return hashMap.get(key);
		}

		return null;
	}

	public String firstKey() {
		Iterator<String> it = keys();
		while (it.hasNext()) {
			String key = it.next();
			return key;
		}
		return null;
	}

	public Object firstValue() {
		Iterator<String> it = keys();
		while (it.hasNext()) {
			String key = it.next();
			return this.get(key);
		}
		return null;
	}

	public boolean isEmpty() {
		return hashMap.isEmpty();
	}

	public int size() {
		return hashMap.size();
	}

	@SuppressWarnings("unchecked")
	public void addAll(HashMap maps) {
		hashMap.putAll(maps);
	}
}
