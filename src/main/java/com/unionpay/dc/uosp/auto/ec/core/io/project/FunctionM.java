/*
 * Writes a Function's content into an XML element supplied by the caller rather than creating one.
 * translate first lets ElementM write the common element data. It then adds a Parameters child
 * holding one ParameterDefM element per parameter, in list order. Finally it sets a ReturnType
 * attribute produced by MarshallingHelper.typeNameToType. FunctionUnM reads this structure back.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.Function;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ElementM;

import java.util.Iterator;

import org.jdom.Element;

public class FunctionM {
	
	private FunctionM(){    
	}
	
	private static FunctionM _instance = null;
	
	public static FunctionM getInstance(){
	    
	    if ( _instance == null ){
	    	_instance = new FunctionM();
	    }
	    return _instance;
	}
	
	public void translate(Object object, Element elm) throws MarshallingException{

		if ( ! (object instanceof Function)){
			throw new MarshallingException(-9001);
		}
		Function fun = (Function)object;

		ElementM.getInstance().translate(fun,elm);

		Iterator itoParameterDefs = fun.getParams().iterator();
		// The Parameters child is written only when there is at least one parameter, so a
		// parameterless function has none.
		if ( itoParameterDefs != null && itoParameterDefs.hasNext() ){
		    
			Element elDataType = new Element("Parameters");
			
			while (itoParameterDefs.hasNext()){

	            ParameterDef paramDef = (ParameterDef)itoParameterDefs.next();				
				
				Element elparam = ParameterDefM.getInstance().translate(paramDef);
				elDataType.addContent(elparam);
			}
			
			elm.addContent(elDataType);
			
		}
		
		IDataType type = fun.getReturnType();

		// schema return types are written as a reference to the schema
		if ( type instanceof IEAISchema ){
			// The schema itself is not written; an IEAISchemaRef built from its type name stands
			// in its place. If the name is rejected with InvalidNameException, marshalling fails
			// with -9002.
			IEAISchemaRef ref = null;
			try {
				ref = new IEAISchemaRef(type.getTypeName());
				elm.setAttribute("ReturnType",MarshallingHelper.typeNameToType(ref));
			} catch (InvalidNameException ex) {
				throw new MarshallingException(-9002);
			}
		}else{
			// Any other type is passed to typeNameToType directly.
			elm.setAttribute("ReturnType",MarshallingHelper.typeNameToType(type));
		}
	}
}
