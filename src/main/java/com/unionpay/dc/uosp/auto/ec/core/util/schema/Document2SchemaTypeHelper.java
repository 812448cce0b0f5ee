/*
 * Maps a schema type name to one of the core data types or to a numeric type code. Both methods
 * test the name against static name lists in a fixed order: integer, float, date, binary, boolean,
 * and for getType also map. They return on the first match and fall back to string. Each list
 * entry is lower-cased and trimmed before comparison, but the input is not, so only lower-case
 * names match: "unsignedint" gives IntegerType while "unsignedInt" or "Date" falls back to string.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema;

import com.unionpay.dc.uosp.auto.ec.core.data.BinaryType;
import com.unionpay.dc.uosp.auto.ec.core.data.BooleanType;
import com.unionpay.dc.uosp.auto.ec.core.data.DatetimeType;
import com.unionpay.dc.uosp.auto.ec.core.data.FloatType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.IntegerType;
import com.unionpay.dc.uosp.auto.ec.core.data.StringType;

public class Document2SchemaTypeHelper {

	/**
	 * Holds duration and the g calendar types as well, so those names map to the integer type.
	 */
	private final static String INT_TYPE[] = { "int", "integer", "long",
			"short", "byte", "unsignedbyte", "unsignedInt", "unsignedShort",
			"duration", "gMonth", "gYear", "gYearMonth", "gMonthDay" };

	private final static String DATE_TYPE[] = { "datetime", "date", "time" };

	private final static String FLOAT_TYPE[] = { "float", "double" };

	private final static String BINARY_TYPE[] = { "binary", "bytes", "hexBinary", "base64Binary" };

	private final static String BOOL_TYPE[] = { "boolean", "bool" };

	/**
	 * Read only by getType; getArrayType has no map case, so "map" yields StringType there.
	 */
	private final static String MAP_TYPE[] = { "map", "hashMap", "treeMap" };

	public static IDataType getArrayType(String strType) throws ImportException {

		// A null name is treated as string rather than rejected.
		if (strType == null) {
			return StringType.getInstance();
		}

		for (int i = 0; i < INT_TYPE.length; i++) {
			if (strType.equals(INT_TYPE[i].toLowerCase().trim()))
				return IntegerType.getInstance();
		}

		for (int i = 0; i < FLOAT_TYPE.length; i++) {
			if (strType.equals(FLOAT_TYPE[i].toLowerCase().trim()))
				return FloatType.getInstance();
		}

		for (int i = 0; i < DATE_TYPE.length; i++) {
			if (strType.equals(DATE_TYPE[i].toLowerCase().trim()))
				return DatetimeType.getInstance();
		}

		for (int i = 0; i < BINARY_TYPE.length; i++) {
			if (strType.equals(BINARY_TYPE[i].toLowerCase().trim()))
				return BinaryType.getInstance();
		}

		for (int i = 0; i < BOOL_TYPE.length; i++) {
			if (strType.equals(BOOL_TYPE[i].toLowerCase().trim()))
				return BooleanType.getInstance();
		}

		return StringType.getInstance();
	}

	/**
	 * 类型码：0 整型，1 浮点，2 字符串，3 布尔，4 日期，5 二进制，6 映射
	 */
	public static int getType(String strType) throws ImportException {
		// Same order as getArrayType, with map tested last; for example "double" gives 1 and
		// "hashmap" gives 6.
		if (strType == null) {
			return 2;
		}

		for (int i = 0; i < INT_TYPE.length; i++) {
			if (strType.equals(INT_TYPE[i].toLowerCase().trim()))
				return 0;
		}

		for (int i = 0; i < FLOAT_TYPE.length; i++) {
			if (strType.equals(FLOAT_TYPE[i].toLowerCase().trim()))
				return 1;
		}

		for (int i = 0; i < DATE_TYPE.length; i++) {
			if (strType.equals(DATE_TYPE[i].toLowerCase().trim()))
				return 4;
		}

		for (int i = 0; i < BINARY_TYPE.length; i++) {
			if (strType.equals(BINARY_TYPE[i].toLowerCase().trim()))
				return 5;
		}

		for (int i = 0; i < BOOL_TYPE.length; i++) {
			if (strType.equals(BOOL_TYPE[i].toLowerCase().trim()))
				return 3;
		}

		for (int i = 0; i < MAP_TYPE.length; i++) {
			if (strType.equals(MAP_TYPE[i].toLowerCase().trim()))
				return 6;
		}

		return 2;
	}

}
