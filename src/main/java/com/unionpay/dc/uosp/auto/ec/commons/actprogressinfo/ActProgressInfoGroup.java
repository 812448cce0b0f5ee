/*
 * Groups progress information items under a name, with an ordering value and a flag marking the
 * group as commonly used. The item list starts empty, and a setter can replace it entirely.
 */
package com.unionpay.dc.uosp.auto.ec.commons.actprogressinfo;

import java.util.ArrayList;
import java.util.List;

public class ActProgressInfoGroup {
	/**
	 * 
	 * 进度信息分组名称
	 * 
	 */
	private String name;
	/**
	 * 
	 * 分组顺序
	 * 
	 */
	private int order = 0;
	/**
	 * 
	 * 是否是常用信息分组
	 * 
	 */

	private boolean common = false;
	/**
	 * 
	 * 信息项<key value>对列表
	 * 
	 */
	private List<ActProgressInfoItem> infoItems = new ArrayList<ActProgressInfoItem>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the field's own list, so a caller that adds items changes this group directly.
	 */
	public List getInfoItems() {
		return infoItems;
	}

	public void setInfoItems(List infoItems) {
		this.infoItems = infoItems;
	}

	public int getOrder() {
		return order;
	}

	/**
	 * The order starts at 0 when it is never set.
	 */
	public void setOrder(int order) {
		this.order = order;
	}

	public boolean isCommon() {
		return common;
	}

	public void setCommon(boolean isCommon) {
		this.common = isCommon;
	}
}
