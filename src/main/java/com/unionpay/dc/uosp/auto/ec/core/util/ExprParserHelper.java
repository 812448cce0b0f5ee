/*
 * Checks expressions written in the platform's expression language against the data types they are
 * meant to produce. parseIt and parseBooleanExpression both run IEAIExprParser over the text, pop
 * the root node and let an ExprParseVisitor walk it, which returns a TypeDef describing the
 * result. That TypeDef is then matched against an IDataType through isIDataTypeCompatible and
 * isArrayCompatible, which call each other for array element types. The remaining static methods
 * translate between IDataType, TypeDef and Java Class values in both directions and keep no state
 * of their own.
 */
package com.unionpay.dc.uosp.auto.ec.core.util;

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
import com.unionpay.dc.uosp.auto.ec.core.expreval.ArrayTypeDef;
import com.unionpay.dc.uosp.auto.ec.core.expreval.TypeDef;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIExprParser;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.ParseException;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.SimpleNode;
import com.unionpay.dc.uosp.auto.ec.core.util.expression.ExprParseContext;
import com.unionpay.dc.uosp.auto.ec.core.util.expression.ExprParseVisitor;
import com.unionpay.dc.uosp.auto.ec.core.util.expression.ParseError;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 表达式解析帮助类
 * 
 */
public class ExprParserHelper
{

    /**
     * 解析表达式
     * 
     * @param Expr 被解析的表达式
     * @param ExpectRetType 期望的表达式结果类型
     * @param Visitor 表达式访处者
     * @throws ParseException 表达式解析错误
     * @return 表达式解析结果与期望类型是否匹配
     */
    public static boolean parseIt(String Expr, IDataType ExpectRetType,
            ExprParseVisitor Visitor) throws ParseException {
        // A null expression counts as a mismatch, while an empty one is accepted without parsing,
        // since there is nothing to type-check.
        if (Expr == null)
            return false;
        if (Expr.length() == 0)
            return true;
        // Without an expected type there is nothing to compare against, so the check fails before
        // the parser is built.
        if (ExpectRetType == null)
            return false;
        StringReader reader = new StringReader(Expr);
        IEAIExprParser parser = new IEAIExprParser(reader);
        parser.setRetainComments(true);
        // IEAIExpression parses the whole text and leaves the syntax tree on the parser's node
        // stack; popNode must come after it to take the root, and syntax errors leave here as
        // ParseException.
        parser.IEAIExpression();
        SimpleNode node = parser.popNode();
        // The caller's visitor computes the result type, and the context it was built with decides
        // which names and functions resolve.
        TypeDef exprType = (TypeDef) node.jjtAccept(Visitor, null);
        // A missing or void result type gives nothing to compare, so it is accepted whatever the
        // expected type.
        if (exprType == null || exprType.isVoid())
            return true;
        // A mismatch is reported by exception rather than a false return: expecting IntegerType
        // from an expression typed Double fails the integral list below and throws "Cannot convert
        // from ... to ...". An IDataType not handled by isIDataTypeCompatible surfaces as
        // IllegalArgumentException instead.
        if (isIDataTypeCompatible(ExpectRetType, exprType))
            return true;
        else
            throw new ParseException("Cannot convert from " + Expr + " to "
                            + ExpectRetType.getTypeName() + ".");

    }

    /**
     * Decides whether a value whose Java class is given by ExprType fits a slot of IDataType Type,
     * testing the target kinds in a fixed order and comparing the value class by equality or by
     * membership in a fixed list, so subclasses of the listed classes do not match except in the
     * Date branch.
     */
    private static boolean isIDataTypeCompatible(IDataType Type,
            TypeDef ExprType) {
        // A void target takes any value.
        if (Type instanceof VoidType)
            return true;
        // An expression typed only as Object has no known class at parse time, so it is let
        // through for every target.
        if (ExprType.getValueClass().equals(Object.class))
            return true;
        if (Type instanceof ArrayType)
            return isArrayCompatible((ArrayType) Type, ExprType);
        if (Type instanceof DatetimeType) {
            // Date subclasses are accepted here, unlike the other branches, which compare classes
            // exactly.
            return Date.class.isAssignableFrom(ExprType.getValueClass());
        } else if (Type instanceof BinaryType) {
            return ExprType.getValueClass().equals(BinaryObject.class);
        } else if (Type instanceof IEAISchema) {
            return ExprType.getValueClass().equals(IEAIObject.class);
        } else if (Type instanceof IEAISchemaRef) {
            // A schema reference target accepts any of these scalar or binary classes; IEAIObject
            // itself is not in this list.
            List list = Arrays.asList(new Class[] { Integer.class, Long.class,
                    Float.class, String.class, Boolean.class, Date.class,
                    BinaryObject.class, Double.class });
            return list.indexOf(ExprType.getValueClass()) != -1;
        } else if (Type instanceof MapType) {
            return ExprType.getValueClass().equals(MapObject.class);
        } else if (Type instanceof IntegerType) {
            // Integer targets accept only integral wrappers, with Character counted as integral;
            // Float or Double values are rejected.
            List list = Arrays.asList(new Class[] { Character.class,
                    Byte.class, Short.class, Integer.class, Long.class });
            if (list.indexOf(ExprType.getValueClass()) != -1)
                return true;
            else
                return false;
        } else if (Type instanceof FloatType) {
            // Float targets accept the integral wrappers as well as Float and Double, so an
            // integer expression widens into a float slot.
            List list = Arrays.asList(new Class[] { Character.class,
                    Byte.class, Short.class, Integer.class, Long.class,
                    Float.class, Double.class });
            if (list.indexOf(ExprType.getValueClass()) != -1)
                return true;
            else
                return false;
        } else if (Type instanceof BooleanType) {
            return ExprType.getValueClass().equals(Boolean.class);
        } else if (Type instanceof StringType) {
            return ExprType.getValueClass().equals(String.class);
        } else {
            // Any other IDataType is outside this mapping and aborts the check rather than
            // returning false.
            throw new IllegalArgumentException("invalid type:" + Type);
        }
    }

    /**
     * 检查原IDataType与表达式解析结果类型是否兼容
     * 
     * @param arrayType 目标IDataType
     * @param exprType 表达式解析结果类型
     * @return 是否兼容
     */
    public static boolean isArrayCompatible(ArrayType arrayType,
            TypeDef exprType) {
        // An expression that already carries an IDataType equal to the array type matches
        // outright, whatever its class form.
        if (exprType.getNodeType() != null
                && arrayType.equalTo(exprType.getNodeType())) {
            return true;
        }
        // Otherwise only an array-shaped TypeDef can match.
        if (!(exprType instanceof ArrayTypeDef))
             {
            return false;
        }
        ArrayTypeDef exprArrayTypeDef = (ArrayTypeDef) exprType;
        // Dimension counts must agree exactly; a two-dimensional ArrayType never matches a
        // one-dimensional ArrayTypeDef.
        if (exprArrayTypeDef.getDimensions() != arrayType.getDimension())
             {
            return false;
        }

        // With dimensions equal, the element class is wrapped in a plain TypeDef and checked
        // against the base item type by the scalar rules; dimensions 2 with String.class against a
        // two-dimensional StringType array gives true.
        return isIDataTypeCompatible(arrayType.getBaseItemType(),
                new TypeDef(exprArrayTypeDef.getNodeClass()));
    }

    /**
     * 检查两个Class类型是否兼容，是否可以相互赋值
     * 
     * @param TheClass 目标类型
     * @param InClass 末知类型
     * @return 类型是否兼容
     */
    public static boolean isTypeCompatible(Class TheClass, Class InClass) {
        // Stays false unless one of the numeric widening rules below applies, so this is the
        // result for every other pair.
        boolean iscompatible = false;
        if (TheClass == null || InClass == null)
            return false;
        // Plain assignability covers identical classes and subclasses, e.g. (Number.class,
        // Long.class) is true here.
        if (TheClass.isAssignableFrom(InClass))
            return true;
        // Each test asks whether the class can hold the named wrapper or primitive, so a broad
        // target such as Number or Object enters this branch, and a broad InClass such as Number
        // passes the inner test the same way. Example: (Long.class, Integer.class) is not
        // assignable, but both sides fall in the integral groups, so the result is true.
        if (TheClass.isAssignableFrom(Short.class)
                || TheClass.isAssignableFrom(Integer.class)
                || TheClass.isAssignableFrom(int.class)
                || TheClass.isAssignableFrom(long.class)
                || TheClass.isAssignableFrom(Long.class)
                || TheClass.isAssignableFrom(short.class))
            if (InClass.isAssignableFrom(Short.class)
                    || InClass.isAssignableFrom(Integer.class)
                    || InClass.isAssignableFrom(Byte.class)
                    || InClass.isAssignableFrom(int.class)
                    || InClass.isAssignableFrom(long.class)
                    || InClass.isAssignableFrom(short.class)
                    || InClass.isAssignableFrom(byte.class))
                return true;
        // Float && Double
        if (TheClass.isAssignableFrom(Double.class)
                || TheClass.isAssignableFrom(Float.class)
                || TheClass.isAssignableFrom(double.class)
                || TheClass.isAssignableFrom(float.class)) {
            // Floating targets also accept integral and float sources, e.g. (Double.class,
            // Integer.class) gives true.
            if (InClass.isAssignableFrom(Float.class)
                    || InClass.isAssignableFrom(Integer.class)
                    || InClass.isAssignableFrom(Short.class)
                    || InClass.isAssignableFrom(Long.class)
                    || InClass.isAssignableFrom(Byte.class)
                    || InClass.isAssignableFrom(double.class)
                    || InClass.isAssignableFrom(int.class)
                    || InClass.isAssignableFrom(short.class)
                    || InClass.isAssignableFrom(long.class)
                    || InClass.isAssignableFrom(byte.class)
                    || InClass.isAssignableFrom(float.class))
                return true;
        }
        return iscompatible;
    }

    /**
     * 得到原始类型对应的Class类型, <br>
     * 本方法只返回BooleanType, FloatType, IntegerType, MapType, StringType,
     * VoidType的对应类型
     * 
     * @param Type 原始类型
     * @return 原始类型对应的Class类型
     */
    public static Class getClassByIDataType(IDataType Type) {
        // Integer and float types map to the widest wrappers Long and Double; datetime, binary,
        // array and schema types are not covered and give null.
        if (Type instanceof BooleanType) {
            return Boolean.class;
        } else if (Type instanceof FloatType) {
            return Double.class;
        } else if (Type instanceof IntegerType) {
            return Long.class;
        } else if (Type instanceof MapType) {
            return Map.class;
        } else if (Type instanceof StringType) {
            return String.class;
        } else if (Type instanceof VoidType) {
            return Void.class;
        } else {
            return null;
        }

    }

    /**
     * 得到IDataType对应的原数据的Class类型, <br>
     * 本方法返回BooleanType, FloatType, IntegerType, MapType, StringType,
     * VoidType, DatetimeType, BinaryType, ArrayType, IEAISchema,
     * IEAISchemaRef的对应类型
     * 
     * @param Type 原始类型
     * @return 原始类型对应的Class类型
     */
    public static Class getIEAIValClass(IDataType Type) {
        // Unlike getClassByIDataType, map, array and schema types map to the platform's own value
        // classes here, and more kinds are covered.
        if (Type instanceof BooleanType) {
            return Boolean.class;
        } else if (Type instanceof FloatType) {
            return Double.class;
        } else if (Type instanceof IntegerType) {
            return Long.class;
        } else if (Type instanceof StringType) {
            return String.class;
        } else if (Type instanceof DatetimeType) {
            return Date.class;
        } else if (Type instanceof BinaryType) {
            return BinaryObject.class;
        } else if (Type instanceof MapType) {
            return MapObject.class;
        } else if (Type instanceof ArrayType) {
            return ArrayObject.class;
        } else if (Type instanceof IEAISchema || Type instanceof IEAISchemaRef) {
            return IEAIObject.class;
        } else if (Type instanceof VoidType) {
            // Void.TYPE is void.class, which differs from the Void.class returned by
            // getClassByIDataType.
            return Void.TYPE;
        } else {
            return null;
        }
    }

    /**
     * 根据类型得到其IDataType值
     * 
     * @param TheClass 类型
     * @return IDataType
     */
    public static IDataType getIDataTypeByClass(Class TheClass) {
        // Checks run in order and the first hit wins. Integral classes such as Integer or short
        // reach IntegerType through isTypeCompatible before the Double check, so only Float,
        // Double and their primitives reach FloatType. A broad class such as Number also passes
        // this first test.
        if (isTypeCompatible(Long.class, TheClass)) {
            return IntegerType.getInstance();
        } else if (isTypeCompatible(Double.class, TheClass)) {
            return FloatType.getInstance();
        } else if (TheClass.isAssignableFrom(String.class)) {
            return StringType.getInstance();
        } else if (TheClass.isAssignableFrom(Map.class)) {
            return MapType.getInstance();
        } else if (TheClass.isAssignableFrom(Boolean.class)) {
            return BooleanType.getInstance();
        } else if (TheClass.isAssignableFrom(Void.class)) {
            return VoidType.getInstance();
        } else {
            return null;
        }
    }

    /**
     * 将原始类型转变为对应的类类型
     * 
     * @param Type 要转换的类型
     * @return 转换后的类型
     */
    public static Class getObjClsByPrim(Class Type) {
        // isAssignableFrom between primitive classes holds only for the same class, so each test
        // is an identity match; char and void are not listed and, like any non-primitive class,
        // come back unchanged.
        if (Type.isAssignableFrom(int.class))
            return Integer.class;
        else if (Type.isAssignableFrom(float.class))
            return Float.class;
        else if (Type.isAssignableFrom(short.class))
            return Short.class;
        else if (Type.isAssignableFrom(long.class))
            return Long.class;
        else if (Type.isAssignableFrom(byte.class))
            return Byte.class;
        else if (Type.isAssignableFrom(double.class))
            return Double.class;
        else if (Type.isAssignableFrom(boolean.class))
            return Boolean.class;
        else
            return Type;
    }

    /**
     * 根据Class类型得到ArrayTypeDef
     * 
     * @param Cls 类型
     * @return ArrayTypeDef
     */
    public static ArrayTypeDef getArrayTypeDefFormClass(Class Cls) {
        // Non-array classes yield null, so callers can use the result as an array test.
        if (!Cls.isArray())
            return null;
        int dim = 0;
        // Each pass strips one array level, e.g. String[][] gives dimension 2 with String.class as
        // the element class.
        while (Cls.isArray()) {
            dim++;
            Cls = Cls.getComponentType();
        }
        return new ArrayTypeDef(dim, Cls);
    }

    /**
     * 得到表达式类型的Class类型
     * 
     * @param Type 表达式类型
     * @return Class类型
     */
    public static Class getClassTypeOfTypeDef(TypeDef Type) {
        // A null TypeDef gives null.
        if (Type == null)
            return null;
        // An explicit class wins; otherwise the class is derived from the IDataType, which yields
        // null for kinds getClassByIDataType does not cover.
        if (Type.getNodeClass() == null) {
            return getClassByIDataType(Type.getNodeType());
        } else {
            return Type.getNodeClass();
        }

    }

    /**
     * Type-checks an expression that must yield a boolean, building its own visitor from Context.
     * Parse failures, visitor ParseError and an unresolved result type all reach the caller as
     * ParseException, while a result that resolves to a non-boolean class gives false instead;
     * both boolean and Boolean count as boolean.
     */
    public static boolean parseBooleanExpression(String Expr,
            ExprParseContext Context) throws ParseException {
        StringReader reader = new StringReader(Expr);
        IEAIExprParser parser = new IEAIExprParser(reader);
        parser.setRetainComments(true);
        ExprParseVisitor visitor = new ExprParseVisitor(Context);
        SimpleNode node;
        try {
            parser.IEAIExpression();
            node = parser.popNode();
        } catch (Throwable e) {

            // Throwable is caught so that errors as well as exceptions from the parser reach the
            // caller as a ParseException; only the message is kept.
            _log.debug(e.getMessage());
            throw new ParseException(e.getMessage());
        }

        TypeDef exprType = null;
        try {
            // ParseError raised while the visitor types the tree is converted so callers handle
            // one checked exception type.
            exprType = (TypeDef) node.jjtAccept(visitor, null);
        } catch (ParseError e) {
            throw new ParseException(e.getMessage());
        }
        // A null type is a failure here, whereas parseIt accepts it.
        if (exprType == null) {
            throw new ParseException("Error:" + "can not parse the expression '"
                            + Expr + "'!");
        }
        Class ret = getClassTypeOfTypeDef(exprType);
        // Only boolean results pass; an expression typed Long returns false, and an IDataType with
        // no Class mapping makes ret null and also returns false.
        if (ret == null
                || !(boolean.class.isAssignableFrom(ret) || Boolean.class
                        .isAssignableFrom(ret))) {
            return false;
        }
        return true;
    }

    /**
     * Records parser failure messages at debug level.
     */
    private final static Logger _log = Logger
            .getLogger(ExprParserHelper.class);

}
