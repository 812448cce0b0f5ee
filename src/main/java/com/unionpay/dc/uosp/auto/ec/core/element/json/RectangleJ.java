/*
 * Exposes the bounds of a java.awt.Rectangle to the JSON mapping as x, y, Width and Height for
 * flow-chart vertex positions. The getters return Rectangle's double values. The setters take
 * doubles and truncate them to its int fields, so 12.9 becomes 12 and -1.5 becomes -1.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;

import java.awt.Rectangle;

@JsonObject(path = "//Project/Workflows/Workflow/FlowChartInfo/VertexInfos/FlowVertexInfo/Rectangle")
public class RectangleJ extends Rectangle {

	public RectangleJ() {
		super();
	}
	
	public RectangleJ(int x, int y, int width, int height) {
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
	}
	
	/**
	 * Copies through the double getters and setters, so the int values pass unchanged.
	 */
	public RectangleJ(Rectangle rect) {
		setX(rect.getX());
		setY(rect.getY());
		setWidth(rect.getWidth());
		setHeight(rect.getHeight());
	}

	@JsonElement(name = "x")
	@Override
	public double getX() {
		return super.getX();
	}

	public void setX(double X) {
		// The (int) cast truncates toward zero, and values beyond the int range clamp to
		// Integer.MAX_VALUE or MIN_VALUE.
		super.x = (int)X;
	}
	
	@JsonElement(name = "y")
	@Override
	public double getY() {
		return super.getY();
	}

	public void setY(double Y) {
		super.y = (int)Y;
	}
	
	@JsonElement(name = "Width")
	@Override
	public double getWidth() {
		return super.getWidth();
	}
	
	public void setWidth(double _width) {
		super.width = (int)_width;
	}

	@JsonElement(name = "Height")
	@Override
	public double getHeight() {
		return super.getHeight();
	}

	public void setHeight(double Height) {
		super.height = (int)Height;
	}

}
