/*
 * Evaluates a parsed expression tree by double dispatch: each visit method computes its node's
 * value from its children's values and returns it to its parent. Identifiers resolve through the
 * IExprContext given at construction, with a fallback to static field paths. Type names and static
 * call targets load through the project class loader picked at construction. Member access,
 * indexing and calls go through ReflectHelper, while operators and casts go through DataHelper.
 * The data argument is never read here, only passed down to each child.
 */
package com.unionpay.dc.uosp.auto.ec.core.expreval;

import com.unionpay.dc.uosp.auto.ec.core.IEAIRuntime;
import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIClassLoaderHelper;
import com.unionpay.dc.uosp.auto.ec.core.basis.ProjectClassLoader;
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
import com.unionpay.dc.uosp.auto.ec.core.util.IEAIBuildInFunctions;
import com.unionpay.dc.uosp.auto.ec.core.util.ReflectHelper;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class ExprEvalVisitor implements IEAIExprParserVisitor, IEAIExprParserConstants {

    private static final Logger _log = Logger.getLogger(ExprEvalVisitor.class);

    /**
     * Looked up once in the constructor, so every class name in an expression loads through the
     * loader of the project that IEAIRuntime.current() names at that moment.
     */
    private ProjectClassLoader _loader;
    /**
     * Source of identifier values; a null answer counts as unresolved, which may trigger the
     * static field lookup in the primary expression visit.
     */
    private IExprContext _context;

    public ExprEvalVisitor(IExprContext context) {
        _context = context;

        _loader = IEAIClassLoaderHelper.getInstance().getProjClassLoaderByPrjName(IEAIRuntime.current()
                .getProjectName());
    }

    @Override
    public Object visit(SimpleNode node, Object data) {
        // Generic nodes hand control back to their own jjtAccept, which calls the visit overload
        // for their concrete type.
        return node.jjtAccept(this, data);
    }

    @Override
    public Object visit(IEAIArrayInitializer node, Object data) {
        // Evaluates each element in source order and returns them as a List, not as a Java array.
        List ret = new ArrayList();
        for (int i = 0; i < node.jjtGetNumChildren(); ++i) {
            ret.add(node.jjtGetChild(i).jjtAccept(this, data));
        }
        return ret;
    }

    @Override
    public Object visit(IEAIType node, Object data) {
        // The base type child yields a String for a named type, which must be loaded here, or
        // another value for a primitive type, which is kept as is.
        Object baseType = node.jjtGetChild(0).jjtAccept(this, data);
        if (baseType instanceof String) {
            try {
                baseType = _loader.loadClass((String) baseType);
            } catch (ClassNotFoundException ex) {
                // A type that fails to load does not stop evaluation: it is logged and replaced by
                // String.class.
                _log.error(new StringBuilder("Error loading class: ").append(baseType).append(" use default class String.class"), ex);
                baseType = String.class;
            }
        }
        // A type with one or more array dimensions gives an ArrayTypeDef, which needs the base
        // type as a Class; otherwise a TypeDef wraps whatever the base type produced.
        if (node.getArrayDims() > 0) {
            return new ArrayTypeDef(node.getArrayDims(), (Class) baseType);
        } else {
            return new TypeDef(baseType);
        }
    }

    @Override
    public Object visit(IEAIPrimitiveType node, Object data) {
        return node.type;
    }

    @Override
    public Object visit(IEAIAmbiguousName node, Object data) {
        return node.text;
    }

    @Override
    public Object visit(IEAITernaryExpression node, Object data) {
        // Only the chosen branch is evaluated; the condition must evaluate to a Boolean for the
        // cast to succeed.
        return (Boolean) node.jjtGetChild(0).jjtAccept(this, data) ? node.jjtGetChild(1).jjtAccept(this, data) : node.jjtGetChild(
                2).jjtAccept(this, data);
    }

    @Override
    public Object visit(IEAIBinaryExpression node, Object data) {
        Object lhs = node.jjtGetChild(0).jjtAccept(this, data);
        // || and && do not evaluate their right side when the left one decides
        if (node.kind >= 96 && node.kind <= 99 && lhs instanceof Boolean && ((Boolean) lhs).booleanValue() == (node.kind <= 97)) {
            return lhs;
        }
        return evalBinaryExpr(node.kind, lhs, node.jjtGetChild(1).jjtAccept(this, data));
    }

    @Override
    public Object visit(IEAIUnaryExpression node, Object data) {
        return evalUnaryExpr(node.kind, node.jjtGetChild(0).jjtAccept(this, data));
    }

    @Override
    public Object visit(IEAICastExpression node, Object data) {
        // The target type comes from the first child and may be a Class or a TypeDef, whose node
        // class is used; any other target raises ExprEvalError.
        Object toTypeInst = node.jjtGetChild(0).jjtAccept(this, data);
        Object fromValue = node.jjtGetChild(1).jjtAccept(this, data);
        if (toTypeInst instanceof Class) {
            return DataHelper.castObject(fromValue, (Class) toTypeInst);
        } else if (toTypeInst instanceof TypeDef) {
            return DataHelper.castObject(fromValue, ((TypeDef) toTypeInst).getNodeClass());
        } else {
            throw new ExprEvalError("Only class casting is supported now");
        }
    }

    @Override
    public Object visit(IEAIPrimaryExpression node, Object data) {
        // The first child gives the base value, and each later child is a suffix applied to the
        // running value from left to right.
        Object val = node.jjtGetChild(0).jjtAccept(this, data);

        if (node.jjtGetChild(0) instanceof IEAIAmbiguousName &&
                val instanceof String) {
            //resolve identifier
            String name = (String) val;
            val = _context.getValue(name);

            //if the identifier cannot resolve, try to resolve a class or enum instance
            if (val == null && name.indexOf(".") != -1 && !name.startsWith("$")) {
                try {
                    val = resolveObjectValue(name);
                } catch (Exception ex) {
                    _log.error(new StringBuilder("Error get Object value:").append(name), ex);
                    // Any failure in the static path lookup is logged and rethrown as
                    // ExprEvalError with the original cause.
                    throw new ExprEvalError(new StringBuilder("Error get Object value:").append(name).toString(), ex);
                }
            }
        }

        for (int i = 1; i < node.jjtGetNumChildren(); ++i) {
            val = doSuffix(val, (IEAIPrimarySuffix) node.jjtGetChild(i), data);
        }
        return val;
    }

    /**
     * Grows a class name one dot-separated token at a time until a class loads, then reads the
     * next token as a static field and walks the rest as child values. For example, a.b.Cls.F.c
     * tries a, then a.b, then a.b.Cls; if that loads, it reads static field F and then child c of
     * that value. A name with no loadable prefix, or whose class takes up the last token, has no
     * field left and raises IllegalArgumentException.
     */
    private Object resolveObjectValue(String fullName) {
        StringTokenizer tok = new StringTokenizer(fullName, ".");

        String clsName = "";
        Class cls = null;
        while (tok.hasMoreTokens()) {
            if (clsName.length() > 0) {
                clsName += '.';
            }
            clsName += tok.nextToken();
            try {
                cls = _loader.loadClass(clsName);
            } catch (ClassNotFoundException ignored) {
                continue;
            }
            break;
        }
        if (!tok.hasMoreTokens()) {
            throw new IllegalArgumentException(new StringBuilder("Invalid object value:").append(fullName).toString());
        }

        Object val = null;
        try {
            val = ReflectHelper.getStaticFieldValue(cls, tok.nextToken());
        } catch (Exception ex) {
            // A missing or unreadable static field is reported as an invalid name, with the
            // reflection cause dropped.
            throw new IllegalArgumentException(new StringBuilder("Invalid object value:").append(fullName).toString());
        }

        while (tok.hasMoreTokens()) {
            val = ReflectHelper.getObjectChildValue(val, tok.nextToken());
        }

        return val;
    }


    /**
     * Applies one suffix to the value built so far and returns the new value. Operation 0 turns a
     * non-array TypeDef into its class; operations 1 and 3 evaluate the suffix's single child and
     * use that value as the lookup key; operation 2 handles a named member.
     */
    private Object doSuffix(Object prefixVal, IEAIPrimarySuffix suffix, Object data) {
        if (suffix.operation == 0) {
            if (!(prefixVal instanceof TypeDef)) {
                throw new ExprEvalError(".class must have type prefix");
            }
            if (prefixVal instanceof ArrayTypeDef) {
                throw new ExprEvalError(".class cannot be applied on array type");
            }
            return ((TypeDef) prefixVal).getNodeClass();
        } else {

            switch (suffix.operation) {
                case 1:
                case 3:
                    // access by the value of the suffix expression
                    Object suffixVal = suffix.jjtAccept(this, data);
                    return ReflectHelper.getObjectChildValue(prefixVal, suffixVal);
                case 2:
                    // named member: array length, field or method call
                    if (suffix.field.equals("length") && prefixVal.getClass().isArray()) {
                        return new Integer(Array.getLength(prefixVal));
                    }
                    // A named member with no argument child is read as a field or child value;
                    // with one, its first child holds the call arguments.
                    if (suffix.jjtGetNumChildren() == 0) {
                        return ReflectHelper.getObjectChildValue(prefixVal, suffix.field);
                    }
                    //get arguments
                    Object[] arguments = (Object[]) ((IEAIArguments) suffix.jjtGetChild(0)).getArguments(this, data);
                    try {
                        return ReflectHelper.invokeObjectMethod(prefixVal, suffix.field, arguments);
                    } catch (Exception ex) {
                        // Reflection failures of the call are wrapped in ExprEvalError naming the
                        // method and the target object.
                        throw new ExprEvalError(new StringBuilder("Error invoke method:").append(suffix.field)
                                .append(" of object :").append(prefixVal).toString(), ex);
                    } // throw if error occured
                default:
                    throw new ExprEvalError(new StringBuilder("Invalid primary expression suffix operation:")
                            .append(suffix.operation).toString());
            }
        }
    }

    @Override
    public Object visit(IEAIMethodInvocation node, Object data) {
        // The first child gives the full dotted call name, and the second gives the evaluated
        // arguments as an Object array.
        String name = node.jjtGetChild(0).jjtAccept(this, data).toString();
        Object[] args = (Object[]) node.jjtGetChild(1).jjtAccept(this, data);

        //get the target object
        String targetName = name.substring(0, Math.max(name.lastIndexOf('.'), 0));
        String methodName = name.substring(name.lastIndexOf('.') + 1);
        // A target starting with $ is a context value whose method is called on that instance; a $
        // name that the context does not know reaches the call as null.
        if (targetName.startsWith("$")) {
            Object targetObj = _context.getValue(targetName);
            try {
                return ReflectHelper.invokeObjectMethod(targetObj, methodName, args);
            } catch (Exception ex) {
                _log.error(new StringBuilder("Error invoke method:").append(name), ex);
                throw new ExprEvalError(new StringBuilder("Error invoke method:").append(name).toString(), ex);
            }
        } else {
            //static method
            Class cls;
            try {
                // a name without a dot is a built-in function
                cls = (targetName.length() == 0) ? IEAIBuildInFunctions.class : _loader.loadClass(targetName);
            } catch (ClassNotFoundException ex) {
                _log.error(new StringBuilder("Invalid class to invoke method:").append(targetName), ex);
                throw new ExprEvalError(new StringBuilder("Invalid class to invoke method:").append(targetName).toString(), ex);
            }
            try {
                // Any other target is a class whose static method is called; both a failed class
                // load and a failed call are logged and wrapped in ExprEvalError.
                return ReflectHelper.invokeStaticMethod(cls, methodName, args);
            } catch (Exception ex) {
                _log.error(new StringBuilder("Error invoke method:").append(name), ex);
                throw new ExprEvalError(new StringBuilder("Error invoke method:").append(name).toString(), ex);
            }
        }
    }

    @Override
    public Object visit(IEAIPrimarySuffix node, Object data) {
        // A suffix visited directly must have exactly one child, whose value becomes the suffix
        // value.
        if (node.jjtGetNumChildren() != 1) {
            throw new ExprEvalError("Internal error: PrimarySuffix must have only one child");
        } else {
            return node.jjtGetChild(0).jjtAccept(this, data);
        }
    }

    @Override
    public Object visit(IEAILiteral node, Object data) {
        // Literals carry the value the parser already built, so no conversion happens here.
        return node.value;
    }

    @Override
    public Object visit(IEAIArguments node, Object data) {
        // The node evaluates its own argument expressions with this visitor.
        return node.getArguments(this, data);
    }

    @Override
    public Object visit(IEAIAllocationExpression node, Object data) {
        throw new ExprEvalError("Not implemented yet");
    }

    @Override
    public Object visit(IEAIArrayDimensions node, Object data) {
        throw new ExprEvalError("Not implemented yet");
    }

    private Object evalBinaryExpr(int op, Object leftOperand, Object rightOperand) {
        // Operator semantics, including type promotion, live in DataHelper; the token kind is
        // passed through unchanged.
        return DataHelper.binaryOperation(leftOperand, rightOperand, op);
    }

    private Object evalUnaryExpr(int op, Object operand) {
        return DataHelper.unaryOperation(operand, op);
    }
}
