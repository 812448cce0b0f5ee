/*
 * Singleton IDataType for maps: it has the name "Map" and the number 6, and its verify accepts
 * null and MapObject instances.
 */
package com.unionpay.dc.uosp.auto.ec.core.data;

/**
 * 映射图
 * 
 */
public class MapType implements IDataType
{
	/**
	 * 创建数据类型对象
	 */
	public static synchronized IDataType getInstance()
	{
		// The synchronized method makes concurrent first calls share one instance.
		if (INSTANCE == null)
		{
			INSTANCE = new MapType();
		}
		return INSTANCE;
	}

	/**
	 * 判断是否是指定的数据类型
	 */
	public boolean verify(Object obj)
	{
		// Null counts as a valid Map.
		if (obj == null)
		{
			return true;
		}
		return obj instanceof MapObject;
	}

	/**
	 * 获取该数据类型的名字
	 */
	public String getTypeName()
	{
		return "Map";
	}

	/**
	 * 获取该数据类型的序号
	 */
	public int getType()
	{
		return 6;
	}

	public static final String KEY = "key";
	public static final String VALUE = "value";

	// 单态
	private static MapType INSTANCE = null;

	// 构造函数
	private MapType()
	{
	}

}
