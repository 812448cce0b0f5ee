/*
 * Writes a map-typed schema node as a sample XML element carrying type="Map". It first checks that
 * the node's type name equals MapType's, and otherwise fails with ExportException code 2.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xml;

import com.unionpay.dc.uosp.auto.ec.core.data.MapType;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class MapTypeXMLSerializer implements IXMLSerializer {

	private Document _elementCreator;
	private ISchemaNodeDef _node;
	
	public MapTypeXMLSerializer(ISchemaNodeDef branch, Document doc) {
		this._elementCreator = doc;
		this._node = branch;
	}
	
	public Element toXMLElement(ConvertOptions options) throws ExportException {
		String typeName = _node.getTypeName();
		String mapTypeName = MapType.getInstance().getTypeName();
		if(!typeName.equals(mapTypeName)) {
			throw new ExportException(2, 
					"the type is not MapType");
		}
		
		Element mapElement = _elementCreator.createElement(_node.getName());
		mapElement.setAttribute("type", "Map");
		
		//expand map type 
		for(int i = 0; i < options.expendMapElement; i++) {
			Element key = _elementCreator.createElement("key" + i);
			Text nodeValue = _elementCreator.createTextNode("value" + i);
			key.appendChild(nodeValue);
			mapElement.appendChild(key);
		}
		
		return mapElement; 
	}

}
