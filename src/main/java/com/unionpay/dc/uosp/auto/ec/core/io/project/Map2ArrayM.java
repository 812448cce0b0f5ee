/*
 * Writes a Map2Array as a "Map2Array" element. The source path and mapping expression become
 * attributes, and the field-expression map, when present, is appended as the child that ExprsMapM
 * produces.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.Map2Array;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import java.util.Map;

import org.jdom.Element;

public class Map2ArrayM implements XMLMarshaller{
	
	private static Map2ArrayM _instance;
	
	private Map2ArrayM() {
		
	}
	
	public static Map2ArrayM getInstance() {
		if(_instance == null) {
			_instance = new Map2ArrayM();
		}
		return _instance;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Element translate(Object TheObject) throws MarshallingException {
		if(! (TheObject instanceof Map2Array)) {
			throw new MarshallingException(-9001);
		}		
		
		Map2Array array2Array = (Map2Array)TheObject;
		Element ret = new Element("Map2Array");
		String sourcePath = array2Array.getSourcePath();
		
		// SourcePath is optional and is left out when null, while MapperExpress is set
		// unconditionally.
		if(sourcePath != null) {
			ret.setAttribute("SourcePath", sourcePath);
		}
		
		String mapperExpress = array2Array.getMappingExpress();
		ret.setAttribute("MapperExpress", mapperExpress);
		Map fieldExpressMap = array2Array.getFieldExpressMap();
		
		// The map child is skipped when the map is null or when ExprsMapM returns null.
		if (fieldExpressMap != null) {
			Element elExpr = ExprsMapM.getInstance().translate(fieldExpressMap);
			if (elExpr != null) {
				ret.addContent(elExpr);
			}
		}

		return ret;
	}

}
