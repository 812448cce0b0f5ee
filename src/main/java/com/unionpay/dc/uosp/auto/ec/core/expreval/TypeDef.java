package com.unionpay.dc.uosp.auto.ec.core.expreval;

import com.unionpay.dc.uosp.auto.ec.core.data.ArrayObject;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.BinaryObject;
import com.unionpay.dc.uosp.auto.ec.core.data.BinaryType;
import com.unionpay.dc.uosp.auto.ec.core.data.BooleanType;
import com.unionpay.dc.uosp.auto.ec.core.data.DatetimeType;
import com.unionpay.dc.uosp.auto.ec.core.data.FloatType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.IEAIObject;
import com.unionpay.dc.uosp.auto.ec.core.data.IntegerType;
import com.unionpay.dc.uosp.auto.ec.core.data.MapObject;
import com.unionpay.dc.uosp.auto.ec.core.data.MapType;
import com.unionpay.dc.uosp.auto.ec.core.data.StringType;
import com.unionpay.dc.uosp.auto.ec.core.data.VoidType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;

import java.util.Date;

/**
 * The basic-type definition of an expression node.
 */
public class TypeDef
{
	protected Class type;
	protected IDataType dataType = null;
	protected boolean typeIdentifier;
	
	protected TypeDef() {
	}
	
    /**
     * Construct a TypeDef object with a java class.
     *
     * @param Type The java class.
     */
	public TypeDef(Class Type, boolean TypeIdentifier)
	{
        this.type = primiClassToObjClass(Type);
        this.typeIdentifier = TypeIdentifier;
	}

    /**
     * Construct a TypeDef object with a java class.
     *
     * @param Type The java class.
     */
	public TypeDef(Class Type)
	{
		this(Type, false);
	}

    /**
     * Construct a TypeDef object with a IEAI data type.
     *
     * @param Type The IEAI data type.
     */
	public TypeDef(IDataType Type)
	{
		this.dataType = Type;
	}

    /**
     * Construct a TypeDef object.
     *
     * @param Type The java class or IEAI data type.
     */
	public TypeDef(Object Type)
	{
        if(Type instanceof IDataType) {
            this.dataType = (IDataType)Type;
        }
        else if(Type instanceof Class) {
            this.type = primiClassToObjClass((Class)Type);
        }
	}

    /**
     * Is this object come from type identifier.
     */
	public boolean isTypeIdentifier() {
		return typeIdentifier;
	}

    /**
     * Get the Java type.
     *
     * @return The java type, can be null.
     */
	public Class getNodeClass()
	{
		return type;
	}

    /**
     * Get the IEAI Data type.
     *
     * @return The IEAI Data type, can be null.
     */
	public IDataType getNodeType()
	{
		return this.dataType;
	}

    /**
     * Get the class of the values of this type.
     *
     * @return The value class, can be null.
     */
	public Class getValueClass() {
	    if(type != null && !type.equals(void.class)) {
            return type;
        }
        if(this.dataType != null) {
            return getIEAIValueClass(this.dataType);
        }

        return null;
    }

    /**
     * Build a new TypeDef according give type, which can be a IEAI data type or a java class.
     *
     * @param type The given object, can be a IEAI data type or a java class.
     * @return The new TypeDef.
     */
	public static TypeDef getTypeDef(Object type)
	{
		if (type instanceof IDataType)
		{
			return new TypeDef((IDataType)type);
		}
		else
		{
			Class cls = (Class) type;
			if (!cls.isArray())
			{
				return new TypeDef(cls);
			}
			else
			{
				int dim = 0;
				while (cls.isArray())
				{
					dim++;
					cls = cls.getComponentType();
				}
				return new ArrayTypeDef(dim, cls);
			}
		}
	}

    /**
     * Generate the specified item's type according the array's type.
     * <br><br>
     * e.g return a double[] if the input array is a double[][], return a boolean if the input
     * array is a boolean[].
     *
     * @return The new TypeDef.
     */
    public TypeDef getChildType() {
	    if(!(this.dataType instanceof ArrayType)) {
	        return null;
        }

        ArrayType arrayType = (ArrayType)this.dataType;
        IDataType baseItemType = arrayType.getBaseItemType();
        if(arrayType.getDimension() == 1) {
            return new TypeDef(baseItemType);
        }
        return new ArrayTypeDef(arrayType.getDimension() - 1, getIEAIValueClass(baseItemType));
    }

	public static Class getIEAIValueClass(IDataType dataType) {
        if (dataType instanceof IntegerType) {
            return Long.class;
        }
        if (dataType instanceof FloatType) {
            return Double.class;
        }
        if (dataType instanceof BooleanType) {
            return Boolean.class;
        }
        if (dataType instanceof StringType) {
            return String.class;
        }
        if (dataType instanceof BinaryType) {
            return BinaryObject.class;
        }
        if (dataType instanceof MapType) {
            return MapObject.class;
        }
        if (dataType instanceof DatetimeType) {
            return Date.class;
        }
        if (dataType instanceof ArrayType) {
            return ArrayObject.class;
        }
        if (dataType instanceof IEAISchema) {
            return IEAIObject.class;
        }
        if (dataType instanceof IEAISchemaRef) {
            return IEAIObject.class;
        }

        return null;
    }

    public boolean isVoid() {
        if((type != null && type.equals(void.class)) || (dataType instanceof VoidType)) {
            return true;
        }
        return false;
    }

    public static Class primiClassToObjClass(Class primiClass) {
        if (char.class.equals(primiClass)) {
            return Character.class;
        } else if (byte.class.equals(primiClass)) {
            return Byte.class;
        } else if (short.class.equals(primiClass)) {
            return Short.class;
        } else if (int.class.equals(primiClass)) {
            return Integer.class;
        } else if (long.class.equals(primiClass)) {
            return Long.class;
        } else if (float.class.equals(primiClass)) {
            return Float.class;
        } else if (double.class.equals(primiClass)) {
            return Double.class;
        } else if (boolean.class.equals(primiClass)) {
            return Boolean.class;
        }
        return primiClass;
    }
}
