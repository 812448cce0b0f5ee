/*
 * Static reflection helpers that find methods and constructors from runtime argument classes,
 * invoke them, and read or write one child value of an object by index or by name. Method lookup
 * first tries an exact class match and then a compatible match through checkArgs, which accepts
 * the wrapper of a primitive parameter, a subtype of a reference parameter, or null for a
 * reference parameter. Child access depends on the kind of container: arrays and Lists go through
 * adjustIndex, so negative indexes count from the end; Maps use the name as the key; other objects
 * try get/set methods and then declared fields. Most child-access failures end in null or are
 * swallowed, while the invoke and static-field methods throw to the caller.
 */
package com.unionpay.dc.uosp.auto.ec.core.util;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * <h1>
 * <font color="darkblue">反射助手类</font>
 * </h1>
 * <li>寻找方法
 * <li>调用方法
 * <li>按索引或名称读写对象的子值
 */
public class ReflectHelper {
    /**
     * The private constructor prevents instantiation, since every member is static.
     */
    private ReflectHelper() {
    }

    private static final Logger _log = Logger.getLogger(ReflectHelper.class);// 日志


    /**
     * 调用对象的方法
     * 
     * @param Obj
     * @param MethodName
     * @param Arguments
     * @return
     */
    public static Object invokeObjectMethod(Object Obj, String MethodName, Object[] Arguments)
            throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        Class cls = Obj.getClass();
        // The exact match runs first so that an overload whose parameter classes equal the
        // argument classes wins over an earlier compatible overload. Arguments must be non-null if
        // the compatible fallback is reached, because that overload reads its length.
        Method method = findMethodWithExactMatch(cls, MethodName, Arguments, false);
        if (method == null) {
            method = findMethodWithCompatibleMatch(cls, MethodName, Arguments, false);
            if (method == null) {
                // A null result therefore means either that no method matched or that the method
                // returned null or was void.
                _log.error("Method not found:" + MethodName);
                return null;
            }
        }
        return invokeMethod(Obj, method, Arguments);
    }


    /**
     * 调用静态方法
     * 
     * @param Cls
     * @param MethodName
     * @param Arguments
     * @return
     */
    public static Object invokeStaticMethod(Class Cls, String MethodName, Object[] Arguments)
            throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        Method method = findMethodWithExactMatch(Cls, MethodName, Arguments, true);
        if (method == null) {
            method = findMethodWithCompatibleMatch(Cls, MethodName, Arguments, true);
            if (method == null) {
                _log.error("Method not found:" + MethodName);
                return null;
            }
        }
        // The receiver is null because only static methods were allowed by the IsStatic flag.
        return invokeMethod(null, method, Arguments);
    }

    /**
     * 通过反射调用方法
     * 
     * @param Obj
     * @param TheMethod
     * @param Arguments
     * @return
     * @throws InvocationTargetException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    public static Object invokeMethod(Object Obj, Method TheMethod, Object[] Arguments)
            throws InvocationTargetException, IllegalArgumentException, IllegalAccessException {
        // Method.invoke unwraps wrapper arguments for primitive parameters. An exception thrown
        // inside the target method arrives wrapped in InvocationTargetException.
        return TheMethod.invoke(Obj, Arguments);
    }

    /**
     * *通过反射 内省查找匹配的方法 所有参数类型都必须准确匹配
     * 
     * @param TheClass
     * @param MethodName
     * @param Arguments
     * @param IsStatic
     * @return
     */
    @SuppressWarnings("rawtypes")
    public static Method findMethodWithExactMatch(Class TheClass, String MethodName, Object[] Arguments,
            boolean IsStatic) {
        if (TheClass == null || MethodName == null) {
            return null;
        }
        Method method = null;
        // getMethods covers public methods, including inherited ones. When several methods match
        // equally, the first in that array's order is returned.
        for (int i = 0; i < TheClass.getMethods().length; i++) {
            method = TheClass.getMethods()[i];
            if (method.getName().equals(MethodName)) {
                if (!IsStatic || Modifier.isStatic(method.getModifiers())) {
                    // A null Arguments array counts as a call with no arguments.
                    int argsLen = Arguments == null ? 0 : Arguments.length;
                    if (method.getParameterTypes().length == argsLen) {
                        int iArg = 0;
                        // A primitive parameter never matches here, because an argument's class is
                        // always a wrapper. For example, foo(int) with {5} compares int.class
                        // against Integer.class, breaks at iArg 0, and is left for the compatible
                        // search.
                        for (iArg = 0; iArg < argsLen; iArg++) {
                            // 基本类型参数不接受null; 非基本类型参数的null值视为匹配
                            if (method.getParameterTypes()[iArg].isPrimitive()
                                    ? Arguments[iArg] == null
                                            || !method.getParameterTypes()[iArg].equals(Arguments[iArg].getClass())
                                    : Arguments[iArg] != null
                                            && !method.getParameterTypes()[iArg].equals(Arguments[iArg].getClass())) {
                                break;
                            }
                        }
                        // The loop reaches argsLen only when no argument broke the match.
                        if (iArg == argsLen) // 说明参数都满足匹配
                            return method;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 通过反射内省查找匹配的方法 传入参数可进行向上转型转型
     * 
     * @param TheClass
     * @param MethodName
     * @param Arguments
     * @param IsStatic
     * @return
     */
    public static Method findMethodWithCompatibleMatch(Class TheClass, String MethodName, Object[] Arguments,
            boolean IsStatic) {
        // Null arguments keep a null class, so checkArgs can accept them for any reference
        // parameter.
        Class[] cs = new Class[Arguments.length];
        for (int i = 0; i < Arguments.length; i++) {
            cs[i] = Arguments[i] == null ? null : Arguments[i].getClass();
        }
        return findMethodWithCompatibleMatch(TheClass, MethodName, cs, IsStatic);
    }

    public static Method findMethodWithCompatibleMatch(Class TheClass, String MethodName, Class[] Arguments,
            boolean IsStatic) {
        if (TheClass == null || MethodName == null) {
            return null;
        }
        // A null class array is treated as an empty argument list.
        if (Arguments == null) {
            Arguments = new Class[0];
        }
        Method[] methods = TheClass.getMethods();
        for (int i = 0; i < methods.length; i++) {
            Method method = methods[i];
            if (method.getName().equals(MethodName)) {
                if (!IsStatic || Modifier.isStatic(method.getModifiers())) {
                    // The first compatible method in getMethods order is returned, not the most
                    // specific one. With foo(Object) and foo(String) and an argument of "x",
                    // whichever comes first wins.
                    if (checkArgs(Arguments, method.getParameterTypes())) {
                        return method;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 通过反射 内省查找匹配的构造函数 传入参数可进行向上转型转型
     * 
     * @param TheClass
     * @param Arguments
     * @return
     */
    public static Constructor findConstructorWithCompatibleMatch(Class TheClass, Object[] Arguments) {
        Class[] cs = new Class[Arguments.length];
        for (int i = 0; i < Arguments.length; i++) {
            cs[i] = Arguments[i] == null ? null : Arguments[i].getClass();
        }
        return findConstructorWithCompatibleMatch(TheClass, cs);
    }

    @SuppressWarnings("rawtypes")
    public static Constructor findConstructorWithCompatibleMatch(Class TheClass, Class[] Arguments) {
        if (TheClass == null) {
            return null;
        }
        if (Arguments == null) {
            Arguments = new Class[0];
        }
        // getConstructors covers public constructors only.
        for (int i = 0; i < TheClass.getConstructors().length; i++) {
            Constructor constr = TheClass.getConstructors()[i];
            if (checkArgs(Arguments, constr.getParameterTypes())) {
                return constr;
            }
        }
        return null;
    }

    /**
     * 校验参数是否合法
     * 
     * @param Arguments
     * @param paramDefs
     * @return
     */
    @SuppressWarnings("rawtypes")
    public static boolean checkArgs(Class[] Arguments, Class[] paramDefs) {
        // Counts must be equal, so a varargs parameter is matched only as one array argument.
        if (Arguments.length != paramDefs.length) {
            return false;
        }
        for (int iArg = 0; iArg < Arguments.length; iArg++) {
            Class defType = paramDefs[iArg];
            if (defType.isPrimitive()) {
                if (Arguments[iArg] == null) {
                    return false;
                }
                // Only the exact wrapper of the same primitive is accepted, with no widening. A
                // long parameter given an Integer argument fails, and so does any null argument.
                if (defType.equals(boolean.class) && Arguments[iArg].equals(Boolean.class)
                        || defType.equals(int.class) && Arguments[iArg].equals(Integer.class)
                        || defType.equals(long.class) && Arguments[iArg].equals(Long.class)
                        || defType.equals(float.class) && Arguments[iArg].equals(Float.class)
                        || defType.equals(double.class) && Arguments[iArg].equals(Double.class)
                        || defType.equals(char.class) && Arguments[iArg].equals(Character.class)
                        || defType.equals(byte.class) && Arguments[iArg].equals(Byte.class)
                        || defType.equals(short.class) && Arguments[iArg].equals(Short.class)) {
                } else {
                    return false;
                }
            } else if (Arguments[iArg] != null && !defType.isAssignableFrom(Arguments[iArg])) {
                return false;
            }
        }
        return true;
    }

    // 数值按索引取值, 其余按名称取值
    public static Object getObjectChildValue(Object TheObject, Object IndexOrName) {
        // The index is taken through intValue, so 2.7 becomes 2, and a Long outside the int range
        // is truncated. IndexOrName must be non-null, because the other path calls toString on it.
        if (IndexOrName instanceof Number) {
            return getObjectChildValue(TheObject, ((Number) IndexOrName).intValue());
        }
        return getObjectChildValue(TheObject, IndexOrName.toString());

    }

    /**
     * The position of each class drives the switch statements below: 1 and 5 take a Long, 2 and 6
     * a Short, 3 and 7 a Byte, and 0, 4 and 8 an Integer.
     */
    private static final Class[] numClasses = { int.class, long.class, short.class, byte.class, Integer.class,
            Long.class, Short.class, Byte.class, Number.class };

    /**
     * 根据索引得到object值
     * 
     * @param TheObject
     * @param Index
     * @return
     */
    public static Object getObjectChildValue(Object TheObject, int Index) {
        try {
            if (TheObject.getClass().isArray()) {
                // A negative index counts from the end. For example, -1 on a length-3 array reads
                // element 2.
                int idx = adjustIndex(Index, Array.getLength(TheObject));
                return Array.get(TheObject, idx);
            } else if (TheObject instanceof List) {
                int idx = adjustIndex(Index, ((List) TheObject).size());
                return ((List) TheObject).get(idx);
            } else {
                Class cls = TheObject.getClass();
                Class[] paramCls = new Class[1];
                Method method = null;
                int i = 0;
                // getDeclaredMethod finds only methods declared on the class itself. The first
                // numeric parameter type that has a get method wins, and i keeps that position for
                // the switch.
                for (i = 0; i < numClasses.length; i++) {
                    paramCls[0] = numClasses[i];
                    try {
                        method = cls.getDeclaredMethod("get", paramCls);
                        break;
                    } catch (Exception e) {
                        continue;
                    }
                }
                if (method != null) {
                    Object[] param = new Object[1];
                    // The Short and Byte values are parsed from the decimal text, so an Index
                    // outside their range is rejected. For example, 40000 for a Short throws
                    // NumberFormatException, which the outer catch turns into null.
                    switch (i) {
                    case 1:
                    case 5:
                        param[0] = new Long((long) Index);
                        break;
                    case 2:
                    case 6:
                        param[0] = new Short(String.valueOf(Index));
                        break;
                    case 3:
                    case 7:
                        param[0] = new Byte(String.valueOf(Index));
                        break;
                    default:
                        param[0] = new Integer(Index);
                        break;

                    }
                    return method.invoke(TheObject, param);
                }
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 根据名称获取属性值
     * 
     * @param TheObject
     * @param ChildName
     * @return
     */
    public static Object getObjectChildValue(Object TheObject, String ChildName) {
        // An absent key and a key mapped to null both give null.
        if (TheObject instanceof Map) {
            return ((Map) TheObject).get(ChildName);
        }
        Class cls = TheObject.getClass();
        Method method = null;
        try {
            Class[] paramCls = new Class[0];
            Object[] params = new Object[0];
            // The getter name capitalizes the first letter, so "name" becomes "getName". An empty
            // ChildName throws in substring and falls through to the get(String) attempt.
            String mthName = "get" + ChildName.substring(0, 1).toUpperCase() + ChildName.substring(1);
            method = cls.getDeclaredMethod(mthName, paramCls);
            return method.invoke(TheObject, params);
        } catch (Exception e) {
            try {
                Class[] paramCls = new Class[1];
                String[] params = new String[1];
                paramCls[0] = String.class;
                // The second attempt is a declared get(String) method that receives the raw name.
                method = cls.getDeclaredMethod("get", paramCls);
                params[0] = ChildName;
                return method.invoke(TheObject, params);
            } catch (Exception ex) {
                _log.debug("Failed calling get(xxx) or getXXX method in object:" + TheObject.getClass().getName(), ex);
                try {
                    // The last resort reads the declared field directly. setAccessible makes
                    // non-public fields readable as well.
                    Field fld = cls.getDeclaredField(ChildName);
                    fld.setAccessible(true);
                    return fld.get(TheObject);
                } catch (Exception ex1) {
                    _log.debug("failed getting field value", ex1);
                    return null;
                }
            }
        }
    }

    /**
     * 获取静态字段值
     * 
     * @param Cls
     * @param FldName
     * @return
     */
    public static Object getStaticFieldValue(Class Cls, String FldName)
            throws SecurityException, NoSuchFieldException, IllegalAccessException, IllegalArgumentException {
        // getField finds public fields, including inherited ones. The null receiver works for
        // static fields.
        return Cls.getField(FldName).get(null);
    }

    /**
     * 设置对象属性值(索引)
     * 
     * @param TheObject
     * @param Index
     * @param Value
     */
    public static void setObjectChildValue(Object TheObject, int Index, Object Value) {
        try {
            if (TheObject.getClass().isArray()) {
                int idx = adjustIndex(Index, Array.getLength(TheObject));
                // Array.set unwraps the value for primitive arrays. A type mismatch throws
                // IllegalArgumentException, which is caught below.
                Array.set(TheObject, idx, Value);
            } else if (TheObject instanceof List) {
                int idx = adjustIndex(Index, ((List) TheObject).size());
                ((List) TheObject).set(idx, Value);
            } else {
                Class cls = TheObject.getClass();
                // This looks up a declared set method whose first parameter is one of numClasses
                // and whose second parameter is Object.
                Class[] paramCls = new Class[2];
                paramCls[1] = Object.class;
                Method method = null;
                int i = 0;
                for (i = 0; i < numClasses.length; i++) {
                    paramCls[0] = numClasses[i];
                    try {
                        method = cls.getDeclaredMethod("set", paramCls);
                        break;
                    } catch (Exception e) {
                        continue;
                    }
                }
                if (method != null) {
                    Object[] param = new Object[2];
                    switch (i) {
                    case 1:
                    case 5:
                        param[0] = new Long((long) Index);
                        break;
                    case 2:
                    case 6:
                        param[0] = new Short(String.valueOf(Index));
                        break;
                    case 3:
                    case 7:
                        param[0] = new Byte(String.valueOf(Index));
                        break;
                    default:
                        param[0] = new Integer(Index);
                        break;

                    }
                    // The index conversion mirrors the getter; only the value slot is added here.
                    param[1] = Value;
                    method.invoke(TheObject, param);
                }
            }
        } catch (Exception ex) {
            // Errors are printed and not rethrown, so the caller gets no sign that nothing was
            // set.
            ex.printStackTrace();
        }
    }

    /**
     * These shared parameter-type arrays are passed to getDeclaredMethod for the name-based
     * setters below.
     */
    final static Class[] ONE_OBJ_PARAM_CLASS = { Object.class };
    final static Class[] ONE_STR_ONE_OBJ_PARAM_CLASS = { String.class, Object.class };

    /**
     * 设置对象属性值
     * 
     * @param TheObject
     * @param ChildName
     * @param Value
     */
    public static void setObjectChildValue(Object TheObject, String ChildName, Object Value) {
        try {
            if (TheObject instanceof Map) {
                ((Map) TheObject).put(ChildName, Value);
                return;
            }
            Class cls = TheObject.getClass();
            Method method = null;
            try {
                // "age" becomes "setAge". The compatible search uses Value's class, so a null
                // Value matches the first setAge with a reference parameter.
                String mthName = "set" + ChildName.substring(0, 1).toUpperCase() + ChildName.substring(1);
                method = findMethodWithCompatibleMatch(cls, mthName, new Object[] { Value }, false);
                if (method == null) {
                    // The fallback is a declared setter that takes Object. If it is also missing,
                    // the exception moves control on to set(String, Object).
                    method = cls.getDeclaredMethod(mthName, ONE_OBJ_PARAM_CLASS);
                }
                Object[] params = { Value };
                method.invoke(TheObject, params);
                return;
            } catch (Exception e) {

            }

            try {
                Object[] params = new Object[2];
                // The second attempt is a generic set(String name, Object value) declared on the
                // class.
                method = cls.getDeclaredMethod("set", ONE_STR_ONE_OBJ_PARAM_CLASS);
                params[0] = ChildName;
                params[1] = Value;
                method.invoke(TheObject, params);
                return;
            } catch (Exception ex) {

            }
            try {
                // The last resort writes the declared field directly. If the field is absent or
                // has an incompatible type, the failure is silently ignored.
                Field fld = cls.getDeclaredField(ChildName);
                fld.setAccessible(true);
                fld.set(TheObject, Value);
            } catch (Exception ex) {

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }

    /**
     * 调整索引
     * 
     * @param Index
     * @param Size
     * @return
     * @throws IndexOutOfBoundsException
     */
    public static int adjustIndex(int Index, int Size) throws IndexOutOfBoundsException {
        int idx = Index;
        // A negative index is offset by Size. For example, -1 with Size 3 gives 2, while -4 gives
        // -1 and fails the range check.
        if (idx < 0) {
            idx += Size;
        }
        // Any index still outside 0..Size-1 throws, so Size 0 always throws. The message carries
        // the caller's original Index, not the adjusted one.
        if (idx < 0 || idx >= Size) {
            throw new IndexOutOfBoundsException(String.valueOf(Index));
        }
        return idx;
    }
}
