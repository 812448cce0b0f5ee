/*
 * Exports a Map-typed node as an element with ANY content, followed by an attribute list that
 * fixes a type attribute to the map type name. Both are appended to the caller's list, element
 * first.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd;

import com.unionpay.dc.uosp.auto.ec.core.data.MapType;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;
import com.wutka.dtd.DTDAny;
import com.wutka.dtd.DTDAttlist;
import com.wutka.dtd.DTDAttribute;
import com.wutka.dtd.DTDDecl;
import com.wutka.dtd.DTDElement;

import java.util.List;

/**
 * <p>Title: MapTypeDTDSerializer</p>
 * <p>Description: 将Map类型节点导出为 &lt;!ELEMENT n ANY&gt; 及固定的type属性</p>
 */
public class MapTypeDTDSerializer implements IDTDSerializer {

	private ISchemaNodeDef _node;

	public MapTypeDTDSerializer(ISchemaNodeDef branch) {
		this._node = branch;
	}

	public void toDTDElement(ConvertOptions options, List list)
			throws ExportException {
		String typeName = this._node.getTypeName();
		String mapTypeName = MapType.getInstance().getTypeName();
		// Only the exact map type name passes; anything else, a map array included, fails with
		// code 2.
		if (!mapTypeName.equals(typeName)) {
			throw new ExportException(2, "the type is not MapType");
		}

		String elementName = this._node.getName();
		DTDElement element = new DTDElement(elementName);
		element.setContent(new DTDAny());
		list.add(element);

		// 导入时由type属性识别为Map
		DTDAttribute dtdAttrib = new DTDAttribute("type");
		dtdAttrib.setType("CDATA");
		// FIXED with the map type name as default means every instance of the element carries that
		// value.
		dtdAttrib.setDecl(DTDDecl.FIXED);
		dtdAttrib.setDefaultValue(mapTypeName);
		DTDAttlist attlist = new DTDAttlist(elementName);
		attlist.attributes.add(dtdAttrib);
		list.add(attlist);
	}
}
