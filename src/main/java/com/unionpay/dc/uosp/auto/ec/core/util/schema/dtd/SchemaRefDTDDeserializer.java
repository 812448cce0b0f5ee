/*
 * Converts a DTD element into a schema node. When the element's content is a container whose first
 * item names a type of one of the current project's schemas, it becomes a reference to that
 * schema. Multi-item containers are offered first to the inner-schema deserializer, and non-name
 * first items go to the basic-type deserializer. Anything left unmatched falls back to the
 * inner-schema deserializer. canDeserialize runs the whole conversion and reports only whether an
 * ImportException was thrown.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd;

import com.unionpay.dc.uosp.auto.ec.core.IEAIRuntime;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ImportException;
import com.wutka.dtd.DTDContainer;
import com.wutka.dtd.DTDElement;
import com.wutka.dtd.DTDName;

import java.util.ArrayList;
import java.util.List;

public class SchemaRefDTDDeserializer implements IDTDDeserializer {
    public ISchemaNodeDef DTDToSchemaNode(DTDElement element) throws ImportException {
        // The project schemas are reached through the current runtime, so without one nothing can
        // be resolved and null is returned.
        if (IEAIRuntime.current() == null) return null;

        ISchemaNodeDef node = null;
        if (element.content instanceof DTDContainer) {
            DTDContainer con = (DTDContainer) element.content;

            //下边的if语句是为，<!Element name (child1|child2)> or <!Element name(child1,child2)>
            //而设的 及容器里有很多元素
            if (con.getItemsVec().size() > 1) {
                // Each inner deserializer created here receives this object's _list.
                InnerSchemaDTDDeserizlier serizlier = new InnerSchemaDTDDeserizlier(this._list);
                if (serizlier.canDeserialize(element)) return serizlier.DTDToSchemaNode(element);
            }

            //若第一个元素不是名字，那么交由基础类型处理
            if (!(con.getItem(0) instanceof DTDName)) {
                IDTDDeserializer DTD_deseric_basic = new BasicTypeDTDDeserializer();
                if (DTD_deseric_basic.canDeserialize(element))
                    return DTD_deseric_basic.DTDToSchemaNode(element);
                return null;
            }

            DTDName name = (DTDName) con.getItem(0);

            String typeName = null;

            // The first project schema whose type name equals the name wins. For example, content
            // (Order) matched against a schema typed "Order" yields a reference to "Order" named
            // after the element.
            l:
            for (Object item : IEAIRuntime.current().getCurPrjSchemas()) {
                IEAISchema schema = (IEAISchema) item;
                typeName = schema.getTypeName();

                if (name.getValue().equals(typeName)) {
                    try {
                        node = new IEAISchemaRef(typeName, element.getName());
                    } catch (InvalidNameException e) {
                        throw new ImportException(10, "invalid refence schema name! ");
                    }
                    break l;
                }
            }
        }

        //未找到引用的schema时交由内部schema处理
        if (node == null) {
            // This is also reached when the content is not a container at all.
            InnerSchemaDTDDeserizlier serizlier = new InnerSchemaDTDDeserizlier(this._list);
            if (serizlier.canDeserialize(element)) return serizlier.DTDToSchemaNode(element);
            else return null;
        }

        return node;
    }

    public boolean canDeserialize(DTDElement element) {
        try {
            // The result is discarded, so a null result still counts as deserializable.
            this.DTDToSchemaNode(element);
        } catch (ImportException e) {
            return false;
        }
        return true;
    }

    private List _list = new ArrayList();
}
