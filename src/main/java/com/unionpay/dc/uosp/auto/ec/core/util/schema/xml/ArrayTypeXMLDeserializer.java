/*
 * Turns a JDOM element into a schema leaf node whose type is an array. An element with child
 * elements, or with no type attribute, is handed to toArraySchemaNode. That method parses the
 * element as an inner schema with InnerSchemaXMLDeserizlier and falls back to a Map[] type if that
 * parse fails. An element with a type attribute gets an ArrayType built from the item type that
 * Document2SchemaTypeHelper resolves. canDeserialize runs the same conversion and reports whether
 * it threw ImportException.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xml;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArraySchemaTypeDef;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.Document2SchemaTypeHelper;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ImportException;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class ArrayTypeXMLDeserializer implements IXMLDeserializer {

    private static final Logger _log = Logger.getLogger(ArrayTypeXMLDeserializer.class);

    public ISchemaNodeDef xmlToSchemaNode(Element XMLElement) throws ImportException {
        String sName = XMLElement.getName();
        String sType = XMLElement.getAttributeValue("type");

        SchemaLeafNodeDef tempNode = null;

        // Child elements mean the array items are a nested structure, so the whole element is read
        // as an inner schema; any failure there is reported as code 4.
        if (XMLElement.getChildren() != null &&
                XMLElement.getChildren().size() != 0) {

            try {
                tempNode = this.toArraySchemaNode(XMLElement);
            } catch (Exception e1) {
                _log.debug(e1.getMessage(), e1);
                throw new ImportException(4, "not inner Array Schema Type");
            }
        } else {

            try {
                tempNode = new SchemaLeafNodeDef(null, sName);
            } catch (InvalidNameException e) {
                throw new ImportException(10, "invalid array name");
            }

            IDataType itemType = null;

            try {
                // The item type name is lowercased and trimmed before lookup, so type=" Int " is
                // resolved as "int".
                if (sType != null) {
                    itemType = Document2SchemaTypeHelper.getArrayType(sType.toLowerCase().trim());
                    IDataType arrayType = ArrayType.getInstance(itemType, 1);
                    tempNode.setType(arrayType);
                } else {
                    try {
                        tempNode = this.toArraySchemaNode(XMLElement);
                    } catch (Exception e1) {
                        _log.debug(e1.getMessage(), e1);
                        throw new ImportException(4, "not inner Array Schema Type");
                    }
                }
            } catch (InvalidTypeException e) {
                throw new ImportException(11, "invalid array type");
            }
        }

        return tempNode;
    }

    /**
     * Always returns a node unless the name is invalid or the Map[] fallback itself fails, because
     * inner-schema parse errors are absorbed below.
     */
    private SchemaLeafNodeDef toArraySchemaNode(Element XMLElement) throws ImportException {

        SchemaLeafNodeDef tempNode = null;
        try {
            tempNode = new SchemaLeafNodeDef(null, XMLElement.getName());
        } catch (InvalidNameException e) {
            throw new ImportException(10, "invalid array name");
        }

        IEAISchemaDef itemBaseSchema = null;

        try {
            InnerSchemaXMLDeserizlier ser = new InnerSchemaXMLDeserizlier();

            // The caller's element is renamed in place, so its original name must be kept to put
            // it back.
            String oldName = XMLElement.getName();

            // the element is parsed as an inner schema under a temporary name
            XMLElement.setName("Schema");

            try {
                itemBaseSchema = (IEAISchemaDef) ser.xmlToSchemaNode(XMLElement);
                ArraySchemaTypeDef arraySchemaTypeDef = ArraySchemaTypeDef.getInstance(itemBaseSchema, 1);
                tempNode.setType(arraySchemaTypeDef);
            } catch (Exception ex) {
                ArrayType type = ArrayType.parseArrayType("Map[]");
                tempNode.setType(type);
            } finally {
                // Restores the name on success and on failure, so the caller's JDOM tree is left
                // with its original element name.
                XMLElement.setName(oldName);
            }

        } catch (Exception e) {
            _log.debug(e.getMessage(), e);
            throw new ImportException(4, "not inner Array Schema Type");
        }

        return tempNode;

    }


    /**
     * This function is responsible for judging whether this element's info can be put into
     * an ArraySchemaTypeDef
     *
     * @param XMLElement: Element to be analyzed
     * @return true :True if this element's info can be put into a ArraySchemaTypeDef
     * false :False if this element's info can not be put into a ArraySchemaTypeDef
     */
    public boolean canDeserialize(Element XMLElement) {
        // Performs a full conversion and throws the result away. Only ImportException maps to
        // false, so runtime exceptions still reach the caller.
        try {
            this.xmlToSchemaNode(XMLElement);
        } catch (ImportException ex) {
            return false;
        }
        return true;
    }

}
