/*
 * Rebuilds a Function from an InternalFunction or ExternalFunction element. revert lets ElementUnM
 * create and fill the object through the supplied IElementCreatable. It then appends each
 * ParameterDef child revived by ParameterDefUnM and sets the return type from the ReturnType
 * attribute. Any other element name, or a created object that is not a Function, fails with -9002.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.IntegerType;
import com.unionpay.dc.uosp.auto.ec.core.element.Function;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ElementUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class FunctionUnM {
    
	private static FunctionUnM _instance = null;
	private FunctionUnM(){
	}
	
	public static FunctionUnM getInstance(){
	    if ( _instance == null ){
	    	_instance = new FunctionUnM();
	    }
	    return _instance;
	}
	
	public Object revert(Element element, IElementCreatable create, List tinyList) throws UnMarshallingException {
		
		// The empty branch accepts the two function element names; every other name falls through
		// to the exception.
		if  ("InternalFunction".equals(element.getName()) ||
			 "ExternalFunction".equals(element.getName())
			 ){			 
		}else{
			throw new UnMarshallingException(-9002);
		}
		
		
	    Object obj = ElementUnM.getInstance().revert(element, create);
	    
	    if ( obj instanceof Function ){
	    	Function fun = (Function)obj;

	    	Element elParameterDefs = element.getChild("Parameters");
		    
		    if ( elParameterDefs != null && !elParameterDefs.getChildren("ParameterDef").isEmpty() ){

		    	// Revived parameters are appended to whatever list the created function already
		    	// holds, and that same list is set back on the function.
		    	List _params = fun.getParams();				
				Iterator itParameterDefs = elParameterDefs.getChildren("ParameterDef").iterator();			
				
				while(itParameterDefs.hasNext()){
				    Element elparam = (Element)itParameterDefs.next();
				    ParameterDef def = (ParameterDef)ParameterDefUnM.getInstance().revert(elparam, tinyList);
					_params.add(def);
				}
				fun.setParams(_params);		    	
		    }
		    
			
		    // IntegerType is only the local starting value; when ReturnType is absent the function
		    // keeps whatever return type it was created with.
		    IDataType dataType = IntegerType.getInstance();
		    String type = element.getAttributeValue("ReturnType");


		    if ( type != null ){
			    dataType = (IDataType)UnMarshallingHelper.reverToType(type);
			    fun.setReturnType(dataType);
		    }
		    return fun;
			
	    }else{
	    	throw new UnMarshallingException(-9002);	    
	    }
	}
}
