/*
 * Rebuilds a FlowVertexInfo from an element written by FlowVertexInfoM. revert constructs the
 * vertex from its ID, then applies each optional part only when it is present. These parts are the
 * bounds and structure bounds, each gated by UnMarshallingHelper.canRevert with tinyList, the
 * three hexadecimal colors, the font and the Base64 icon. Absent parts leave the vertex's own
 * values untouched.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowVertexInfo;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.util.graph.GraphHelper;
import com.unionpay.dc.uosp.auto.ec.util.Base64;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.List;

import org.jdom.Element;

public class FlowVertexInfoUnM implements XMLUnMarshaller {

	private static FlowVertexInfoUnM _instance = null;

	private FlowVertexInfoUnM() {

	}

	public static FlowVertexInfoUnM getInstance() {
		if (_instance == null) {
			_instance = new FlowVertexInfoUnM();
		}
		return _instance;
	}

	@Override
	public Object revert(Element element, List tinyList) throws  UnMarshallingException {
	    
		if (!"FlowVertexInfo".equals(element.getName())){
			throw new UnMarshallingException(-9002);
		}
        
		String sID = element.getAttributeValue("ID");
		
		FlowVertexInfo flowVertex = null;
		
		// ID is required: a missing or non-numeric value makes Integer.parseInt throw
		// NumberFormatException.
		flowVertex = new FlowVertexInfo(Integer.parseInt(sID)); 
		
		if ( !element.getChildren("Rectangle").isEmpty()){
			// Only the first Rectangle child is used, and only if canRevert approves it for this
			// element and tinyList.
			Element elBounds = (Element) element.getChild("Rectangle");
			
			if ( UnMarshallingHelper.canRevert(elBounds,element,tinyList) ){
				
				Rectangle bounds = UnMarshallingHelper.transRectangle(elBounds);
				flowVertex.setBounds(bounds);
			}

		}
		
		// JDOM returns an empty list rather than null here, so the elBounds null test below is
		// what skips a vertex without StructBound.
		if ( element.getChildren("StructBound") != null ){
			Element elBounds = (Element)element.getChild("StructBound");
			
			if ( elBounds != null && UnMarshallingHelper.canRevert(elBounds,element,tinyList) ){
				Rectangle bounds = UnMarshallingHelper.transRectangle(elBounds);
				flowVertex.setStructBounds(bounds);				
			}
		}	

		String sColor = ( String )element.getAttributeValue("AssistColor");
		if ( sColor != null ){
			// new Color(int) ignores the alpha bits, so "-10000" (from opaque red) yields red at
			// full opacity; non-hex text throws NumberFormatException.
			Color color = new Color( Integer.parseInt(sColor,16));
			flowVertex.setBkgColor(color);
		}
		String sBdColor = ( String ) element.getAttributeValue("BorderColor");
		if ( sBdColor != null ){
			Color color = null;
			// "0" marks a transparent border
			if ( sBdColor.equals("0")){
				// Without this case, new Color(0) would give opaque black.
				color = GraphHelper.COLOR_TRANSPARENCE;
			}else {
				color = new Color(Integer.parseInt(sBdColor,16));
			}
			flowVertex.setBdColor(color);
		}

		String sFontColor = ( String )element.getAttributeValue("FontColor");
		// Unlike HelperElementUnM, a missing FontColor leaves the vertex font color untouched
		// instead of defaulting to black.
		if ( sFontColor != null ){
			Color color = new Color( Integer.parseInt(sFontColor,16));
			flowVertex.setFontColor(color);
		}
		
		Element elFont = element.getChild("Font");
		if ( elFont != null){
			
			Font font = UnMarshallingHelper.transFont(elFont);
			flowVertex.setFont(font);
			
		}
		
		Element elIcon = element.getChild("icon");
		if ( elIcon != null){
			String sIcon = elIcon.getText();
			if (sIcon != null) {
				// Decodes the icon text back to the bytes FlowVertexInfoM encoded.
				flowVertex.setIconInfo(Base64.decode(sIcon));
			}
		}
		
		return flowVertex;
	}

}
