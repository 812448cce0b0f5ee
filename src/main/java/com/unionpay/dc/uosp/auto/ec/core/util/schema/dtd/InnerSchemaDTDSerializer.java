/*
 * Exports an inner schema, meaning an IEAISchema with an empty type name, as DTD declarations
 * appended to a shared list. The element declaration comes first, then its attribute list if there
 * is one, then the declarations each child's serializer adds. The serializer is picked by the
 * child's type, and nested inner schemas get a new instance of this class. The list therefore
 * comes out depth-first, with each parent ahead of its children.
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
import com.wutka.dtd.DTDName;
import com.wutka.dtd.DTDSequence;

import java.util.List;

/**
 * <p>Title: InnerSchemaDTDSerializer</p>
 * <p>Description: 内部结构(IEAISchema)生成相关的DTD Element</p>
 */
public class InnerSchemaDTDSerializer implements IDTDSerializer {

	private ISchemaNodeDef _node;

	public InnerSchemaDTDSerializer(ISchemaNodeDef branch) {
		this._node = branch;
	}

	public void toDTDElement(ConvertOptions options, List list)
			throws ExportException {
		// Any node other than an inner schema is rejected with code 4.
		if (!(this._node instanceof IEAISchema && "".equals(this._node.getTypeName())))
			throw new ExportException(4, "It's not inner schema!");

		IEAISchema schema = (IEAISchema) this._node;
		// The element is added before the size check, so an empty schema still gets its
		// declaration, which then has EMPTY content.
		list.add(formInnerSchemaRootElement(schema, this._node.getName()));
		if (schema.getSize() == 0)
			return;

		// The attribute list is appended only when at least one child qualifies as an attribute.
		DTDAttlist dtdAttProduct = DTDHelper.getRootSchemaAttList(schema);
		if (dtdAttProduct.attributes.size() > 0)
			list.add(dtdAttProduct);

		int size = schema.getSize();
		for (int i = 0; i < size; i++) {
			ISchemaNodeDef schemaNode = null;
			try {
				schemaNode = schema.getChild(i);
			} catch (InvalidIndexException e) {
				throw new ExportException(5, "index of schema is error");
			}
			String schemaNodeTypeStr = schemaNode.getTypeName();
			IDataType schemaNodeType = TypeHelper.whichType(schemaNodeTypeStr);
			IDTDSerializer dtdSchemaConvertor = null;
			// The checks run in order: basic, then exact map type name, then array type, then
			// schema reference, with inner schema as the fallback. A node matching an earlier test
			// never reaches a later one.
			if (TypeHelper.isBasicType(schemaNodeTypeStr)) {
				dtdSchemaConvertor = new BasicTypeDTDSerializer(schemaNode);
			} else if (schemaNodeTypeStr.equals(MapType.getInstance().getTypeName())) {
				dtdSchemaConvertor = new MapTypeDTDSerializer(schemaNode);
			} else if (schemaNodeType instanceof ArrayType) {
				dtdSchemaConvertor = new ArrayTypeDTDSerializer(schemaNode);
			} else if (schemaNode instanceof IEAISchemaRef) {
				dtdSchemaConvertor = new SchemaRefDTDSerializer(schemaNode);
			} else {
				dtdSchemaConvertor = new InnerSchemaDTDSerializer(schemaNode);
			}
			dtdSchemaConvertor.toDTDElement(options, list);
		}
	}

	/**
	 * Lists every non-attribute child by name in one sequence. Array types get *, and schema
	 * references get ?, which is applied last and so wins. Example: id:string, items:array,
	 * __ver:string and addr:reference give (id, items*, addr?).
	 */
	private DTDElement formInnerSchemaRootElement(IEAISchema parentSchema,
			String schemaName) throws ExportException {
		DTDElement rootElement = new DTDElement(schemaName);
		DTDSequence dtdSeq = new DTDSequence();

		int size = parentSchema.getSize();
		ISchemaNodeDef schemaNode = null;
		for (int i = 0; i < size; i++) {
			try {
				schemaNode = parentSchema.getChild(i);
			} catch (InvalidIndexException e) {
				throw new ExportException(5, "index of schema is error");
			}
			if (DTDHelper.isAttribute(schemaNode)) {
				continue;
			}
			DTDName dtdName = new DTDName(schemaNode.getName());
			IDataType nodeType = TypeHelper.whichType(schemaNode.getTypeName());
			if (nodeType instanceof ArrayType) {
				dtdName.setCardinal(DTDCardinal.ZEROMANY);
			}
			if (schemaNode instanceof IEAISchemaRef) {
				dtdName.setCardinal(DTDCardinal.OPTIONAL);
			}
			dtdSeq.add(dtdName);
		}
		// 没有子元素(或只有属性)时为EMPTY
		if (dtdSeq.getItems().length == 0) {
			rootElement.setContent(new DTDEmpty());
		} else {
			rootElement.setContent(dtdSeq);
		}
		return rootElement;
	}
}
