/*
 * Maps a DTD element to a leaf schema node whose type is an array. It first tries the basic-type
 * deserializer and, if that accepts the element, appends the array flag to the leaf's type name
 * and re-parses it as an array type. Otherwise it gives a copy of the constructor's list to the
 * inner-schema deserializer and wraps the resulting schema definition in an array type on a new
 * leaf named after the element. canDeserialize runs the whole conversion to decide.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeFactory;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ImportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.SchemaDirector;
import com.wutka.dtd.DTDElement;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * <p>Title: ArrayTypeDTDDeserializer</p>
 * <p>Description: 主要将我们SchemaNode 的 array类型用 dtd的Element映射</p>
 */
public class ArrayTypeDTDDeserializer implements IDTDDeserializer {

	private static final Logger _log = Logger
			.getLogger(ArrayTypeDTDDeserializer.class);
	private List _list;

	public ArrayTypeDTDDeserializer(List list) {
		this._list = list;
	}

	public ISchemaNodeDef DTDToSchemaNode(DTDElement dtdElement)
			throws ImportException {

		BasicTypeDTDDeserializer dtdBasicSchemaMap = new BasicTypeDTDDeserializer();
		// The inner deserializer gets this copy rather than _list itself.
		List list = new ArrayList();
		list.addAll(this._list);
		InnerSchemaDTDDeserizlier dtdInnerSchemaMap = null;
		SchemaLeafNodeDef schemaNodeDef = null;

		if (dtdBasicSchemaMap.canDeserialize(dtdElement)) {
			schemaNodeDef = (SchemaLeafNodeDef) dtdBasicSchemaMap
					.DTDToSchemaNode(dtdElement);
			String type = schemaNodeDef.getTypeName();
			try {
				String array = type + SchemaDirector.ARRAY_FLAG;
				// If parsing fails, the error is only logged and the leaf keeps its basic type.
				schemaNodeDef.setType(ArrayType.parseArrayType(array));
			} catch (InvalidTypeException e) {
				_log.debug(e.getMessage(), e);
			}

		} else {

			dtdInnerSchemaMap = new InnerSchemaDTDDeserizlier(list);
			boolean canDeserializable = dtdInnerSchemaMap
					.canDeserialize(dtdElement);

			if (canDeserializable) {
				IEAISchemaDef baseNodeDef = (IEAISchemaDef) dtdInnerSchemaMap
						.DTDToSchemaNode(dtdElement);		
				
				try {
					// An invalid name leaves schemaNodeDef null; an invalid type leaves the new
					// leaf without its array type, yet it is still returned.
					schemaNodeDef = new SchemaLeafNodeDef(null,
							dtdElement.getName());
					DataTypeFactory typeF = DataTypeFactory.getInstance();
					schemaNodeDef.setType(typeF.getArraySchemaTypeDefInstance(
							baseNodeDef, 1));
				} catch (InvalidNameException e) {
					_log.debug(e.getMessage(), e);
				} catch (InvalidTypeException e) {
					_log.debug(e.getMessage(), e);
				}
			}
		}
		// Null when neither deserializer accepts the element.
		return schemaNodeDef;
	}

	public boolean canDeserialize(DTDElement e) {
		try {
			// Builds the full node just to test it; an ImportException counts as false.
			return this.DTDToSchemaNode(e) != null;
		} catch (ImportException e1) {
		}
		return false;
	}
}
