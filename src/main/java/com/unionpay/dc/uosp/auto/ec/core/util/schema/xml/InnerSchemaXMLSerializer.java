/*
 * Turns an inner schema node, an IEAISchema with an empty type name, into a W3C DOM element named
 * after the node. Basic-typed children whose names start with "__" become attributes carrying a
 * default value. Every other child gets the serializer matching its type: basic, map, array,
 * schema reference or nested inner schema. These serializers are collected first and then run in
 * order, and each one appends its output element. Array children are repeated as many times as
 * ConvertOptions.expendArrayElement says.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xml;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIndexException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.MapType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class InnerSchemaXMLSerializer implements IXMLSerializer {

	private Document _elementCreator;
	private ISchemaNodeDef _node;
	
	public InnerSchemaXMLSerializer(ISchemaNodeDef branch, Document doc) {
		this._elementCreator = doc;
		this._node = branch;
	}
	
	public Element toXMLElement(ConvertOptions options) throws ExportException {
		// Only an IEAISchema whose type name is empty gets past this check; any other node ends
		// with ExportException code 4.
		if(!(_node instanceof IEAISchema && _node.getTypeName().equals(""))) {
			throw new ExportException(4, 
					"It's not inner schema!");
		}
		
		Element element = _elementCreator.createElement(_node.getName());
		// serializerGen already writes attribute-style children onto element as it goes, and
		// returns only the serializers for child elements, in schema order.
		List list = serializerGen(element, options);
		
		IXMLSerializer serializer = null;
		Iterator i = list.iterator();
		while(i.hasNext()) {
			serializer = (IXMLSerializer)i.next();
			Element subEl = serializer.toXMLElement(options);
			element.appendChild(subEl);
		}
		return element;
	}

	
	private List serializerGen(Element element, ConvertOptions options) 
		throws ExportException {
		
		IEAISchema schema = (IEAISchema)_node;
		List list = new ArrayList();
		ISchemaNodeDef child = null;
		
		for(int i = 0; i < schema.getSize(); i++) {
			try {
				child = schema.getChild(i);
			} catch (InvalidIndexException e) {
				throw new ExportException(5, 
						"index of schema is error");
			}
			
			String typeName = child.getTypeName();
			// An empty type name makes whichType return null, which matches none of the basic, map
			// or array tests. Such a child is therefore handled as a schema reference or as a
			// nested inner schema.
			IDataType type = TypeHelper.whichType(typeName);
			
			IXMLSerializer serializer = null;
			//basic type, attribute element
			if(TypeHelper.isBasicType(type)) {
				String name = child.getName();
				// For example, a basic child named "__id" of integer type becomes the attribute
				// id="0" rather than a child element.
				if(IsBasicTypeAndAttribute(name)) {
					String value = null;
					try {
						value = TypeHelper.getDefaultValueByBasicType(typeName);
					} catch(DataTypeException e) {
						//It will be never break through this exception.
					}
					element.setAttribute(formAtribute(name), value);
					continue;
				}
				serializer = new BasicTypeXMLSerializer(child, _elementCreator);
			//map type
			} else if(type instanceof MapType) {
				serializer = new MapTypeXMLSerializer(child, _elementCreator);
			//array type (depend on expand option)
			} else if(type instanceof ArrayType) {
				serializer = new ArrayTypeXMLSerializer(child, _elementCreator);
			//schema ref	
			} else if(child instanceof IEAISchemaRef){ 
				serializer = new SchemaRefXMLSerializer(child, _elementCreator);
			//inner schema
			} else {
				serializer = new InnerSchemaXMLSerializer(child, _elementCreator);
			}
			
			list.add(serializer);
			
			// An array child's serializer is moved to the end and added expendArrayElement times
			// as the same instance. A value of 3 yields three identical elements, and 0 or less
			// drops the child.
			if(type instanceof ArrayType) {
				list.remove(serializer);
				for(int count = 0; count < options.expendArrayElement; count++) {
					list.add(serializer); // count < ArrayElement times, add serializer
				}
			}
			
		}
		return list;
	}
	
	/**
	 * The length must exceed 2, so a name that is exactly "__" is still written as an element.
	 */
	private boolean IsBasicTypeAndAttribute(String name) {

		if(name.length() > 2 && name.charAt(0) == '_' && name.charAt(1) == '_'){
			return true;
		}
		return false;
	}
	
	private String formAtribute(String s) {
		return s.substring(2);
	}

}
