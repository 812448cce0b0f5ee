/*
 * Converts an exception-handler workflow activity into an XML element named ExceptionElement.
 * getInstance creates a single instance on first use and returns it afterwards. translate writes
 * only the attributes that all activity elements share, by delegating to BasicActElementM, so the
 * element carries no handler-specific data.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ExceptionHandlerActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.BasicActElementM;

import org.jdom.Element;

public class ExceptionHandlerElementM implements XMLMarshaller {
    private static ExceptionHandlerElementM _instance;
    
    private ExceptionHandlerElementM(){
    }
    
    public static ExceptionHandlerElementM getInstance() {
        if ( _instance==null ) {
            _instance = new ExceptionHandlerElementM();
        }
        return _instance;
    }

    public Element translate(Object TheObject) throws MarshallingException {
        if ( !( TheObject instanceof ExceptionHandlerActElement ) ) {
            // Any other object type, including null, is rejected with code -9001 before the cast.
            throw new MarshallingException( -9001 );
        }
        ExceptionHandlerActElement elm = (ExceptionHandlerActElement)TheObject;
        
        Element ret = new Element( "ExceptionElement" );
        //摄取公共属性
        BasicActElementM.getInstance().translate( elm, ret );
        return ret;
    }
}
