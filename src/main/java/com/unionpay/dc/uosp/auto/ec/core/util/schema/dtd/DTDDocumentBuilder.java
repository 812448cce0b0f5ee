/*
 * Exports a schema as a DTD object. The output is an XML processing instruction, the root element
 * with its content model, the root attribute list when it has attributes, and then the
 * declarations each child serializer appends. Children are dispatched by type to the basic, map,
 * array, schema-reference or inline-schema serializers, which share one list and may recurse.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIndexException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.MapType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.IDocumentBuilder;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xml.TypeHelper;
import com.wutka.dtd.DTD;
import com.wutka.dtd.DTDAttlist;
import com.wutka.dtd.DTDCardinal;
import com.wutka.dtd.DTDElement;
import com.wutka.dtd.DTDEmpty;
import com.wutka.dtd.DTDItem;
import com.wutka.dtd.DTDName;
import com.wutka.dtd.DTDProcessingInstruction;
import com.wutka.dtd.DTDSequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DTDDocumentBuilder implements IDocumentBuilder {

	private IEAISchema _schema;

	public DTDDocumentBuilder(IEAISchema schema) {
		this._schema = schema;
	}

	/**
	 * The root element and its attribute list come from the schema argument, while child
	 * declarations come from the schema given to the constructor, so the output is consistent only
	 * when both are the same schema.
	 */
	public Object convert(IEAISchema schema, ConvertOptions options)
			throws ExportException {
		DTD dtd = new DTD();
		DTDProcessingInstruction dtdHeader = new DTDProcessingInstruction(
				"xml version=\"1.0\" encoding=\"UTF-8\"");
		dtd.items.add(dtdHeader);

		dtd.items.add(this.formRootElement(schema));

		DTDAttlist dtdAttProduct = DTDHelper.getRootSchemaAttList(schema);
		if (dtdAttProduct.attributes.size() > 0)
			dtd.items.add(dtdAttProduct);

		List dtdList = this.elementGen(options);
		Iterator it = dtdList.iterator();
		while (it.hasNext()) {
			Object temp = it.next();
			dtd.items.add(temp);
		}
		return dtd;
	}

	/**
	 * The order of tests matters: the basic-type test by name runs first, then the map type name,
	 * then the resolved data type as an array or a schema reference, with inline schemas as the
	 * fallback. Declarations come back in child order, with each child's group kept together.
	 */
	private List elementGen(ConvertOptions options) throws ExportException {

		List list = new ArrayList();
		int size = this._schema.getSize();
		for (int i = 0; i < size; i++) {
			ISchemaNodeDef schemaNode = null;
			try {
				schemaNode = this._schema.getChild(i);
			} catch (InvalidIndexException e) {
				// Index failures are reported as export error code 5.
				throw new ExportException(5, "index of schema is error");
			}
			String schemaNodeTypeStr = schemaNode.getTypeName();
			IDataType schemaNodeType = TypeHelper.whichType(schemaNodeTypeStr);
			IDTDSerializer dtdSchemaConvertor = null;

			if (TypeHelper.isBasicType(schemaNodeTypeStr)) {
				dtdSchemaConvertor = new BasicTypeDTDSerializer(schemaNode);
			} else if (schemaNodeTypeStr.equals(MapType.getInstance()
					.getTypeName())) {
				dtdSchemaConvertor = new MapTypeDTDSerializer(schemaNode);
			} else if (schemaNodeType instanceof ArrayType) {
				dtdSchemaConvertor = new ArrayTypeDTDSerializer(schemaNode);
			} else if (schemaNodeType instanceof IEAISchema) {
				dtdSchemaConvertor = new SchemaRefDTDSerializer(schemaNode);
			} else {
				dtdSchemaConvertor = new InnerSchemaDTDSerializer(schemaNode);
			}
			dtdSchemaConvertor.toDTDElement(options, list);
		}
		return list;
	}

	/**
	 * Names the root through DTDHelper.getRightNameFromSchema and lists non-attribute children in
	 * order, marking arrays ZEROMANY; unlike ArraySchemaDTDSerializer, schema references are not
	 * marked OPTIONAL. Children id (basic), list (array) and flag (attribute) give (id, list*).
	 */
	private DTDElement formRootElement(IEAISchema schema) throws ExportException {
		String rootEleName = DTDHelper.getRightNameFromSchema(schema);
		DTDElement rootElement = new DTDElement(rootEleName);
		if (schema.getSize() == 0) {
			DTDItem dtdChildEmpty = new DTDEmpty();
			rootElement.setContent(dtdChildEmpty);
			return rootElement;
		}

		DTDSequence dtdSeq = new DTDSequence();

		int size = schema.getSize();
		ISchemaNodeDef schemaNode = null;
		for (int i = 0; i < size; i++) {
			try {
				schemaNode = schema.getChild(i);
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
				dtdSeq.add(dtdName);

			} catch (InvalidIndexException e) {
				throw new ExportException(5, "index of schema is error");
			}
		}
		// When every child is an attribute, the sequence stays empty, so the root is declared
		// EMPTY instead of with an empty sequence.
		if (dtdSeq.getItems().length == 0) {
			DTDItem dtdEmpty = new DTDEmpty();
			rootElement.setContent(dtdEmpty);
		} else {
			rootElement.setContent(dtdSeq);
		}
		return rootElement;
	}
}
