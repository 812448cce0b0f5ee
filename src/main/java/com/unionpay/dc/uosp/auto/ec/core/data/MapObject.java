/*
 * Wraps a private HashMap so that values entering through put and putAll must pass one type check:
 * the factory types Integer, Float, Boolean, String, Binary, Datetime or Map, or an ArrayObject or
 * IEAIObject. Reads, removal and views are passed straight to the inner map. getNormalMap returns
 * that map itself, so writes made through it skip the check.
 */
package com.unionpay.dc.uosp.auto.ec.core.data;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MapObject
{
	/**
	 * 获取数据类型
	 * 
	 * @return Map 数据类型，获取失败时返回 null
	 */
	public IDataType getType()
	{
		IDataType type = null;
		try
		{
			// A DataTypeException is swallowed, so callers get null instead of an exception.
			type = DataTypeFactory.getInstance().getDataTypeInstance("Map");
		}
		catch (DataTypeException e)
		{
		}
		return type;
	}

	/**
	 * 存入键值对，值必须是支持的数据类型
	 */
	public Object put(Object key, Object value) throws InvalidTypeException
	{
		if (!isIEAIType(value))
		{
			throw new InvalidTypeException();
		}

		// Returns the value previously stored under the key, or null if there was none.
		return _map.put(key, value);
	}

	/**
	 * 批量放入，键和值都必须是支持的数据类型
	 */
	public void putAll(Map map) throws InvalidTypeException
	{
		Set set = map.keySet();
		Iterator iter = set.iterator();
		while (iter.hasNext())
		{
			Object key = iter.next();
			// Unlike put, this also checks the key; a failure throws partway through, and entries
			// already copied stay in the map.
			if (!(isIEAIType(key) && isIEAIType(map.get(key))))
				throw new InvalidTypeException();

			put(key, map.get(key));
		}
	}

	public int size()
	{
		return _map.size();
	}

	public boolean isEmpty()
	{
		return _map.isEmpty();
	}

	public boolean containsKey(Object key)
	{
		return _map.containsKey(key);
	}

	public boolean containsValue(Object value)
	{
		return _map.containsValue(value);
	}

	/**
	 * 从映射表中获取指定键对应值
	 */
	public Object get(Object key)
	{
		return _map.get(key);
	}

	public Object get(String key)
	{
		return _map.get(key);
	}

	public Object remove(Object key)
	{
		return _map.remove(key);
	}

	public void clear()
	{
		_map.clear();
	}

	public Set keySet()
	{
		return _map.keySet();
	}

	public Collection values()
	{
		return _map.values();
	}

	public Set entrySet()
	{
		return _map.entrySet();
	}

	public Map getNormalMap()
	{
		return _map;
	}

	public boolean equals(Object object)
	{
		// Compares inner maps, so a MapObject also equals a plain Map with the same entries;
		// hashCode below matches this.
		if (object instanceof MapObject)
			return _map.equals(((MapObject) object)._map);
		return _map.equals(object);
	}

	public int hashCode()
	{
		return _map.hashCode();
	}

	private boolean isIEAIType(Object value)
	{
		DataTypeFactory fac = DataTypeFactory.getInstance();
		boolean isAcceptType = false;
		try
		{
			// Stops at the first type that accepts the value. If the factory throws, isAcceptType
			// stays false and only the checks below decide. Null passes once the Map check is
			// reached, because MapType.verify accepts null.
			isAcceptType = fac.getDataTypeInstance("Integer").verify(value)
					|| fac.getDataTypeInstance("Float").verify(value)
					|| fac.getDataTypeInstance("Boolean").verify(value)
					|| fac.getDataTypeInstance("String").verify(value)
					|| fac.getDataTypeInstance("Binary").verify(value)
					|| fac.getDataTypeInstance("Datetime").verify(value)
					|| fac.getDataTypeInstance("Map").verify(value);
		}
		catch (DataTypeException dtE)
		{
			// do nothing
		}

		if (isAcceptType)
			return true;

		// These two classes are accepted without any factory type.
		if (value instanceof ArrayObject || value instanceof IEAIObject)
			return true;

		return false;
	}

	public String toString()
	{
		return _map.toString();
	}

	private Map _map = new HashMap();
}
