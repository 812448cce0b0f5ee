/*
 * Holds the prefixed XSD names used when writing a schema, plus two rules for laying out schema
 * nodes. getMappedType turns a basic data type into an XSD built-in type name, and isAttribute,
 * with have2Lines, decides whether a node becomes an XML attribute instead of an element.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd;

import com.unionpay.dc.uosp.auto.ec.core.data.BinaryType;
import com.unionpay.dc.uosp.auto.ec.core.data.BooleanType;
import com.unionpay.dc.uosp.auto.ec.core.data.DatetimeType;
import com.unionpay.dc.uosp.auto.ec.core.data.FloatType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.IntegerType;
import com.unionpay.dc.uosp.auto.ec.core.data.StringType;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xml.TypeHelper;

public class XSDHelper {
	/**
	 * Every tag name below is built on this prefix, which matches the xmlns:xs declaration bound
	 * to NS_VALUE.
	 */
	public static final String XS = "xs:";
    public static final String ELEMENT = XS + "element";
    public static final String COMPLEXTYPE = XS + "complexType";
    public static final String SEQUENCE = XS + "sequence";
    public static final String SCHEMA = XS + "schema";
    public static final String ATTRIBUTE = XS + "attribute";
    public static final String NAME = "name";
    public static final String TYPE = "type";
    public static final String MIN_OCCURS = "minOccurs";
    public static final String MAX_OCCURS = "maxOccurs";
    public static final String NS = "xs";
    public static final String NS_VALUE = "http://www.w3.org/2001/XMLSchema";
    public static final String ELEMENT_FORM_DEFAULT = "elementFormDefault";
    public static final String QUALIFIED = "qualified";

    public static final String ATTRIBUTE_FORM_DEFAULT = "attributeFormDefault";
    public static final String UNQUALIFIED = "unqualified";

    public static final String XMLNS_XS = "xmlns:xs";


    // convert a basic type to a XSD type
    private static final String LONG = "long";
    private static final String DOUBLE = "double";
    private static final String STRING = "string";
    private static final String BOOLEAN = "boolean";
    private static final String DATETIME = "dateTime";
    private static final String HEXBINARY = "hexBinary";

    /**
     * Checks run in order and the first matching class wins; for example an IntegerType maps to
     * long and a FloatType to double. Any type outside the six listed classes raises
     * ExportException code 0.
     */
    public static String getMappedType(IDataType type) throws ExportException {
        if (type instanceof IntegerType) {
        	return LONG;
        
        } else if (type instanceof FloatType) {
        	return DOUBLE;
        	
        } else if (type instanceof StringType) {
        	return STRING;
        	
        } else if (type instanceof BooleanType) {
        	return BOOLEAN;
        	
        } else if (type instanceof DatetimeType) {
        	return DATETIME;
        	
        } else if (type instanceof BinaryType) {
        	return HEXBINARY;
        	
        } else 
            throw new ExportException(0,
                "the type is not the basic type");
    }

    // if the node is attribute in xml 
    public static boolean isAttribute(ISchemaNodeDef node) {
        // A node is an attribute only when both hold: TypeHelper counts its type name as basic and
        // its name contains a double underscore; a node of non-basic type is an element whatever
        // its name.
        String typeName = node.getTypeName();
        if (TypeHelper.isBasicType(typeName)) {
            // check node's name
            if (have2Lines(node.getName())) {
                return true;
            }
        }
        return false;
    }

    // if the name contains "__"
    public static boolean have2Lines(String nodeName) {
        // Example: order__id gives true and order_id gives false; nodeName must not be null, since
        // indexOf is called on it.
        if (nodeName.indexOf("__") == -1)
            return false;
        return true;
    }


}
