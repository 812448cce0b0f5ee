package com.unionpay.dc.uosp.auto.ec.core.activity;

import com.unionpay.dc.uosp.auto.ec.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * 用于界面上活动信息的存储类
 */
public class ActConfigInfo {

	/** activity的label**/
	private String _label;
	/** activity的值**/
	private String _value;
	/** 默认值**/
	private String _defaultValue;
	/** 子节点**/
	private List<ActConfigInfo> _subItems = new ArrayList<ActConfigInfo>();
	/** 该值是否为HTML**/
	private boolean _htmlValue = false;
	
	static ResourceBundle bund = ResourceBundle.getBundle("resource.normal");
	/**冒号**/
	public final static String COLON = bund.getString("colon");
	
	/**
	 * 创建List中的节点
	 * @param label 节点的label
	 * @param value 节点的值
	 * @param defaultValue 默认值
	 * @param isHtmlValue 该值是否为HTML
	 * @return List中的节点
	 */
	public static ActConfigInfo newActConfigInfo(String label,String value,String defaultValue,boolean isHtmlValue){
		
		if(!StringUtil.isEmptyStr(label)
				&& label.endsWith(String.valueOf(COLON))){
			label = label.substring(0, label.length()-1);
		}
		return new ActConfigInfo(label,value,defaultValue,isHtmlValue);
	}
	
	/**
	 * 构造函数
	 * @param label 节点的label
	 * @param value 节点的值
	 * @param defaultValue 默认值
	 * @param isHtmlValue 该值是否为HTML
	 */
	public ActConfigInfo(String label,String value,String defaultValue,boolean isHtmlValue){
		
		this._label = label;
		this._value = value;
		this._defaultValue = defaultValue;
		this._htmlValue = isHtmlValue;
	}

	/**
	 * 返回节点的label
	 * @return 节点的label
	 */
	public String getLabel() {
		return _label;
	}

	/**
	 * 设置节点的label
	 * @param label 节点的label
	 */
	public void setLabel(String label) {
		this._label = label;
	}

	/**
	 * 返回节点的值
	 * @return 节点的值
	 */
	public String getValue() {
		return _value;
	}

	/**
	 * 设置节点的值
	 * @param value 节点的值
	 */
	public void setValue(String value) {
		this._value = value;
	}

	/**
	 * 返回子节点的系列
	 * @return 子节点的系列
	 */
	public List<ActConfigInfo> getSubItems() {
		return _subItems;
	}

	/**
	 * 设置子节点的系列
	 * @param subItems 子节点的系列
	 */
	public void setSubItems(List<ActConfigInfo> subItems) {
		this._subItems = subItems;
	}
	
	/**
	 * 添加子节点
	 * @param actConfigInfo 子节点
	 */
	public void addSubItem(ActConfigInfo actConfigInfo){
		this._subItems.add(actConfigInfo);
	}
	
	/**
	 * 返回默认值
	 * @return 默认值
	 */
	public String getDefaultValue() {
		return _defaultValue;
	}

	/**
	 * 设置默认值
	 * @param defaultValue 默认值
	 */
	public void setDefaultValue(String defaultValue) {
		this._defaultValue = defaultValue;
	}

	/**
	 * 删除子节点
	 * @param actConfigInfo 子节点
	 */
	public void removeSubItem(ActConfigInfo actConfigInfo) {
		this._subItems.remove(actConfigInfo);
	}

	/**
	 * 返回是否为HTML值
	 * @return 是否为HTML值
	 */
	public boolean isHtmlValue() {
		return _htmlValue;
	}

	/**
	 * 设置是否为HTML值
	 * @param htmlValue 是否为HTML值
	 */
	public void setHtmlValue(boolean htmlValue) {
		this._htmlValue = htmlValue;
	}
}
