/*
 * Type-checks a parsed expression tree without evaluating it: each visit method returns the static
 * type of its node (a TypeDef or ArrayTypeDef, a Class for primitive types, or a raw name String)
 * and reports problems by throwing ParseError with a numeric code or a message. Parent visits call
 * jjtAccept on their children and combine the child types, and the data argument carries the
 * expected array type or base class down to allocation, dimension and initializer nodes. Names are
 * resolved through the context: its data types for $-names, its function types, its project's
 * resources, and the project class loader looked up by project name. Built-in functions and Java
 * reflection cover the remaining methods and fields. The shared OperatorTable decides the result
 * type of unary, binary and cast operators.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.expression;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityException;
import com.unionpay.dc.uosp.auto.ec.core.activity.ISharedResource;
import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIClassLoaderHelper;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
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
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.InvalidPathException;
import com.unionpay.dc.uosp.auto.ec.core.element.Resource;
import com.unionpay.dc.uosp.auto.ec.core.expreval.ArrayTypeDef;
import com.unionpay.dc.uosp.auto.ec.core.expreval.ExprEvalError;
import com.unionpay.dc.uosp.auto.ec.core.expreval.TypeDef;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIAllocationExpression;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIAmbiguousName;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIArguments;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIArrayDimensions;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIArrayInitializer;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIBinaryExpression;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAICastExpression;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIExprParserConstants;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIExprParserVisitor;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAILiteral;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIMethodInvocation;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIPrimaryExpression;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIPrimarySuffix;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIPrimitiveType;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAITernaryExpression;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIType;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIUnaryExpression;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.SimpleNode;
import com.unionpay.dc.uosp.auto.ec.core.util.AdpClassLoaderHelp;
import com.unionpay.dc.uosp.auto.ec.core.util.ExprParserHelper;
import com.unionpay.dc.uosp.auto.ec.core.util.IEAIBuildInFunctions;
import com.unionpay.dc.uosp.auto.ec.core.util.ReflectHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * 
 * An implementation of interface IEAIExprParserVisitor, used to parse and check a expression.
 */
public class ExprParseVisitor implements IEAIExprParserVisitor, IEAIExprParserConstants {

    /*
     * Fields
     */
    private ExprParseContext _context;

    /*
     * Constructor
     */
    public ExprParseVisitor(ExprParseContext Context) {
        // Every later lookup of project classes, data types, function types and resources goes
        // through this context, and getPrj().getName() is dereferenced without a check, so the
        // context must supply a project.
        _context = Context;
    }

    /**
     * Exec accept method of node, invoked in visit method of non-terminal node
     * 
     * @param node
     * @param data
     */
    public Object visit(SimpleNode node, Object data) {
        // Generic fallback: handing the node back to its own jjtAccept lets it call the overload
        // for its concrete node type.
        return node.jjtAccept(this, data);
    }

    /**
     * Parse ArrayInitializer, element type of which should meet type and recursion depth of the
     * array type specified by data parameter
     * 
     * @param node
     * @param data should be the array type being initialized
     * @return null
     */
    public Object visit(IEAIArrayInitializer node, Object data) {
        // data must be the ArrayTypeDef being initialized; each element here must match the type
        // one dimension down.
        TypeDef elemType = ((ArrayTypeDef) data).getChildType();

        for (int i = 0; i < node.jjtGetNumChildren(); i++) {

            // A nested brace list, such as the inner lists of {{1,2},{3}}, is allowed only when
            // the element type is itself an array, and it is checked recursively against that
            // element type.
            if (node.jjtGetChild(i) instanceof IEAIArrayInitializer) {

                if (!(elemType instanceof ArrayTypeDef)) {
                    throwParseError(node, 4);
                }

                node.jjtGetChild(i).jjtAccept(this, elemType);

            } else {
                // Leaf elements are visited with null data; a null literal yields a null type,
                // which compareTwoType resolves to elemType and so accepts.
                TypeDef type = (TypeDef) node.jjtGetChild(i).jjtAccept(this, null);

                // Character is mapped to Short on both sides because the numeric widening list in
                // compareTwoType has no Character, and two distinct unrelated classes would
                // otherwise collapse to Object.
                if (type != null && type.getValueClass().equals(Character.class)) {
                    type = new TypeDef(Short.class);
                }

                if (elemType.getValueClass().equals(Character.class)) {
                    elemType = new TypeDef(Short.class);
                }

                // An element is accepted only when the wider of the two types is the declared
                // element type. For declared Integer, a Short element gives Integer and passes,
                // while a Long element gives Long and fails with code 8.
                TypeDef result = compareTwoType(elemType, type);
                if (!result.getValueClass().equals(elemType.getValueClass())) {
                    throwParseError(node, 8);
                }
            }

        }

        // The initializer itself has no type; the caller returns the ArrayTypeDef it passed in.
        return null;
    }

    /**
     * Get the type specified by this IEAIType node
     * 
     * @param node
     * @param data
     * @return A TypeDef instance (an ArrayTypeDef if the type has array dimensions)
     */
    public Object visit(IEAIType node, Object data) {
        // Child 0 is either a primitive type, which yields a Class, or an ambiguous name, which
        // yields a String.
        Object baseType = node.jjtGetChild(0).jjtAccept(this, data);

        if (baseType instanceof String) {
            try {
                // A class name is loaded through the project's class loader, so project classes
                // are visible; an unknown name fails with code 6.
                ClassLoader prjClsLoader = IEAIClassLoaderHelper.getInstance().getProjClassLoaderByPrjName(_context.getPrj().getName());

                baseType = prjClsLoader.loadClass((String) baseType);
            } catch (ClassNotFoundException ex) {
                throwParseError(node, 6);
            }
        }

        // Any declared dimensions turn the base class into an ArrayTypeDef of that depth.
        if (node.getArrayDims() > 0) {
            return new ArrayTypeDef(node.getArrayDims(), (Class) baseType, true);

        } else {
            return new TypeDef((Class) baseType, true);
        }
    }

    /**
     * Parse the PrimitiveType node
     * 
     * @param node
     * @param data should be null
     * @return The type of this primitive type.
     */
    public Object visit(IEAIPrimitiveType node, Object data) {
        // Returned as is; the IEAIType and allocation visits rely on this value being a Class
        // rather than a TypeDef.
        return node.type;
    }

    /**
     * Get the ambiguous name
     * 
     * @param node
     * @param data should be null
     * @return A String instance whose content is the name.
     */
    public Object visit(IEAIAmbiguousName node, Object data) {
        // The possibly dotted name is returned unresolved; the caller decides whether it is a $
        // variable, a class, a static field path or a method name.
        return node.text;
    }

    /**
     * Parse the ternary expression
     * 
     * @param node
     * @param data
     * @return The more generic type of the two alternative branches
     */
    public Object visit(IEAITernaryExpression node, Object data) {
        // All three children are visited before the condition is checked, so an error inside any
        // branch is raised even if the condition is invalid.
        TypeDef type1 = (TypeDef) node.jjtGetChild(0).jjtAccept(this, data);
        TypeDef type2 = (TypeDef) node.jjtGetChild(1).jjtAccept(this, data);
        TypeDef type3 = (TypeDef) node.jjtGetChild(2).jjtAccept(this, data);

        // The condition must have primitive or boxed boolean type, otherwise code 8 is reported on
        // the condition node.
        if (!isBooleanCompatible(type1)) {
            throwParseError((SimpleNode) node.jjtGetChild(0), 8);
        }

        // The result is the wider branch type: Integer and Long give Long, String and Integer give
        // Object, and two null branches give null.
        return compareTwoType(type2, type3);
    }

    /**
     * Get the type of a binary expression
     * 
     * @param node a expression node
     * @param data should be null
     * @return A TypeDef instance
     */
    public Object visit(IEAIBinaryExpression node, Object data) {
        // Both operands are typed with null data, independent of what the caller passed.
        TypeDef chl = (TypeDef) node.jjtGetChild(0).jjtAccept(this, null);
        TypeDef chr = (TypeDef) node.jjtGetChild(1).jjtAccept(this, null);
        // A null left operand (for example a null literal) is allowed only for kinds 90 and 95,
        // which yield Boolean; any other operator fails with code 15.
        if (chl == null) {
            if (node.kind == 90 || node.kind == 95){
                return new TypeDef(Boolean.class);
            }
            throwParseError((SimpleNode) node.jjtGetChild(0), 15);
        }
        // A String left operand with kind 102 yields String whatever the right side is; because
        // this check runs before the right-null check, a null right operand is accepted here.
        if (isStringCompatible(chl) && node.kind == 102) {
            return new TypeDef(String.class);
        }
        if (chr == null) {
            if (node.kind == 90 || node.kind == 95){
                return new TypeDef(Boolean.class);
            }
            throwParseError((SimpleNode) node.jjtGetChild(1), 15);
        }

        // Kind 35 always yields primitive boolean without consulting the operator table.
        if (35 == node.kind) {
            return new TypeDef(Boolean.TYPE);
        }
        // The table returns the result Class for compatible operand classes and a Boolean when the
        // combination is not allowed.
        Object ob = _table.checkCompitable(node.kind, ExprParserHelper.getClassTypeOfTypeDef(chl), ExprParserHelper.getClassTypeOfTypeDef(chr));

        if (ob instanceof Boolean) // incompitable type
        {
            SimpleNode ln = (SimpleNode) node.jjtGetChild(0);
            SimpleNode rn = (SimpleNode) node.jjtGetChild(1);
            // The error text is the operator's token image followed by the right operand's text,
            // spanning from the end of the left operand to the end of the right, with code 2.
            throw new ParseError(IEAIExprParserConstants.tokenImage[node.kind] + rn.getText(), ln.getEndColumnNumber(), rn.getEndColumnNumber(), 2);
        }

        return new TypeDef((Class) ob);
    }

    /**
     * Get the type of a unary expression
     * 
     * @param node a expression node
     * @param data should be null
     * @return A TypeDef instance
     */
    public Object visit(IEAIUnaryExpression node, Object data) {
        SimpleNode lch = (SimpleNode) node.jjtGetChild(0);
        // The operand is typed first, then the table maps operator kind and operand class to a
        // result class, with a Boolean meaning incompatible.
        Object ob = _table.checkCompitable(node.kind, ExprParserHelper.getClassTypeOfTypeDef((TypeDef) lch.jjtAccept(this, null)));

        if (ob instanceof Boolean) // incompitable type
        {
            throw new ParseError(node.getText(), node.getColumnNumber(), node.getEndColumnNumber(), 2);
        }

        return new TypeDef((Class) ob);
    }

    /**
     * Get the type of a cast expression
     * 
     * @param node
     * @param data should be null
     * @return The TypeDef of the cast type, or null if the operand is void
     */
    public Object visit(IEAICastExpression node, Object data) {
        // Child 0 is an IEAIType and so yields the target TypeDef; child 1 is the operand.
        TypeDef castType = (TypeDef) node.jjtGetChild(0).jjtAccept(this, null);
        TypeDef opndType = (TypeDef) node.jjtGetChild(1).jjtAccept(this, null);
        if (castType == null || castType.isVoid()) {
            throwParseError((SimpleNode) node.jjtGetChild(0), 5);
        }
        // A null or void operand, such as a cast null literal, yields no type.
        if (opndType == null || opndType.isVoid()) {
            return null;
        }
        // Reference types related in either direction are accepted, so both an upcast and a
        // downcast such as (String) on an Object operand pass.
        if (castType.getValueClass().isAssignableFrom(opndType.getValueClass()) || opndType.getValueClass().isAssignableFrom(castType.getValueClass())) {
            return castType;
        }

        Class c1 = castType.getValueClass();
        Class c2 = opndType.getValueClass();
        // Otherwise the table decides, using kind 103 for casts; an incompatible pair fails with
        // code 5.
        Object ob = _table.checkCompitable(103, c1, c2);
        if (ob instanceof Boolean) // incompitable type
        {
            throwParseError(node, 5);
            return null;
        }

        return castType;
    }

    /**
     * Get the type of a primary expression. Like <primaryExpression> is :
     * 
     * <PrimaryExpression> = <PrimaryPrefix> {<PrimarySuffix>}
     * 
     * @param node
     * @param data
     * @return A TypeDef instance
     */
    public Object visit(IEAIPrimaryExpression node, Object data) {
        // The prefix is typed with null data; an ambiguous name comes back as a String and is
        // resolved below.
        Object theType = node.jjtGetChild(0).jjtAccept(this, null);

        // If this is ambiguous, resolve the obtained type.
        if (node.jjtGetChild(0) instanceof IEAIAmbiguousName && theType instanceof String) {
            String name = (String) theType;
            // Names starting with "$" are context variables typed from their IDataType; any other
            // name is tried as a static field path of a project class.
            if (name.startsWith("$")) {
                IDataType type = _context.getDataType(name);
                if (type == null) {
                    throwParseError((SimpleNode) node.jjtGetChild(0), name + " cannot be resolved.");
                }
                theType = new TypeDef(type);
            } else {
                Class cls = resolveObjectClass(name, data);
                if (cls == null) {
                    throwParseError((SimpleNode) node.jjtGetChild(0), name + " cannot be resolved.");
                }
                theType = TypeDef.getTypeDef(cls);
            }
        }
        // Suffixes apply left to right, each result becoming the prefix of the next; for $a.b[0]
        // the field b is resolved first and then the index applied to its type.
        for (int i = 1; i < node.jjtGetNumChildren(); i++) {
            theType = doSuffix((TypeDef) theType, (IEAIPrimarySuffix) node.jjtGetChild(i), null);
        }
        return theType;
    }

    /**
     * Resolve the type produced by applying a primary suffix to the given prefix type
     * 
     * @param PrefixType
     * @param Suffix
     * @param Data
     */
    private Object doSuffix(TypeDef PrefixType, IEAIPrimarySuffix Suffix, Object Data) {
        // A suffix needs a typed prefix (code 13). Operation 0 needs a non-array type identifier
        // and yields Class, operations 1 and 3 are indexing, operation 2 is field or method
        // access, and anything else fails with code 7.
        if (PrefixType == null) {
            throwParseError(Suffix, 13);
        }

        if (Suffix.operation == 0) {
            if (!PrefixType.isTypeIdentifier()) {
                throwParseError(Suffix, 11);
            }
            if (PrefixType instanceof ArrayTypeDef) {
                throwParseError(Suffix, 11);
            }
            return TypeDef.getTypeDef(Class.class);
        }
        if (PrefixType.isVoid()) {
            throwParseError(Suffix, 13);
        }

        switch (Suffix.operation) {
            case 1:
                // 如果尝试进入_开头的变量的某字段，则生成一个逻辑含义上的IntegerType,作为索引引用元素
            case 3: {
                TypeDef type = null;
                // An index that is a lone "_" name is typed as an integer directly, so it is never
                // sent through name resolution, where it would fail.
                if (isAnonymousVar(Suffix)) {
                    type = new TypeDef(IntegerType.getInstance());
                } else {
                    type = (TypeDef) Suffix.jjtAccept(this, Data);
                }
                if (type == null) {
                    throwParseError(Suffix, 12);
                }
                // An integer index on an array yields the element type, and a String key on a map
                // yields Object. Any other pairing, such as a String key on an array, fails with
                // code 12.
                if (isIntegerCompatible(type)) {
                    if ((PrefixType.getNodeType() instanceof ArrayType) || (PrefixType instanceof ArrayTypeDef)) {
                        return PrefixType.getChildType();
                    }
                } else if (isStringCompatible(type)) {
                    if ((PrefixType.getNodeType() instanceof MapType) || (PrefixType.getNodeClass() != null && Map.class.isAssignableFrom(PrefixType.getNodeClass()))) {
                        return new TypeDef(Object.class);
                    }
                }
                throwParseError(Suffix, 12);
            }
            break;
            case 2:
                break;
            default:
                throwParseError(Suffix, 7);
                return null;
        }

        // Process array's length property
        if (Suffix.field.equals("length") && PrefixType instanceof ArrayTypeDef) {
            return new TypeDef(Integer.TYPE);
        }

        // A suffix without children is a plain field: schema and schema-ref types look the field
        // up by name, and Java classes use getDeclaredField, which finds only fields declared on
        // that class itself.
        if (Suffix.jjtGetNumChildren() == 0) { // 正常域访问
            // 从Schema或SchemRef类型中获取域
            try {
                if (PrefixType.getNodeType() instanceof IEAISchema) {
                    return TypeDef.getTypeDef((((IEAISchema) PrefixType.getNodeType()).getNodeType(Suffix.field)));
                }
                if (PrefixType.getNodeType() instanceof IEAISchemaRef) {
                    return TypeDef.getTypeDef(((IEAISchemaRef) PrefixType.getNodeType()).getSchema().getNodeType(Suffix.field));
                }
                Field fld = PrefixType.getValueClass().getDeclaredField(Suffix.field);
                return TypeDef.getTypeDef(fld.getType());
            } catch (NoSuchFieldException ex) {
                // The exception message is used as the field name in the error text.
                String fieldName = ex.getMessage();
                throwParseError(Suffix, fieldName + " cannot be resolved or is not a field.");
            } catch (InvalidPathException ex) {
                throwParseError(Suffix, "Invalid path of " + ex.getMessage());
            }
        }

        // 方法访问
        Object[] arguments = ((IEAIArguments) Suffix.jjtGetChild(0)).getArguments(this, Data);
        Class[] cs = new Class[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            cs[i] = (arguments[i] == null) ? null : ((TypeDef) arguments[i]).getValueClass();
        }

        // The same lookup is called with false for value-typed targets and with true for built-ins
        // and classes loaded by name; no match fails with code 9.
        Method method = ReflectHelper.findMethodWithCompatibleMatch(PrefixType.getValueClass(), Suffix.field, cs, false);
        if (method == null) {
            throwParseError(Suffix, 9);
        }
        return TypeDef.getTypeDef(method.getReturnType());
    }

    /**
     * 是否匿名变量如 _TLog[1].
     * 
     * @param Suffix
     */
    private boolean isAnonymousVar(IEAIPrimarySuffix Suffix) {
        // Matches a suffix whose only child is a primary expression holding only a name starting
        // with "_", such as the index in _TLog[1].
        if (Suffix.jjtGetNumChildren() == 1 && (Suffix.jjtGetChild(0) instanceof IEAIPrimaryExpression) && (Suffix.jjtGetChild(0).jjtGetNumChildren() == 1)
                && (Suffix.jjtGetChild(0).jjtGetChild(0) instanceof IEAIAmbiguousName) && ((IEAIAmbiguousName) Suffix.jjtGetChild(0).jjtGetChild(0)).text.startsWith("_")) {
            return true;
        }
        return false;
    }

    /**
     * Resolve a dotted name as a static field path of a project class and return the type of the
     * last field.
     * 
     * @param FullName
     * @param Data
     * @return The resolved class, or null if the name cannot be resolved
     */
    private Class resolveObjectClass(String FullName, Object Data) {
        // Tokens are joined one by one until a prefix loads as a class. For a.b.C.F.g, a and a.b
        // fail, a.b.C loads, then F must be a static field of C and g a public field of F's type.
        StringTokenizer tok = new StringTokenizer(FullName, ".");
        String clsName = "";
        Class cls = null;
        ClassLoader prjClsLoader = IEAIClassLoaderHelper.getInstance().getProjClassLoaderByPrjName(_context.getPrj().getName());

        while (tok.hasMoreTokens()) {
            if (clsName.length() > 0) {
                clsName += '.';
            }
            clsName += tok.nextToken();
            try {
                cls = prjClsLoader.loadClass(clsName);
                break;
            } catch (ClassNotFoundException e) {

            }
        }

        // No tokens left means either that no prefix loaded as a class or that the whole name was
        // a class with no field; both give null, so cls is non-null below.
        if (!tok.hasMoreTokens()) {
            return null;
        }

        Class ret = null;

        try {
            // getField finds only public fields; the first must also be static, and every later
            // step is a public field of the previous field's type. Any failure gives null.
            Field field = cls.getField(tok.nextToken());
            if (!Modifier.isStatic(field.getModifiers())) {
                return null;
            }
            ret = field.getType();
        } catch (Exception ex) {
            return null;
        }
        while (tok.hasMoreTokens()) {
            try {
                ret = ret.getField(tok.nextToken()).getType();
            } catch (Exception ex) {
                return null;
            }
        }

        return ret;
    }

    /**
     * Used by doSuffix when typing an index; a suffix with any other number of children fails with
     * ExprEvalError.
     */
    public Object visit(IEAIPrimarySuffix node, Object data) {
        if (node.jjtGetNumChildren() != 1) {
            throw new ExprEvalError("Internal error: PrimarySuffix must have only one child");
        }
        return node.jjtGetChild(0).jjtAccept(this, data);
    }

    /**
     * Get the return type of a method invocation.
     * 
     * @param node
     * @param data
     * @return A TypeDef instance
     */
    public Object visit(IEAIMethodInvocation node, Object data) {
        // Child 0 gives the dotted function name and child 1 the array of argument TypeDefs.
        String name = node.jjtGetChild(0).jjtAccept(this, data).toString();
        Object[] args = (Object[]) node.jjtGetChild(1).jjtAccept(this, data);

        // 如果是函数型节点中的东西
        IDataType types = _context.findFunctionType(name, toIEAIArgs(args));

        // Function types known to the context take precedence; toIEAIArgs yields null if any
        // argument type cannot be converted to an IDataType.
        if (types != null){
            return new TypeDef(types);
        }

        Class[] argCls = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                argCls[i] = null;
            } else {
                argCls[i] = ((TypeDef) args[i]).getValueClass();
            }
        }

        // An undotted name can only be a built-in function; if no compatible built-in is found,
        // code 1 is reported.
        if (-1 == name.lastIndexOf(".")) {
            /* 调用的EIA内置方法 */
            Method m = ReflectHelper.findMethodWithCompatibleMatch(IEAIBuildInFunctions.class, name, argCls, true);
            if (m != null) {
                return TypeDef.getTypeDef(m.getReturnType());
            } else {
                throwParseError((SimpleNode) node.jjtGetChild(0), 1);
            }
        }

        // The split is at the last dot, so a.b.m gives target a.b and method m.
        String targetName = name.substring(0, name.lastIndexOf('.'));
        String methodName = name.substring(name.lastIndexOf('.') + 1);

        // Resolution order: a project resource named by the target, then a $ data value's class,
        // then a project class loaded by name, then a static field path; if all fail, code 9 is
        // reported.
        TypeDef result = getResMethodRetType(targetName, methodName, argCls);
        if (result != null) {
            return result;
        }

        if (targetName.startsWith("$")) {
            Class svClass = TypeDef.getIEAIValueClass(_context.getDataType(targetName));
            if (svClass != null) {
                Method m = ReflectHelper.findMethodWithCompatibleMatch(svClass, methodName, argCls, false);
                if (m != null) {
                    return TypeDef.getTypeDef(m.getReturnType());
                }
            }
        }

        // Try class defined in project
        Class cls = null;
        ClassLoader prjClsLoader = IEAIClassLoaderHelper.getInstance().getProjClassLoaderByPrjName(_context.getPrj().getName());
        try {
            cls = prjClsLoader.loadClass(targetName);
        } catch (ClassNotFoundException e) {

        }

        if (cls != null) {
            Method m = ReflectHelper.findMethodWithCompatibleMatch(cls, methodName, argCls, true);
            if (m != null) {
                return TypeDef.getTypeDef(m.getReturnType());
            }
        }

        // For a static field path the method is looked up on the final field's type.
        cls = resolveObjectClass(targetName, data);
        if (cls != null) {
            Method m = ReflectHelper.findMethodWithCompatibleMatch(cls, methodName, argCls, false);
            if (m != null) {
                return TypeDef.getTypeDef(m.getReturnType());
            }
        }

        throwParseError(node, 9);
        return null;
    }

    /**
     * 
     * @param node
     * @param data should be null
     * @return A TypeDef instance for the class of this value, or null if the value is null
     */
    public Object visit(IEAILiteral node, Object data) {
        // A literal's type is the class of its value, so a null literal yields null, which other
        // visits treat as untyped.
        if (node.value != null) {
            return new TypeDef(node.value.getClass());
        }
        return null;
    }

    /**
     * 
     * @param node
     * @param data
     * @return An array of TypeDef instances, containing the type of each argument of the arguments
     *         list
     */
    public Object visit(IEAIArguments node, Object data) {
        // The node types each of its arguments with this visitor and returns them as an array.
        return node.getArguments(this, data);
    }

    /**
     * Check the validity of the alloaction expression, and get the result TypeDef instance
     * 
     * @param node
     * @param data
     * @return A TypeDef instance
     */
    public Object visit(IEAIAllocationExpression node, Object data) {
        // Child 0 is a primitive type (a Class) or a class name (a String).
        Object type = node.jjtGetChild(0).jjtAccept(this, data);

        // For a primitive base, the class is passed as data to child 1, which the dimensions visit
        // expects as the array's base class.
        if (type instanceof Class) {
            return node.jjtGetChild(1).jjtAccept(this, type);
        } else if (node.jjtGetChild(0) instanceof IEAIAmbiguousName && type instanceof String) {
            Class cls = null;

            try {
                ClassLoader classLoader = IEAIClassLoaderHelper.getInstance().getProjClassLoaderByPrjName(_context.getPrj().getName());
                // Unknown class names fail with code 1 before any constructor or dimension check.
                cls = classLoader.loadClass((String) type);
            } catch (ClassNotFoundException e) {
                throwParseError((SimpleNode) node.jjtGetChild(0), 1);
            }

            // An array of a project class passes the loaded class on as the base class.
            if (node.jjtGetChild(1) instanceof IEAIArrayDimensions) {
                return node.jjtGetChild(1).jjtAccept(this, cls);
            }

            Object[] args = (Object[]) node.jjtGetChild(1).jjtAccept(this, data);
            Class[] argCls = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                argCls[i] = (args[i] == null) ? null : ((TypeDef) args[i]).getValueClass();
            }
            // A constructor is matched against the argument classes; none matching fails with code
            // 3, and the result is the loaded class.
            Constructor constr = ReflectHelper.findConstructorWithCompatibleMatch(cls, argCls);
            if (constr == null) {
                throwParseError(node, 3);
            }
            return new TypeDef(cls);
        } else {
            // Any other combination of children fails with code 7.
            throwParseError(node, 7);
        }

        return null;
    }

    /**
     * Check the validity of the array dimensions
     * 
     * @param node
     * @param data The base class of the array
     */
    public Object visit(IEAIArrayDimensions node, Object data) {
        // A dimension list with both sized and unsized dimensions is rejected with code 4.
        if (node.numDefinedDims != 0 && node.numUndefinedDims != 0){
            // both defined and undefined dimensions exists
            throwParseError(node, 4);
        }

        if (node.numDefinedDims != 0) {
            // Check the type of the expression for array length
            for (int i = 0; i < node.jjtGetNumChildren(); i++) {
                // Each size expression must be one of the integer classes, so a size such as 1.5
                // fails with code 8 on that child.
                TypeDef type = (TypeDef) node.jjtGetChild(i).jjtAccept(this, data);
                if (!isIntegerCompatible(type)) {
                    throwParseError((SimpleNode) node.jjtGetChild(i), 8);
                }
            }

            return new ArrayTypeDef(node.numDefinedDims, (Class) data);
        } else {
            // Check the array initializer
            ArrayTypeDef arrTypeDef = new ArrayTypeDef(node.numUndefinedDims, (Class) data);
            // With only unsized dimensions, the single child is an initializer checked against an
            // ArrayTypeDef of that depth.
            node.jjtGetChild(0).jjtAccept(this, arrTypeDef);
            return arrTypeDef;
        }
    }

    /**
     * Get the return type of the method of a resource
     * 
     * @param resName
     * @param funcName
     * @param pramCls
     * @return The return type, or null if no matching method is found
     */
    private TypeDef getResMethodRetType(String resName, String funcName, Class[] pramCls) {
        // A resource that cannot be instantiated is ignored and yields null, letting the caller
        // try the other resolutions.
        Resource res = _context.getPrj().getResourceByName(resName);
        ISharedResource resInstance = null;
        try {
            resInstance = AdpClassLoaderHelp.getResourceInstance(res);
        } catch (ActivityException e) {

        }

        if (resInstance != null) {
            Class resCls = resInstance.getClass();
            Method met = ReflectHelper.findMethodWithCompatibleMatch(resCls, funcName, pramCls, false);
            if (met != null) {
                return TypeDef.getTypeDef(met.getReturnType());
            }
        }

        return null;
    }

    /**
     * Check whether a value type is an integer type
     * 
     * @param type
     */
    private boolean isIntegerCompatible(TypeDef type) {
        // Only the boxed Character, Byte, Short, Integer and Long count, so Float and Double are
        // rejected.
        if (type.getValueClass() == null) {
            return false;
        }
        Class[] intClass = new Class[]{Character.class, Byte.class, Short.class, Integer.class, Long.class};
        if (Arrays.asList(intClass).indexOf(type.getValueClass()) != -1) {
            return true;
        }
        return false;
    }

    /**
     * Only exactly String counts.
     */
    private boolean isStringCompatible(TypeDef type) {
        if (type.getValueClass() != null && type.getValueClass().equals(String.class)) {
            return true;
        }
        return false;
    }

    /**
     * Both primitive boolean and Boolean count.
     */
    private boolean isBooleanCompatible(TypeDef type) {
        if (type.getValueClass() != null && (type.getValueClass().equals(Boolean.TYPE) || type.getValueClass().equals(Boolean.class))) {
            return true;
        }
        return false;
    }

    /**
     * Throw a Parser Error instance
     * 
     * @param simpleNode
     * @param errCode
     */
    private void throwParseError(SimpleNode simpleNode, int errCode) {
        // The error carries the node's text and its start and end columns alongside the code.
        throw new ParseError(simpleNode.getText(), simpleNode.getColumnNumber(), simpleNode.getEndColumnNumber(), errCode);
    }

    /**
     * This form carries only the message, without column positions.
     */
    private void throwParseError(SimpleNode simpleNode, String errMsg) {
        throw new ParseError(errMsg);
    }

    /**
     * Compare two types and return the most generic one
     * 
     * @param type1 Can be null
     * @param type2 Can be null
     */
    private TypeDef compareTwoType(TypeDef type1, TypeDef type2) {
        // Null and void both count as absent: with both absent the result is null, otherwise the
        // present type wins.
        if ((type1 == null || type1.isVoid()) && (type2 == null || type2.isVoid())) {
            return null;
        }
        if (type1 == null || type1.isVoid()) {
            return type2;
        }
        if (type2 == null || type2.isVoid()) {
            return type1;
        }

        Class c1 = type1.getValueClass();
        Class c2 = type2.getValueClass();

        // Within one hierarchy the more general type wins, so Object with String gives Object.
        if (c1.isAssignableFrom(c2)){
            return type1;
        }
        if (c2.isAssignableFrom(c1)){
            return type2;
        }

        // Two numeric classes widen by list position, so Integer with Double gives Double; any
        // other unrelated pair gives Object.
        Class[] numClass = new Class[]{Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class};
        List list = Arrays.asList(numClass);
        if (list.indexOf(c1) != -1 && list.indexOf(c2) != -1) {
            return list.indexOf(c1) > list.indexOf(c2) ? type1 : type2;
        }

        return new TypeDef(Object.class);
    }

    /**
     * One unconvertible argument turns the whole list into null, since the exception returns
     * immediately.
     */
    private List toIEAIArgs(Object[] args) {
        List ret = new ArrayList();

        for (int i = 0; i < args.length; i++) {
            TypeDef type = (TypeDef) args[i];

            try {
                ret.add(toIEAIType(type));
            } catch (Exception ex) {
                return null;
            }
        }

        return ret;
    }

    /**
     * Transform TypeDef instance to one of the IDataType instances
     * 
     * @param type The TypeDef to be transformed
     */
    private IDataType toIEAIType(TypeDef type) {
        // Null or void arguments become null entries, while array types throw, which makes
        // toIEAIArgs return null.
        if (type == null || type.isVoid()){
            return null;
        }
        if (type instanceof ArrayTypeDef){
            throw new IllegalArgumentException();
        }

        // An existing IEAI node type is used as is; otherwise the node class is mapped, with all
        // integer-like classes becoming IntegerType and Float and Double becoming FloatType.
        if (type.getNodeType() != null) {
            return type.getNodeType();
        }else if (type.getNodeClass().equals(Long.class) || type.getNodeClass().equals(Integer.class) || type.getNodeClass().equals(Byte.class) || type.getNodeClass().equals(Short.class)
                || type.getNodeClass().equals(Character.class)) {
            return IntegerType.getInstance();
        } else if (type.getNodeClass().equals(Double.class) || type.getNodeClass().equals(Float.class)) {
            return FloatType.getInstance();
        } else if (type.getNodeClass().equals(Boolean.class) || type.getNodeClass().equals(Boolean.TYPE)) {
            return BooleanType.getInstance();
        } else if (type.getNodeClass().equals(String.class)) {
            return StringType.getInstance();
        } else if (type.getNodeClass().equals(Date.class)) {
            return DatetimeType.getInstance();
        } else if (type.getNodeClass().equals(BinaryObject.class)) {
            return BinaryType.getInstance();
        } else if (type.getNodeClass().equals(MapObject.class)) {
            return MapType.getInstance();
        } else if (type.getNodeClass().equals(ArrayObject.class)) {
            // ArrayObject maps to an Integer array type; if that parse fails, control falls
            // through to the final throw.
            try {
                return ArrayType.parseArrayType("Integer[]");
            } catch (InvalidTypeException e) {

            }
        } else if (type.getNodeClass().equals(IEAIObject.class)) {
            // IEAIObject maps to a newly created IEAISchema.
            return new IEAISchema();
        }

        throw new IllegalArgumentException();
    }

    /**
     * _table is a instance of OperatorTable type, used to check whether a expression is compatible
     */
    private OperatorTable _table = OperatorTable.getInstance();
}
