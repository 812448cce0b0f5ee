/*
 * Turns an XSD element that stands for a repeated item into an array-typed leaf node. A basic
 * element becomes an array of its basic type. Anything else is parsed as an inner structure and
 * wrapped as a one-dimensional array of that structure. _list is shared with the inner-structure
 * deserializer, and canDeserialize runs its trial on a copy so the caller's list is left
 * unchanged.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeFactory;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ImportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.SchemaDirector;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser.ParseException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser.XSDElement;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * XSD数组节点的反序列化器
 *
 */
public class ArrayTypeXSDDeserializer implements IXSDDeserializer {

    /**
     * Given to each InnerSchemaXSDDeserizlier created here; canDeserialize swaps it out
     * temporarily.
     */
    private List _list = null;

    private static final Logger _log = Logger.getLogger(ArrayTypeXSDDeserializer.class);

    public ArrayTypeXSDDeserializer(List list) {
        _list = list;
    }

    @Override
    public ISchemaNodeDef XSDToSchemaNode(XSDElement node) throws ParseException, ImportException {
        ISchemaNodeDef result = null;
        BasicTypeXSDDeserializer BasicDeserializer = new BasicTypeXSDDeserializer();
        InnerSchemaXSDDeserizlier InnerSchemaDeserializer = new InnerSchemaXSDDeserizlier(_list);
        // The check runs a full basic parse, so a basic node is parsed twice.
        if (BasicDeserializer.canDeserialize(node)) {
            result = BasicDeserializer.XSDToSchemaNode(node);
            String baseTypeName = result.getTypeName();
            try {
                ((SchemaLeafNodeDef) result).setType(ArrayType.parseArrayType(baseTypeName+ SchemaDirector.ARRAY_FLAG));
            } catch (InvalidTypeException e) {
                _log.debug(e.getMessage(), e);
            }
        } else {
            try {
                result = new SchemaLeafNodeDef(null, node.getName());
                IEAISchemaDef arrayBaseSchema = (IEAISchemaDef) InnerSchemaDeserializer.XSDToSchemaNode(node);
                // An InvalidNameException is ignored and an InvalidTypeException only logged, so
                // the returned node may be null or have no array type.
                DataTypeFactory instance = DataTypeFactory.getInstance();
                // 一维数组
                ((SchemaLeafNodeDef) result).setType(instance.getArraySchemaTypeDefInstance(arrayBaseSchema, 1));
            } catch (InvalidNameException e) {
            } catch (InvalidTypeException e) {
                _log.debug(e.getMessage(), e);
            }
        }
        return result;
    }

    @Override
    public boolean canDeserialize(XSDElement node) {
        // 在副本列表上试探，避免修改原列表
        List tmp = _list;
        try {
            List list = new ArrayList();
            list.addAll(_list);
            // The copy is put in place before the trial parse, and the finally block restores the
            // original even if parsing throws.
            _list = list;
            XSDToSchemaNode(node);
        } catch (ImportException e) {
            return false;
        } catch (ParseException e) {
            return false;
        } finally {
            _list = tmp;
        }
        // Only ImportException and ParseException count as rejection.
        return true;
    }

}
