/*
 * Rebuilds a FlowEdgeInfo from an element written by FlowEdgeInfoM. revert constructs the edge
 * from its StartID and TargetID. It then lets HelperElementUnM fill the shared visual attributes
 * into that same object. After that it restores the line style, ID, bend points, name and label
 * position. The tinyList argument is not consulted here.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowEdgeInfo;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class FlowEdgeInfoUnM implements XMLUnMarshaller{

	private static FlowEdgeInfoUnM _instance = null;

	private FlowEdgeInfoUnM() {

	}

	public static FlowEdgeInfoUnM getInstance() {
		if (_instance == null) {
			_instance = new FlowEdgeInfoUnM();
		}
		return _instance;
	}

	@Override
	public Object revert(Element element, List tinyList) throws UnMarshallingException {

		// Only elements named FlowEdgeInfo are accepted; any other name fails with -9002.
		if (!"FlowEdgeInfo".equals(element.getName())) {
			throw new UnMarshallingException(-9002);
		}
        
		String startID = element.getAttributeValue("StartID");
		String targetID = element.getAttributeValue("TargetID");
		// StartID, TargetID and LineStyle are required: a missing or non-numeric value makes
		// Integer.parseInt throw NumberFormatException rather than UnMarshallingException.
		int lineStyle = Integer.parseInt(element.getAttributeValue("LineStyle"));
		
        
		// HelperElementUnM returns the object it was given, so the cast yields the edge just
		// constructed, now carrying colors, font, comment and parent flag.
		FlowEdgeInfo flowEdge = (FlowEdgeInfo) HelperElementUnM.getInstance().revert(
				element, new FlowEdgeInfo(Integer.parseInt(startID), Integer.parseInt(targetID)));

		flowEdge.setLineStyle(lineStyle);
		// ID is applied here because the HelperElementUnM overload used above does not read it.
		if (element.getAttributeValue("ID") != null) {
			flowEdge.setID(Integer.parseInt(element.getAttributeValue("ID")));
		}

		List pointsList = new ArrayList();
		
		Element elBendList = element.getChild("BendList");
		if (elBendList != null &&!elBendList.getChildren().isEmpty()){
			Iterator itPoints = elBendList.getChildren().iterator();
			while (itPoints.hasNext()) {
				Object obj = itPoints.next();
				if (obj instanceof Element) {
					Point point = UnMarshallingHelper.transPoint((Element)obj);
					pointsList.add(point);
				}		
			}
		}
		
		// The bend list is replaced on every call, with an empty list when BendList is absent or
		// has no children.
		flowEdge.setBendList(pointsList);
		
		Element elComment = element.getChild("Comment");
		if ( elComment != null ){
			flowEdge.setName(elComment.getText());
		}
			
		
        String sX = element.getAttributeValue("x");
        String sY = element.getAttributeValue("y");
        // Label position is restored only when both x and y are present; either one alone is
        // ignored.
        if(sX != null && sY != null){
            int x = Integer.parseInt(sX);
            int y = Integer.parseInt(sY);
            Point thePoint = new Point(x,y);
            flowEdge.setLabelPosition(thePoint);            
        }           	

		return flowEdge;
	}

}
