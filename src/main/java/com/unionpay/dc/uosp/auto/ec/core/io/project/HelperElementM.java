/*
 * Writes the attributes shared by workflow helper elements onto an element the caller already
 * created, such as the FlowEdgeInfo element from FlowEdgeInfoM. translate adds the ID, the
 * hexadecimal fill, border and font colors, a Comment attribute taken from toString, the parent
 * entry flag and a non-default font. It returns the same element so the caller can keep adding to
 * it; HelperElementUnM reads these back.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.HelperElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.util.graph.GraphHelper;

import java.awt.Color;
import java.awt.Font;

import org.jdom.Element;

public class HelperElementM {
	private HelperElementM() {
	}

	private static HelperElementM _instance = null;

	public static HelperElementM getInstance() {

		if (_instance == null) {
			_instance = new HelperElementM();
		}
		return _instance;
	}

	public Element translate(Object object, Element ret)
			throws MarshallingException {
		
		if (!(object instanceof HelperElement)) {
			throw new MarshallingException(-9001);
		}
		HelperElement hElm = (HelperElement) object;

		// add ID
		ret.setAttribute("ID", String.valueOf(hElm.getID()));

		// add _bkgCo(AssistColor)
		Color bkgCo = hElm.getFillColor();
		if (bkgCo != null) {
			ret.setAttribute("AssistColor", Integer.toString(bkgCo.getRGB(), 16));
		}

		// add _bdCo(BorderColor)
		Color bdCo = hElm.getBdColor();
		if (bdCo != null) {
			// A border color whose getRGB is 0 is written as "0", which HelperElementUnM maps to
			// GraphHelper.COLOR_TRANSPARENCE.
			ret.setAttribute("BorderColor", Integer.toString(bdCo.getRGB(), 16));
		}

		// add fontColor
		Color fontCo = hElm.getFontColor();
		if (fontCo != null) {
			ret.setAttribute("FontColor", Integer.toString(fontCo.getRGB(), 16));
		}

		// add Comment...
		String comment = hElm.toString();
		if (comment != null) {
			ret.setAttribute("Comment", comment);
		}

		// add ParentEntryFlag...
		ret.setAttribute("ParentEntryFlag", String.valueOf(hElm.getParentEntryFlag()));

		// add Font
		Font font = hElm.getFont();
		if (font != null) {
			// A default font writes no Font child; the reader then leaves the element's font as it
			// was.
			if (!GraphHelper.isDefaultFont(font)) {
				ret.addContent(MarshallingHelper.transFont(font));
			}
		}
		
		return ret;
	}
}
