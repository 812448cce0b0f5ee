/*
 * Resolves data type descriptors from a type name or a numeric code. Scalar names return the
 * shared singletons of each type, while arrays go to ArrayType and ArraySchemaTypeDef and schemas
 * to IEAISchemaRef. The factory is itself a lazily created singleton and its lookups keep no
 * state. Name lookup tries fixed names, then array syntax, then schema names, and throws
 * DataTypeException when none match.
 */
package com.unionpay.dc.uosp.auto.ec.core.data;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;

/**
 * The factory to get the relative instance of IDataType.
 * 
 * 
 * 
 */

public class DataTypeFactory
{
  public ArrayType getArrayTypeInstance(IDataType BaseType, int Dimension)
    throws InvalidTypeException
  {
    return ArrayType.getInstance(BaseType, Dimension);
  }

  public ArraySchemaTypeDef getArraySchemaTypeDefInstance(IEAISchema BaseType, int Dimension)
    throws InvalidTypeException, InvalidNameException
  {
    return ArraySchemaTypeDef.getInstance(BaseType, Dimension);
  }

  public ArraySchemaTypeDef getArraySchemaTypeDefInstance(IEAISchemaDef BaseTypeDef, int Dimension)
    throws InvalidTypeException, InvalidNameException
  {
    return ArraySchemaTypeDef.getInstance(BaseTypeDef, Dimension);
  }

  public static synchronized DataTypeFactory getInstance()
  {
    if (INSTANCE == null) {
      INSTANCE = new DataTypeFactory();
    }
    return INSTANCE;
  }

  /**
   * Names compare case-insensitively, so "integer" and "INTEGER" both return IntegerType.
   */
  public IDataType getDataTypeInstance(String TypeName) throws DataTypeException {
    if ("Binary".equalsIgnoreCase(TypeName))
      return BinaryType.getInstance();
    if ("Boolean".equalsIgnoreCase(TypeName))
      return BooleanType.getInstance();
    if ("Datetime".equalsIgnoreCase(TypeName))
      return DatetimeType.getInstance();
    if ("Float".equalsIgnoreCase(TypeName))
      return FloatType.getInstance();
    if ("Integer".equalsIgnoreCase(TypeName))
      return IntegerType.getInstance();
    if ("Map".equalsIgnoreCase(TypeName))
      return MapType.getInstance();
    if ("String".equalsIgnoreCase(TypeName))
      return StringType.getInstance();
    if ("Void".equalsIgnoreCase(TypeName)) {
      return VoidType.getInstance();
    }

    try
    {
      // Any name outside the eight fixed ones is first parsed as an array type, and an
      // InvalidTypeException from that parse falls through to the schema lookup.
      return ArrayType.parseArrayType(TypeName);
    } catch (InvalidTypeException e) {
      IEAISchema schema = null;
      try
      {
        // A reference that resolves to null, or an InvalidNameException, leaves the method to
        // throw an unknown-type DataTypeException below.
        schema = new IEAISchemaRef(TypeName).getSchema();
        if (schema != null)
          return schema; 
      }catch(InvalidNameException e2){
    	  /* Non schema type */
      }
    }

    throw new DataTypeException();
  }

  public IDataType getDataTypeInstance(int Type) throws InvalidTypeException
  {
    // Codes 0 to 8 map to the type singletons, with code 7 giving a one-dimensional array of Map,
    // and any other code raises InvalidTypeException.
    switch (Type) {
    case 0:
      return IntegerType.getInstance();
    case 1:
      return FloatType.getInstance();
    case 2:
      return StringType.getInstance();
    case 3:
      return BooleanType.getInstance();
    case 4:
      return DatetimeType.getInstance();
    case 5:
      return BinaryType.getInstance();
    case 6:
      return MapType.getInstance();
    case 7:
      return ArrayType.getInstance(MapType.getInstance(), 1);
    case 8:
      return VoidType.getInstance();
    }
    throw new InvalidTypeException();
  }

  private static DataTypeFactory INSTANCE = null;
}
