/*
 * Describes array data types as a base item type plus a dimension count, and hands out shared
 * instances from a static cache. getInstance normalises the base type, looks for a cached match
 * and otherwise builds and registers a new instance. parseArrayType splits text such as a name
 * followed by bracket pairs into a base type and a dimension, then obtains the instance through
 * DataTypeFactory. Static helpers classify types whose base is a schema or a schema reference, and
 * equalTo compares by dimension and base kind.
 */
package com.unionpay.dc.uosp.auto.ec.core.data;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ArrayType implements IDataArrayType {
	public static final int DEFAULT_DIMENSION = 1;
	private String _typeName = "";
	private int _dimension;
	private IDataType _baseItemType;
	/**
	 * Registry of the instances built by getInstance; this code only adds entries and touches it
	 * only inside the synchronized getInstance.
	 */
	private static List _allArrayType = new ArrayList();

	private ArrayType(IDataType BaseType, int Dimension)
			throws InvalidTypeException {
		// A dimension below 1 is rejected, so every instance has at least one bracket pair.
		if (Dimension < DEFAULT_DIMENSION) {
			throw new InvalidTypeException();
		}
		_dimension = Dimension;
		_baseItemType = BaseType;
		_typeName = _baseItemType.getTypeName();
		// One bracket pair is appended per dimension, so base "int" with dimension 2 yields
		// "int[][]".
		for (int i = 0; i < _dimension; i++) {
			_typeName = _typeName + "[]";
		}
	}

	public static synchronized ArrayType getInstance(IDataType BaseType,
			int Dimension) throws InvalidTypeException {
		if (BaseType == null || BaseType instanceof ArrayType || BaseType instanceof VoidType) {
			throw new InvalidTypeException();
		} else if (BaseType instanceof IEAISchema
				&& !"".equals(BaseType.getTypeName()) &&!"Schema".equals(BaseType.getTypeName())) {
			// A schema with a real name is swapped for a reference to that name, so arrays of the
			// same named schema can be matched by name in the loop below.
			try {
				BaseType = new IEAISchemaRef(BaseType.getTypeName());
			} catch (InvalidNameException ex) {
				throw new InvalidTypeException();
			}
		}

		int size = _allArrayType.size();
		for (int i = 0; i < size; i++) {
			ArrayType type = (ArrayType) _allArrayType.get(i);
			if (type.getBaseItemType() instanceof IEAISchemaRef
					&& BaseType instanceof IEAISchemaRef) {
				String typeName = type.getBaseItemType().getTypeName();
				StringTokenizer strToken = new StringTokenizer(typeName, ".");
				// Every cached reference name must split into exactly two dot-separated parts;
				// otherwise the whole lookup throws instead of skipping that entry.
				if (2 != strToken.countTokens()) {
					throw new InvalidTypeException();
				}
				if (typeName.equals(BaseType.getTypeName())
						&& type.getDimension() == Dimension) {
					return type;
				}
			} else if (type.getBaseItemType() instanceof IEAISchema
					&& BaseType instanceof IEAISchema) {
				// inline schema base types are never reused
			} else if (type.getBaseItemType() == BaseType
					&& type.getDimension() == Dimension) {
				// Other base types match only when they are the same object and have the same
				// dimension.
				return type;
			}
		}

		// Reached only when nothing matched: the new instance is built, registered and returned.
		ArrayType type = new ArrayType(BaseType, Dimension);
		_allArrayType.add(type);
		return type;
	}

	public boolean verify(Object TheObj) {

		// Null counts as valid, and any ArrayObject passes without its dimension or item type
		// being checked.
		if (TheObj == null) {
			return true;
		}

		if (TheObj instanceof ArrayObject)
			return true;
		return false;
	}

	public String getTypeName() {
		return _typeName;
	}

	public int getDimension() {
		return _dimension;
	}

	public IDataType getBaseItemType() {
		return _baseItemType;
	}

	public static ArrayType parseArrayType(String typeName)
			throws InvalidTypeException {
		// For "a.B[][]" the suffix "[][]" is scanned as alternating open and close brackets,
		// giving dim 2; any other character, or two opening brackets in a row, throws.
		int index = typeName.indexOf('[');
		if (-1 == index) {
			throw new InvalidTypeException();
		}
		String bracket = typeName.substring(index);
		boolean leftBracket = false;
		int dim = 0;
		int size = bracket.length();
		for (int i = 0; i < size; i++) {
			char ch = bracket.charAt(i);
			if ('[' == ch && !leftBracket) {
				leftBracket = true;
			} else if (']' == ch && true == leftBracket) {
				leftBracket = false;
				dim++;
			} else {
				throw new InvalidTypeException();
			}
		}

		// A dotted base name becomes a schema reference, the exact name Schema becomes a new
		// inline schema, and any other name is looked up as a basic type.
		IDataType baseType = null;
		DataTypeFactory factory = DataTypeFactory.getInstance();
		String baseTypeName = typeName.substring(0, index);
		if (baseTypeName.indexOf(".") != -1) {// 引用类型

			try {
				baseType = new IEAISchemaRef(baseTypeName);
			} catch (InvalidNameException ex) {
				throw new InvalidTypeException();
			}

		} else if ("Schema".equals(baseTypeName)) {
			baseType = new IEAISchema();
			try {
				((IEAISchema) baseType).setTypeName("Schema");
			} catch (Exception e) {
				throw new InvalidTypeException();
			}
		} else {// 基本类型
			try {
				baseType = factory.getDataTypeInstance(baseTypeName);
			} catch (DataTypeException ex) {
				throw new InvalidTypeException();
			}
		}

		return factory.getArrayTypeInstance(baseType, dim);

	}

	/**
	 * Uses the same bracket scan as parseArrayType but only returns the count without resolving
	 * the base type, so "x[]" gives 1.
	 */
	public static int parseArrayTypeDimension(String typeName)
			throws InvalidTypeException {
		int index = typeName.indexOf('[');
		if (-1 == index) {
			throw new InvalidTypeException();
		}
		String bracket = typeName.substring(index);
		boolean leftBracket = false;
		int dim = 0;
		int size = bracket.length();
		for (int i = 0; i < size; i++) {
			char ch = bracket.charAt(i);
			if ('[' == ch && !leftBracket) {
				leftBracket = true;
			} else if (']' == ch && true == leftBracket) {
				leftBracket = false;
				dim++;
			} else {
				throw new InvalidTypeException();
			}
		}
		return dim;
	}

	/**
	 * 判断是否是Schema数组类型
	 * 
	 * @param type
	 * @return
	 */
	public static boolean isArraySchemaType(IDataType type) {
		if (type instanceof ArrayType) {
			if (((ArrayType) type).getBaseItemType() instanceof IEAISchema)
				return true;
			else
				return false;
		} else {
			return false;
		}
	}

	public static boolean isArraySchemaorSchemaRefType(IDataType type) {
		return isArraySchemaType(type) || isArraySchemaRefType(type);
	}

	public static boolean isArraySchemaRefType(IDataType type) {
		if (type instanceof ArrayType
				&& ((ArrayType) type).getBaseItemType() instanceof IEAISchemaRef) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns an inline schema directly, resolves a reference through getSchema, and gives null
	 * for any other base type.
	 */
	public IEAISchema getBaseSchemaType() {
		if (_baseItemType instanceof IEAISchema) {
			return (IEAISchema) _baseItemType;
		} else if (_baseItemType instanceof IEAISchemaRef) {
			return ((IEAISchemaRef) _baseItemType).getSchema();
		} else {
			return null;
		}
	}

	public int getType() {
		return 7;
	}
	public boolean equalTo(Object another) {
		if(!(another instanceof ArrayType)){
			return false;
		}
		ArrayType anoArrayType=(ArrayType)another;
		if(this.getDimension()!=anoArrayType.getDimension())
			return false;
		// Two arrays of equal dimension whose bases both yield a schema count as equal whatever
		// those schemas are; otherwise this base's class must be the same as, or a supertype of,
		// the other's, so the check can hold one way only.
		if(this.getBaseSchemaType()!=null&&anoArrayType.getBaseSchemaType()!=null)
			return true;
		return this.getBaseItemType().getClass().isAssignableFrom(anoArrayType.getBaseItemType().getClass());
	}
}
