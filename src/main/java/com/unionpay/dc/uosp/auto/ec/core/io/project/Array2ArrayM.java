/*
 * Converts an Array2Array mapping into an "Array2Array" XML element. The mapping type is always
 * written as a decimal attribute. The source path and the start, end and mapping expressions
 * become attributes only when non-null. The field-expression map is delegated to ExprsMapM and
 * appended as a child element.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.Array2Array;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import java.util.Map;

import org.jdom.Element;

/**
 * @see Array2ArrayUnM
 */
public class Array2ArrayM implements XMLMarshaller {

    private static Array2ArrayM _instance;
    
    private Array2ArrayM() {
    }
    
    public static Array2ArrayM getInstance() {
        if (_instance == null)
            _instance = new Array2ArrayM();
        return _instance;
    }
    /* (non-Javadoc)
     * @see XMLMarshaller#translate(java.lang.Object)
     */
    @Override
    public Element translate(Object TheObject) throws MarshallingException {
        // Any object that is not an Array2Array fails with code -9001.
        if (!(TheObject instanceof Array2Array))
            throw new MarshallingException(-9001);
        Array2Array array2Array = (Array2Array) TheObject;
        Element ret = new Element("Array2Array");
        // The type is an int, so it is always present, e.g. type 2 is written as MapperType="2".
        int mapperType = array2Array.getMappingType();
        ret.setAttribute("MapperType", String.valueOf(mapperType));
        
        String sourcePath = array2Array.getSourcePath();
        if (sourcePath != null)
            ret.setAttribute("SourcePath", sourcePath);
        
        String startExpress = array2Array.getStartExpress();
        // A null expression leaves the attribute out entirely, so the XML can tell a missing
        // expression apart from an empty one.
        if (startExpress != null)
            ret.setAttribute("StartExpress", startExpress);
        
        String endExpress = array2Array.getEndExpress();
        if (endExpress != null)
            ret.setAttribute("EndExpress", endExpress);
        
        String mapperExpress = array2Array.getMappingExpress();
        if (mapperExpress != null)
            ret.setAttribute("MapperExpress", mapperExpress);
        
        Map fieldExpressMap = array2Array.getFieldExpressMap();
        if (fieldExpressMap != null) {
            // A null map, or a null result from ExprsMapM, adds no child, and the element then
            // carries attributes only.
            Element elExpr = ExprsMapM.getInstance().translate(fieldExpressMap);
            if (elExpr != null)
                ret.addContent(elExpr);
        }
        return ret;
    }

}
