/*
 * Describes an array type whose items are schemas, keeping the base schema in definition form and
 * rebuilding a schema object from it when asked. The factory methods require or set the schema's
 * type name "Schema", and the constructor forces its name and type code before converting it to a
 * definition. The type name is the base type name with one "[]" added for each dimension.
 * Conversion to the general ArrayType goes through ArrayType.getInstance, and verify accepts
 * ArrayObject values.
 */
package com.unionpay.dc.uosp.auto.ec.core.data;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;

import org.apache.log4j.Logger;

/**
 * a type of object of array with schema base item type.
 */
public class ArraySchemaTypeDef implements IDataArrayType {

	/**
	 * Returns null, after logging, when ArrayType rejects the base schema or dimension.
	 */
	public ArrayType toArrayTypeInstance() {
		try {
			return ArrayType.getInstance(this.getBaseTypeSchema(),
					this.getDimension());
		} catch (InvalidTypeException ex) {
			_log.error("Can not change the ArraySchemaTypeDef to ArrayType", ex);
		}
		return null;
	}

	private ArraySchemaTypeDef(IEAISchema BaseTypeSchema, int Dimension)
			throws InvalidTypeException, InvalidNameException {
		// Dimension must be at least ArrayType.DEFAULT_DIMENSION.
		if (Dimension < ArrayType.DEFAULT_DIMENSION) {
			throw new InvalidTypeException();
		}
		_dimension = Dimension;
		_baseTypeSchema = BaseTypeSchema;
		_baseItemType = BaseTypeSchema;

		// The caller's schema is changed in place unless it already has name "Schema", type name
		// "Schema" and type 9.
		if ("Schema".equals(BaseTypeSchema.getName()) && "Schema".equals(BaseTypeSchema.getTypeName())
				&& 9 == BaseTypeSchema.getType()) {
			// do nothing,
		} else {
			BaseTypeSchema.setType(9);
			BaseTypeSchema.setName("Schema");
			BaseTypeSchema.setTypeName("Schema");
		}

		// Only this definition is used later; getBaseTypeSchema builds new schema objects from it.
		_baseTypeSchemaDef = BaseTypeSchema.toIEAISchemaDef();
		_baseTypeSchemaDef.setName("Schema");

		// For example, base type name "Schema" with dimension 2 gives "Schema[][]".
		_typeName = _baseItemType.getTypeName();
		for (int i = 0; i < _dimension; i++) {
			_typeName = _typeName + "[]";
		}
	}

	public static synchronized ArraySchemaTypeDef getInstance(
			IEAISchema BaseTypeSchema, int Dimension)
			throws InvalidTypeException, InvalidNameException {
		if (null == BaseTypeSchema) {
			throw new InvalidTypeException();
		}
		// Only schemas whose type name is already "Schema" are accepted; the constructor then
		// applies the remaining normalization.
		if (!"Schema".equals(BaseTypeSchema.getTypeName()))
			throw new InvalidTypeException();
		ArraySchemaTypeDef type = new ArraySchemaTypeDef(BaseTypeSchema,
				Dimension);
		return type;
	}

	public static synchronized ArraySchemaTypeDef getInstance(
			IEAISchemaDef BaseTypeSchemaDef, int Dimension)
			throws InvalidTypeException, InvalidNameException {
		// Builds a schema from the definition and gives it the names that the other factory method
		// requires.
		IEAISchema BaseTypeSchema = BaseTypeSchemaDef.createSchema();
		BaseTypeSchema.setTypeName("Schema");
		BaseTypeSchema.setName("Schema");
		return ArraySchemaTypeDef.getInstance(BaseTypeSchema, Dimension);
	}

	/**
	 * Accepts null and any ArrayObject; the ArrayObject's dimension and base type are not
	 * compared.
	 */
	public boolean verify(Object TheObj) {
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

	/**
	 * Rebuilds the schema from the stored definition on each call instead of reusing the cached
	 * field.
	 */
	public IDataType getBaseItemType() {
		_baseItemType = this.getBaseTypeSchema();
		return _baseItemType;
	}

	private String _typeName = "";
	private int _dimension;
	private IDataType _baseItemType;
	private IEAISchemaDef _baseTypeSchemaDef;
	private IEAISchema _baseTypeSchema;
	private static final Logger _log = Logger
			.getLogger(ArraySchemaTypeDef.class);

	public IEAISchemaDef getBaseTypeSchemaDef() {
		return _baseTypeSchemaDef;
	}

	/**
	 * Each call creates a new schema from the definition and reapplies the name, type name and
	 * type 9; if renaming fails the error is logged and the schema is still returned.
	 */
	public IEAISchema getBaseTypeSchema() {
		_baseTypeSchema = _baseTypeSchemaDef.createSchema();
		try {
			_baseTypeSchema.setTypeName("Schema");
			_baseTypeSchema.setName("Schema");
			_baseTypeSchema.setType(9);
		} catch (InvalidNameException e) {
			_log.error(e.getMessage(), e);

		} catch (InvalidTypeException e1) {
			_log.error(e1.getMessage(), e1);

		}
		return _baseTypeSchema;
	}

	/**
	 * Later calls to getBaseTypeSchema and getBaseItemType use the new definition; the type name
	 * is not recalculated.
	 */
	public void setBaseTypeSchemaDef(IEAISchemaDef _baseTypeSchemaDef) {
		this._baseTypeSchemaDef = _baseTypeSchemaDef;
	}

	/**
	 * Fixed at -1 for this type.
	 */
	public int getType() {
		return -1;
	}

	/**
	 * Refreshes the cached schema from the definition and returns this object so calls can be
	 * chained.
	 */
	public ArraySchemaTypeDef updateBaseItemType() {
		this._baseTypeSchema = this.getBaseTypeSchema();
		return this;
	}

}
