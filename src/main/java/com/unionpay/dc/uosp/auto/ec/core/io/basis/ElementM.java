/*
 * Writes the identity and description of an AbstractElement onto a JDOM element supplied by the
 * caller, in the attribute layout that ElementUnM reads back. The single instance is created
 * lazily by getInstance and reused afterwards. translate keeps no state between calls, and the
 * caller owns the target element.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.basis;

import com.unionpay.dc.uosp.auto.ec.core.element.AbstractElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.project.XMLStrEncoder;

import org.jdom.CDATA;
import org.jdom.Element;

/**
 * XML翻译器： 把一个AbstractElement 的基本属性写入JDom元素
 */
public class ElementM 
{
    /**
     * Shared instance, null until the first getInstance call.
     */
    private static ElementM _instance;

    private ElementM()
    {
    }

    public static ElementM getInstance()
    {
        if (_instance == null)
            _instance = new ElementM();

        return _instance;
    }

    /** 转译定义对象
      * @param TheObject 参与转译的普通对象
      * @param TheElement 写入转译结果的JDom元素
      * @exception MarshallingException 对象不是AbstractElement
      */
    public void translate(final Object TheObject, Element TheElement)
        throws MarshallingException
    {
        if (!(TheObject instanceof AbstractElement)) {
            // Any other type, null included, is rejected with code -9001 before anything is
            // written to the element.
            throw new MarshallingException(-9001);
        }
        AbstractElement transObject = (AbstractElement) TheObject;
        //element name and namespace must never be null
        String name = transObject.getName() == null ? "" : transObject.getName();
        // The numeric ID is written as a decimal string, e.g. 42 becomes "42", which ElementUnM
        // parses back with Integer.parseInt.
        String id = Integer.toString(transObject.getID());
        String nameSpace = transObject.getNameSpace() == null ? "" : transObject.getNameSpace();

        //set attribute for element
        TheElement.setAttribute("ID", id);
        TheElement.setAttribute("Name", name);
        TheElement.setAttribute("NameSpace", nameSpace);

        //build description element
        if (!transObject.getDescription().trim().equals("")) {
            Element elDesc = new Element("Description");
            CDATA cdDescription = new CDATA(XMLStrEncoder.encodeXMLStr(transObject.getDescription()));
            elDesc.addContent(cdDescription);
            TheElement.addContent(elDesc);
        }
    }
}
