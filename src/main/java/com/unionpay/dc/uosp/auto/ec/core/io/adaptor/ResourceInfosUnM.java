/*
 * Turns a ResourceInfos element back into a map from resource name to ResourceDef, reverting each
 * ResourceInfo child through ResourceInfoUnM and passing TinyLst along.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.adaptor;

import com.unionpay.dc.uosp.auto.ec.core.activity.ResourceDef;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class ResourceInfosUnM implements XMLUnMarshaller {

	private static ResourceInfosUnM _instance = null;

	private ResourceInfosUnM() {

	}

	public static ResourceInfosUnM getInstance() {
		if (_instance == null) {
			_instance = new ResourceInfosUnM();
		}
		return _instance;
	}

	@SuppressWarnings("unchecked")
	public Object revert(Element TheElement, List TinyLst)
			throws UnMarshallingException {
		if (!TheElement.getName().equals("ResourceInfos")) {
			throw new UnMarshallingException(-9002);
		}
		// The result is a HashMap keyed by the Name attribute, so the order of the children is not
		// kept. A child with no Name attribute is stored under a null key.
		Map resInfos = new HashMap();

		List lResInfo = TheElement.getChildren("ResourceInfo");
		for (Iterator itResInfos = lResInfo.iterator(); itResInfos.hasNext();) {
			Object obj = itResInfos.next();
			if (obj instanceof Element) {
				ResourceDef resInfo = (ResourceDef) ResourceInfoUnM
						.getInstance().revert((Element) obj, TinyLst);
				// A duplicate name replaces the earlier entry. For example, two children both
				// named A leave one entry, and it holds the second child's data.
				resInfos.put(resInfo.getName(), resInfo);
			}
		}
		return resInfos;
	}
}
