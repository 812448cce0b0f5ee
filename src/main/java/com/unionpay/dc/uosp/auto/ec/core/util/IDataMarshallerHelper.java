/*
 * Turns platform data types, values, workflow activity elements and resources into XML text and
 * back, using JDOM. Each translate or marshal method hands the object to its matching translator,
 * which builds a JDOM Element, and elementToDomStr prints it as pretty UTF-8 XML; each revert or
 * unmarshal method parses the text with domStrToRootElement and gives the root element to the
 * matching reverting translator. Reverting translators report minor problems in a list of
 * TinyError entries that is only logged at debug, while failures are wrapped in
 * MarshallingException or UnMarshallingException. The list and map variants apply the single-item
 * methods to each entry.
 */
package com.unionpay.dc.uosp.auto.ec.core.util;

import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.Resource;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.TinyError;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.project.ActivityElementM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.ActivityElementUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.FlowActivityInfoUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.IDataTypeM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.IDataTypeUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.IDataValueM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.IDataValueUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.ResourceM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.ResourceUnM;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class IDataMarshallerHelper
{

    /**
     * Receives the TinyError lists at debug level and the failures of unmarshalling activity
     * elements and resources at error level.
     */
    private final static Logger _log = Logger.getLogger(IDataMarshallerHelper.class);
    
    /**
     * A new builder per call, so no parser state is shared; the three features stop the parser
     * from resolving external general and parameter entities and from fetching an external DTD
     * while reading XML text.
     */
    static SAXBuilder getSaxBuilder() {
        SAXBuilder builder = new SAXBuilder();
        // 禁止加载外部实体与外部DTD
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return builder;
    }

    /**
     * Pretty format with UTF-8 declared in the XML header; domStrToRootElement encodes text as
     * UTF-8 before parsing, so the two match on round trips.
     */
    static XMLOutputter getXMLOutputter() {
        XMLOutputter ret = new XMLOutputter();
        Format format = Format.getPrettyFormat();
        format.setEncoding("UTF-8");
        ret.setFormat(format);
        return ret;
    }
    
    /**
     * 避免被实 例化
     */
    private IDataMarshallerHelper() {

    }

    /**
     * Returns a new list in input order, each IDataType replaced by its XML string; null input
     * gives an empty list, and a null element stops the loop with IllegalArgumentException from
     * translateType.
     */
    public static List translateTypeList(List list) throws MarshallingException
    {
        List ret = new ArrayList();

        if (list == null) {
            return ret;
        }
        for (int i = 0; i < list.size(); i++) {
            IDataType dataType = (IDataType) list.get(i);
            ret.add(translateType(dataType));
        }
        return ret;

    }

    /**
     * Inverse of translateTypeList: every element must be a String of type XML, or the cast fails;
     * null input gives an empty list.
     */
    public static List revertTypeList(List list) throws UnMarshallingException
    {
        List ret = new ArrayList();

        if (list == null) {
            return ret;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String typeStr = (String) list.get(i);
            ret.add(revertType(typeStr));
        }
        return ret;
    }

    /**
     * Keys are copied unchanged and each IDataType value becomes its XML string; the result is a
     * new HashMap, so the source map's iteration order is not kept.
     */
    public static Map translateTypeMap(Map map) throws MarshallingException
    {
        Map ret = new HashMap();

        if (map == null) {
            return ret;
        }

        Set set = map.keySet();
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            IDataType type = (IDataType) map.get(key);
            ret.put(key, translateType(type));
        }
        return ret;
    }

    /**
     * Inverse of translateTypeMap; values must be Strings, and a null value triggers
     * IllegalArgumentException from revertType.
     */
    public static Map revertTypeMap(Map map) throws UnMarshallingException
    {
        Map ret = new HashMap();

        if (map == null) {
            return ret;
        }

        Set set = map.keySet();
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            String typeStr = (String) map.get(key);
            ret.put(key, revertType(typeStr));
        }
        return ret;
    }

    public static String translateType(IDataType dataType)
            throws MarshallingException
    {

        // The null check sits outside the try, so a null type escapes as IllegalArgumentException
        // rather than MarshallingException.
        if (dataType == null) {
            throw new IllegalArgumentException();
        }

        try {
            // Any failure in building or printing the element, including IOException from
            // elementToDomStr, is wrapped with the original as cause.
            return elementToDomStr(IDataTypeM.getInstance().translate(dataType));
        } catch (Exception ex) {
            throw new MarshallingException(
                    "IDataMarshallerHelper encounters an exception when translates an IDataType.",
                    ex);
        }

    }

    public static IDataType revertType(String typeStr)
            throws UnMarshallingException
    {

        if (typeStr == null) {
            throw new IllegalArgumentException();
        }

        try {

            // Collects non-fatal problems found while reverting; they are only logged, so a type
            // is returned even when entries were recorded.
            List tinyErrList = new ArrayList();
            IDataType ret = (IDataType) IDataTypeUnM.getInstance().revert(
                    domStrToRootElement(typeStr), tinyErrList);
            int size = tinyErrList.size();
            for (int i = 0; i < size; i++) {
                TinyError tinyErr = (TinyError) tinyErrList.get(i);
                _log.debug(tinyErr.toString());
            }
            return ret;

        } catch (Exception ex) {
            // Only the message of the original exception is carried over, not the exception
            // itself.
            throw new UnMarshallingException(
                    "IDataMarshallerHelper encounters an exception when reverts an IDataType. errmsg:"
                            + ex.getMessage());

        }

    }

    /**
     * Same shape as translateTypeList, but elements may be any value, including null, which is
     * passed on to translateValue.
     */
    public static List translateValueList(List list)
            throws MarshallingException
    {
        List ret = new ArrayList();

        if (list == null) {
            return ret;
        }
        for (int i = 0; i < list.size(); i++) {
            Object value = list.get(i);
            ret.add(translateValue(value));
        }
        return ret;
    }

    /**
     * Elements must be XML strings; a null element triggers IllegalArgumentException from
     * revertValue.
     */
    public static List revertValueList(List list)
            throws UnMarshallingException
    {
        List ret = new ArrayList();

        if (list == null) {
            return ret;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String valueStr = (String) list.get(i);
            ret.add(revertValue(valueStr));
        }
        return ret;
    }

    /**
     * Each value becomes XML text under its unchanged key, in a new HashMap.
     */
    public static Map translateValueMap(Map map) throws MarshallingException
    {
        Map ret = new HashMap();

        if (map == null) {
            return ret;
        }

        Set set = map.keySet();
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            Object value = map.get(key);
            ret.put(key, translateValue(value));
        }
        return ret;
    }

    /**
     * Inverse of translateValueMap, with the same String and null rules as revertValueList.
     */
    public static Map revertValueMap(Map map) throws UnMarshallingException
    {
        Map ret = new HashMap();

        if (map == null) {
            return ret;
        }

        Set set = map.keySet();
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            String valueStr = (String) map.get(key);
            ret.put(key, revertValue(valueStr));
        }
        return ret;
    }

    public static String translateValue(Object idataVlaue)
            throws MarshallingException
    {

        // There is no null check here, so a null value is handed to IDataValueM, and the outcome
        // rests on that translator.
        try {
            return elementToDomStr(IDataValueM.getInstance().translate(idataVlaue));
        } catch (Exception ex) {
            throw new MarshallingException(
                    "IDataMarshallerHelper encounters an exception when translates a value.",
                    ex);
        }

    }

    public static Object revertValue(String valueStr)
            throws UnMarshallingException
    {

        if (valueStr == null) {
            throw new IllegalArgumentException();
        }

        try {

            List tinyErrorList = new ArrayList();
            // IDataValueUnM is called through a static revert, unlike the other reverting
            // translators, which are reached through getInstance.
            Object ret = IDataValueUnM.revert(domStrToRootElement(valueStr),
                    tinyErrorList);
            int size = tinyErrorList.size();
            for (int i = 0; i < size; i++) {
                TinyError tinyError = (TinyError) tinyErrorList.get(i);
                _log.debug(tinyError.toString());
            }
            return ret;
        } catch (Exception ex) {
            throw new UnMarshallingException(
                    "IDataMarshallerHelper encounters an exception"
                            + "when reverts a value. errmsg:" + ex.getMessage());
        }

    }

    /**
     * 序列化活动元素
     */
    public static String marshalActivityElement(ActivityElement actElem)throws MarshallingException {
    	// A null element gives null rather than an exception, unlike the type and value methods.
    	if (actElem == null){
    		return null;
    	}
    	//ActivityElement 序列化实现类
    	ActivityElementM aem = ActivityElementM.getInstance();
    	try{
    		Element result = aem.translate(actElem);
    		return elementToDomStr(result);
    	}catch(Exception ex){
    		throw new MarshallingException("Error",ex);
    	}
    }
    /**
     * 反序列化活动元素
     */
	public static ActivityElement unmarshalactivityElement(String encode) throws UnMarshallingException
    {
    	if (encode == null) {
			return null;
		}
    	
    	try {
			List tiny = new ArrayList();
			ActivityElement ret = (ActivityElement) ActivityElementUnM
					.getInstance().revert(domStrToRootElement(encode), tiny,
							FlowActivityInfoUnM.getInstance());

			// Recorded TinyError entries are logged as one list at debug and do not stop the
			// result from being returned.
			if (tiny.size() > 0) {
				_log.debug(tiny);
			}

			return ret;
		} catch (Exception ex) {
			// The full input text is logged with the cause at error, while the thrown exception
			// carries only a fixed message.
			_log.error(encode, ex);
			throw new UnMarshallingException("Error");
		}
    }
    /**
     * 序列化Resouce
     */
    public static String marshalResource(Resource resource)throws MarshallingException
    {
    	// Null maps to null, matching unmarshalResource, which also returns null for null text.
    	if (resource == null) {
			return null;
		}
    	
    	try {
    		Element result = ResourceM.getInstance().translate(resource);
    		return elementToDomStr(result);
    	} catch (Exception ex) {
    		throw new MarshallingException("Error", ex);
    	}
    }

    /**
     * 反序列化Resource
     */
    public static Resource unmarshalResource(String encode)throws UnMarshallingException
    {
    	if (encode == null) {
			return null;
		}
    	
    	try{
    		List tiny = new ArrayList();
    		Resource ret = (Resource) ResourceUnM.getInstance().revert(domStrToRootElement(encode), tiny);
    		
    		if (tiny.size() > 0) {
				_log.debug(tiny);
			}
    		
    		return ret;
    	} catch (Exception ex) {
			// The cause goes only to the log; the caller sees a fixed message.
			_log.error(ex.getMessage(),ex);
			throw new UnMarshallingException("Error");
		}
    }

    

    public static String elementToDomStr(Element elem) throws IOException{
        // JDOM attaches the element as the document root, so it must not already have a parent.
        Document dom = new Document(elem);

        String domStr = getXMLOutputter().outputString(dom);

        return domStr;
    }

    public static Element domStrToRootElement(String domStr)
            throws JDOMException, IOException {

        // The text is encoded as UTF-8 bytes so the parser reads it in the same encoding the
        // outputter declares.
        ByteArrayInputStream in = new ByteArrayInputStream(domStr
                .getBytes("UTF-8"));

        // Malformed XML raises JDOMException here; the revert and unmarshal methods above wrap it
        // into UnMarshallingException.
        Document dom = getSaxBuilder().build(in);

        return dom.getRootElement();

    }

}
