/*
 * Rebuilds an AbstractElement from the ID, Name and NameSpace attributes and the optional
 * Description child written by ElementM. The parsed id and name are passed to the caller's
 * IElementCreatable factory, which makes the concrete object. revert then sets the description and
 * namespace on that object. Both checks run before the factory is called, so an element with a bad
 * id or name never reaches it.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.basis;

import com.unionpay.dc.uosp.auto.ec.core.element.AbstractElement;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.project.XMLStrEncoder;

import org.jdom.Element;

public class ElementUnM
{
    private static ElementUnM _instance = null;

    private ElementUnM()
    {
    }

    public static ElementUnM getInstance()
    {
        if (_instance == null)
            _instance = new ElementUnM();

        return _instance;
    }

    /**恢复元素对象
      * @param TheElement 转译的JDom元素
      * @param   create 创建元素的工厂
      * @return  恢复的AbstractElement 的对象
      * @exception  * id is null or invalid
      *                        * name is null
      */
    public Object revert(Element TheElement, IElementCreatable create)
        throws UnMarshallingException
    {
        String id = TheElement.getAttributeValue("ID");
        String name = TheElement.getAttributeValue("Name");
        String nameSpace = TheElement.getAttributeValue("NameSpace");

        // A missing or empty ID fails with -9003, and so does text that is not an int, such as
        // "12a". The text "12" yields 12.
        if (id == null || "".equals(id)) {
            throw new UnMarshallingException(-9003);
        }
        int intId = -1;
        try {
            intId = Integer.parseInt(id);
        } catch (Exception e) {
            throw new UnMarshallingException(-9003);
        }

        // Name must be present and non-empty, or revert fails with -9004. NameSpace is not
        // checked.
        if (name == null || "".equals(name)){
            throw new UnMarshallingException(-9004);
        }

        //create real element
        AbstractElement revertObj = (AbstractElement)create.createElement(intId, name);

        //set description
        Element elDesc = TheElement.getChild("Description");
        // Description is optional. Its text, which includes CDATA content, is decoded with
        // XMLStrEncoder to reverse the encoding ElementM applies.
        if (elDesc != null) {
            String desc = elDesc.getText();
            revertObj.setDescription(XMLStrEncoder.decodeXMLStr(desc));
        }
        // The namespace is copied as read, so a missing attribute sets null rather than the empty
        // string that ElementM writes.
        revertObj.setNameSpace(nameSpace);

        return revertObj;
    }
}
