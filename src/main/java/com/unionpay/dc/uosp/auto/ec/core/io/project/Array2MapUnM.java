/*
 * Rebuilds an Array2Map workflow element from a JDOM element named "Array2Map". The SourcePath
 * attribute goes to the constructor, and MapperType, parsed as an integer, is set afterwards as
 * the mapping type. Key and value mapping expressions and start and end expressions are copied
 * only when their attributes exist. No child elements are read. One shared instance comes from
 * getInstance.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.Array2Map;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;

import java.util.List;

import org.jdom.Element;

/**
 * 将XML文档还原为 com.unionpay.dc.uosp.auto.ec.core.element.workflow.Array2Map
 * @see Array2MapM
 */
public class Array2MapUnM implements XMLUnMarshaller{

    /**
     * Created lazily by getInstance and kept for the life of the class.
     */
    private static Array2MapUnM _instance;
    
    private Array2MapUnM(){           
    }
    
    public static Array2MapUnM getInstance() {
        if (_instance == null)
            _instance = new Array2MapUnM();
        return _instance;
    }

    /* (non-Javadoc)
     * @see XMLUnMarshaller#revert(org.jdom.Element, java.util.List)
     */
    @Override
    public Object revert(Element TheElement, List TinyLst) throws UnMarshallingException {
        // Any element not named exactly "Array2Map" raises code -9004.
        if (!"Array2Map".equals(TheElement.getName()))
            throw new UnMarshallingException(-9004);
        String sourcePath = TheElement.getAttributeValue("SourcePath");
        String mapperType = TheElement.getAttributeValue("MapperType");
        Array2Map array2map = null;
        // MapperType decides whether the object is built at all; its text is parsed with
        // Integer.parseInt, so "1" sets mapping type 1.
        if (mapperType != null) {
            array2map = new Array2Map(sourcePath);
            array2map.setMappingType(Integer.parseInt(mapperType));
        }
        
        // Each optional attribute is applied only when present, leaving that property as the
        // constructor set it otherwise.
        String keyMappingExpress = TheElement.getAttributeValue("KeyMappingExpress");
        if (keyMappingExpress != null)
            array2map.setKeyMappingExpress(keyMappingExpress);
        
        String valueMappingExpress = TheElement.getAttributeValue("ValueMappingExpress");
        if (valueMappingExpress != null)
            array2map.setValueMappingExpress(valueMappingExpress);
        
        String startExpress = TheElement.getAttributeValue("StartExpress");
        if (startExpress != null)
            array2map.setStartExpress(startExpress);
        
        String endExpress = TheElement.getAttributeValue("EndExpress");
        if (endExpress != null)
            array2map.setEndExpress(endExpress);
        
        return array2map;
    }

}
