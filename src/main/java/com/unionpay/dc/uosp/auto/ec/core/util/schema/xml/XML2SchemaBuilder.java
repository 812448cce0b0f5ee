/*
 * Fills a caller-supplied IEAISchemaDef from the root of a JDOM document and returns that same
 * object. Root attributes become flagged leaf nodes. Root children are grouped by name: a repeated
 * name goes to the array deserializer, and a name that occurs once goes to the basic, map or
 * inner-schema deserializer, whichever accepts it first. One deserializer of each kind is created
 * and reused for every child.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xml;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ISchemaBuilder;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ImportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.SchemaDirector;

import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

public class XML2SchemaBuilder implements ISchemaBuilder {
	
	private final static Logger _log = Logger.getLogger(XML2SchemaBuilder.class);

	public IEAISchemaDef buildSchema(IEAISchemaDef schema, Object document) 
		throws ImportException {
			
		// The document argument must be an org.jdom.Document; any other object fails this cast
		// with a ClassCastException.
		Document mydocument = (Document)document;
		Element root = mydocument.getRootElement();
		// Unlike the inner-schema path, an invalid attribute name aborts the build with
		// ImportException code 10 instead of being logged and skipped.
		Iterator it = root.getAttributes().iterator();
		while (it.hasNext()) {
			Attribute att = (Attribute) it.next();
			String sName = att.getName();
			ISchemaNodeDef _node = null;
			try{
				_node = new SchemaLeafNodeDef(schema,
					SchemaDirector.ATTIBUTE_FLAG + sName, 2);
			}catch(InvalidTypeException e) { 
			}
			catch (InvalidNameException ex1) {
				_log.debug(ex1.getMessage(), ex1);
				throw new ImportException(10, "invalid name");
			}
			schema.add(_node);
		}
		
		// Values are Boolean: FALSE after the first sighting of a name and TRUE after any repeat.
		// LinkedHashMap keeps children in first-seen order.
		Map isArrayNodeTypeMap = new LinkedHashMap();
		
		Iterator itRootChild = root.getChildren().iterator();
		while (itRootChild.hasNext()) {
			Element elChild = (Element) itRootChild.next();
			String sName = elChild.getName();
			if (isArrayNodeTypeMap.get(sName) != null) {
				isArrayNodeTypeMap.put(sName, Boolean.TRUE);
			} else {
				isArrayNodeTypeMap.put(sName, Boolean.FALSE);
			}
		}
		
		ArrayTypeXMLDeserializer arrayTypeDe = new ArrayTypeXMLDeserializer();
		BasicTypeXMLDeserializer basicTypeDe = new BasicTypeXMLDeserializer();
		InnerSchemaXMLDeserizlier innerSchemaDe = new InnerSchemaXMLDeserizlier();
		MapTypeXMLDeserizlier mapTypeDe = MapTypeXMLDeserizlier.getInstance();
		
		
		Iterator itKey = isArrayNodeTypeMap.keySet().iterator();
		while (itKey.hasNext()) {
			Object key = itKey.next();
			Object value = isArrayNodeTypeMap.get(key);
			// Only the first child with each name, in the root's namespace, is converted; a
			// repeated name adds a single array node.
			Element elChild = root.getChild((String)key, root.getNamespace());
			if (((Boolean)value).booleanValue()) {
				if (arrayTypeDe.canDeserialize(elChild)) {
					schema.add(arrayTypeDe.xmlToSchemaNode(elChild));
				} 
			} else {
				// Each canDeserialize call runs the full conversion, and an element that no
				// deserializer accepts is skipped silently.
				if (basicTypeDe.canDeserialize(elChild)) {
					schema.add(basicTypeDe.xmlToSchemaNode(elChild));
				} else if (mapTypeDe.canDeserialize(elChild)){
					schema.add(mapTypeDe.xmlToSchemaNode(elChild));
				} else if (innerSchemaDe.canDeserialize(elChild)) {
					schema.add(innerSchemaDe.xmlToSchemaNode(elChild));
				} 
			}
		}
		
		return schema;
	}

}
