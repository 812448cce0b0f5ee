/*
 * Maps a workflow's flow-chart layout to and from JSON. Vertex infos live in the inherited map
 * keyed by vertex ID, and edge infos live in the inherited list. The getters return new lists of
 * JSON wrappers, and the add methods write into the inherited collections.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowChartInfo;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowEdgeInfo;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowVertexInfo;
import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;
import com.telnolix.json.annotations.JsonProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@JsonObject(path = "//Project/Workflows/Workflow/FlowChartInfo")
public class FlowChartInfoJ extends FlowChartInfo{
	/**
	 * constructor
	 */
	public FlowChartInfoJ() {
		super();
	}
	
	public FlowChartInfoJ(FlowChartInfo flowChartInfo){
		// super.getEdgeInfos() is needed here because the overriding getEdgeInfos returns a new
		// list, and anything added to that list would be lost.
		super.getActivityLocations().putAll(flowChartInfo.getActivityLocations());
		super.getEdgeInfos().addAll(flowChartInfo.getEdgeInfos());
	}
	
	@JsonElement(name="VertexInfos")
	public List<FlowVertexInfoJ> getVertexInfos(){
		
		List<FlowVertexInfoJ> listVertexInfos = new ArrayList<FlowVertexInfoJ>();
		
		Map actlocsMap = super.getActivityLocations();
		Iterator iter = actlocsMap.keySet().iterator();

		while (iter.hasNext()) {
			Object key = iter.next();

			// Each map value must be a FlowVertexInfo for the cast to succeed. The output follows
			// the map's key order.
			listVertexInfos.add(new FlowVertexInfoJ((FlowVertexInfo)actlocsMap.get(key)));

		}
		
		return listVertexInfos;
	}
	
	@JsonProperty(name="FlowVertexInfo")
	public void addFlowVertexInfo(FlowVertexInfoJ flowVertex){
		// The boxed vertex ID is the key, so a second vertex with the same ID replaces the first.
		super.getActivityLocations().put(new Integer(flowVertex.getID()), flowVertex);
	}
	
	@Override
	@JsonElement(name="EdgeInfos")
	public List <FlowEdgeInfoJ> getEdgeInfos(){
		// Builds a new wrapper list on each call. Changing the returned list does not change the
		// stored edges.
		List <FlowEdgeInfoJ> listEdgeInfos = new ArrayList <FlowEdgeInfoJ> ();
		
		for (Iterator iter = super.getEdgeInfos().iterator() ; iter.hasNext();){
			
			listEdgeInfos.add(new FlowEdgeInfoJ((FlowEdgeInfo) iter.next()));
		}
		
		return listEdgeInfos;
	}
	
	@JsonProperty(name="FlowEdgeInfo")
	public void addFlowEdgeInfo(FlowEdgeInfoJ flowEdgeInfo){
		// Goes through super so the edge lands in the stored list and not in a fresh copy.
		super.getEdgeInfos().add(flowEdgeInfo);
	}
}
