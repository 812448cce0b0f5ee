/*
 * Turns a parsed XSD root element into schema nodes and appends them to a caller's schema. The
 * element is kept in a static field, so each constructor call replaces the root that buildSchema
 * and getRootName use for every instance. buildSchema deserializes that root into a temporary
 * IEAISchemaDef, then moves its top-level children onto the given schema.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd;

import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ISchemaBuilder;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ImportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser.ParseException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser.XSDElement;

import java.util.ArrayList;
import java.util.List;

public class XSD2SchemaBuilder implements ISchemaBuilder {
    private static XSDElement rootElement;

    private XSD2SchemaBuilder() {
    }

    public XSD2SchemaBuilder(XSDElement xsdElement) {
        rootElement = xsdElement;
    }

    @Override
    public IEAISchemaDef buildSchema(IEAISchemaDef schema, Object document) throws ImportException {
        IEAISchemaDef def = new IEAISchemaDef();
        try {
            InnerSchemaXSDDeserizlier innerDe = new InnerSchemaXSDDeserizlier(list);
            def = (IEAISchemaDef)innerDe.XSDToSchemaNode(rootElement);
        } catch (ParseException ex) {
            throw new ImportException(-1, "can not deserialize");
        }
        // The child count is read once before the loop, so it fixes the number of passes; each
        // pass reads index 0 of def and appends it at the end of schema.
        int size = def.getChildCount();
        for (int i = 0; i < size; i++) {
            schema.insert(def.getChildAt(0), schema.getChildCount());
        }
        return schema;
    }

    public static String getRootName() {
        try {
            return rootElement.getName();
        } catch (ParseException ex) {
            // A root whose name cannot be parsed yields null instead of an exception.
            return null;
        }
    }

    private List list = new ArrayList();
}
