/*
 * Converts a workflow vertex (FlowVertexInfo) into a FlowVertexInfo XML element via a single
 * shared instance. translate writes the ID, and the bounds and structure bounds when they are
 * non-empty. Colors become hexadecimal attributes. The font is written only when it differs from
 * the default, and the icon bytes become Base64 text. FlowVertexInfoUnM reads the same names back.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowVertexInfo;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.util.graph.GraphHelper;
import com.unionpay.dc.uosp.auto.ec.util.Base64;

import java.awt.Font;

import org.jdom.CDATA;
import org.jdom.Element;

public class FlowVertexInfoM implements XMLMarshaller {

	private FlowVertexInfoM() {
	}

	private static FlowVertexInfoM _instance = null;

	public static FlowVertexInfoM getInstance() {
		if(_instance == null){
			_instance = new FlowVertexInfoM();
		}
		return _instance;
	}

	@Override
	public Element translate(Object object) throws MarshallingException {
		if (!(object instanceof FlowVertexInfo)){
			throw new MarshallingException(-9001);
		}
		FlowVertexInfo flowVertex = (FlowVertexInfo) object;

		Element ret = new Element("FlowVertexInfo");
		
		String sID = String.valueOf(flowVertex.getID());
		ret.setAttribute("ID", sID);


		if (!flowVertex.getBounds().isEmpty()) {
			Element elBounds = MarshallingHelper.transRectangle(flowVertex.getBounds().getBounds());
			ret.addContent(elBounds);
		}

		if (!flowVertex.getStructBounds().isEmpty()){
			Element elBounds = MarshallingHelper.transRectangle(flowVertex.getStructBounds().getBounds());
			// Renamed so the reader can tell the structure bounds apart from the plain bounds
			// element.
			elBounds.setName("StructBound");
			ret.addContent(elBounds);
		}
			
		if (flowVertex.getBkgColor() != null){
			int rgb = flowVertex.getBkgColor().getRGB();
			// getRGB includes the alpha byte, so an opaque color is negative and is written with a
			// minus sign: opaque red 0xFFFF0000 is -65536, written as "-10000". Parsing that back
			// in base 16 gives -65536 again.
			ret.setAttribute("AssistColor", Integer.toString(rgb, 16));
		}

		if (flowVertex.getBdColor() != null){
			int rgb = flowVertex.getBdColor().getRGB();
			ret.setAttribute("BorderColor", Integer.toString(rgb, 16));
		}

		if (flowVertex.getFontColor() != null){
			int rgb = flowVertex.getFontColor().getRGB();
			ret.setAttribute("FontColor", Integer.toString(rgb, 16));
		}

		Font font = flowVertex.getFont();
		// Default fonts are omitted, so the reader finds no Font child and leaves the vertex font
		// as constructed.
		if (font != null && !GraphHelper.isDefaultFont(font)) {
			ret.addContent(MarshallingHelper.transFont(font));
		}

		byte[] b = flowVertex.getIconInfo();
		if (b != null) {
			Element elIcon = new Element("icon");
			// CDATA keeps the Base64 text as one unescaped text node inside the icon element.
			CDATA cdIcon = new CDATA(Base64.encodeToString(b));
			elIcon.addContent(cdIcon);
			ret.addContent(elIcon);
		}

		return ret;
	}

}
