/*
 * Local names of XML Schema constructs and attributes, compared by the parser classes against node
 * names after their namespace prefix is stripped, as in XSDContent, XSDChoice and XSDComplexType.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

public class Constants {
	/**
	 * The private constructor keeps the class from being instantiated; it only carries constants.
	 */
	private Constants() {}
    final public static String SCHEMA = "schema";
    final public static String ATTR = "attribute";
    final public static String ATTR_GROUP = "attributeGroup";
    final public static String RESTRICTION = "restriction";
    final public static String EXTENSION = "extension";
    final public static String ALL = "all";
    final public static String SEQUENCE = "sequence";
    final public static String CHOICE = "choice";
    final public static String GROUP = "group";
    final public static String ELEMENT = "element";
    final public static String SIMPLE_TYPE = "simpleType";
    final public static String COMPLEX_TYPE = "complexType";
    final public static String LIST = "list";
    final public static String UNION = "union";
    final public static String ANY = "any";
    final public static String ANY_ATTRIBUTE = "anyAttribute";
    final public static String SIMPLE_CONTENT = "simpleContent";
    final public static String COMPLEX_CONTENT = "complexContent";

    final public static String TARGET_NS = "targetNamespace";
    /**
     * The literal value XML Schema allows in maxOccurs for an unlimited count.
     */
    final public static String UNBOUNDED = "unbounded";

    final public static String MIN_OCCURS = "minOccurs";
    final public static String MAX_OCCURS = "maxOccurs";
    final public static String NAME = "name";
    final public static String BASE = "base";
    final public static String TYPE = "type";

}
