/*
 * Turns a map of input expressions into an InputExpressions XML element. Each map entry becomes
 * one InputExpression child that holds a path element built by MarshallingHelper from the key,
 * followed by a formula element. The formula's content depends on the value's type. Array2Array,
 * Array2Map and Map2Array values are delegated to their own singleton marshallers. String values
 * are passed through XMLStrEncoder and wrapped in CDATA.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.Array2Array;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.Array2Map;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.Map2Array;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import java.util.Iterator;
import java.util.Map;

import org.jdom.CDATA;
import org.jdom.Element;

public class ExprsMapM implements XMLMarshaller {
    private static ExprsMapM _instance;
    
    private ExprsMapM(){    
    }
    
    public static ExprsMapM getInstance(){
        if( _instance==null )
            _instance = new ExprsMapM();
        return _instance;
    }

    public Element translate(Object TheObject) throws MarshallingException {
        // A null map yields null rather than an empty element, so callers must check the result
        // before adding it as content. A non-Map object fails with code -9001.
        if( null==TheObject )
            return null;
        else if( !(TheObject instanceof Map) )
            throw new MarshallingException( -9001 );
        
        Element elInputExprs = null;
        
        Map mapObj = (Map)TheObject;
        elInputExprs = new Element( "InputExpressions" );
        Iterator itPath = mapObj.keySet().iterator();
        while( itPath.hasNext() ){
            // Children appear in the map's key iteration order. Keys must be Strings, because the
            // path is built from a cast key.
            Object objPath = itPath.next();
            Object objFormula = mapObj.get( objPath );
            //构造ElementPath
            Element elPath = MarshallingHelper.transString( "path", (String)objPath );
            //构造Element formula
            Element elFormula = new Element( "formula" );
            
            // The type tests run in this order. A value that matches none of them leaves the
            // formula element with no content.
            if( objFormula instanceof Array2Array ){
                elFormula.addContent( Array2ArrayM.getInstance().translate( objFormula ) );
            }else if( objFormula instanceof Array2Map ){
                elFormula.addContent( Array2MapM.getInstance().translate( objFormula ) );
            }else if( objFormula instanceof Map2Array ){
                Map2ArrayM map2arrayM = Map2ArrayM.getInstance();
                elFormula.addContent( map2arrayM.translate( objFormula ) );
            }
            else if ( objFormula instanceof String ) {
                CDATA cdFormula = new CDATA( XMLStrEncoder.encodeXMLStr( ( (String)objFormula ) ) );
                elFormula.addContent( cdFormula );
            }
            
            //构造Element InputExpression
            Element elInputExpr = new Element( "InputExpression" );
            elInputExpr.addContent( elPath );
            elInputExpr.addContent( elFormula );
            
            elInputExprs.addContent( elInputExpr );
        }
        return elInputExprs;
    }
}
