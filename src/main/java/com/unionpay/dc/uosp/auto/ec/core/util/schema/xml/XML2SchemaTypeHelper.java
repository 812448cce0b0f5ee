/*
 * Maps a type name from a schema onto the library's data types: getArrayType returns the matching
 * singleton type object, and getType returns a numeric code for the same groups. Both check the
 * name against the alias arrays below in the same order (integer, float, date, binary, boolean),
 * using exact, case-sensitive equals. They differ only on names outside those groups: getArrayType
 * accepts "string" and throws for anything else, while getType falls back to 2.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xml;

import com.unionpay.dc.uosp.auto.ec.core.data.BinaryType;
import com.unionpay.dc.uosp.auto.ec.core.data.BooleanType;
import com.unionpay.dc.uosp.auto.ec.core.data.DatetimeType;
import com.unionpay.dc.uosp.auto.ec.core.data.FloatType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.IntegerType;
import com.unionpay.dc.uosp.auto.ec.core.data.StringType;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ImportException;

/**
 * 核心TypeHelper
 * xsd中与java中的类型映射
 *
 */
public class XML2SchemaTypeHelper {
    /**
     * A null name yields StringType, but an unlisted name such as "decimal", or "Int" because of
     * the case-sensitive match, throws ImportException with code 11.
     */
    public static IDataType getArrayType(String type) throws ImportException {
        if (type == null) return StringType.getInstance();
        for (int i = 0; i < INT_TYPE.length; ++i)
            if (type.equals(INT_TYPE[i]))
                return IntegerType.getInstance();

        for (int i = 0; i < FLOAT_TYPE.length; ++i)
            if (type.equals(FLOAT_TYPE[i]))
                return FloatType.getInstance();

        for (int i = 0; i < DATE_TYPE.length; ++i)
            if (type.equals(DATE_TYPE[i]))
                return DatetimeType.getInstance();

        for (int i = 0; i < BINARY_TYPE.length; ++i)
            if (type.equals(BINARY_TYPE[i]))
                return BinaryType.getInstance();

        for (int i = 0; i < BOOL_TYPE.length; ++i)
            if (type.equals(BOOL_TYPE[i]))
                return BooleanType.getInstance();
        if (type.equals("string"))
            return StringType.getInstance();
        throw new ImportException(11, "invalid type!");
    }

    /**
     * Returns 0 for integer, 1 for float, 4 for date, 5 for binary and 3 for boolean names, and 2
     * for null or any other name, so "bytes" gives 5 and "text" gives 2.
     */
    public static int getType(String type) throws ImportException {
        if (type == null) return 2;
        for (int i = 0; i < INT_TYPE.length; ++i)
            if (type.equals(INT_TYPE[i]))
                return 0;

        for (int i = 0; i < FLOAT_TYPE.length; ++i)
            if (type.equals(FLOAT_TYPE[i]))
                return 1;

        for (int i = 0; i < DATE_TYPE.length; ++i)
            if (type.equals(DATE_TYPE[i]))
                return 4;

        for (int i = 0; i < BINARY_TYPE.length; ++i)
            if (type.equals(BINARY_TYPE[i]))
                return 5;

        for (int i = 0; i < BOOL_TYPE.length; ++i)
            if (type.equals(BOOL_TYPE[i]))
                return 3;
        return 2;
    }

    /**
     * Both methods read these alias arrays, so adding a name here changes both results.
     */
    private static final String INT_TYPE[] = { "int", "integer", "long", "short" };

    private static final String DATE_TYPE[] = { "datetime", "date" };

    private static final String FLOAT_TYPE[] = { "float", "double" };

    private static final String BINARY_TYPE[] = { "binary", "bytes" };

    private static final String BOOL_TYPE[] = { "boolean", "bool" };
}
