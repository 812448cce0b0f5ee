/*
 * Maps one flow-chart vertex to JSON: its ID, its icon bytes as a Base64 string and its bounds as
 * a RectangleJ. The constructors that take no vertex set a 12-point plain "Arial Unicode MS" font.
 * The copy constructor sets no font.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowVertexInfo;
import com.unionpay.dc.uosp.auto.ec.util.Base64;
import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;

import java.awt.Font;
import java.awt.Rectangle;

@JsonObject(path = "//Project/Workflows/Workflow/FlowChartInfo/VertexInfos/FlowVertexInfo", name = "FlowVertexInfo")
public class FlowVertexInfoJ extends FlowVertexInfo {
	/**
	 * constructor
	 */
	public FlowVertexInfoJ() {
		super(0);
		super.setFont(new Font("Arial Unicode MS", Font.PLAIN, 12));
	}
	/**
	 * constructor
	 * @param id
	 * @param x 左上角x坐标
	 * @param y 左上角y坐标
	 * @param width 宽度
	 * @param height 高度
	 */
	public FlowVertexInfoJ(int id, int x, int y, int width, int height) {
		super(id);
		super.setBounds(new RectangleJ(x, y, width, height));
		super.setFont(new Font("Arial Unicode MS", Font.PLAIN, 12));
	}
	 
	/**
	 * Copies the ID, icon bytes and bounds from the source vertex.
	 */
	public FlowVertexInfoJ(FlowVertexInfo vertexInfo){
		super(vertexInfo.getID());
		setIconInfo(vertexInfo.getIconInfo());
		super.setBounds(vertexInfo.getBounds());
	}
	
	/**
	 * @return the iD
	 */
	@Override
	@JsonElement(name="ID")
	public int getID() {
		return super.getID();
	}

	/**    
	 * @param ID the iD to set
	 */
	@Override
	public void setID(int ID) {
		super.setID(ID);
	}

	@JsonElement(name="icon", showEmpty = false)
	public String geticon() {
		byte[] icon = super.getIconInfo();
		// A null icon returns null, and with showEmpty = false the element is then left out of the
		// output.
		if(icon != null) {
			return Base64.encodeToString(icon);
		} else {
			return null;
		}
	}
	
	public void seticon(String iconInfo){
		// Decodes the Base64 text back into the raw icon bytes.
		super.setIconInfo(Base64.decode(iconInfo));
	}
	
	@JsonElement(name="Rectangle")
	public RectangleJ getRectangle(){
		// The stored bounds must be a java.awt.Rectangle or the cast throws. A new RectangleJ is
		// returned on each call.
		return new RectangleJ((Rectangle)super.getBounds());
	}
	
	public void setRectangle(RectangleJ Bound){
		super.setBounds(Bound);
	}
}
