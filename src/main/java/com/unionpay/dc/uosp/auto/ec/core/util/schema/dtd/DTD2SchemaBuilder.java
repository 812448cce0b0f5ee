/*
 * Imports a parsed DTD into an existing schema definition. The root element is converted through
 * InnerSchemaDTDDeserizlier, and its children are then appended to the caller's schema.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd;

import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ISchemaBuilder;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ImportException;
import com.wutka.dtd.DTD;
import com.wutka.dtd.DTDElement;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: DTD2SchemaBuilder</p>
 * <p>Description: 将DTD文档转化为内部schema</p>
 */
public class DTD2SchemaBuilder implements ISchemaBuilder {
	/**
	 * This field is static, so the name given to the second constructor is shared by all builders
	 * and is what getRootName reports until another instance replaces it.
	 */
	private static String rootElement = null;

	public DTD2SchemaBuilder() {
	}

	public DTD2SchemaBuilder(String rootElement) {
		DTD2SchemaBuilder.rootElement = rootElement;
	}

	public IEAISchemaDef buildSchema(IEAISchemaDef schemaDef, Object document)
			throws ImportException {
		DTD myDoc = (DTD) document;

		DTDDocument dtdDoc = new DTDDocument();
		// The DTD is registered in the static DTDDocument holder before getDTDElement runs,
		// because that lookup reads the holder and not the instance.
		DTDDocument.setDTDDocument(myDoc);
		DTDElement rootEle = myDoc.rootElement;

		// The root name given at construction is consulted only when the DTD itself declares no
		// root element.
		if (rootEle == null) {
			rootEle = dtdDoc.getDTDElement(rootElement);
		}

		InnerSchemaDTDDeserizlier schema = new InnerSchemaDTDDeserizlier(
				this.list);
		IEAISchemaDef sc = new IEAISchemaDef();
		sc = (IEAISchemaDef) schema.DTDToSchemaNode(rootEle);

		int size = sc.getChildCount();

		// inserting moves the child out of sc, so the next one is always at index 0
		for (int i = 0; i < size; i++) {
			schemaDef.insert(sc.getChildAt(0), schemaDef.getChildCount());
		}
		return schemaDef;
	}

	public static String getRootName() {
		return rootElement;
	}

	/**
	 * The same list is passed to each deserializer this builder creates, across all its
	 * buildSchema calls.
	 */
	private List list = new ArrayList();
}
