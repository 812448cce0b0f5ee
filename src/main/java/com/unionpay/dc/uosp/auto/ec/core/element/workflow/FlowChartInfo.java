/*
 * Layout data for drawing a workflow: activity locations, a list of edge infos, a map of assistant
 * elements and a grid-visibility flag. Each getter creates its container on first use and returns
 * it live, so the chart is edited through the returned objects.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*************************************************************************************************************
 * @Module:FlowChartInfo used to record the layout information of workflow element
 ************************************************************************************************************/
public class FlowChartInfo {
    public FlowChartInfo() {
    }

    /**
     * Shares, not copies, the location map and edge list of Another, so later changes to them show
     * in both objects. The assistant map and grid flag are not taken over, and Another must be
     * non-null.
     */
    public FlowChartInfo(FlowChartInfo Another) {
        _activityLocations = Another.getActivityLocations();
        _edgeList = Another.getEdgeInfos();
    }

    /*****************************************************************************************************
     * @Function: return the location of activity
     ****************************************************************************************************/
    public Map getActivityLocations() {
        // Lazy creation means this never returns null, even after setActivityLocations(null).
        if (_activityLocations == null) {
            _activityLocations = new HashMap();
        }
        return _activityLocations;
    }


    public void setActivityLocations(Map TheMap) {
        _activityLocations = TheMap;
    }

    /*****************************************************************************************************
     * @Function: the list of flow edge
     ****************************************************************************************************/
    public List getEdgeInfos() {
        // The edge list returned here is the live list, so adding edges to it changes this layout.
        if (_edgeList == null) {
            _edgeList = new ArrayList();
        }
        return _edgeList;
    }

    public void setEdgeInfos(List edgeList) {
        _edgeList = edgeList;
    }

    /*****************************************************************************************************
     * @Function: the assistant elements of the flow chart
     ****************************************************************************************************/
    public Map getAssistantMap() {
        // Created empty on first access if never set.
        if (_assistantMap == null) {
            _assistantMap = new HashMap();
        }
        return _assistantMap;
    }

    public void setAssistantMap(Map TheMap) {
        _assistantMap = TheMap;
    }


    public void setGridVisible(Boolean isGridVisible) {
        _gridVisible = isGridVisible;
    }

    public Boolean getGridVisible() {
        return _gridVisible;
    }


    private Map _activityLocations;
    private List _edgeList;
    private Map _assistantMap;

    /**
     * A Boolean object that stays null until setGridVisible is called, so callers must handle the
     * unset case.
     */
    private Boolean _gridVisible;
}
