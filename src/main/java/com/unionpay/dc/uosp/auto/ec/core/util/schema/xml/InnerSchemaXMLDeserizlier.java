/*
 * Builds an IEAISchemaDef schema node from a JDOM element. The element's name becomes the node
 * name, and each attribute becomes a flagged leaf node. Child elements are grouped by name. A name
 * that occurs more than once goes to the array deserializer. A name that occurs once is offered to
 * the basic, map and nested inner-schema deserializers in that order. Each distinct name adds at
 * most one child node, and canDeserialize works by running the whole conversion.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xml;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ImportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.SchemaDirector;

import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Element;

public class InnerSchemaXMLDeserizlier implements IXMLDeserializer{
	private final static Logger _log = Logger.getLogger(InnerSchemaXMLDeserizlier.class);
	
	public ISchemaNodeDef xmlToSchemaNode(Element element)
		throws ImportException {
		
		IEAISchemaDef _schemaNode = new IEAISchemaDef();
		
		try {
			_schemaNode.setName(element.getName());
		}
		catch (InvalidNameException ex2) {
			_log.debug(ex2.getMessage(), ex2);
		}
		
		// Each attribute becomes a leaf named SchemaDirector.ATTIBUTE_FLAG plus the attribute
		// name, with type code 2. Construction exceptions are logged or ignored rather than ending
		// the conversion.
		Iterator it = element.getAttributes().iterator();
		ISchemaNodeDef _leafNode = null;
		while (it.hasNext()) {
			Attribute att = (Attribute) it.next();
			String sName = att.getName();
			try{
				_leafNode = new SchemaLeafNodeDef(_schemaNode,
					SchemaDirector.ATTIBUTE_FLAG + sName, 2);
			} catch (InvalidTypeException e) { 
			}
			catch (InvalidNameException ex1) {
				_log.debug(ex1.getMessage(), ex1);
			}
			_schemaNode.add(_leafNode);
		}
		
		// The first sighting of a child name stores "false" and any later sighting turns it to
		// "true". LinkedHashMap keeps first-seen order, so children a, b, a give {a="true",
		// b="false"}.
		Map map = new LinkedHashMap();
		
		Iterator itRootChild = element.getChildren().iterator();
		while (itRootChild.hasNext()) {
			Element elChild = (Element) itRootChild.next();
			String sName = elChild.getName();
			if (map.get(sName) != null) {
				map.put(sName, String.valueOf(true));
			} else {
				map.put(sName, String.valueOf(false));
			}
		}
		
		Iterator itKey = map.keySet().iterator();
		while (itKey.hasNext()) {
			Object key = itKey.next();
			Object value = map.get(key);
			// Only the first child with this name in the parent's namespace is handed on, so a
			// repeated name produces one array node rather than one node per occurrence.
			Element elChild = element.getChild((String)key, element.getNamespace());
			if ("true".equals(value)) {
				ArrayTypeXMLDeserializer arrayTypeDe = new ArrayTypeXMLDeserializer();
				if (arrayTypeDe.canDeserialize(elChild)) {
					_schemaNode.add(arrayTypeDe.xmlToSchemaNode(elChild));
				}
			} else if ("false".equals(value)) {
				BasicTypeXMLDeserializer basicTypeDe = new BasicTypeXMLDeserializer();
				MapTypeXMLDeserizlier mapTypeDe = MapTypeXMLDeserizlier.getInstance();
				
				// The first deserializer that accepts the element wins. A nested
				// InnerSchemaXMLDeserizlier recurses into the child, and a child that no
				// deserializer accepts is left out of the schema.
				if (basicTypeDe.canDeserialize(elChild)) {
					_schemaNode.add(basicTypeDe.xmlToSchemaNode(elChild));
				} else if (mapTypeDe.canDeserialize(elChild)){
					_schemaNode.add(mapTypeDe.xmlToSchemaNode(elChild));
				} else {
					InnerSchemaXMLDeserizlier innerSchemaDe = new InnerSchemaXMLDeserizlier();
					if (innerSchemaDe.canDeserialize(elChild)) {
						_schemaNode.add(innerSchemaDe.xmlToSchemaNode(elChild));
					}
				}
			}
		}
		return _schemaNode;
	}

	/**
	 * Acceptance is tested by building the whole node and discarding it. A caller that then calls
	 * xmlToSchemaNode therefore converts the element twice.
	 */
	public boolean canDeserialize(Element element) {
		try {
			xmlToSchemaNode(element);
		}
		catch (ImportException ex) {
			return false;
		}
		return true;
	}


}
