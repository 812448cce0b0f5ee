/*
 * Reflection helpers that link Java classes to the platform's IDataType types, all stateless
 * static methods. loadMethod picks a public method by name, static flag and a list of IDataType
 * parameter types, testing each parameter with isTypeCompatible. javaTypeToEAIType maps a Java
 * class the other way, handling arrays by counting dimensions and recursing on the innermost
 * component class. findMethodWithMatch instead matches runtime argument classes, pairing primitive
 * parameters with their wrapper classes. loadsMethods filters methods by a modifier code, and
 * getNameWithoutPackageName trims a class name.
 */
package com.unionpay.dc.uosp.auto.ec.core.util;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayObject;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.BinaryType;
import com.unionpay.dc.uosp.auto.ec.core.data.BooleanType;
import com.unionpay.dc.uosp.auto.ec.core.data.DatetimeType;
import com.unionpay.dc.uosp.auto.ec.core.data.FloatType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.IntegerType;
import com.unionpay.dc.uosp.auto.ec.core.data.MapType;
import com.unionpay.dc.uosp.auto.ec.core.data.StringType;
import com.unionpay.dc.uosp.auto.ec.core.data.VoidType;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MethodHelper
{
    // 通过方法名、方法参数，取得方法类
    public static java.lang.reflect.Method loadMethod(Class Cls, String MethodName, ArrayList ParamTypes)
    {
        // Passing false means only instance methods can match, because the static flag must equal
        // IsStatic exactly.
        return loadMethod(Cls, MethodName, ParamTypes, false);
    }

    // 通过方法名、方法参数，取得静态方法类
    public static java.lang.reflect.Method loadStaticMethod(Class Cls, String MethodName, ArrayList ParamTypes)
    {
        // Passing true restricts the search to static methods; instance methods with the same
        // signature are skipped.
        return loadMethod(Cls, MethodName, ParamTypes, true);
    }

    // 通过方法名、方法参数，取得方法类
    public static java.lang.reflect.Method loadMethod(Class Cls, String MethodName, ArrayList ParamTypes,
            boolean IsStatic)
    {
        // getMethods returns public methods, inherited ones included, in no guaranteed order, so
        // with several matching overloads the first one in this array wins.
        java.lang.reflect.Method Methods[] = Cls.getMethods();
        int i;
        for (i = 0; i < Methods.length; i++)
        {
            int mod = Methods[i].getModifiers();
            // The negated XOR holds only when IsStatic and the method's static modifier agree, so
            // a static search never returns an instance method and vice versa.
            if (Modifier.isPublic(mod) && !( IsStatic ^ Modifier.isStatic(mod)) && Methods[i].getName().equals(MethodName))
            {
                boolean IsMatched = true;
                Class javaParamTypes[] = Methods[i].getParameterTypes();
                // A null ParamTypes counts as zero parameters, so it matches only no-argument
                // methods and the loop below never reads the null list.
                if (javaParamTypes.length != ( ParamTypes == null ? 0 : ParamTypes.size()))
                {
                    IsMatched = false;
                }
                else
                {
                    for (int iParam = 0; iParam < javaParamTypes.length; iParam++)
                    {
                        // Each list element must be an IDataType, otherwise the cast throws
                        // ClassCastException.
                        if (!isTypeCompatible((IDataType) ParamTypes.get(iParam), javaParamTypes[iParam]))
                        {
                            IsMatched = false;
                            break;
                        }
                    }
                }
                if (IsMatched)
                    return Methods[i];
            }
        }
        // null means no public method had this name, static flag, parameter count and compatible
        // types.
        return null;
    }
    
    /**根据方法类型查找方法
     * @param Cls
     * @param type  方法类型值，1：public；2:private，8:static
     * @return
     */
    public static java.lang.reflect.Method[] loadsMethods(Class Cls,int type){
    	Method findMd[];
    	List<Method> findMdLst=new ArrayList<Method>();
    	// Code 2 reads declared methods (any visibility, this class only, not inherited); other
    	// codes read public methods including inherited ones, so code 8 finds only public static
    	// methods.
    	java.lang.reflect.Method Methods[] = type==2 ? Cls.getDeclaredMethods() : Cls.getMethods();
    	int size=Methods.length;
    	
    	// A code other than 1, 2 or 8 adds nothing and yields an empty array.
    	for(int i=0;i<size;i++){
            int mod = Methods[i].getModifiers();
            if(type==8){
            	if(Modifier.isStatic(mod)){
                	findMdLst.add(Methods[i]);
                }	
            }else if(type==1){
            	if(Modifier.isPublic(mod)){
                	findMdLst.add(Methods[i]);
                }
            }else if(type==2){
            	if(Modifier.isPrivate(mod)){
                	findMdLst.add(Methods[i]);
                }
            }
    	}
    	
    	// The list is copied into an array of exactly its size so callers get a plain Method[].
    	findMd=new Method[findMdLst.size()];
    	size=findMdLst.size();
    	for(int i=0;i<size;i++){
    		findMd[i]=(Method)findMdLst.get(i);
    	}
    	return findMd;
    	
    }
    
    // 由Java的类型，映射为EAI平台的类型
    public static IDataType javaTypeToEAIType(Class JavaClass)
    {
        // Both wrapper classes and primitive names are tested, so double, Double, float and Float
        // all map to Float.
        if (Double.class.isAssignableFrom(JavaClass) || JavaClass.getName().equals("double") || Float.class.isAssignableFrom(JavaClass)
                || JavaClass.getName().equals("float"))
        {
            return FloatType.getInstance();
        }
        else if (Long.class.isAssignableFrom(JavaClass) || JavaClass.getName().equals("long") || Integer.class.isAssignableFrom(JavaClass)
                || JavaClass.getName().equals("int"))
        {
            return IntegerType.getInstance();
        }
        else if (String.class.isAssignableFrom(JavaClass))
        {
            return StringType.getInstance();
        }
        else if (Date.class.isAssignableFrom(JavaClass) || Calendar.class.isAssignableFrom(JavaClass))
        {
            return DatetimeType.getInstance();
        }
        else if (Byte[].class.isAssignableFrom(JavaClass) || byte[].class.isAssignableFrom(JavaClass))
        {
            return BinaryType.getInstance();
        }
        else if (Boolean.class.isAssignableFrom(JavaClass) || JavaClass.getName().equals("boolean"))
        {
            return BooleanType.getInstance();
        }
        else if (Map.class.isAssignableFrom(JavaClass))
        {
            return MapType.getInstance();
        }
        else if (JavaClass.isAssignableFrom(void.class) || JavaClass.getName().equals("void"))
        {
            return VoidType.getInstance();
        }
        else if (JavaClass.isArray())
        {
            // For example int[][] gives dim 2 and base int, which maps to Integer, producing
            // ArrayType.getInstance(Integer, 2).
            int dim = getJavaArrayTypeDim(JavaClass);
            Class javaBaseType = getJavaArrayBaseClass(JavaClass);
            IDataType baseType = javaTypeToEAIType(javaBaseType);
            // If the innermost class has no mapping the whole array type is unmappable.
            if (baseType == null)
                return null;
            else
                try
                {
                    return ArrayType.getInstance(baseType, dim);
                }
                catch (InvalidTypeException e)
                {
                    // An ArrayType the platform rejects is reported the same way as an unmappable
                    // class, by returning null.
                    return null;
                }
        }
        else
            return null;
    }
    
    /**获取Java的数组维度
     * @param JavaClass
     * @return 返回对应的维数
     */
    public static int getJavaArrayTypeDim(Class JavaClass)
    {
        // The caller must pass an array class; a non-array has no component type, and the loop
        // would throw NullPointerException. Example: String[][][] starts at 1 and increments
        // twice, giving 3.
        int dim = 1;
        Class javaBaseType = JavaClass.getComponentType();
        while (javaBaseType.isArray())
        {
            dim++;
            javaBaseType = javaBaseType.getComponentType();
        }
        return dim;
    }
    
    /**获取Java的数组基本类型
     * @param javaClass
     * @return
     */
    public static Class getJavaArrayBaseClass(Class javaClass)
    {
        // Same precondition as getJavaArrayTypeDim; example: int[][] returns int.class.
        Class javaBaseType = javaClass.getComponentType();
        while (javaBaseType.isArray())
            javaBaseType = javaBaseType.getComponentType();
        return javaBaseType;
    }

    // 返回Java的Class和EAI平台的类型是否匹配
    public static boolean isTypeCompatible(IDataType Type, Class JavaClass)
    {
        // Types are dispatched by their type name string, except arrays, which are recognised by
        // instanceof ArrayType; a null Type throws NullPointerException.
        if (Type.getTypeName().equals("Integer"))
        {
            if (Long.class.isAssignableFrom(JavaClass) || JavaClass.getName().equals("long") || Integer.class.isAssignableFrom(JavaClass)
                    || JavaClass.getName().equals("int"))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else if (Type.getTypeName().equals("Float"))
        {
            if (Double.class.isAssignableFrom(JavaClass) || JavaClass.getName().equals("double") || Float.class.isAssignableFrom(JavaClass)
                    || JavaClass.getName().equals("float"))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else if (Type.getTypeName().equals("String"))
        {
            return String.class.isAssignableFrom(JavaClass);
        }
        else if (Type.getTypeName().equals("Datetime"))
        {
            // Only Date and its subclasses satisfy Datetime here.
            return Date.class.isAssignableFrom(JavaClass);
        }
        else if (Type.getTypeName().equals("Binary"))
        {
            if (Byte[].class.isAssignableFrom(JavaClass) || byte[].class.isAssignableFrom(JavaClass))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else if (Type.getTypeName().equals("Boolean"))
        {
            if (Boolean.class.isAssignableFrom(JavaClass) || JavaClass.getName().equals("boolean"))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else if (Type instanceof ArrayType)
        {
            // An ArrayObject parameter accepts any array type, whatever its dimension or base
            // type.
            if (ArrayObject.class.isAssignableFrom(JavaClass))
                return true;
            else if (!JavaClass.isArray())
                return false;
            ArrayType arrayType = (ArrayType) Type;
            IDataType baseType = arrayType.getBaseItemType();
            Class javaBaseType = null;
            // Dimensions are counted the same way as in getJavaArrayTypeDim.
            int dim = 1;
            javaBaseType = JavaClass.getComponentType();
            while (javaBaseType.isArray())
            {
                dim++;
                javaBaseType = javaBaseType.getComponentType();
            }
            // Example: ArrayType(Integer, 2) against long[][] gives dim 2, which matches, then
            // long is checked against Integer and passes; against long[] the dimension 1 fails.
            if (dim != arrayType.getDimension())
                return false;
            // The recursion compares only the innermost component class with the array's base item
            // type.
            return isTypeCompatible(baseType, javaBaseType);
        }
        else if (Type.getTypeName().equals("Map"))
        {
            return Map.class.isAssignableFrom(JavaClass);
        }
        else if (Type.getTypeName().equals("Void"))
        {
            if (JavaClass.isAssignableFrom(void.class))
                return true;
            else
                return false;
        }
        else
        {
            // Any other type name is treated as incompatible, so such a parameter never matches a
            // method.
            return false;
        }
    }
    
    // 根据类中的方法名和参数数组查找类中指定解析的java方法
    public static java.lang.reflect.Method findMethodWithMatch(Class TheClass, String MethodName, Class Arguments[], boolean IsStatic)
    {
        // Missing class or name returns null instead of throwing.
        if (TheClass == null || MethodName == null)
            return null;
        java.lang.reflect.Method method = null;
        for (int i = 0; i < TheClass.getMethods().length; i++)
        {
            method = TheClass.getMethods()[i];
            // IsStatic true demands a static method, but IsStatic false accepts both static and
            // instance methods, unlike loadMethod.
            if (method.getName().equals(MethodName) &&  (!IsStatic || ( (method.getModifiers() & Modifier.STATIC)) != 0))
            {
                // A null Arguments array is treated as an empty argument list.
                int argsLen = (Arguments == null) ? 0 : Arguments.length ;
                if (method.getParameterTypes().length == argsLen)
                { //如果java方法的参数长度等于传入的参数长度，才做处理
                    boolean bMethodFound = true;
                    for (int iArg = 0; iArg < argsLen; iArg++)
                    { //循环校验数组中
                        Class defType = method.getParameterTypes()[iArg];
                        // A primitive parameter needs the exact wrapper class with no widening: an
                        // int parameter accepts Integer but rejects Long, and a null argument
                        // cannot fill it.
                        if (defType.isPrimitive())
                        {
                            if (Arguments[iArg] == null)
                            {
                                bMethodFound = false;
                                break;
                            }
                            // The nested ifs reach the rejection block only when none of the eight
                            // primitive and wrapper pairs matched.
                            if (!( defType.equals(boolean.class) && Arguments[iArg].equals(Boolean.class)))
                                if (!( defType.equals(int.class) && Arguments[iArg].equals(Integer.class)))
                                    if (!( defType.equals(long.class) && Arguments[iArg].equals(Long.class)))
                                        if (!( defType.equals(float.class) && Arguments[iArg].equals(Float.class)))
                                            if (!( defType.equals(double.class) && Arguments[iArg].equals(Double.class)))
                                                if (!( defType.equals(char.class) && Arguments[iArg].equals(Character.class)))
                                                    if (!( defType.equals(byte.class) && Arguments[iArg].equals(Byte.class)))
                                                        if (!( defType.equals(short.class) && Arguments[iArg].equals(Short.class)))
                                                        {
                                                            bMethodFound = false;
                                                            break;
                                                        }
                        }
                        else if (Arguments[iArg] != null && !defType.isAssignableFrom(Arguments[iArg]))
                        {
                            bMethodFound = false;
                            break;
                        }
                    }
                    // The first method in getMethods order whose parameters all pass is returned.
                    if (bMethodFound)
                        return method;
                }
            }
        }
        return null;
    }
    //根据类取得不含包名的类名
    public static String getNameWithoutPackageName(Class cls){
    	String clsName = cls.getName();
		// A name without a dot, such as a primitive like int or a class in the default package, is
		// returned unchanged.
		if(clsName.indexOf(".") == -1){
			return clsName;
		}
		else{
			// Example: java.util.Map gives Map, and a nested a.b.Outer$Inner gives Outer$Inner,
			// since only the text after the last dot is kept.
			return clsName.substring(clsName.lastIndexOf(".")+1, clsName.length());
		}  
    }
}
