/*
 * Last-in-first-out stack backed by a list whose end is the top; pop and peek throw
 * UnderflowException rather than returning null when no element exists.
 */
package com.telnolix.json.parser;

import java.util.ArrayList;
import java.util.List;

public class Stack {
	private List<Object> data = new ArrayList<Object>();
	
	public void reset() {
		while(data.size() > 0) {
			data.remove(0);
		}
	}
	
	public void push(Object value) {
		// Null values are silently dropped, so size never counts them and pop never returns null.
		if(value != null) {
			data.add(value);
		}
	}
	
	public Object pop() throws UnderflowException {
		int index = data.size() - 1;
		if(index < 0) throw new UnderflowException();
		Object object = data.get(index);
		data.remove(index);
		return object;
	}
	
	public boolean isEmpty() {
		if(data.size() == 0) {
			return true;
		}
		return false;
	}
	
	public int size() {
		return data.size();
	}
	
	public Object peek() throws UnderflowException {
		return peek(size() - 1);
	}
	
	/**
	 * Index 0 is the bottom; an index outside 0 to size minus 1 also throws UnderflowException.
	 */
	public Object peek(int index) throws UnderflowException {
		if(index >= 0 && size() > index) {
			Object object = data.get(index);
			return object;
		} else {
			throw new UnderflowException();
		}
	}
}
