/*
 * Rebuilds a SchemaLeafNodeDef from its XML element, taking the name from the Name attribute and
 * the data type from the IEAIType attribute. When the type is an array of schemas,
 * revertArraySchema rebuilds the nested ArraySchemaTypeDef child into an IEAISchemaDef and calls
 * back into revert for each leaf child, so nesting can recurse. Name problems are reported into
 * the shared TinyLst through UnMarshallingHelper.reportTinyError. Type problems are only logged at
 * debug level and replaced by a fallback type.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArraySchemaTypeDef;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeNames;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.IntegerType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class SchemaLeafNodeDefUnM implements XMLUnMarshaller {
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static SchemaLeafNodeDefUnM _instance = null;
    private static final Logger _log = Logger.getLogger(SchemaLeafNodeDefUnM.class);

    private SchemaLeafNodeDefUnM() {
    }

    public static SchemaLeafNodeDefUnM getInstance() {
        if (_instance == null)
            _instance = new SchemaLeafNodeDefUnM();

        return _instance;
    }

    /**
     * Throws UnMarshallingException if the element is not named SchemaLeafNodeDef. Otherwise it
     * falls back to the name "Name" and to default types instead of failing, and passes TinyLst on
     * to nested unmarshallers.
     */
    public Object revert(Element TheElement, List TinyLst) throws UnMarshallingException {
        if (!("SchemaLeafNodeDef".equals(TheElement.getName()))) {
            throw new UnMarshallingException(-9002);
        }
        String name = TheElement.getAttributeValue("Name");
        // A missing Name attribute becomes "Name" without any error being reported.
        if (name == null)
            name = "Name";

        SchemaLeafNodeDef leafNode = null;
        try {
            leafNode = new SchemaLeafNodeDef(null, name);
        } catch (InvalidNameException ex) {
            // A name the constructor rejects is reported against this element, and the leaf is
            // then rebuilt with the fallback name "Name".
            _log.debug(ex.getMessage(), ex);
            UnMarshallingHelper.reportTinyError(TheElement, TinyLst);
            try {
                leafNode = new SchemaLeafNodeDef(null, "Name");
            } catch (InvalidNameException ex2) {
                _log.debug(ex2.getMessage(), ex2);
            }
        }
        String sType = TheElement.getAttributeValue("IEAIType");
        IDataType dataType = IntegerType.getInstance();

        // With no IEAIType attribute, the leaf gets type flag 0 from the final else branch.
        if (sType != null) {
            dataType = UnMarshallingHelper.reverToType(sType);
            // The type name resolved directly to an array of schemas, so its item schema is read
            // from the ArraySchemaTypeDef child and attached before the type is set. An
            // InvalidTypeException is only logged.
            if (dataType instanceof ArraySchemaTypeDef) {
                try {
                    Element el = TheElement.getChild("ArraySchemaTypeDef");
                    IEAISchemaDef schemaDef = this.revertArraySchema(el, TinyLst);
                    ((ArraySchemaTypeDef) dataType).setBaseTypeSchemaDef(schemaDef);
                    leafNode.setType(dataType);
                } catch (InvalidTypeException ex4) {
                    _log.debug(ex4.getMessage(), ex4);
                }
            } else if (dataType instanceof ArrayType) {
                // A plain ArrayType whose items are a schema is rewrapped as an ArraySchemaTypeDef
                // with the same base schema and dimension, so it can carry the nested schema. Any
                // exception is only logged.
                if (((ArrayType) dataType).getBaseItemType() instanceof IEAISchema) {
                    try {
                        ArraySchemaTypeDef arraySchemaDef = ArraySchemaTypeDef.getInstance(
                                (IEAISchema) ((ArrayType) dataType).getBaseItemType(), ((ArrayType) dataType).getDimension());
                        Element el = TheElement.getChild("ArraySchemaTypeDef");

                        IEAISchemaDef schemaDef = this.revertArraySchema(el, TinyLst);
                        arraySchemaDef.setBaseTypeSchemaDef(schemaDef);
                        leafNode.setType(arraySchemaDef);
                    } catch (Exception ex7) {
                        _log.debug(ex7.getMessage(), ex7);
                    }
                } else {
                    try {
                        // Arrays of non-schema items are reparsed from the raw attribute text; if
                        // that fails, the type falls back to "Integer[]".
                        leafNode.setType(ArrayType.parseArrayType(sType));
                    } catch (InvalidTypeException ex1) {
                        try {
                            leafNode.setType(ArrayType.parseArrayType("Integer[]"));
                        } catch (InvalidTypeException ex3) {
                            _log.debug(ex3.getMessage(), ex3);
                        }
                    }
                }
            } else {
                try {
                    // Scalar type names are mapped to a flag. An unknown name falls back to flag
                    // 0, and a failure there is dropped.
                    leafNode.setType(DataTypeNames.typeNameToFlag(sType));
                } catch (InvalidTypeException ex5) {
                    try {
                        leafNode.setType(0);
                    } catch (InvalidTypeException e) {
                    }
                }
            }
        } else {
            try {
                leafNode.setType(0);
            } catch (InvalidTypeException e) {
            }
        }
        return leafNode;
    }

    /**
     * Throws if the element is not named ArraySchemaTypeDef. Otherwise it returns a definition
     * named "Schema" with type flag 9 and an empty namespace, filled from CHILDREN. A missing
     * CHILDREN element is reported, and the definition is returned empty.
     */
    private IEAISchemaDef revertArraySchema(Element TheElement, List TinyLst) throws UnMarshallingException {

        if (!("ArraySchemaTypeDef".equals(TheElement.getName())))
            throw new UnMarshallingException(-9002);

        IEAISchemaDef def = new IEAISchemaDef();
        try {
            def.setType(9);
            def.setName("Schema");
        } catch (InvalidNameException ex1) {
            _log.debug(ex1.getMessage(), ex1);
        } catch (InvalidTypeException ex) {
            _log.debug(ex.getMessage(), ex);
        }
        def.setNameSpace("");

        Element elChilds = TheElement.getChild("CHILDREN");

        if (elChilds == null) {
            UnMarshallingHelper.reportTinyError(TheElement, TinyLst);
            return def;
        }
        if (!elChilds.getChildren().isEmpty()) {
            Iterator itChilds = elChilds.getChildren().iterator();

            // Children are dispatched by tag. IEAISchemaDef goes to IEAISchemaDefUnM,
            // IEAISchemaRef to IEAISchemaRefUnM, and SchemaLeafNodeDef back to revert; any other
            // tag is skipped.
            while (itChilds.hasNext()) {
                Element elChild = (Element) itChilds.next();
                if ("IEAISchemaDef".equals(elChild.getName())) {
                    def.add((IEAISchemaDef) IEAISchemaDefUnM.getInstance().revertSDEFBranchNode(elChild, TinyLst));
                    continue;
                }
                if ("IEAISchemaRef".equals(elChild.getName())) {
                    IEAISchemaRefUnM refUnM = IEAISchemaRefUnM.getInstance();
                    // Each reference element is reverted once to test the result's type and again
                    // to get the value added. A result that is not an IEAISchemaRef is added as a
                    // SchemaLeafNodeDef.
                    if (refUnM.revert(elChild, TinyLst) instanceof IEAISchemaRef)
                        def.add((IEAISchemaRef) refUnM.revert(elChild, TinyLst));
                    else {
                        def.add((SchemaLeafNodeDef) refUnM.revert(elChild, TinyLst));
                    }
                } else {
                    if (!("SchemaLeafNodeDef".equals(elChild.getName()))) {
                        continue;
                    }
                    def.add((SchemaLeafNodeDef) revert(elChild, TinyLst));
                }
            }
            return def;
        }
        return def;
    }
}
