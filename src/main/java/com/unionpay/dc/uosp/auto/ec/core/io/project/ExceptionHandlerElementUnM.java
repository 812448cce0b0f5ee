/*
 * Rebuilds an exception-handler activity from an ExceptionElement XML node, mirroring
 * ExceptionHandlerElementM. revert checks the tag name and then lets BasicActElementUnM read the
 * shared activity attributes. This class is passed in as the IElementCreatable factory that
 * supplies the concrete ExceptionHandlerActElement.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ExceptionHandlerActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.BasicActElementUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.util.List;

import org.jdom.Element;

public class ExceptionHandlerElementUnM implements XMLUnMarshaller, IElementCreatable {
    private static ExceptionHandlerElementUnM _instance;
    
    private ExceptionHandlerElementUnM(){ 
    }
    
    public static ExceptionHandlerElementUnM getInstance() {
        if ( _instance==null ) {
            _instance = new ExceptionHandlerElementUnM();
        }
        return _instance;
    }
    
    public Object revert(Element TheElement, List TinyLst)
                    throws UnMarshallingException {
        if ( !"ExceptionElement".equals( TheElement.getName() ) ) {
            // A node with any other name is rejected with code -9002 rather than parsed.
            throw new UnMarshallingException( -9002 );
        }
        
        BasicActElementUnM basicElement = BasicActElementUnM.getInstance();
        // The cast relies on the shared reader returning the object built through this factory's
        // createElement.
        ExceptionHandlerActElement actElement = (ExceptionHandlerActElement)basicElement.revert( TheElement, this );
        return actElement;
    }

    public Object createElement ( int ID, String Name ) {
        // The constructor takes the name first and the ID second, the reverse of this method's
        // parameter order.
        return new ExceptionHandlerActElement( Name, ID );
    }  
}
