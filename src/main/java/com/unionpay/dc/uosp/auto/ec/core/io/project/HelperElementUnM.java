/*
 * Reads the shared helper-element attributes written by HelperElementM back onto a HelperElement.
 * One revert overload fills an object the caller already built, as FlowEdgeInfoUnM does. The other
 * parses the ID, asks an IElementCreatable to create the object with it, and then delegates to the
 * first. getID turns a missing or malformed ID into UnMarshallingException -9003.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.HelperElement;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;
import com.unionpay.dc.uosp.auto.ec.core.util.graph.GraphHelper;

import java.awt.Color;
import java.awt.Font;

import org.apache.commons.lang.math.NumberUtils;
import org.jdom.Element;

public class HelperElementUnM {
    
	private static HelperElementUnM _instance = null;

	private HelperElementUnM() {
	}

	public static HelperElementUnM getInstance() {

		if (_instance == null) {
			_instance = new HelperElementUnM();
		}

		return _instance;
	}

	public Object revert(Element element, HelperElement helperElement)
			throws UnMarshallingException {

		// A null argument also fails here, since instanceof is false for null.
		if (!(helperElement instanceof HelperElement)) {
			throw new UnMarshallingException(-9002);
		}

		HelperElement hElm = (HelperElement) helperElement;

		// get AssistColor(_bkgCo)
		String sColor = (String) element.getAttributeValue("AssistColor");
		Color color = null;
		if (sColor != null) {
			color = new Color(Integer.parseInt(sColor, 16));
		}
		// The setters run even when the attribute is missing, so an absent AssistColor or
		// BorderColor resets that color to null rather than keeping the object's value.
		hElm.setFillColor(color);

		// get BorderColor(_bdCo)
		String sBdColor = (String) element.getAttributeValue("BorderColor");
		Color bdColor = null;
		if (sBdColor != null) {
			// "0" is the text HelperElementM writes for a color whose getRGB is 0; mapping it to
			// the transparent color avoids new Color(0), which would be opaque black.
			if (sBdColor.equals("0")) {
				bdColor = GraphHelper.COLOR_TRANSPARENCE;
			} else {
				bdColor = new Color(Integer.parseInt(sBdColor, 16));
			}
		}
		hElm.setBorderColor(bdColor);

		// get FontColor(_foColor)
		String sFontColor = (String) element.getAttributeValue("FontColor");
		Color fontColor = null;
		if (sFontColor == null) {
			// A missing FontColor defaults to black, unlike the fill and border colors.
			fontColor = Color.black;
		} else {
			fontColor = new Color(Integer.parseInt(sFontColor, 16));
		}

		hElm.setFontColor(fontColor);

		// get comment...
		String comment = (String) element.getAttributeValue("Comment");
		if (comment == null) {
			comment = "";
		}
		// A missing Comment becomes the empty string, so assist info is never set to null here.
		hElm.setAssistInfo(comment);
		
		String parentEntryFlag = (String) element.getAttributeValue("ParentEntryFlag");
		// isNumber returns false for null, so a missing ParentEntryFlag keeps the object's current
		// flag.
		if( NumberUtils.isNumber(parentEntryFlag) ) {
			hElm.setParentEntryFlag(Integer.parseInt(parentEntryFlag));
		}

		// get Font
		Element elFont = element.getChild("Font");
		if (elFont != null) {
			Font font = UnMarshallingHelper.transFont(elFont);
			hElm.setFont(font);
		}
		return hElm;
	}

	public Object revert(Element element, IElementCreatable create)
			throws UnMarshallingException {

		String id = (String) element.getAttributeValue("ID");
		int intId = getID(id);
		// The factory receives the parsed ID, and its result must be a HelperElement for the cast
		// below to succeed.
		Object obj = create.createElement(intId,null);
		return revert(element, (HelperElement) obj);
	}

	private int getID(String IDStr) throws UnMarshallingException {
		int intId = -1;
		// Example: "12" gives 12, while null, "" or "abc" all end in -9003.
		if (IDStr == null || IDStr.length() == 0) {
			throw new UnMarshallingException(-9003);
		}
		try {
			intId = Integer.parseInt(IDStr);
		} catch (Exception e) {
			throw new UnMarshallingException(-9003);
		}
		return intId;
	}
}
