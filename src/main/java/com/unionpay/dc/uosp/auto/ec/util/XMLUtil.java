/*
 * Converts nested Java maps, lists and scalar values to an XML string and back, and adds small DOM
 * helpers for serializing, parsing, CDATA children and entity escaping. MapToXMLStr builds a DOM
 * through the overloaded dataToElement methods, which tag every element with a type attribute and
 * store the data in a value attribute, a text child or child elements, and then serializes it with
 * DOMToString. XMLStrToMap parses with strToDOM and walks the tree through elementToData, which
 * dispatches on that type attribute. Dates pass through three shared SimpleDateFormat fields, and
 * every use of one synchronizes on it.
 */
package com.unionpay.dc.uosp.auto.ec.util;

import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.CDATASection;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLUtil {

    /**
     * TYPE and VALUE are attribute names written on elements. MAP through STRING are the values of
     * the type attribute, and each is also the tag used when no name is given. ITEM is the tag for
     * list entries.
     */
    public final static String TYPE = "type";
    public final static String MAP = "map";
    public final static String ARRAY = "array";
    public final static String INT = "integer";
    public final static String FLOAT = "float";
    public final static String BOOLEAN = "boolean";
    public final static String DATETIME = "datetime";
    public final static String STRING = "string";
    public final static String NAME = "name";
    public final static String ITEM = "item";
    public final static String VALUE = "value";

    /**
     * Only the document element is serialized, with the default output format. Any failure yields
     * an empty string rather than an exception, so callers cannot tell a failure from an empty
     * result.
     */
    public static String DOMToString(Document Doc) {
        OutputFormat format = new OutputFormat(Doc);
        StringWriter stringOut = new StringWriter();
        XMLSerializer serial = new XMLSerializer(stringOut, format);
        try {
            serial.asDOMSerializer();
            serial.serialize(Doc.getDocumentElement());
        } catch (Exception e) {
            return "";
        }
        return stringOut.getBuffer().toString();
    }

    /**
     * Same as DOMToString but indents by 4 and writes to the caller's stream. The stream is not
     * closed here, and errors are only printed.
     */
    public static void DOMToOutStream(Document Doc, OutputStream OutS) {
        OutputFormat format = new OutputFormat(Doc);
        format.setIndent(4);
        XMLSerializer serial = new XMLSerializer(OutS, format);
        try {
            serial.asDOMSerializer();
            serial.serialize(Doc.getDocumentElement());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on any parse error, so callers must check for null before use.
     */
    public static Document strToDOM(String InStr) {
        DOMParser parser = new DOMParser();
        StringReader sreader = new StringReader(InStr);
        try {
            // keep external entities and DTDs from being resolved
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            parser.parse(new InputSource(sreader));
            return parser.getDocument();
        } catch (Exception e) {
            return null;
        }
    }

    // add and get CDATA Section
    public static void addCDATASection(Element Elm, String Name, String StrCData)
            throws DOMException {
        // Returns without adding anything when StringUtil.isEmptyTrimmedStr accepts the text, so
        // no empty wrapper element is ever created.
        if (StringUtil.isEmptyTrimmedStr(StrCData))
            return;
        // Nodes are created through Elm's owner document because DOM nodes can only be appended
        // within the document that made them.
        Element childEl = Elm.getOwnerDocument().createElement(Name);
        CDATASection cdata = Elm.getOwnerDocument().createCDATASection(
                StrCData);
        childEl.appendChild(cdata);
        Elm.appendChild(childEl);
    }

    public static String getCDATASection(Element Elm, String Name)
            throws DOMException {
        NodeList nl = Elm.getChildNodes();
        Element child = null;
        int i;
        for (i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            // Node type 1 is ELEMENT_NODE. Only the first direct child with this tag is used, and
            // nested descendants are not searched.
            if ((n.getNodeType() == 1) && n.getNodeName().equals(Name)) {
                child = (Element) n;
                break;
            }
        }
        if (child == null)
            return null;
        nl = child.getChildNodes();
        for (i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            // Node type 4 is CDATA_SECTION_NODE. Plain text children are skipped, so an element
            // holding only text returns null.
            if (n.getNodeType() == 4)
                return n.getNodeValue();
        }
        return null;
    }

    /**
     * Escapes only <, > and &, leaving quotes unchanged. For example, "a<b&c" becomes
     * "a&lt;b&amp;c". A null input returns null.
     */
    public final static String formalizeString(String Text) {
        if (Text == null)
            return null;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < Text.length(); i++) {
            char ch = Text.charAt(i);
            switch (ch) {
            case '<':
                sb.append("&lt;");
                break;
            case '>':
                sb.append("&gt;");
                break;
            case '&':
                sb.append("&amp;");
                break;
            default:
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Reverses formalizeString. Any other & sequence makes the whole result null: "&quot;" or a
     * trailing "&" returns null, while "&lt;" returns "<".
     */
    public final static String deformalizeString(String XMLString) {
        if (XMLString == null)
            return null;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < XMLString.length(); i++) {
            char ch = XMLString.charAt(i);
            if ('&' != ch) {
                sb.append(ch);
                continue;
            }
            // The bound check ensures charAt(i + 3) is in range. For "&lt;" at index 0 of a
            // 4-character string, 0 + 3 < 4 holds.
            if (i + 3 < XMLString.length()) {
                if (('l' == XMLString.charAt(i + 1))
                        && ('t' == XMLString.charAt(i + 2))
                        && (';' == XMLString.charAt(i + 3))) {
                    sb.append('<');
                    i += 3;
                    continue;
                }
                if (('g' == XMLString.charAt(i + 1))
                        && ('t' == XMLString.charAt(i + 2))
                        && (';' == XMLString.charAt(i + 3))) {
                    sb.append('>');
                    i += 3;
                    continue;
                }
            }
            if ((i + 4 < XMLString.length())
                    && ('a' == XMLString.charAt(i + 1))
                    && ('m' == XMLString.charAt(i + 2))
                    && ('p' == XMLString.charAt(i + 3))
                    && (';' == XMLString.charAt(i + 4))) {
                sb.append('&');
                i += 4;
                continue;
            }
            return null;
        }
        return sb.toString();
    }

    /**
     * The root is named "map" because no name is passed. Any exception yields null, including the
     * DOMException that createElement throws when a map key is not a legal XML name, such as a key
     * starting with a digit.
     */
    public static String MapToXMLStr(Map MapData) {
        try {
            DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
            fac.setValidating(false);
            fac.setIgnoringElementContentWhitespace(true);
            Document dom = fac.newDocumentBuilder().newDocument();
            Element elm = dataToElement(dom, null, MapData);
            dom.appendChild(elm);

            return DOMToString(dom);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns null if parsing fails, if the root decodes to something other than a Map, or if
     * decoding throws. One example is a non-numeric integer value. Another is a null child value,
     * which Hashtable.put rejects.
     */
    public static Map XMLStrToMap(String XMLStr) {
        try {
            Document dom = strToDOM(XMLStr);
            if (dom == null)
                return null;

            Element elm = dom.getDocumentElement();

            // Decoded types differ from those encoded: Integer returns as Long, Float as Double,
            // Date as GregorianCalendar, and every map as Hashtable.
            Object ret = elementToData(elm);
            if (!(ret instanceof Map))
                return null;
            else
                return (Map) ret;
        } catch (Exception ex) {
            return null;
        }
    }

    private static Object elementToData(Element Elm) {
        // getAttribute returns an empty string when the attribute is absent, so untyped elements
        // fall through to the last branch.
        String type = Elm.getAttribute(TYPE);
        if (MAP.equals(type))
            return elementToMap(Elm);
        else if (ARRAY.equals(type))
            return elementToArray(Elm);
        else if (INT.equals(type))
            return elementToInt(Elm);
        else if (FLOAT.equals(type))
            return elementToFloat(Elm);
        else if (BOOLEAN.equals(type))
            return elementToBool(Elm);
        else if (DATETIME.equals(type))
            return elementToDatetime(Elm);
        else if (STRING.equals(type))
            return elementToString(Elm);
        else {
            // An untyped element is read as a map when it has element children and otherwise as
            // text.
            Map map = elementToMap(Elm);
            if (map.size() > 0)
                return map;
            return elementToString(Elm);
        }
    }

    private static Map elementToMap(Element Elm) {
        Map ret = new Hashtable();
        for (Node child = Elm.getFirstChild(); child != null; child = child
                .getNextSibling()) {
            if (child.getNodeType() != Node.ELEMENT_NODE)
                continue;
            String key = child.getNodeName();
            // A repeated child tag overwrites the earlier entry, so only the last one survives.
            ret.put(key, elementToData((Element) child));
        }
        return ret;
    }

    private static List elementToArray(Element Elm) {
        List ret = new ArrayList();
        for (Node child = Elm.getFirstChild(); child != null; child = child
                .getNextSibling()) {
            if (child.getNodeType() != Node.ELEMENT_NODE)
                continue;
            // List order follows document order of the child elements. Their tag names are
            // ignored.
            ret.add(elementToData((Element) child));
        }
        return ret;
    }

    private static Long elementToInt(Element Elm) {
        String txt = Elm.getAttribute(VALUE);
        // Long.valueOf throws NumberFormatException on bad or missing text. XMLStrToMap catches it
        // and returns null.
        return Long.valueOf(txt);
    }

    private static Double elementToFloat(Element Elm) {
        String txt = Elm.getAttribute(VALUE);
        return Double.valueOf(txt);
    }

    private static GregorianCalendar elementToDatetime(Element Elm) {
        String txt = Elm.getAttribute(VALUE);
        // strToDate returns null for text it cannot parse.
        return strToDate(txt);
    }

    private static Boolean elementToBool(Element Elm) {
        String txt = Elm.getAttribute(VALUE);
        // Boolean.valueOf yields true only for "true", ignoring case. Anything else, including a
        // missing attribute, gives false.
        return Boolean.valueOf(txt);
    }

    private static String elementToString(Element Elm) {
        // A value attribute takes precedence, and text content is used only when it is absent or
        // empty.
        String val = Elm.getAttribute(VALUE);
        if (val != null && val.length() > 0)
            return val;

        NodeList nl = Elm.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            // Node type 3 is TEXT_NODE. Only the first text child is used, and it is unescaped to
            // undo formalizeString. deformalizeString can return null here.
            if (n.getNodeType() == 3)
                return deformalizeString(n.getNodeValue());
        }
        return "";
    }

    /**
     * Dispatches on the runtime type to the matching overload. Integers widen to long and floats
     * to double. Any unlisted type is stored as its toString text, and null becomes an empty
     * string element.
     */
    private static Element dataToElement(Document Dom, String Name, Object Val) {
        if (Val instanceof Map)
            return dataToElement(Dom, Name, (Map) Val);
        else if (Val instanceof List)
            return dataToElement(Dom, Name, (List) Val);
        else if (Val instanceof Integer)
            return dataToElement(Dom, Name, ((Integer) Val).longValue());
        else if (Val instanceof Long)
            return dataToElement(Dom, Name, ((Long) Val).longValue());
        else if (Val instanceof Float)
            return dataToElement(Dom, Name, ((Float) Val).doubleValue());
        else if (Val instanceof Double)
            return dataToElement(Dom, Name, ((Double) Val).doubleValue());
        else if (Val instanceof Boolean)
            return dataToElement(Dom, Name, ((Boolean) Val).booleanValue());
        else if (Val instanceof Date) {
            GregorianCalendar date = new GregorianCalendar();
            date.setTime((Date) Val);
            return dataToElement(Dom, Name, date);
        } else if (Val instanceof GregorianCalendar)
            return dataToElement(Dom, Name, (GregorianCalendar) Val);
        else if (Val instanceof String)
            return dataToElement(Dom, Name, (String) Val);
        else if (Val == null){
            return dataToElement(Dom, Name, "");
        }else
            return dataToElement(Dom, Name, Val.toString());
    }

    private static Element dataToElement(Document Dom, String Name, List Val) {
        if (Name == null)
            Name = ARRAY;
        Element elm = Dom.createElement(Name);
        elm.setAttribute(TYPE, ARRAY);
        for (int i = 0; i < Val.size(); i++) {
            // Every entry is tagged "item", so on decoding only the order of the children carries
            // position.
            elm.appendChild(dataToElement(Dom, ITEM, Val.get(i)));
        }
        return elm;
    }

    private static Element dataToElement(Document Dom, String Name, long Val) {
        if (Name == null)
            Name = INT;
        Element elm = Dom.createElement(Name);
        elm.setAttribute(TYPE, INT);
        elm.setAttribute(VALUE, String.valueOf(Val));
        return elm;
    }

    private static Element dataToElement(Document Dom, String Name, double Val) {
        if (Name == null)
            Name = FLOAT;
        Element elm = Dom.createElement(Name);
        elm.setAttribute(TYPE, FLOAT);
        elm.setAttribute(VALUE, String.valueOf(Val));
        return elm;
    }

    private static Element dataToElement(Document Dom, String Name,
            boolean Val) {
        if (Name == null)
            Name = BOOLEAN;
        Element elm = Dom.createElement(Name);
        elm.setAttribute(TYPE, BOOLEAN);
        elm.setAttribute(VALUE, String.valueOf(Val));
        return elm;
    }

    private static Element dataToElement(Document Dom, String Name,
            GregorianCalendar Val) {
        if (Name == null)
            Name = DATETIME;
        Element elm = Dom.createElement(Name);
        elm.setAttribute(TYPE, DATETIME);
        elm.setAttribute(VALUE, dateToStr(Val));
        return elm;
    }

    private static Element dataToElement(Document Dom, String Name, String Val) {
        if (Name == null)
            Name = STRING;
        Element elm = Dom.createElement(Name);
        elm.setAttribute(TYPE, STRING);
        // The text is escaped here, and elementToString reverses the escape with deformalizeString
        // after parsing, so the string round-trips unchanged.
        Node child = Dom.createTextNode(formalizeString(Val));
        elm.appendChild(child);
        return elm;
    }

    private static Element dataToElement(Document Dom, String name, Map MapData) {
        if (name == null)
            name = MAP;
        Element elm = Dom.createElement(name);
        if (name != null)
            elm.setAttribute(TYPE, MAP);

        Iterator iter = MapData.keySet().iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            Object value = MapData.get(key);
            // Each key's toString becomes the child tag, so keys must form legal XML element
            // names.
            elm.appendChild(dataToElement(Dom, key.toString(), value));
        }
        return elm;
    }

    /**
     * These formatters are shared across threads, so every format and parse call below
     * synchronizes on the formatter it uses.
     */
    static SimpleDateFormat dfLong = new SimpleDateFormat("yyyyMMdd HHmmss");
    static SimpleDateFormat dfDate = new SimpleDateFormat("yyyyMMdd");
    static SimpleDateFormat dfTime = new SimpleDateFormat("HHmmss");

    private static String dateToStr(GregorianCalendar theDate) {
        String s = "";
        if (theDate == null)
            return s;
        if (theDate.get(GregorianCalendar.YEAR) == 0
                && theDate.get(GregorianCalendar.MONTH) == 0
                && theDate.get(GregorianCalendar.DATE) == 0) {
            synchronized (dfTime) {
                s = dfTime.format(theDate.getTime());
            }
            return s;
        }
        // At exactly midnight only the 8-character date is written, so seconds-level time and any
        // milliseconds are dropped. strToDate reads that form back as midnight.
        if (theDate.get(GregorianCalendar.HOUR_OF_DAY) == 0
                && theDate.get(GregorianCalendar.MINUTE) == 0
                && theDate.get(GregorianCalendar.SECOND) == 0) {
            synchronized (dfDate) {
                s = dfDate.format(theDate.getTime());
            }
            return s;
        }
        // For example, 5 March 2021 at 14:07:09 is written as "20210305 140709", which is 15
        // characters.
        synchronized (dfLong) {
            s = dfLong.format(theDate.getTime());
        }
        return s;
    }

    private static GregorianCalendar strToDate(String str) {
        // trim would throw on null, but the try below does not cover it, so callers must pass
        // non-null text. getAttribute always does.
        str = str.trim();
        try {
            Date date;
            // The layout is chosen by length: 15 for "yyyyMMdd HHmmss", 8 for "yyyyMMdd" and 6 for
            // "HHmmss". Any other length, or a parse error, returns null.
            if (str.length() == 15) {
                synchronized (dfLong) {
                    date = dfLong.parse(str);
                }
            } else if (str.length() == 8) {
                synchronized (dfDate) {
                    date = dfDate.parse(str);
                }
            } else if (str.length() == 6) {
                synchronized (dfTime) {
                    date = dfTime.parse(str);
                }
            } else
                return null;
            // The calendar uses the default time zone and locale, the same as the formatters.
            GregorianCalendar ret = new GregorianCalendar();
            ret.setTime(date);
            return ret;
        } catch (Exception e) {
            return null;
        }
    }

}
