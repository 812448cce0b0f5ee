/*
 * Converts an XSD element with no attributes and no nested elements into a basic-typed leaf node.
 * XSType parses the type string; its type name is lowercased, trimmed and mapped to a type flag by
 * Document2SchemaTypeHelper. canDeserialize runs the same conversion and reports only whether it
 * threw.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.Document2SchemaTypeHelper;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ImportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser.ParseException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser.XSDElement;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser.XSType;

import org.apache.log4j.Logger;

/**
 * XSD基本类型的反序列化器
 *
 */
public class BasicTypeXSDDeserializer implements IXSDDeserializer {

    private static final Logger _log = Logger.getLogger(BasicTypeXSDDeserializer.class);

    @Override
    public ISchemaNodeDef XSDToSchemaNode(XSDElement node) throws ImportException, ParseException {
        // Any attribute or child element rules the node out as basic, reported as ImportException
        // code 0.
        if (node.getAttributes().size() > 0 || node.getContainsElements().size() > 0) {
            throw new ImportException(0, "not basic type");
        } else {
            SchemaLeafNodeDef newNode = null;
            try {
                String type = node.getType();
                if ("".equals(type)) {
                    // An element with an empty type gets type flag 2.
                    newNode = new SchemaLeafNodeDef(null, node.getName(), 2);
                }else{
                    // Case and surrounding spaces are removed before the lookup, so the type name
                    // " String" is looked up as "string".
                    XSType t = new XSType(type);
                    newNode = new SchemaLeafNodeDef(null, node.getName(), Document2SchemaTypeHelper
                        .getType((t.getTypeName().toLowerCase()).trim()));

                }
            } catch (InvalidTypeException e) {
                // An invalid type or name is only logged, and null is returned.
                _log.debug(e.getMessage(), e);
            } catch (InvalidNameException e) {
            	_log.debug(e.getMessage(), e);
            }
            return newNode;
        }
    }

    @Override
    public boolean canDeserialize(XSDElement node) {
        try {
            XSDToSchemaNode(node);
        } catch (ParseException e) {
            return false;
        } catch (ImportException e) {
            return false;
        }

        return true;
    }
}
