/*
 * Turns a JDOM element with no children into a leaf schema node of a basic type. The element may
 * have at most one attribute, and that attribute must be "type". The element name becomes the node
 * name, and the type comes from Document2SchemaTypeHelper.getType, or flag 2 when no type
 * attribute is given. canDeserialize runs the same conversion and reports whether it threw
 * ImportException.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xml;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.Document2SchemaTypeHelper;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ImportException;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class BasicTypeXMLDeserializer {

    private static final Logger _log = Logger.getLogger(BasicTypeXMLDeserializer.class);

    public ISchemaNodeDef xmlToSchemaNode(Element XMLElement) throws ImportException {

        if (!XMLElement.getChildren().isEmpty()) {
            throw new ImportException(0, "invalid basic type");
        }

        // For example, <amount type="int" len="3"/> fails here with code 0, and <amount len="3"/>
        // fails on the next check with code 1.
        if (XMLElement.getAttributes().size() > 1) {
            throw new ImportException(0, "the element has many attri");
        } else if (XMLElement.getAttributes().size() == 1 && XMLElement.getAttributeValue("type") == null) {
            throw new ImportException(1, "the element only has only not type attr ");
        }

        SchemaLeafNodeDef tempNode = null;
        int type;

        String sName = XMLElement.getName();
        String sType = XMLElement.getAttributeValue("type");

        try {

            // An element with no attributes at all, such as <amount/>, gets type flag 2.
            if (sType == null) {
                tempNode = new SchemaLeafNodeDef(null, sName, 2);
            } else {
                // Lowercased and trimmed first, so type=" INT " is looked up as "int".
                type = Document2SchemaTypeHelper.getType(sType.toLowerCase().trim());
                tempNode = new SchemaLeafNodeDef(null, sName, type);
            }

        } catch (InvalidTypeException e) {
            _log.debug(e.getMessage(), e);
            throw new ImportException(11, "invalid type");
        } catch (InvalidNameException e) {
            _log.debug(e.getMessage(), e);
            throw new ImportException(10, "invalid name");
        }

        return tempNode;
    }


    /**
     * Returns false only for ImportException; other runtime exceptions still reach the caller.
     */
    public boolean canDeserialize(Element XMLElement) {
        try {
            this.xmlToSchemaNode(XMLElement);
        } catch (ImportException ex) {
            return false;
        }
        return true;
    }

}
