package com.unionpay.dc.uosp.auto.ec.commons.actprogressinfo;

import java.io.Serializable;

/**
 * 
 * 活动进度信息项（一个 key value 对）
 * 
 */
public class ActProgressInfoItem implements Serializable {
	/**
	 * 
	 * 信息项ID
	 * 
	 */
	private int id;
	/**
	 * 
	 * 信息项名称
	 * 
	 */
	private String name;
	/**
	 * 
	 * 信息项类型（Constants.INFO_ITEM_TYPE_*）
	 * 
	 */
	private int type = 0;
	/**
	 * 
	 * 信息项的值（图片、文件类型为附件ID列表）
	 * 
	 */
	private Object value;
	/**
	 * 
	 * 信息项顺序
	 * 
	 */
	private int order = 0;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}
}
