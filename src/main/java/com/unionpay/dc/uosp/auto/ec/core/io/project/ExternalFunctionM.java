/*
 * Writes an external function definition as an ExternalFunction XML element. FunctionM first fills
 * in the common function data on the new element. The implementing class name and method name are
 * then added as the ClassName and FunctionName attributes.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.ExternalFunction;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import org.jdom.Element;

public class ExternalFunctionM implements XMLMarshaller {
    private static ExternalFunctionM _instance;
    
    private ExternalFunctionM() {
    }

    public static ExternalFunctionM getInstance() {
        if( _instance==null) 
            _instance = new ExternalFunctionM();
        return _instance;
    }   
    
    public Element translate(Object TheObject) throws MarshallingException {
        // Null or any argument that is not an ExternalFunction fails with code -9001.
        if(!(TheObject instanceof ExternalFunction))
            throw new MarshallingException( -9001 );
        
        ExternalFunction outfun = (ExternalFunction)TheObject;
        
        Element ret = new Element("ExternalFunction"); 
        FunctionM.getInstance().translate(outfun, ret);
      
        //类名存储为属性"ClassName"，值为String。
        String sImpClassName = outfun.getClassName();
        // Each attribute is written only when its value is non-null. ExternalFunctionUnM records a
        // TinyError when it finds either attribute absent.
        if (sImpClassName != null)
            ret.setAttribute("ClassName", sImpClassName);
        
        //方法名存储为属性"FunctionName"，值为方法名。
        String sMethodName = outfun.getMethodName();
        if (sMethodName != null)
            ret.setAttribute("FunctionName", sMethodName);

        return ret;
    }
}
