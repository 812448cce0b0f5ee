/*
 * Rebuilds an Array2Array workflow element from a JDOM element named "Array2Array". It reads the
 * source path and mapper type attributes, then copies any mapping, start and end expression
 * attributes onto the new object. InputExpression children under InputExpressions are passed to
 * ExprsMapUnM, and the map it returns becomes the field expression map. One shared instance is
 * handed out through getInstance.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.Array2Array;
import com.unionpay.dc.uosp.auto.ec.core.io.ExprsMapUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;

import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * 将XML文档还原为 com.unionpay.dc.uosp.auto.ec.core.element.workflow.Array2Array
 * @see Array2ArrayM
 */
public class Array2ArrayUnM implements XMLUnMarshaller {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static Array2ArrayUnM _instance = null;
    
    private Array2ArrayUnM() {    
    }
    
    public static Array2ArrayUnM getInstance() {
        if (_instance == null)
            _instance = new Array2ArrayUnM();
        return _instance;
    }
    
    /* (non-Javadoc)
     * @see XMLUnMarshaller#revert(org.jdom.Element, java.util.List)
     */
    @Override
    public Object revert(Element TheElement, List TinyLst) throws UnMarshallingException {
        // Only an element named exactly "Array2Array" is accepted, so callers must dispatch on the
        // tag first; any other name raises code -9004.
        if (!"Array2Array".equals(TheElement.getName()))
            throw new UnMarshallingException(-9004);
        String sourcePath = TheElement.getAttributeValue("SourcePath");
        String mapperType = TheElement.getAttributeValue("MapperType");
        Array2Array array2Array = null;
        // The object is built only when MapperType is present; its text goes through
        // Integer.parseInt, so "2" passes 2 and non-numeric text throws NumberFormatException.
        if (mapperType != null) {
           array2Array = new Array2Array(sourcePath, 
                   Integer.parseInt(mapperType));
        }
        
        String mapperExpress = TheElement.getAttributeValue("MapperExpress");
        if (mapperExpress != null)
            array2Array.setMappingExpress(mapperExpress);
        
        String startExpress = TheElement.getAttributeValue("StartExpress");
        if (startExpress != null)
            array2Array.setStartExpress(TheElement.getAttributeValue("StartExpress"));
        
        String endExpress = TheElement.getAttributeValue("EndExpress");
        if (endExpress != null)
            array2Array.setEndExpress(TheElement.getAttributeValue("EndExpress"));
        
        Element elInputExprs = TheElement.getChild("InputExpressions");
        if (elInputExprs != null) {
            // ExprsMapUnM is consulted only when at least one InputExpression child exists, so an
            // empty InputExpressions element leaves the field expression map unset.
            if (!elInputExprs.getChildren("InputExpression").isEmpty()) {
                ExprsMapUnM exprsMapUnm = ExprsMapUnM.getInstance();
                Object mapObj = exprsMapUnm.revert(elInputExprs, TinyLst);
                if (mapObj != null)
                    array2Array.setFieldExpressMap((Map) mapObj);
            }
        }
        return array2Array;
    }
}
