/*
 * Writes the DTD declarations for one basic-typed schema node: an element holding (#PCDATA) and,
 * when showTypeInfo is set, an ATTLIST whose single CDATA attribute type defaults to the node's
 * type name.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd;

import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xml.TypeHelper;
import com.wutka.dtd.DTDAttlist;
import com.wutka.dtd.DTDAttribute;
import com.wutka.dtd.DTDElement;
import com.wutka.dtd.DTDItem;
import com.wutka.dtd.DTDPCData;
import com.wutka.dtd.DTDSequence;

import java.util.List;

/**
 * <p>Title: BasicTypeDTDSerializer</p>
 * <p>Description: 主要将我们SchemaNode的基本类型利用 dtd的Element映射</p>
 */
public class BasicTypeDTDSerializer implements IDTDSerializer {

	private ISchemaNodeDef _node;

	public BasicTypeDTDSerializer(ISchemaNodeDef branch) {
		this._node = branch;
	}

	public void toDTDElement(ConvertOptions options, List list)
			throws ExportException {
		String nodeTypeStr = this._node.getTypeName();
		if (!TypeHelper.isBasicType(nodeTypeStr)) {
			throw new ExportException(0, "the type is not the basic type");
		}
		
		// Nodes that DTDHelper treats as attributes produce no declarations here and are also
		// skipped by the content models built in this package.
		if(DTDHelper.isAttribute(this._node))
	    	 return;

		String elementName = this._node.getName();
		DTDElement element = new DTDElement(elementName);

		DTDSequence seq = new DTDSequence();
		DTDItem child = new DTDPCData();
		seq.add(child);
		element.setContent(seq);

		DTDAttlist attlist = null;
		
		// The element is added before its attribute list; ArrayTypeDTDSerializer reads the last
		// list entry and expects it to be this ATTLIST.
		list.add(element);
	 	if(options.showTypeInfo) 
    	{
    		DTDAttribute dtdAttrib = new DTDAttribute("type");
    		dtdAttrib.setType("CDATA");
        	dtdAttrib.setDefaultValue(nodeTypeStr);
        	attlist = new DTDAttlist(elementName);
        	attlist.attributes.add(dtdAttrib);
        	 
        	list.add(attlist);
    	}
	}
}
