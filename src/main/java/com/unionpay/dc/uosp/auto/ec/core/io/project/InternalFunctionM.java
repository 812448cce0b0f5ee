/*
 * Writes an InternalFunction as an "InternalFunction" element. FunctionM fills in the common
 * function parts, and a "SourceCode" child carrying the implementation source is appended only
 * when there is some. InternalFunctionUnM reads both parts back.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.InternalFunction;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import org.jdom.Element;

/**
 * 把一个InternalFunction内部函数对象转为XML元素。
 * 
 * 
 */
public class InternalFunctionM implements XMLMarshaller {

    private static InternalFunctionM _instance;

    private InternalFunctionM() {

    }

    public static InternalFunctionM getInstance() {
        if (_instance == null) {
            _instance = new InternalFunctionM();
        }
        return _instance;
    }

    @Override
    public Element translate(Object TheObject) throws MarshallingException {

        if (!(TheObject instanceof InternalFunction)) {
            throw new MarshallingException(-9001);
        }

        InternalFunction infun = (InternalFunction) TheObject;
        Element ret = new Element("InternalFunction");
        // FunctionM writes into ret, so the SourceCode child is appended after whatever it adds.
        FunctionM.getInstance().translate(infun, ret);

        // 实现源代码不一定都有。
        String code = infun.getImplSrcCode();
        // Null, empty or whitespace-only source such as "  " produces no SourceCode child.
        // Non-blank text is written untrimmed.
        if (code != null && !code.trim().equals("")) {
            Element sourceCode = new Element("SourceCode");
            sourceCode.setText(infun.getImplSrcCode());
            ret.addContent(sourceCode);
        }

        return ret;
    }

}
