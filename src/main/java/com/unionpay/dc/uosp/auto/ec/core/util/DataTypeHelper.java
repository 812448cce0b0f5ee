/*
 * Provides static checks and conversions for data types. It tells whether a type is a schema or a
 * schema reference and gets the schema behind it, and whether a type name maps to a basic type
 * flag. It also converts a string into the Java value for a named type and tests ints and longs
 * against the MIN_VALUE marker for unassigned values.
 */
package com.unionpay.dc.uosp.auto.ec.core.util;

import com.unionpay.dc.uosp.auto.ec.core.data.BinaryObject;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeNames;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;

import java.util.Date;

/**
 * A helper class to help to determine the data type.
 *
 */

public class DataTypeHelper {

    public DataTypeHelper() {
    }

    // 基本数据类型的标志值
    static final int[] _dataTypeIds = { 0, 1, 2, 3, 4, 5 };

    public static boolean isSchemaType(IDataType Type) {
        if (Type instanceof IEAISchema || Type instanceof IEAISchemaRef) {
            return true;
        } else {
            return false;
        }

    }

    public static IEAISchema getSchema(IDataType Type) {
        if (!isSchemaType(Type)) {
            return null;
        }
        if (Type instanceof IEAISchema) {
            return (IEAISchema) Type;
        } else {
            // A reference is resolved through its own getSchema; a type that is neither kind gives
            // null.
            IEAISchemaRef ref = (IEAISchemaRef) Type;
            return ref.getSchema();
        }
    }

    /**
     * Determine whether the given type is flattenable.
     *
     * @param TypeName
     *            The name of the data type.
     * @return True if it is otherwise false.
     * @see DataTypeNames
     */
    public static final boolean isBasicType(String TypeName) {
        int id = DataTypeNames.typeNameToFlag(TypeName);
        for (int i = 0; i < _dataTypeIds.length; i++) {
            if (id == _dataTypeIds[i]) {
                return true;
            }
        }

        return false;
    }

    public static final Object getValue(String typeName, String strValue) throws DataTypeException {

        try {
            // A null string is treated as empty. Empty input then gives a default for each type: 0
            // for Integer, 0.0 for Float, the current time for Datetime, false for Boolean and the
            // empty string for String.
            strValue = (strValue == null ? "" : strValue);

            // Type names are matched case-sensitively, and an unknown name returns null rather
            // than throwing.
            if (typeName.equals("Integer")) {
                if ("".equals(strValue)) {
                    return new Long(0);
                }
                return new Long(strValue);
            } else if (typeName.equals("Float")) {
                if ("".equals(strValue)) {
                    return new Double(0);
                }
                return new Double(strValue);
            } else if (typeName.equals("Datetime")) {
                if ("".equals(strValue)) {
                    return new java.util.Date();
                }
                return new java.util.Date(strValue);
            } else if (typeName.equals("String")) {
                return strValue;
            } else if (typeName.equals("Binary")) {
                return new BinaryObject(strValue);
            } else if (typeName.equals("Boolean")) {
                if ("".equals(strValue)) {
                    return Boolean.FALSE;
                }
                // Boolean.valueOf gives true only for true in any letter case, so other text such
                // as yes gives false.
                return Boolean.valueOf(strValue);
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any conversion failure, such as Integer with 1.5 or a null typeName, is rethrown as
            // a DataTypeException constructed with 0.
            throw new DataTypeException(0);
        }
    }

    public static final boolean isIntAssigned(int val) {
        // Integer.MIN_VALUE serves as the unassigned marker, so any other int counts as assigned.
        if (val != Integer.MIN_VALUE) {
            return true;
        } else {
            return false;
        }
    }

    public static final boolean isLongAssigned(long val) {
        if (val != Long.MIN_VALUE) {
            return true;
        } else {
            return false;
        }
    }

}
