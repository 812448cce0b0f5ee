/*
 * Wraps a collection of resource definitions in one ResourceInfos element, marshalling each
 * ResourceDef through ResourceInfoM in the collection's iteration order.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.adaptor;

import com.unionpay.dc.uosp.auto.ec.core.activity.ResourceDef;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import java.util.Collection;
import java.util.Iterator;

import org.jdom.Element;

public class ResourceInfosM implements XMLMarshaller {

	private static ResourceInfosM _instance = null;

	private ResourceInfosM() {

	}

	public static ResourceInfosM getInstance() {
		if (_instance == null) {
			_instance = new ResourceInfosM();
		}
		return _instance;
	}

	@SuppressWarnings("unchecked")
	public Element translate(Object TheObject) throws MarshallingException {

		// Only Collection arguments are accepted; anything else, null included, fails with -9001.
		if (TheObject instanceof Collection) {
			Element ret = new Element("ResourceInfos");

			Iterator ltResInfo = ((Collection) TheObject).iterator();
			ResourceInfoM resInfoM = ResourceInfoM.getInstance();
			while (ltResInfo.hasNext()) {
				Object obj = ltResInfo.next();
				// Items that are not ResourceDef are skipped without error. An empty collection,
				// or one holding only other types, yields an empty ResourceInfos element.
				if (obj instanceof ResourceDef) {
					Element elResInfo = resInfoM.translate(obj);
					ret.addContent(elResInfo);
				}
			}
			return ret;
		} else {
			throw new MarshallingException(-9001);
		}
	}
}
