/*
 * Finds where a schema definition is referred to by type name, either by an array type whose base
 * item type is that schema, or by the nodes inside another schema definition. Reference nodes and
 * array-typed leaves are the two kinds of node that count as references. The recursive walk
 * collects matching node paths into a map keyed by type name, which the public methods return for
 * one type or for many.
 */
package com.unionpay.dc.uosp.auto.ec.core.util;

import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReferenceHelper {
	/**
	 * Only static methods are offered, so no instance is created.
	 */
	private ReferenceHelper() {
	}

	/**
	 * Compares names only, using the base item type, so an array of any dimension over the
	 * definition counts. Example: a definition named X matches an array of arrays of X.
	 */
	public static boolean arrayRefersToSchema(IEAISchemaDef canRefDef,
			ArrayType arrayType) {

		String typeName = canRefDef.getTypeName();
		IDataType type = arrayType.getBaseItemType();
		String arrayTypeName = type.getTypeName();
		if (!typeName.equals(arrayTypeName)) {
			return false;
		}
		return true;
	}

	/**
	 * Never returns null. When nothing in def refers to the type, an empty list comes back.
	 */
	public static List schemaDefRefersToSchema(IEAISchemaDef canRefDef,
			IEAISchemaDef def) {
		List typeNameList = new ArrayList();
		String typeName = (canRefDef).getTypeName();
		typeNameList.add(typeName);

		Map pathMap = new HashMap();
		implSchemaDefRefersToSchema(typeNameList, def, pathMap);
		List ret = (List) pathMap.get(typeName);
		return (List) (ret == null ? new ArrayList() : ret);
	}

	/**
	 * A null list gives an empty map, which lets callers whose lookup failed pass null straight
	 * through. Only types with at least one reference get a key.
	 */
	public static Map schemaDefRefersToSchema(List canRefDefList,
			IEAISchemaDef def) {
		Map pathMap = new HashMap();
		if (canRefDefList == null) {
			return pathMap;
		}
		List typeNameList = new ArrayList();
		for (int i = 0, size = canRefDefList.size(); i < size; i++) {
			typeNameList.add(((IEAISchemaDef) canRefDefList.get(i))
					.getTypeName());
		}
		implSchemaDefRefersToSchema(typeNameList, def, pathMap);
		return pathMap;
	}

	/**
	 * Depth first: a nested definition is searched before the siblings that follow it, so the
	 * paths come out in document order. A child that is neither a definition nor a reference is
	 * cast to SchemaLeafNodeDef, and only array-typed leaves are checked. Example: for names A and
	 * B, a reference to A, an array-of-B leaf and a nested reference to A give A two paths and B
	 * one.
	 */
	private static void implSchemaDefRefersToSchema(List typeNameList,
			IEAISchemaDef def, Map pathMap) {

		List list = def.getChildren();
		for (int i = 0, size = list.size(); i < size; i++) {
			Object obj = list.get(i);
			if (obj instanceof IEAISchemaDef) {
				implSchemaDefRefersToSchema(typeNameList, (IEAISchemaDef) obj,
						pathMap);
			} else {
				if (obj instanceof IEAISchemaRef) {
					IEAISchemaRef ref = (IEAISchemaRef) obj;
					String refTypeName = ref.getTypeName();

					if (typeNameList.contains(refTypeName)) {
						List l = (List) pathMap.get(refTypeName);
						if (l == null) {
							l = new ArrayList();
							pathMap.put(refTypeName, l);
						}
						l.add(ref.getNodePath());
					}
				} else {
					SchemaLeafNodeDef leafNodeDef = (SchemaLeafNodeDef) obj;
					IDataType type = leafNodeDef.getIDataType();
					if (type instanceof ArrayType) {
						ArrayType arrayType = (ArrayType) type;
						String baseTypeName = arrayType.getBaseItemType()
								.getTypeName();
						if (typeNameList.contains(baseTypeName)) {
							List l = (List) pathMap.get(baseTypeName);
							if (l == null) {
								l = new ArrayList();
								pathMap.put(baseTypeName, l);
							}
							l.add(leafNodeDef.getNodePath());
						}
					}
				}
			}
		}
	}

}
