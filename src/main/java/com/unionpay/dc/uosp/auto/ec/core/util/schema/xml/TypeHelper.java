/*
 * Static helpers that map schema type names to IDataType objects and supply placeholder text
 * values for basic types. The XML serializers use whichType and isBasicType to choose a serializer
 * for each schema child. getDefaultValueByBasicType fills attribute values.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xml;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.BinaryType;
import com.unionpay.dc.uosp.auto.ec.core.data.BooleanType;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeFactory;
import com.unionpay.dc.uosp.auto.ec.core.data.DatetimeType;
import com.unionpay.dc.uosp.auto.ec.core.data.FloatType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.IntegerType;
import com.unionpay.dc.uosp.auto.ec.core.data.StringType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TypeHelper {

	public static final String INTEGER_DEFAULT_VALUE = "0";
	public static final String FLOAT_DEFAULT_VALUE = "0.0";
	public static final String STRING_DEFAULT_VALUE = "abc";
	public static final String BOOLEAN_DEFAULT_VALUE = "true";
	public static final String BINARY_DEFAULT_VALUE = "";
	
	// utility class should contain private constructor
	private TypeHelper() {
	}
	
	/**
	 * Lookup order matters: the DataTypeFactory is tried first, then array syntax, then a schema
	 * reference by name. A name the factory recognizes is never read as an array or a reference. A
	 * null or empty name, or a name that fails as a reference, gives null.
	 */
	public static IDataType whichType(String typeName) {
		if(typeName == null || typeName.length() == 0) {
			return null;
		} try {
			IDataType type = DataTypeFactory.getInstance().getDataTypeInstance(typeName);
			return type;
		} catch(DataTypeException e) {
			
		} try {
			return ArrayType.parseArrayType(typeName);
		} catch(InvalidTypeException e) {
			
		} try {
			IEAISchemaRef ref = new IEAISchemaRef(typeName);
			return ref.getSchema();
		} catch(InvalidNameException e) {
			return null;
		} 
	}
	
	/**
	 * The six primitive types count as basic; a null type is not basic, because instanceof is
	 * false for null.
	 */
	public static boolean isBasicType(IDataType type) {
		return (type instanceof IntegerType ||
				type instanceof FloatType ||
				type instanceof StringType ||
				type instanceof BooleanType ||
				type instanceof DatetimeType ||
				type instanceof BinaryType);
	}
	
	/**
	 * A name that DataTypeFactory cannot resolve is reported as not basic rather than throwing.
	 */
	public static boolean isBasicType(String typeName) {
		IDataType type = null;
		try {
			type = DataTypeFactory.getInstance().getDataTypeInstance(typeName);
			return isBasicType(type);
		} catch(DataTypeException e) {
			return false;
		}
	}
	
	/**
	 * Judge the basic type who is leaf node, to get a default string-value.
	 * @param typeName the basic type name
	 * @return string value
	 */
	public static String getDefaultValueByBasicType(String typeName) 
			throws DataTypeException {
		
		// Unknown names propagate the factory's DataTypeException. A resolved type that is not one
		// of the six basic types also throws DataTypeException.
		IDataType type = DataTypeFactory.getInstance().getDataTypeInstance(typeName);
		
		if (type instanceof IntegerType) {
			return TypeHelper.INTEGER_DEFAULT_VALUE;
		} else if (type instanceof FloatType) {
			return TypeHelper.FLOAT_DEFAULT_VALUE;
		} else if (type instanceof StringType) {
			return TypeHelper.STRING_DEFAULT_VALUE;
		} else if (type instanceof BooleanType) {
			return TypeHelper.BOOLEAN_DEFAULT_VALUE;
		} else if (type instanceof DatetimeType) {
			return getCurrentDatetime();
		} else if(type instanceof BinaryType) {
			return TypeHelper.BINARY_DEFAULT_VALUE;
		} else {
			throw new DataTypeException();
		}
	}
	
	/**
	 * Formats the current time as MM/dd/yyyy HH:mm:ss using the JVM's default time zone and
	 * locale, so the value differs between calls.
	 */
	public static String getCurrentDatetime() {
		Date datetime = new Date();
		SimpleDateFormat format = 
			new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String time = format.format(datetime);
		return time;
	}
}
