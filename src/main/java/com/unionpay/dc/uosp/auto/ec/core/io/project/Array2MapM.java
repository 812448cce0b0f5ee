/*
 * Converts an Array2Map mapping into a flat "Array2Map" XML element that has attributes and no
 * children. MapperType is always written. The source path and the start, end, key-mapping and
 * value-mapping expressions are written only when non-null. Shared fields use the same attribute
 * names as Array2ArrayM.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.Array2Map;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import org.jdom.Element;

/**
 * @see Array2MapUnM
 */
public class Array2MapM implements XMLMarshaller{
    
    private static Array2MapM _instance;
    
    private Array2MapM() {
    }
    
    public static Array2MapM getInstance() {
        if (_instance == null)
            _instance = new Array2MapM();
        return _instance;
    }
    /* (non-Javadoc)
     * @see XMLMarshaller#translate(java.lang.Object)
     */
    @Override
    public Element translate(Object TheObject) throws MarshallingException {
        // Any object that is not an Array2Map fails with code -9001.
        if (!(TheObject instanceof Array2Map))
            throw new MarshallingException(-9001);
        Array2Map array2map = (Array2Map) TheObject;
        Element ret = new Element("Array2Map");
        
        int mapperType = array2map.getMappingType();
        // The int mapping type is always written as a decimal string, e.g. 1 becomes "1".
        ret.setAttribute("MapperType", String.valueOf(mapperType));
        
        String sourcePath = array2map.getSourcePath();
        if (sourcePath != null)
            ret.setAttribute("SourcePath", sourcePath);
        
        String startExpress = array2map.getStartExpress();
        if (startExpress != null)
            ret.setAttribute("StartExpress", startExpress);
        
        String endExpress = array2map.getEndExpress();
        if (endExpress != null)
            ret.setAttribute("EndExpress", endExpress);
        
        String keyMappingExpress = array2map.getKeyMappingExpress();
        // Each null expression leaves its attribute out rather than writing an empty value, so the
        // XML can tell a missing expression apart from an empty one.
        if (keyMappingExpress != null) 
            ret.setAttribute("KeyMappingExpress", keyMappingExpress);
        
        String valueMappingExpress = array2map.getValueMappingExpress();
        if (valueMappingExpress != null)
            ret.setAttribute("ValueMappingExpress", valueMappingExpress);
            
        return ret;
    }
}
