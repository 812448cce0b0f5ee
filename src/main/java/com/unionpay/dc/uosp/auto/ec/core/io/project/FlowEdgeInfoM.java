/*
 * Converts a workflow edge (FlowEdgeInfo) into a FlowEdgeInfo XML element through one shared
 * instance. translate writes the endpoint IDs and line style first. It then hands the same element
 * to HelperElementM, which adds the ID, colors, comment attribute, parent flag and font. Last come
 * an optional Comment child, an optional BendList and the label position. FlowEdgeInfoUnM reads
 * this layout back in the same terms.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowEdgeInfo;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class FlowEdgeInfoM implements XMLMarshaller {

	private FlowEdgeInfoM() {
	}

	private static FlowEdgeInfoM _instance = null;

	/**
	 * Creates the instance on the first call and returns that same one afterwards; the private
	 * constructor leaves this as the only way to obtain it.
	 */
	public static FlowEdgeInfoM getInstance() {
		if (_instance == null) {
			_instance = new FlowEdgeInfoM();
		}
		return _instance;
	}

	@Override
	public Element translate(Object object) throws MarshallingException {

		if (!(object instanceof FlowEdgeInfo)) {
			throw new MarshallingException(-9001);
		}
		FlowEdgeInfo flowEdge = (FlowEdgeInfo) object;
		List bendList = flowEdge.getBendList();
		String startID = String.valueOf(flowEdge.getSourceID());
		String targetID = String.valueOf(flowEdge.getTargetID());
		String lineStyle = String.valueOf(flowEdge.getLineStyle());

		Element ret = new Element("FlowEdgeInfo");
		ret.setAttribute("StartID", startID);
		ret.setAttribute("TargetID", targetID);
		ret.setAttribute("LineStyle", lineStyle);

		HelperElementM.getInstance().translate(flowEdge, ret);

		String comment = flowEdge.toString();
		if (!comment.trim().equals("")) {
			Element elComment = new Element("Comment");
			elComment.addContent(flowEdge.toString());
			ret.addContent(elComment);
		}

		// Skipped when there are no bends, so an edge without bends has no BendList child; list
		// entries that are not Point2D are dropped without notice.
		if (bendList != null && bendList.size() != 0) {
			Element elBendList = new Element("BendList");
			Iterator itPoints = bendList.iterator();
			while (itPoints.hasNext()) {
				Object obj = itPoints.next();
				if (obj instanceof Point2D) {
					Point2D p2d = (Point2D) obj;
					// Coordinates are cast to int, which truncates toward zero: a bend at (3.7,
					// -2.5) is written as (3, -2).
					Element elPoint = MarshallingHelper
							.transPoint(new Point((int) p2d.getX(),
									(int) p2d.getY()));
					elBendList.addContent(elPoint);
				}
			}
			ret.addContent(elBendList);
		}

		Point2D point = flowEdge.getLabelPosition();
		// x and y go onto the FlowEdgeInfo element itself, truncated to int the same way; a null
		// label position writes neither attribute.
		if (point != null) {
			ret.setAttribute("x", String.valueOf((int) point.getX()));
			ret.setAttribute("y", String.valueOf((int) point.getY()));
		}

		return ret;
	}
}
