/*
 * Exports a Map node as an element whose type attribute names the shared map type. Registering
 * with the helper makes it emit a single global declaration for that type.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd;

import com.unionpay.dc.uosp.auto.ec.core.data.MapType;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.SchemaDirector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Map类型的XSD序列化器，元素的类型为全局声明的map类型(导入时还原为Map)
 *
 */
public class MapTypeXSDSerializer implements IXSDSerializer {

    public MapTypeXSDSerializer(ISchemaNodeDef node, Document d, SchemaRefHelper rh) {
        _elementCreator = d;
        _node = node;
        _helper = rh;
    }

    @Override
    public Element toXSDElement(ConvertOptions op) throws ExportException {
        // Map数组也由此导出，数组的出现次数由调用者设置
        String typeName = _node.getTypeName();
        String mapTypeName = MapType.getInstance().getTypeName();
        // Accepts the map type name or that name with the array flag appended; any other type
        // fails with code 2.
        if (!mapTypeName.equals(typeName) && !(mapTypeName + SchemaDirector.ARRAY_FLAG).equals(typeName)) {
            throw new ExportException(2, "the type is not MapType");
        }
        Element element = _elementCreator.createElement(XSDHelper.ELEMENT);
        element.setAttribute(XSDHelper.NAME, _node.getName());
        // registerMap only sets a flag and returns the same name each time, so many map elements
        // still yield one declaration.
        element.setAttribute(XSDHelper.TYPE, _helper.registerMap());
        return element;
    }

    private Document _elementCreator = null;

    private ISchemaNodeDef _node = null;

    private SchemaRefHelper _helper = null;
}
