/*
 * Reads an "InternalFunction" element back into an InternalFunction. The shared FunctionUnM.revert
 * does the common parsing and is given this object as its IElementCreatable. Its result must be an
 * InternalFunction, and the optional SourceCode child then sets the implementation source.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIDException;
import com.unionpay.dc.uosp.auto.ec.core.element.InternalFunction;
import com.unionpay.dc.uosp.auto.ec.core.element.ProjectFactory;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.util.List;

import org.jdom.Element;

/**
 * 获取一个内部函数。
 * 
 * 若有SourceCode子元素，则读取其中的实现源代码。
 * 
 *
 */
public class InternalFunctionUnM implements XMLUnMarshaller, IElementCreatable {

	private static InternalFunctionUnM _instance = null;
	
	private InternalFunctionUnM() {
		
	}
	
	public static InternalFunctionUnM getInstance() {
		if(_instance == null) {
			_instance = new InternalFunctionUnM();
		}
		return _instance;
	}
	
	@Override
	public Object revert(Element TheElement, List TinyLst) throws UnMarshallingException {
		
		// A wrong element name is reported with -9004 here, whereas the type check below uses
		// -9002.
		if(! "InternalFunction".equals(TheElement.getName())) {
			throw new UnMarshallingException(-9004);
		}
		
		Object obj = FunctionUnM.getInstance().revert(TheElement, this, TinyLst);
		if(obj instanceof InternalFunction ) {
			InternalFunction ret = (InternalFunction) obj;
			Element elSourceCode = TheElement.getChild("SourceCode");
			if(elSourceCode != null) {
				// The text is taken as it is, so surrounding whitespace written by
				// InternalFunctionM is kept, and an empty SourceCode element yields an empty
				// string.
				String sourceCode = TheElement.getChild("SourceCode").getText();
				ret.setImplSrcCode(sourceCode);
			}
			
			return ret;
			
		} else {
			throw new UnMarshallingException(-9002);
		}
	}
	
	@Override
	public Object createElement(int ID, String Name) {
		
		InternalFunction fun = null;
		try {
			// In this factory callback an InvalidIDException is swallowed and null is returned
			// instead of a function.
			fun =  ProjectFactory.getInstance().createInternalFunction(Name, ID);
		} catch (InvalidIDException ex) {
		}
		return fun;
	}

}
