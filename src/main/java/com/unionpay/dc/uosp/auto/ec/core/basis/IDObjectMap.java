/*
 * Maps int keys to objects with two parallel lists, where the key at position i in an IntArray
 * belongs to the value at position i in a list. Each lookup scans the key list, so get, put and
 * remove take time linear in the size. Insertion order is kept, and getKey(index) exposes it.
 */
package com.unionpay.dc.uosp.auto.ec.core.basis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IDObjectMap implements Serializable {
    
	public IDObjectMap() {
    }

    public int size() {
        return _ids.size();
    }

    public boolean isEmpty() {
        return _ids.isEmpty();
    }

    public boolean containsKey(int key) {
        return _ids.contains(key);
    }

    public boolean containsValue(Object value) {
        return _values.contains(value);
    }

    public Object get(int key) {
        int idx = _ids.indexOf(key);
        if (idx < 0) {
            return null;
        } else {
            return _values.get(idx);
        }
    }
    
    public int getKey(int index) {
    	return _ids.get(index);
    }

    /**
     * Replacing an existing key keeps its position and returns the old value; a new key is
     * appended to both lists and null is returned.
     */
    public Object put(int key, Object value) {
        int idx = _ids.indexOf(key);
        if (idx >= 0) {
            return _values.set(idx, value);
        }
        _ids.add(key);
        _values.add(value);
        return null;
    }

    public Object remove(int key) {// pls careful use of this method
        int oldIdx = _ids.indexOf(key);
        _ids.remove(oldIdx);
        return _values.remove(oldIdx);
    }

    public void clear() {
        _ids.clear();
        _values.clear();
    }

    public Collection values() {
        return _values;
    }

    public IntArray ids() {
        return _ids;
    }

    private IntArray _ids = new IntArray();
    private List _values = new ArrayList();
    
}
