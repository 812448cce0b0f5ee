/*
 * Writes a schema reference node as XML, expanding the referenced schema to the depth allowed by
 * ConvertOptions.expendSchemaRefLayer. At depth 0 it emits an empty element named after the
 * reference. Otherwise it lowers the depth by one on a cloned options object and serializes every
 * child of the referenced schema with the matching serializer. Nested references therefore see the
 * reduced depth.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xml;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIndexException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.MapType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SchemaRefXMLSerializer implements IXMLSerializer {

	private Document _elementCreator;
	private ISchemaNodeDef _node;
	
	public SchemaRefXMLSerializer(ISchemaNodeDef branch, Document doc) {
		this._elementCreator = doc;
		this._node = branch;
	}
	
	public Element toXMLElement(ConvertOptions option) throws ExportException {
		if(!(_node instanceof IEAISchemaRef)) {
			throw new ExportException(3, 
					"the type is not ieaischema reference");
		}
		
		// Depth 0 stops the recursion, so with a depth of 1 this reference is expanded but any
		// reference inside it becomes an empty element.
		if(option.expendSchemaRefLayer == 0) {
			String name = _node.getName();
			return _elementCreator.createElement(name);
		} 
		
		// The decrement is applied to the object returned by getClone, and that object is what
		// every nested serializer below receives.
		ConvertOptions options = option.getClone();
		options.expendSchemaRefLayer -= 1;
		IEAISchemaRef ref = (IEAISchemaRef)_node;
		return expandSchemaRef(ref, options);
	}
	
	private Element expandSchemaRef(IEAISchemaRef ref, ConvertOptions options) 
			throws ExportException{
		
		Element element = _elementCreator.createElement(ref.getName());
		IEAISchema schema = ref.getSchema();
		
		// Unlike inner schemas, names starting with "__" get no attribute handling here, so every
		// basic child is written as a child element.
		for(int i = 0; i < schema.getSize(); i++) {
			ISchemaNodeDef child = null;
			try {
				child = schema.getChild(i);
			} catch (InvalidIndexException e) {
				throw new ExportException(5, 
						"index of schema is error");
			}
			
			String typeName = child.getTypeName();
			IDataType type = TypeHelper.whichType(typeName);
			
			IXMLSerializer serializer = null;
			Element childElement = null;
			
			if(TypeHelper.isBasicType(type)) {
				// basic type
				serializer = new BasicTypeXMLSerializer(child, _elementCreator);
			} else if(type instanceof MapType) {
				// map type
				serializer = new MapTypeXMLSerializer(child, _elementCreator);
			} else if(type instanceof ArrayType) {
				// array type
				serializer = new ArrayTypeXMLSerializer(child, _elementCreator);
			}else if(child instanceof IEAISchemaRef){
				//schema reference
				serializer = new SchemaRefXMLSerializer(child, _elementCreator);
			} else {
				serializer = new InnerSchemaXMLSerializer(child, _elementCreator);
			}
			
			// An array child is serialized anew expendArrayElement times, and each result is
			// appended to the element.
			if(type instanceof ArrayType) {
				for(int count = 0; count < options.expendArrayElement; count++) {
					childElement = serializer.toXMLElement(options);
					element.appendChild(childElement);
				}
			} else {
				childElement = serializer.toXMLElement(options);
				element.appendChild(childElement);
			}
			
		}
		return element;
	}

}
