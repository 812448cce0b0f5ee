/*
 * Decides whether a JDOM element describes a map and, if it does, builds a leaf node with type
 * code 6. An element with a "type" attribute is accepted only when that attribute maps to code 6.
 * Without the attribute, its children are read in consecutive pairs, and the first pair whose
 * names begin with the key and value keywords is enough. Every rejection is an ImportException,
 * which canDeserialize turns into false.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xml;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.Document2SchemaTypeHelper;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ImportException;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class MapTypeXMLDeserizlier {
	
	private final static Logger _log = Logger.getLogger(
				MapTypeXMLDeserizlier.class);
	
	private static MapTypeXMLDeserizlier _deser = null;
	
	private MapTypeXMLDeserizlier() {
	}
	
	public static MapTypeXMLDeserizlier getInstance() {
		if (_deser == null) {
			return new MapTypeXMLDeserizlier();
		}
		return _deser;
	}

	public ISchemaNodeDef xmlToSchemaNode(Element element)
		throws ImportException {
		// An element with no children and no type attribute is rejected at once.
		if (element.getChildren().isEmpty() 
				&& (element.getAttributes().size() == 0
				|| element.getAttributeValue("type") == null)) {
			throw new ImportException(2,
					"invalid map type");
		}
		
		SchemaLeafNodeDef _node = null;
		String sName = element.getName();
		String sType = element.getAttributeValue("type");
		
		try {
			if (sType == null) {
				// Children are taken two at a time, at indexes (0,1), (2,3) and so on. A pair such
				// as keyA/valueA returns a node straight away. An odd trailing child makes get(i +
				// 1) fail, which becomes ImportException code 2, and so does finishing with no
				// matching pair.
				for (int i=0, len=element.getChildren().size(); i<len; i+=2) {
					try {
						Element keyelement = (Element) element.getChildren().get(i);
						Element valueelement = (Element) element.getChildren().get(i + 1);
						
						if(isMapKeyWordMatching(keyelement, valueelement)){	
							_node = new SchemaLeafNodeDef(null, sName, 6);
							return _node;
						}
					} catch (Exception e) {
						throw new ImportException(2,
								"invalid map type");
					}
				}
				throw new ImportException(2,
				"invalid map type");
			} else {
				// With a type attribute present the children are not inspected. The trimmed,
				// lower-cased attribute value must map to code 6.
				int type = Document2SchemaTypeHelper.getType(
						sType.toLowerCase().trim());
				if(6 != type) {
					throw new ImportException(2,
							"invalid map type");
				}
				_node = new SchemaLeafNodeDef(null, sName, type);
			} 
		}
		catch (InvalidTypeException ex) {
			_log.debug(ex.getMessage(), ex);
			throw new ImportException(10,
					"invalid name");
		}
		catch (InvalidNameException ex) {
			_log.debug(ex.getMessage(), ex);
			throw new ImportException(11,
					"invalid type");
		}
		
		return _node;
	}

	public boolean canDeserialize(Element element) {
		try {
			xmlToSchemaNode(element);
		} catch (ImportException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Compares only the leading characters of each name with the keyword at the same index,
	 * ignoring case. A name shorter than its keyword, such as "k", makes substring throw, and that
	 * counts as no match.
	 */
	private boolean isMapKeyWordMatching(Element key, Element value){
		try {
			for(int i = 0; i < MAP_KEY_WORD.length; i++) {
				// compare the name prefixes with the key/value keywords
				String keyname = key.getName().substring(0, MAP_KEY_WORD[i].length()).
						toLowerCase().
						trim();
				String valname = value.getName().substring(0, MAP_VALUE_WORD[i].length()).
						toLowerCase().
						trim();
				if(keyname.equals(MAP_KEY_WORD[i].
								toLowerCase().
								trim()) && 
					valname.equals(MAP_VALUE_WORD[i].
									toLowerCase().
									trim())){
					return true;
				}
			}
			return false;
		}
		catch(Exception e) {
			return false;
		}
	}
	
	/**
	 * Key and value keywords are paired by index, so MAP_VALUE_WORD needs at least as many entries
	 * as MAP_KEY_WORD.
	 */
	private final static String[] MAP_KEY_WORD = {"key"};
	private final static String[] MAP_VALUE_WORD = {"value"};
	

}
