package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowEdgeInfo;
import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;

import java.awt.Font;

@JsonObject(path = "//Project/Workflows/Workflow/FlowChartInfo/EdgeInfos/FlowEdgeInfo",
name = "FlowEdgeInfo")
public class FlowEdgeInfoJ extends FlowEdgeInfo{

	/**
	 * constructor
	 */
	public FlowEdgeInfoJ(){
		super(0,0);
		super.setFont(new Font("Arial Unicode MS", Font.PLAIN, 12));
		super.setLineStyle(-1);
	}
	
	/**
	 * constructor, initialize with the two vertices
	 * @param SID    Vertex ID which where the edge begins
	 * @param TID    Vertex ID which where the edge ends
	 */
	public FlowEdgeInfoJ(int SID, int TID) {
		super(SID, TID);
		super.setFont(new Font("Arial Unicode MS", Font.PLAIN, 12));
		super.setLineStyle(-1);
		
	}
	
	public FlowEdgeInfoJ(FlowEdgeInfo flowEdgeInfo){
		super(flowEdgeInfo.getSourceID(),flowEdgeInfo.getTargetID());
		this.setLineStyle(flowEdgeInfo.getLineStyle());
		this.setParentEntryFlag(flowEdgeInfo.getParentEntryFlag());
		this.setID(flowEdgeInfo.getID());
		super.setFont(flowEdgeInfo.getFont());
		super.setAssistInfo(flowEdgeInfo.getAssistInfo());
	}
	
	@JsonElement(name="StartID")
	public int getStartID() {
		return super.getSourceID();
	}
		
	public void setStartID(int SourceId){
		super.setSourceId(SourceId);
	}
	
	@JsonElement(name="TargetID")
	public void setTargetID(int TargetId) {
		super.setTargetId(TargetId);
	}
	
	@Override
	public int getTargetID() {
		return super.getTargetID();
	}

	/**
	 * @return the style of edge's line
	 */
	@Override
	@JsonElement(name="LineStyle")
	public int getLineStyle() {
		return super.getLineStyle();
	}
	
	/**
	 * set line's style
	 * @param Style the style of edge's line
	 */
	@Override
	public void setLineStyle(int Style){
		super.setLineStyle(Style);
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
	 * @param iD the iD to set
	 */
	@Override
	public void setID(int iD) {
		super.setID(iD);
	}
	
	@JsonElement(name="Comment")
	public String getComment(){
		return super.getAssistInfo();
	}
	
	public void setComment(String comment){
		super.setAssistInfo(comment);
	}
	
	@Override
	@JsonElement(name="ParentEntryFlag")
	public int getParentEntryFlag() {
		return super.getParentEntryFlag();
	}

	/**
	 * @param parentEntryFlag the parentEntryFlag to set
	 */
	@Override
	public void setParentEntryFlag(int parentEntryFlag) {
		super.setParentEntryFlag(parentEntryFlag);
	}
	
}
