package com.unionpay.dc.uosp.auto.ec.core.activity;

import com.unionpay.dc.uosp.auto.ec.core.io.XStreamUtil;

import java.io.UnsupportedEncodingException;

/**
 * 用于instance数据的类
 */
public class ActStateData{
	/**
	 * 整数类型
	 */
	private int _intData = -1; 
	
	/**
	 * Long类型
	 */
	private long _longData = -1; 
	
	/**
	 * 小字符串
	 */
	private String _shortStringData; 
	
	/**
	 * 字节数组
	 */
	private byte[] _bytesData; 
	
	/**
	 * 字节数组ID
	 */
	private long _bytesDataId = -1;
	
	private boolean changed = true;

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	/**
	 * 获取字节数组
	 * @return 字节数组
	 */
	public byte[] getBytesData() {
		return _bytesData;
	}
	
	/**
	 * 设置字节数组数据
	 * @param bytesData 字节数组
	 */
	public void setBytesData(byte[] bytesData){
		_bytesData = bytesData;
	}
 
	/**
	 * 返回Long
	 * @return Long
	 */
	public long getLongData() {
		return _longData;
	}

	/**
	 * 设置Long
	 * @param longData Long
	 */
	public void setLongData(long longData) {
		this._longData = longData;
	}

	/**
	 * 返回短字符串
	 * @return 短字符串
	 */
	public String getShortStringData() {
		return _shortStringData;
	}

	/**
	 * 设置短字符串
	 * @param shortStringData 短字符串
	 */
	public void setShortStringData(String shortStringData) {
		this._shortStringData = shortStringData;
	}

	/**
	 * 返回整型数据
	 * @return 整型数据
	 */
	public int getIntData() {
		return _intData;
	}

	/**
	 * 设置整型数据
	 * @param intData 整型数据
	 */
	public void setIntData(int intData) {
		this._intData = intData;
	}
	
	public long getBytesDataId()
	{
		return _bytesDataId;
	}

	public void setBytesDataId(long bytesDataId)
	{
		_bytesDataId = bytesDataId;
	}
	
	/**
	 * 将java对象序列化为XML，以utf-8字节保存
	 * @param obj 要序列化的java对象
	 * @throws UnsupportedEncodingException 序列化错误
	 */
	public void setObjectData(Object obj) throws UnsupportedEncodingException
	{
		String str = XStreamUtil.javaToXml(obj);
		_bytesData = str.getBytes("utf-8");
	}
	
	/**
	 * 返回数据的Object
	 * @return 数据的Object
	 * @throws UnsupportedEncodingException 序列化错误
	 */
	public Object getObjectData() throws UnsupportedEncodingException
	{
		if(_bytesData == null) {
			return null;
		}
		String xmlData = new String(_bytesData, "utf-8");
		return XStreamUtil.xmlToJava(xmlData);
	}
}
