/*
 * Converts DTD elements that describe a single basic-typed value into leaf schema nodes.
 * DTDToSchemaNode first checks the element's shape and throws ImportException on any mismatch,
 * then builds the leaf; canDeserialize reuses that check as a yes-or-no test.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.Document2SchemaTypeHelper;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ImportException;
import com.wutka.dtd.DTDAttribute;
import com.wutka.dtd.DTDContainer;
import com.wutka.dtd.DTDElement;
import com.wutka.dtd.DTDEmpty;
import com.wutka.dtd.DTDPCData;

import org.apache.log4j.Logger;

/**
 * <p>Title: BasicTypeDTDDeserializer</p>
 * <p>Description: 主要将基本的SchemaNode 类型利用 dtd的Element映射</p>
 */
public class BasicTypeDTDDeserializer implements IDTDDeserializer {

	private static final Logger _log = Logger
			.getLogger(BasicTypeDTDDeserializer.class);

	public ISchemaNodeDef DTDToSchemaNode(DTDElement dtdElement)
			throws ImportException {
		// Accepted shapes are no attributes, or exactly one attribute named type.
		if (dtdElement.attributes.size() > 1) {
			throw new ImportException(0, "the dtd element has many attri");
		} else if (dtdElement.attributes.size() == 1
				&& !dtdElement.attributes.containsKey("type")) {
			throw new ImportException(0,
					"the dtd element only has only not type attr ");
		}

		// A container must hold a single #PCDATA item; an EMPTY element is rejected because it
		// cannot hold a value.
		if (dtdElement.content instanceof DTDContainer) {
			DTDContainer dtdContent = (DTDContainer) dtdElement.content;
			if (dtdContent.getItemsVec().size() > 1
					|| !(dtdContent.getItem(0) instanceof DTDPCData)) {
				throw new ImportException(0,
						"the dtd element have more child ");
			}
		} else if (dtdElement.content instanceof DTDEmpty) {
			throw new ImportException(0, "the dtd element is DTDEmpty ");
		}

		SchemaLeafNodeDef schemaNodeDef = null;
		// Without a type attribute, the leaf gets type flag 2.
		if (dtdElement.attributes.isEmpty()) {
			try {
				schemaNodeDef = new SchemaLeafNodeDef(null,
						dtdElement.getName(), 2);
			} catch (InvalidTypeException e) {
			} catch (InvalidNameException e1) {
				_log.debug(e1.getMessage(), e1);
			}
		} else {
			DTDAttribute dtdAttribute = (DTDAttribute) dtdElement.attributes
					.get("type");
			// The type comes from the attribute's default value, trimmed and lower-cased before
			// lookup, so a default of " Int " is looked up as int.
			String type = dtdAttribute.defaultValue;

			try {
				schemaNodeDef = new SchemaLeafNodeDef(null,
						dtdElement.getName(), Document2SchemaTypeHelper
								.getType(type == null ? null : type.trim().toLowerCase()));
			} catch (InvalidTypeException e) {
				// Construction failures are only logged at debug level, so the method can return
				// null instead of throwing.
				_log.debug(e.getMessage(), e);
			} catch (InvalidNameException e) {
				_log.debug(e.getMessage(), e);
			}
		}
		return schemaNodeDef;
	}

	/**
	 * Runs the full conversion and discards the node; only an ImportException gives false, so a
	 * null result still counts as deserializable.
	 */
	public boolean canDeserialize(DTDElement e) {
		try {
			this.DTDToSchemaNode(e);
			return true;
		} catch (ImportException e1) {
		}
		return false;
	}
}
