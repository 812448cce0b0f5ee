/*
 * Holds the DTD being imported in a static field and finds element declarations in it by name;
 * setDTDDocument must be called before getDTDElement.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd;

import com.wutka.dtd.DTD;
import com.wutka.dtd.DTDElement;

/**
 * <p>Title: DTDDocument</p>
 * <p>Description: 代表DTD文档</p>
 */
public class DTDDocument {
	private static DTD dtd = null;

	public static void setDTDDocument(DTD document) {
		dtd = document;
	}

	public static DTD getDTDDocument() {
		return dtd;
	}

	/**
	 * A linear scan over the DTD items that returns the first element with an exactly matching
	 * name, or null when none matches.
	 */
	public DTDElement getDTDElement(String name) {
		for (int i = 0; i < dtd.items.size(); i++) {
			if (dtd.items.get(i) instanceof DTDElement) {
				DTDElement ele = (DTDElement) dtd.items.get(i);
				if (ele.getName().equals(name))
					return (DTDElement) dtd.getItem(i);
			}
		}
		return null;
	}

}
