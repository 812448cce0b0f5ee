package com.unionpay.dc.uosp.auto.ec.ieai.core.version;

import java.io.Serializable;

/**版本定义模型
 *
 */
public class Version implements Serializable {

	// 主版本号
	private int _major = 1;
	
	// 次版本号
	private int _minor = 0;
	
	// 子次版本号
	private int _subMinor = 0;
	
	/**
	 * 构造函数: 默认版本号为: 1.0.0
	 */
	public Version() {
	}

	/**
	 * 构造函数: 定义版本号
	 * @param TheMajor	主版本号
	 * @param TheMinor	次版本号
	 * @param TheSubMinor	子次版本号
	 */
	public Version(int TheMajor, int TheMinor, int TheSubMinor) {
		_major = TheMajor;
		_minor = TheMinor;
		_subMinor = TheSubMinor;
	}

	/**
	 * 构造函数: 根据一个版本信息定义另一个等同
	 * @param Another 另一个版本信息
	 */
	public Version(Version Another) {
		_major = Another.getMajor();
		_minor = Another.getMinor();
		_subMinor = Another.getSubMinor();
	}

	/**
	 * 取得版本的字符串序列方式
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(String.valueOf(_major)).append(".");
		buffer.append(String.valueOf(_minor)).append(".");
		buffer.append(String.valueOf(_subMinor));
		return buffer.toString();
	}

	/**
	 * 获取主版本号
	 * @return 返回主版本号
	 */
	public int getMajor() {
		return _major;
	}

	/**
	 * 获取次版本号
	 * @return 返回次版本号
	 */
	public int getMinor() {
		return _minor;
	}

	/**
	 * 获取子次版本号
	 * @return 返回子次版本号
	 */
	public int getSubMinor() {
		return _subMinor;
	}

	/**
	 * 设置子次版本号
	 * @param minorVer 将被写入的数值
	 */
	public void setSubMinor(int minorVer) {
		_subMinor = minorVer;
	}

	/**
	 * 主版本号自增
	 */
	public void assendMajor() {
		_major ++;
	}
	
	/**
	 * 将主版本号设为指定值
	 * @param majorVer 将被写入的值
	 */
	public void setMajorVersion(int majorVer){
		_major = majorVer;
	}

	/**
	 * 次版本号自增
	 */
	public void assendMinor() {
		_minor ++;
	}
	/**
	 * 将次版本号设为指定值
	 * @param minorVer 将被写入的数值
	 */
	public void setMinorVersion(int minorVer) {
		_minor = minorVer;
	}

	/**
	 * 子次版本号自增
	 */
	public void assendSubMinor() {
		_subMinor ++;
	}
	
	/**
	 * 是否兼容
	 * @param Another
	 * @return
	 */
	public boolean isCompatible(Version Another) {
		// 1.如果主版本号不同的话，不兼容
		if (_major == Another.getMajor()) {
			return true;
		} 
		
		return false;
	}
	
}
