/*
 * Holds one process-wide registry of parsed schema definitions in static Hashtables keyed by name,
 * one map per kind of component. The add methods store entries under the definition's own name,
 * and a later entry with the same name replaces an earlier one. Most find methods first pass the
 * name through XSDHelper.checkAndRemoveNS against currDocNS, so currDocNS should hold the current
 * document's namespace before lookups.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

import java.util.Hashtable;
import java.util.Map;

public class GlobalResource {
    private GlobalResource() {}

    //
    // global data
    //
    static public Map attributes = new Hashtable();
    static public Map attrGroup = new Hashtable();
    static public Map elements = new Hashtable();
    static public Map types = new Hashtable();
    static public Map groups = new Hashtable();

    static public String w3cNS;
    // current document namespace
    static public String currDocNS = "";


    //
    // add a new data
    //
    public static void addAttr(XSDAttribute attr) {
    	// Hashtable rejects null keys and values, so a null attribute name throws
    	// NullPointerException.
    	attributes.put(attr.getAttrName(), attr);
    }
    public static void addAttrGroup(XSDAttributeGroup group) {
    	attrGroup.put(group.getGroupName(), group);
    }
    public static void addElement(XSDElement element) {
        // If getName throws ParseException, the element is silently left unregistered.
        try {
        	elements.put(element.getName(), element);
        } catch (ParseException e) {
        }
    }
    public static void addType(IXSDType type) {
        types.put(type.getTypeName(), type);
    }
    public static void addGroup(XSDGroup group) {
    	groups.put(group.getName(), group);
    }

    //
    // find a data  by name
    //
    public static XSDAttribute findAttr(String name) throws ParseException {
        name = XSDHelper.checkAndRemoveNS(name, currDocNS);
        return (XSDAttribute) attributes.get(name);
    }
    public static XSDAttributeGroup findAttrGroup(String name) throws ParseException {
        name = XSDHelper.checkAndRemoveNS(name, currDocNS);
        return (XSDAttributeGroup) attrGroup.get(name);
    }
    public static XSDElement findElement(String name) throws ParseException {
        name = XSDHelper.checkAndRemoveNS(name, currDocNS);
        return (XSDElement) elements.get(name);
    }
    public static XSDElement findElementWithOutNS(String name) throws ParseException {
        // Uses the name exactly as given, without namespace handling.
        return (XSDElement) elements.get(name);
    }
    public static IXSDType findType(String type) throws ParseException {
        // Built-in types are never stored in the map. A new XSDType is built on each call, and a
        // failed build returns null instead of throwing.
        if (XSDType.isXSType(type)) {
            try {
                return new XSDType(type);
            } catch (ParseException ex) {
                return null;
            }
        }
        type = XSDHelper.checkAndRemoveNS(type, currDocNS);
        return (IXSDType) types.get(type);
    }
    public static XSDGroup findGroup(String name) throws ParseException {
        name = XSDHelper.checkAndRemoveNS(name, currDocNS);
        return (XSDGroup) groups.get(name);    	
    }
    
}
