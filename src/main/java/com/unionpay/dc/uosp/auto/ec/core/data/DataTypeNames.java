package com.unionpay.dc.uosp.auto.ec.core.data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The class provide tools for data type.
 * 
 * 
 * 
 */

public class DataTypeNames {
	/**
	 * hide default constructor to this class.
	 */
	private DataTypeNames() {

	}

	/**
	 * get data type of an specified object.
	 * 
	 * @param value
	 *            an object whose type will get
	 * @return the type
	 */
	public static int getValueType(Object value) {
		// Only Long and Double map to TYPE_INT and TYPE_FLOAT. Integer, Float and null fall
		// through to TYPE_UNKNOWN, which is why parse2EAIValue widens them first. The first
		// matching test wins.
		if (value instanceof Boolean)
			return TYPE_BOOLEAN;
		if (value instanceof Date)
			return TYPE_DATE;
		if (value instanceof Double)
			return TYPE_FLOAT;
		if (value instanceof Long)
			return TYPE_INT;
		if (value instanceof String)
			return TYPE_STRING;
		if (value instanceof MapObject)
			return TYPE_MAP;
		if (value instanceof ArrayObject)
			return TYPE_ARRAY;
		if (value instanceof IEAIObject)
			return TYPE_SCHEMA;
		if (value instanceof BinaryObject)
			return TYPE_BIN;

		return TYPE_UNKNOWN;
	}

	/**
	 * change data type string to integer flag.
	 * 
	 * @param ITypeName
	 *            data type name.
	 * @return data type flag.
	 */
	public static int typeNameToFlag(String ITypeName) {
		// Names must match exactly, including case. Null or any other name gives TYPE_UNKNOWN, and
		// "SchemaRef" is not recognised.
		return "Integer".equals(ITypeName) ? TYPE_INT
				: ("Float".equals(ITypeName) ? TYPE_FLOAT
						: ("String".equals(ITypeName) ? TYPE_STRING
								: ("Boolean".equals(ITypeName) ? TYPE_BOOLEAN
										: ("Datetime".equals(ITypeName) ? TYPE_DATE
												: ("Binary".equals(ITypeName) ? TYPE_BIN
														: ("Map".equals(ITypeName) ? TYPE_MAP
																: ("Array".equals(ITypeName) ? TYPE_ARRAY
																		: ("Void".equals(ITypeName) ? TYPE_VOID
																				: ("Schema".equals(ITypeName) ? TYPE_SCHEMA
																						: ("Map[]"
																								.equals(ITypeName) ? TYPE_MAP_ARRAY
																								: TYPE_UNKNOWN))))))))));
	}

	/**
	 * The case labels are the literal values of the TYPE_* flags and must follow them. Flag 10 is
	 * shared by TYPE_MAP_ARRAY and IEAISCHEMA_REF and maps to "SchemaRef", so "Map[]" never comes
	 * back from here. Unknown flags, including -1, give "".
	 */
	public static String getStringTypeByIntType(int type) {
		switch (type) {
		case 0:
			return TYPE_NAME_INT;
		case 1:
			return TYPE_NAME_FLOAT;
		case 2:
			return TYPE_NAME_STRING;
		case 3:
			return TYPE_NAME_BOOLEAN;
		case 4:
			return TYPE_NAME_DATE;
		case 5:
			return TYPE_NAME_BIN;
		case 6:
			return TYPE_NAME_MAP;
		case 7:
			return TYPE_NAME_ARRAY;
		case 8:
			return TYPE_NAME_VOID;
		case 9:
			return TYPE_NAME_SCHEMA;
		case 10:
			return IEAISCHEMA_REF_NAME;
		default:
			return "";
		}
	}

	/**
	 * parse a value to EAI Value.
	 *
	 * @param val	the original value which will be parsed
	 * @param isParseStr	
	 * if isParseStr is "true" and val is string,then it is parsed as Integer, Boolean, Datetime or Float, in that order.
	 * if isParseStr is "false" and val is string,return EAIValue as string.
	 * Integer and Float values are widened to Long and Double.
	 * @return Object represents an value of EAI type.
	 */
	public static Object parse2EAIValue(Object val, boolean isParseStr){
		try {
			Object value=null;
			// Values already in EAI form are returned as they are.
			if (val instanceof Long || val instanceof Double || val instanceof Date
					|| val instanceof Boolean)
				return val;
			else if (val instanceof Integer){
				value = new Long(((Integer)val).longValue());
				return value;
			}
			else if (val instanceof Float){
				value = new Double(((Float)val).doubleValue());
				return value;
			}
			else if (val instanceof String){
				if(!isParseStr){
					return val;					
				}else{
					// Integer is tried before Float so that "12" becomes a Long, not a Double.
					// Each successful parse runs twice. A string matching no type comes back
					// unchanged.
					if (parse2EAIValue((String)val,IntegerType.getInstance())!=null)
						return parse2EAIValue((String)val,IntegerType.getInstance());
					else if (parse2EAIValue((String)val,BooleanType.getInstance())!=null)
						return parse2EAIValue((String)val,BooleanType.getInstance());
					else if (parse2EAIValue((String)val,DatetimeType.getInstance())!=null)
						return parse2EAIValue((String)val,DatetimeType.getInstance());
					else if (parse2EAIValue((String)val,FloatType.getInstance())!=null)
						return parse2EAIValue((String)val,FloatType.getInstance());
					else
						return val;
				}
			}				
			else{
				// Null and other unsupported objects give null.
				return getValueType(val) != TYPE_UNKNOWN ? val : null;
			}
		} catch (Exception e) {
			// Any failure gives null rather than an exception.
			return null;
		}
	}
	
	
	/**
	 * parse String to EAI Value.
	 * @param str	a string represent some EAI value which type is "type".
	 * @param type 	the type of EAI
	 * if type is null,then str is returned as a string
	 * @return Object represents an value of EAI type, or null if str can not be parsed.
	 */
	public static Object parse2EAIValue(String str,IDataType type){
		try {
			if (type == null)
				type = StringType.getInstance();

			// Types not handled below, such as Map or Array, leave null.
			Object value = null;
				// Boolean accepts only "true" or "false" in any case. Other text gives null rather
				// than false.
				if (type instanceof StringType)
					value = str;
				else if (type instanceof IntegerType){
					// Long.valueOf rejects decimals, so "1.5" gives null here and a caller trying
					// types in turn reaches Float.
					value = Long.valueOf(str);					
				}
				else if (type instanceof FloatType)
					value = Double.valueOf(str);
				else if (type instanceof BooleanType)
					value = "true".equalsIgnoreCase(str) || "false".equalsIgnoreCase(str) ? Boolean.valueOf(str) : null;
				else if (type instanceof BinaryType)
					value = BinaryObject.parseBinary(str);
				else if (type instanceof DatetimeType)	{							
						// A new SimpleDateFormat is built per call, as one instance is not safe to
						// share across threads.
						DateFormat format = new SimpleDateFormat(DatetimeType.getDatetimeFormat());
						value = format.parse(str);
				}

			
			return value;
		} catch (Exception e) {
			// Unparsable or null text gives null.
			return null;
		}
	}

	public static final String TYPE_NAME_INT = "Integer";
	public static final String TYPE_NAME_FLOAT = "Float";
	public static final String TYPE_NAME_STRING = "String";
	public static final String TYPE_NAME_BOOLEAN = "Boolean";
	public static final String TYPE_NAME_DATE = "Datetime";
	public static final String TYPE_NAME_BIN = "Binary";
	public static final String TYPE_NAME_MAP = "Map";
	public static final String TYPE_NAME_ARRAY = "Array";
	public static final String TYPE_NAME_VOID = "Void";
	public static final String TYPE_NAME_SCHEMA = "Schema";
	public static final String TYPE_NAME_MAP_ARRAY = "Map[]";
	public static final int TYPE_INT = 0;
	public static final int TYPE_FLOAT = 1;
	public static final int TYPE_STRING = 2;
	public static final int TYPE_BOOLEAN = 3;
	public static final int TYPE_DATE = 4;
	public static final int TYPE_BIN = 5;
	public static final int TYPE_MAP = 6;
	public static final int TYPE_ARRAY = 7;
	public static final int TYPE_VOID = 8;
	public static final int TYPE_SCHEMA = 9;
	public static final int TYPE_MAP_ARRAY = 10;
	/**
	 * UNEXPECT_TYPE and TYPE_UNKNOWN share the value -1.
	 */
	public static final int UNEXPECT_TYPE = -1;
	public static final int TYPE_UNKNOWN = -1;
	public static final String IEAISCHEMA_REF_NAME = "SchemaRef";
	public static final int IEAISCHEMA_REF = 10;
}
