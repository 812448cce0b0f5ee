/*
 * Layout of one flow-chart edge between a source and a target activity id: its bend points, label
 * text and position, and line style. Bend points are copied both on the way in and on the way out,
 * so no caller holds the stored list. copy pushes the drawing attributes into another edge but
 * leaves that edge's source and target ids alone.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*********************************************************************************************
 * @Module: FlowEdgeInfo class, its a helper element based on HelperElement
 *
 ********************************************************************************************/
public class FlowEdgeInfo extends HelperElement implements Serializable {
    public FlowEdgeInfo(int SID, int TID) {
        _sourceID = SID;
        _targetID = TID;
    }

    /**
     * Sets both ends at once, like setSourceId followed by setTargetId.
     */
    public void setEdgeKey(int SID, int TID) {
        _sourceID = SID;
        _targetID = TID;
    }

    /**
     * Stores a copy, so later changes to PO do not move the edge; PO must be non-null.
     */
    public void setBendList(List PO) {
        _pointsList = new ArrayList(PO);
    }

    /**
     * Returns a fresh copy each call; editing it does not change the edge.
     */
    public List getBendList() {
        return new ArrayList(_pointsList);
    }

    public void setName(String TheName) {
        _name = TheName;
    }

    public String getName() {
        return _name;
    }

    /**
     * A null name is shown as an empty string.
     */
    public String toString() {
        if (_name != null) {
            return _name;
        }

        return "";
    }

    public int getLineStyle() {
        return _lineStyle;
    }

    public void setLineStyle(int Style) {
        _lineStyle = Style;
    }

    public Point2D getLabelPosition() {
        return _labelPosition;
    }

    public void setLabelPosition(Point2D BD) {
        _labelPosition = BD;
    }


    /**
     * Copies from this edge into edge. The name goes through toString, so a null name arrives as
     * "". The label point object is shared rather than copied. Any exception is silently dropped.
     */
    public void copy(FlowEdgeInfo edge) {
        if (edge == null) {
            return;
        }

        try {
            edge.setName(toString());

            edge.setLabelPosition(getLabelPosition());
            List bendLst = new ArrayList();
            bendLst.addAll(getBendList());
            edge.setBendList(bendLst);
            edge.setLineStyle(getLineStyle());

        } catch (Exception e) {
        }
    }

    public int getSourceID() {
        return _sourceID;
    }

    public int getTargetID() {
        return _targetID;
    }

    public void setSourceId(int SourceId) {
        _sourceID = SourceId;
    }

    public void setTargetId(int TargetId) {
        _targetID = TargetId;
    }

    private List _pointsList = new ArrayList();
    private String _name = "";
    private int _lineStyle;
    private Point2D _labelPosition;
    private int _sourceID, _targetID;
}
