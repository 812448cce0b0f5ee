/*
 * Generates DTD declarations for an array whose item type is an inline schema. The array node's
 * name becomes an element whose content lists the schema's non-attribute children, then comes an
 * attribute list when the schema has attributes, then each child's own declarations. Children are
 * sent to the serializer that matches their type, and nested arrays of inline schemas can come
 * back here. Everything is appended to the caller's list in that order, so the element always
 * comes before its attribute list and its children's declarations.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIndexException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.MapType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xml.TypeHelper;
import com.wutka.dtd.DTDAttlist;
import com.wutka.dtd.DTDCardinal;
import com.wutka.dtd.DTDElement;
import com.wutka.dtd.DTDEmpty;
import com.wutka.dtd.DTDItem;
import com.wutka.dtd.DTDName;
import com.wutka.dtd.DTDSequence;

import java.util.List;

/**
 * <p>Title: ArraySchemaDTDSerializer</p>
 * <p>Description: 内层的IEAISchema生成相关的DTD Element</p>
 */
public class ArraySchemaDTDSerializer implements IDTDSerializer {

	private ISchemaNodeDef _node;
	private IEAISchema _baseSchemaNode;

	public ArraySchemaDTDSerializer(ISchemaNodeDef node,
			IEAISchema baseSchemaNode) {
		this._node = node;
		this._baseSchemaNode = baseSchemaNode;
	}

	public void toDTDElement(ConvertOptions options, List list)
			throws ExportException {
		// Only an item schema whose type name is "Schema" is accepted; array items that are schema
		// references are routed to SchemaRefDTDSerializer by ArrayTypeDTDSerializer instead.
		if (!"Schema".equals(this._baseSchemaNode.getTypeName()))
			throw new ExportException(4, "It's not inner array schema!");

		String name = this._node.getName();
		DTDElement element = new DTDElement(name);
		IEAISchema schema = this._baseSchemaNode;
		// An item schema with no children yields one EMPTY element named after the array node and
		// nothing else.
		if (schema.getSize() == 0) {
            DTDItem dtdChildEmpty = new DTDEmpty();
            element.setContent(dtdChildEmpty);
			list.add(element);
            return;
        }

		
        element = formInnerSchemaRootElement(schema, name);
        DTDAttlist dtdAttProduct = null;
        list.add(element);
        dtdAttProduct = DTDHelper.getRootSchemaAttList((IEAISchema)schema);
        // 数组元素的基结构名为"Schema"，Attlist应以元素命名
        dtdAttProduct.setName(name);
        // An attribute list with no attributes is left out rather than written as an ATTLIST with
        // no entries.
        if(dtdAttProduct.attributes.size() > 0)
            list.add(dtdAttProduct);
        
        IEAISchema arraySchema= this._baseSchemaNode;
        
        int size = arraySchema.getSize();
        ISchemaNodeDef schemaNode = null;
        // The order of tests matters: basic types are matched by name first, then the map type
        // name, then the resolved data type as an array, then as a schema reference; anything else
        // is treated as another inline schema. Every serializer appends to the same list.
        for(int i = 0; i < size; i++) {
            schemaNode = null;
            try{
                schemaNode = arraySchema.getChild(i);
            }catch(InvalidIndexException e){
                // Index failures are reported as export error code 5, the same code the content
                // model builder below uses.
                throw new ExportException(5, "index of schema is error");
            }
            String schemaNodeTypeStr = schemaNode.getTypeName();
            IDataType schemaNodeType = TypeHelper.whichType(schemaNodeTypeStr); 
            IDTDSerializer dtdSchemaConvertor = null;
            if (TypeHelper.isBasicType(schemaNodeTypeStr)) {
                dtdSchemaConvertor = new BasicTypeDTDSerializer(schemaNode);
            }else if (schemaNodeTypeStr.equals(MapType.getInstance().getTypeName())){
                dtdSchemaConvertor = new MapTypeDTDSerializer(schemaNode);
            }else if (schemaNodeType instanceof ArrayType) {
                dtdSchemaConvertor = new ArrayTypeDTDSerializer(schemaNode);
            }else if (schemaNodeType instanceof IEAISchema) {
                dtdSchemaConvertor = new SchemaRefDTDSerializer(schemaNode);
            } else {
                dtdSchemaConvertor = new InnerSchemaDTDSerializer(schemaNode);
            } 
            dtdSchemaConvertor.toDTDElement(options, list);
        }
	}

	/**
	 * Builds the content model as a sequence of child names in schema order, skipping children
	 * that DTDHelper marks as attributes. Array children get ZEROMANY and schema references get
	 * OPTIONAL; a node that is both ends up OPTIONAL because that setting is applied last. For
	 * children id (basic), items (array) and ref (reference), the content is (id, items*, ref?).
	 */
	private DTDElement formInnerSchemaRootElement(IEAISchema parentSchema,
			String schemaName) throws ExportException {
		DTDElement rootElement = new DTDElement(schemaName);
		if (parentSchema.getSize() == 0) {
			DTDItem dtdChildEmpty = new DTDEmpty();
			rootElement.setContent(dtdChildEmpty);
			return rootElement;
		}

		DTDSequence dtdSeq = new DTDSequence();

		int size = parentSchema.getSize();
		ISchemaNodeDef schemaNode = null;
		for (int i = 0; i < size; i++) {
			try {
				schemaNode = parentSchema.getChild(i);
				if (DTDHelper.isAttribute(schemaNode)) {
					continue;
				}
				String childName = schemaNode.getName();
				DTDName dtdName = new DTDName(childName);
				String nodeTypeStr = schemaNode.getTypeName();
				IDataType nodeType = TypeHelper.whichType(nodeTypeStr);
				if (nodeType instanceof ArrayType) {
					dtdName.setCardinal(DTDCardinal.ZEROMANY);
				}
				if (schemaNode instanceof IEAISchemaRef) {
					dtdName.setCardinal(DTDCardinal.OPTIONAL);
				}
				dtdSeq.add(dtdName);

			} catch (InvalidIndexException e) {
				throw new ExportException(5, "index of schema is error");
			}
		}
		rootElement.setContent(dtdSeq);
		return rootElement;
	}
}
