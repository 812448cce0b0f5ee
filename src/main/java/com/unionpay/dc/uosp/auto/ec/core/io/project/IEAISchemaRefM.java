/*
 * Turns an IEAISchemaRef into an "IEAISchemaRef" XML element that holds its name and type name as
 * attributes. A single shared instance is created on the first getInstance call and reused
 * afterwards.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import org.jdom.Element;

/**
 * 把一个IEAISchemalRef对象转为XML元素。
 * 
 *
 */
public class IEAISchemaRefM implements XMLMarshaller {

	private static IEAISchemaRefM _instance;
	
	private IEAISchemaRefM() {
		
	}
	
	public static IEAISchemaRefM getInstance() {
		if(_instance == null) {
			_instance = new IEAISchemaRefM();
		}
		return _instance;
	}
	
	@Override
	public Element translate(Object TheObject) throws MarshallingException {

		// Any other object type is rejected with code -9001 before the cast.
		if(! (TheObject instanceof IEAISchemaRef) ) {
			throw new MarshallingException(-9001);
		}

		IEAISchemaRef ref = (IEAISchemaRef) TheObject;
		Element ret = new Element("IEAISchemaRef");
		String name = ref.getName();
		// Name is written only when it is set, so IEAISchemaRefUnM substitutes "Untitled" when it
		// reads the element back without one.
		if(name != null) ret.setAttribute("Name", name);
		ret.setAttribute("IEAIType", ref.getTypeName());
		
		return ret;
	}

}
