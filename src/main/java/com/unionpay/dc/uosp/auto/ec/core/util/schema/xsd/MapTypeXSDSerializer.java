package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd;

import com.unionpay.dc.uosp.auto.ec.core.data.MapType;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.SchemaDirector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Map类型的XSD序列化器，内容为任意元素
 *
 */
public class MapTypeXSDSerializer implements IXSDSerializer {

    public MapTypeXSDSerializer(ISchemaNodeDef node, Document d) {
        _elementCreator = d;
        _node = node;
    }

    @Override
    public Element toXSDElement(ConvertOptions op) throws ExportException {
        // Map数组也由此导出，数组的出现次数由调用者设置
        String typeName = _node.getTypeName();
        String mapTypeName = MapType.getInstance().getTypeName();
        if (!mapTypeName.equals(typeName) && !(mapTypeName + SchemaDirector.ARRAY_FLAG).equals(typeName)) {
            throw new ExportException(2, "the type is not MapType");
        }
        Element element = _elementCreator.createElement(XSDHelper.ELEMENT);
        element.setAttribute(XSDHelper.NAME, _node.getName());
        Element complexType = _elementCreator.createElement(XSDHelper.COMPLEXTYPE);
        Element seq = _elementCreator.createElement(XSDHelper.SEQUENCE);
        Element any = _elementCreator.createElement(XSDHelper.XS + "any");
        any.setAttribute(XSDHelper.MIN_OCCURS, "0");
        any.setAttribute(XSDHelper.MAX_OCCURS, "unbounded");
        any.setAttribute("processContents", "skip");
        seq.appendChild(any);
        complexType.appendChild(seq);
        element.appendChild(complexType);
        return element;
    }

    private Document _elementCreator = null;

    private ISchemaNodeDef _node = null;
}
