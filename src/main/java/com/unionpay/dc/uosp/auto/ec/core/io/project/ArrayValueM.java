/*
 * Serializes an ArrayObject into an "Array" element with a "TypeName" child and a sparse "Values"
 * child. translate starts an index vector at all zeros and advances it with
 * ArrayObject.addAndAdjustSuffix until that returns false. Each visited value that is neither null
 * nor a default is converted by IDataValueM and tagged with its index path from parsePath.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.data.ArrayObject;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import org.jdom.Element;

/**
 * ArrayObject转换为Element
 * @see ArrayValueUnM
 */
public class ArrayValueM implements XMLMarshaller {

    private static ArrayValueM _instance;
    
    private ArrayValueM(){    
    }
    
    public static ArrayValueM getInstance() {
        if (_instance == null)
            _instance = new ArrayValueM();
        return _instance;
    }
    /* (non-Javadoc)
     * @see XMLMarshaller#translate(java.lang.Object)
     */
    @Override
    public Element translate(Object TheObject) throws MarshallingException {
        if (!(TheObject instanceof ArrayObject))
            throw new MarshallingException(-9001);
        ArrayObject arrayObject = (ArrayObject) TheObject;
        ArrayType arrayType = arrayObject.getType();
        Element retE = new Element("Array");
        Element typeNameE = new Element("TypeName");
        typeNameE.setText(arrayType.getTypeName());
        retE.addContent(typeNameE);
        Element valuesE = new Element("Values");
        retE.addContent(valuesE);
        int [] dim = arrayObject.getNumberOfDimensions();
        // An empty first dimension yields just the type name and an empty "Values" element.
        if (dim[0] == 0)
            return retE;
        int [] workDim = new int[dim.length];
        Element E =null;
        // The do-while visits the all-zero index before the first advance. A continue jumps to the
        // while condition, so skipped values still advance the index.
        do {
            Object obj = arrayObject.getElement(workDim);
            if (obj != null) {
                // Zero integers, zero floats, false booleans and nulls are left out. For example,
                // an int array {0,5,0} writes a single value with path "[1]".
                if(obj instanceof Integer)
                {
                    Integer i = (Integer) obj;
                    if(i == 0) continue;
                }
                else if(obj instanceof Float)
                {
                    Float f = (Float) obj;
                    if(f == 0.0f) continue;
                }
                else if(obj instanceof Boolean)
                {
                    Boolean b = (Boolean) obj;
                    if(!b.booleanValue()) continue;
                }
                E = IDataValueM.getInstance().translate(obj);
                String path = parsePath(workDim);
                if(path != null) E.setAttribute("path", path);
                valuesE.addContent(E);
            }
        } while (ArrayObject.addAndAdjustSuffix(dim, workDim));
        return retE;
    }
    
    /**
     * Joins indices as bracketed parts separated by dots, e.g. {1,2} gives "[1].[2]" and {4} gives
     * "[4]". It needs at least one index.
     */
    public String parsePath(int[] suffix){
        String path = "["+Integer.toString(suffix[0])+"]";
        for(int i=1;i<suffix.length;i++){
            path += ".["+Integer.toString(suffix[i])+"]";
        }
        return path;
    }
}
