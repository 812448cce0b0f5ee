/*
 * Builds an internal schema definition from a parsed XSD element. Attributes become flagged leaf
 * nodes. Each contained element becomes an array node when it may occur many times, a basic node
 * when the basic deserializer accepts it, and a nested instance of this class otherwise. Path
 * copies carry the names already visited, so a repeated name throws instead of recursing forever.
 * A child that fails with an import or parse error is logged and dropped, while a parse error from
 * reading this element's own attributes or children propagates.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ImportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.SchemaDirector;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser.ParseException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser.XSDAttribute;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser.XSDElement;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * XSD内部结构节点的反序列化器
 *
 */
public class InnerSchemaXSDDeserizlier implements IXSDDeserializer {

    private static final Logger _log = Logger.getLogger(InnerSchemaXSDDeserizlier.class);

    // 当前路径上的元素名，用于发现循环引用
    private List _list = null;

    public InnerSchemaXSDDeserizlier(List list) {
        _list = list;
    }

    @Override
    public ISchemaNodeDef XSDToSchemaNode(XSDElement node) throws ImportException, ParseException {
        // A null element fails with INVALID_ELEMENT.
        if (node == null) {
            throw new ImportException(ImportException.INVALID_ELEMENT, "element not declared");
        }
        String name = node.getName();
        // A name already on the path is a cycle and fails with NOT_INNER_SCHEMA, which the parent
        // then catches and skips.
        if (_list.contains(name)) {
            throw new ImportException(ImportException.NOT_INNER_SCHEMA, "cycle reference of element " + name);
        }
        // The caller's list is copied, never modified.
        List path = new ArrayList();
        path.addAll(_list);
        path.add(name);

        IEAISchemaDef schemaDef = new IEAISchemaDef();
        try {
            schemaDef.setName(name);
        } catch (InvalidNameException e) {
            _log.debug(e.getMessage(), e);
        }

        // 属性作为"__"开头的字符串节点
        List attributes = node.getAttributes();
        for (int i = 0; i < attributes.size(); ++i) {
            XSDAttribute attr = (XSDAttribute) attributes.get(i);
            String attrName = attr.getAttrName();
            // An attribute declared by reference takes the part after the first colon. "xs:lang"
            // gives "lang"; with no colon, indexOf returns -1, the substring starts at 0, and the
            // whole name is kept.
            if (attrName == null || "".equals(attrName)) {
                String refName = attr.getRefName();
                attrName = refName.substring(refName.indexOf(':') + 1);
            }
            try {
                // Leaves are created with type code 2. An InvalidTypeException silently drops the
                // attribute, while an invalid name aborts the element with INVALID_ATTR_NAME.
                schemaDef.add(new SchemaLeafNodeDef(schemaDef, SchemaDirector.ATTIBUTE_FLAG + attrName, 2));
            } catch (InvalidTypeException e) {
            } catch (InvalidNameException e) {
                _log.debug(e.getMessage(), e);
                throw new ImportException(ImportException.INVALID_ATTR_NAME, "invalid attribute name " + attrName);
            }
        }

        List elements = node.getContainsElements();
        for (int i = 0; i < elements.size(); ++i) {
            XSDElement child = (XSDElement) elements.get(i);
            // Each child gets a fresh copy of this element's path.
            List list = new ArrayList();
            list.addAll(path);
            IXSDDeserializer deserializer = null;
            if (child.isMultiOccurs()) {
                deserializer = new ArrayTypeXSDDeserializer(list);
            } else {
                BasicTypeXSDDeserializer basic = new BasicTypeXSDDeserializer();
                if (basic.canDeserialize(child)) {
                    deserializer = basic;
                } else {
                    deserializer = new InnerSchemaXSDDeserizlier(list);
                }
            }
            // 不能反序列化的子元素(如循环引用)被跳过，同canDeserialize
            ISchemaNodeDef childNode = null;
            try {
                childNode = deserializer.XSDToSchemaNode(child);
            } catch (ImportException e) {
                _log.debug(e.getMessage(), e);
            } catch (ParseException e) {
                _log.debug(e.getMessage(), e);
            }
            if (childNode != null) {
                schemaDef.add(childNode);
            }
        }
        return schemaDef;
    }

    @Override
    public boolean canDeserialize(XSDElement node) {
        // Runs a full conversion and discards the node, so the answer matches what XSDToSchemaNode
        // would do.
        try {
            XSDToSchemaNode(node);
        } catch (ImportException e) {
            return false;
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    /**
     * 检查从root开始的元素中是否有循环引用
     * @param root 起始元素
     * @param list 已经过的元素名
     * @return true 存在循环引用
     * @throws ParseException
     */
    public static boolean checkCycleReferense(XSDElement root, List list) throws ParseException {
        // A null element means no cycle. Every child extends its own path copy, so only a name
        // repeated along one chain, like A→B→A, counts.
        if (root == null) {
            return false;
        }
        String name = root.getName();
        if (list.contains(name)) {
            return true;
        }
        List path = new ArrayList();
        path.addAll(list);
        path.add(name);
        List elements = root.getContainsElements();
        for (int i = 0; i < elements.size(); ++i) {
            if (checkCycleReferense((XSDElement) elements.get(i), path)) {
                return true;
            }
        }
        return false;
    }
}
