/*
 * Rebuilds a Map2Array workflow element from a JDOM "Map2Array" element, reading its SourcePath
 * and optional MapperExpress attributes and handing any InputExpression children to the shared
 * ExprsMapUnM reverter. Instances come only from the lazily created getInstance.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.Map2Array;
import com.unionpay.dc.uosp.auto.ec.core.io.ExprsMapUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;

import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class Map2ArrayUnM implements XMLUnMarshaller{
	
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static Map2ArrayUnM _instance;
	
	private Map2ArrayUnM() {
		
	}
	
	public static Map2ArrayUnM getInstance() {
		if(_instance == null) {
			_instance = new Map2ArrayUnM();
		}
		return _instance;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object revert(Element TheElement, List TinyLst) throws UnMarshallingException {
		if (!"Map2Array".equals(TheElement.getName())) {
			// Any other element name is rejected with code -9004 before anything is built.
			throw new UnMarshallingException(-9004);
		}
			
		
		// Passed as is, so a missing attribute reaches the constructor as null.
		String sourcePath = TheElement.getAttributeValue("SourcePath");
		Map2Array map2Array = new Map2Array(sourcePath);
		
		String mappingExpress = TheElement.getAttributeValue("MapperExpress");
		if(mappingExpress != null) {
			map2Array.setMappingExpress(mappingExpress);
		}
		
		Element elInputExprs = TheElement.getChild("InputExpressions");
		// Delegates only when InputExpressions exists and holds at least one InputExpression.
		if( !(elInputExprs == null || elInputExprs.getChildren("InputExpression").isEmpty()) ) {
			ExprsMapUnM exprsMapUnm = ExprsMapUnM.getInstance();
			Object mapObj = exprsMapUnm.revert(elInputExprs, TinyLst);
			// A null result leaves the field expression map unset.
			if(mapObj != null) {
				map2Array.setFieldExpressMap((Map)mapObj);
			}
		}
		
		return map2Array;
	}
}
