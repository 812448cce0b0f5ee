/*
 * Writes an ImpProject as an "ImportPrj" element whose attributes and content are filled by the
 * shared ElementM translation. ImpPrjUnM checks for the same element name when reading it back.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.ImpProject;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ElementM;

import org.jdom.Element;

/**
 * 把ImportPrj对象转译为XML.
 * 
 *
 */
public class ImpPrjM implements XMLMarshaller {

	private static ImpPrjM _instance;
	
	private ImpPrjM() {
		
	}
	
	public static ImpPrjM getInstance() {
		if(_instance == null) {
			_instance = new ImpPrjM();
		}
		return _instance;
	}

	@Override
	public Element translate(Object TheObject) throws MarshallingException {
		
		if(! (TheObject instanceof ImpProject) ) {
			throw new MarshallingException(-9001);
		}
		
		Element elImpPrj = new Element("ImportPrj");
		// The two-argument ElementM.translate writes into elImpPrj, and any value it returns is
		// ignored.
		ElementM.getInstance().translate(TheObject, elImpPrj);
		
		return elImpPrj;
	}
}
