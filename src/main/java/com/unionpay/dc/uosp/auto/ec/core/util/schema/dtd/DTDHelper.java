/*
 * Helpers shared by DTD export. They decide which schema children become attributes, name the root
 * element, and build its attribute list. A child is an attribute when its type is basic and its
 * name starts with the attribute flag and is longer than two characters. The attribute keeps the
 * name minus its first two characters.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIndexException;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.SchemaDirector;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xml.TypeHelper;
import com.wutka.dtd.DTDAttlist;
import com.wutka.dtd.DTDAttribute;
import com.wutka.dtd.DTDDecl;

/**
 * <p>Title: DTDHelper</p>
 * <p>Description: DTD导出的公用方法</p>
 */
public class DTDHelper {

	private DTDHelper() {
	}

	/**
	 * 由结构中以"__"开头的基本类型节点生成该结构元素的Attlist
	 *
	 * @param schema 结构
	 * @return Attlist, 没有属性时attributes为空
	 * @throws ExportException
	 */
	public static DTDAttlist getRootSchemaAttList(IEAISchema schema)
			throws ExportException {
		// Each attribute is declared CDATA and #IMPLIED, so documents may omit it. An index
		// failure while walking the children becomes ExportException code 5.
		DTDAttlist attlist = new DTDAttlist(getRightNameFromSchema(schema));
		int size = schema.getSize();
		for (int i = 0; i < size; i++) {
			ISchemaNodeDef node = null;
			try {
				node = schema.getChild(i);
			} catch (InvalidIndexException e) {
				throw new ExportException(5, "index of schema is error");
			}
			if (isAttribute(node)) {
				DTDAttribute attrib = new DTDAttribute(node.getName().substring(2));
				attrib.setType("CDATA");
				attrib.setDecl(DTDDecl.IMPLIED);
				attlist.attributes.add(attrib);
			}
		}
		return attlist;
	}

	/**
	 * 得到正确的根元素名字：先取结构类型名(去掉工程名)，没有时取结构名
	 */
	public static String getRightNameFromSchema(IEAISchema schema) {
		String schemaTypeName = schema.getTypeName();
		// Only the first dot counts. "prj.Order" gives "Order", "a.b.C" gives "b.C", and a type
		// name without a dot falls back to the schema's own name.
		int dotPosition = schemaTypeName.indexOf(".");
		if (-1 == dotPosition) {
			return schema.getName();
		} else {
			return schemaTypeName.substring(dotPosition + ".".length());
		}
	}

	/**
	 * 以"__"开头的基本类型节点作为属性导出
	 */
	public static boolean isAttribute(ISchemaNodeDef node) {
		String name = node.getName();
		// The length check keeps a name that is only the flag from becoming an attribute with an
		// empty name.
		return TypeHelper.isBasicType(node.getTypeName()) && name.length() > 2
				&& name.startsWith(SchemaDirector.ATTIBUTE_FLAG);
	}
}
