package com.unionpay.dc.uosp.auto.ec.core.activity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 默认的配置信息，以键值对保存活动的配置项。
 * 字段名_flowId和_map是工程文件格式（XStream与JSON中为__flowId、__map），不可更改。
 */
public class DefaultConfig implements IConfig, Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;

	/** 所属流程的ID */
	private int _flowId;

	/** 配置项 */
	private Map _map = new HashMap();

	/**
	 * 构造函数
	 */
	public DefaultConfig()
	{
	}

	/**
	 * 构造函数
	 * @param flowId 所属流程的ID
	 */
	public DefaultConfig(int flowId)
	{
		_flowId = flowId;
	}

	public void setWorkflowId(int flowId)
	{
		_flowId = flowId;
	}

	public int getWorkflowId()
	{
		return _flowId;
	}

	/**
	 * 取得配置项
	 * @param key 键
	 * @return 值，不存在时为null
	 */
	public Object get(String key)
	{
		return _map.get(key);
	}

	/**
	 * 设置配置项
	 * @param key 键
	 * @param value 值
	 * @return 原来的值
	 */
	public Object put(String key, Object value)
	{
		return _map.put(key, value);
	}

	/**
	 * @return 所有配置项的键
	 */
	public Set keySet()
	{
		return _map.keySet();
	}

	/**
	 * 清除所有配置项
	 */
	public void clear()
	{
		_map.clear();
	}

	/**
	 * 返回克隆的配置，配置项的表被复制，值共用
	 * @return 克隆的配置
	 */
	public DefaultConfig getClone()
	{
		DefaultConfig cfg;
		try {
			cfg = (DefaultConfig) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e); // 不会发生：本类实现了Cloneable
		}
		cfg._map = new HashMap(_map);
		return cfg;
	}
}
