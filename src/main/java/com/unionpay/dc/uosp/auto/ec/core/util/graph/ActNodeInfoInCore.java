/*
 * Stores one flow-chart node's activity id and its rectangle as integer x, y, width and height.
 * All five fields start at zero, and the accessors only store and return them.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import java.io.Serializable;

/**
 * <p>Title: ActNodeInfoInCore</p>
 * 流程图中一个活动节点的位置信息（活动ID及其在图中的矩形区域）
 */
public class ActNodeInfoInCore implements Serializable {
	private int id;
	private int x;
	private int y;
	private int width;
	private int height;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
	}
	public int getY() {
		return y;
	}
	public void setY(int y) {
		this.y = y;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
}
