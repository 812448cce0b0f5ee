/*
 * Walks the same parse tree as the evaluator but computes nothing. It reports each name starting
 * with $, cut at its first dot, to a callback together with its 1-based start and end positions in
 * the expression. Names are reported from primary expressions and from method call targets. Both
 * branches of a ternary and both sides of a binary operator are visited, so names on every path
 * are found. Most visits return null; only names, primitive types, literals and arguments give a
 * value.
 */
package com.unionpay.dc.uosp.auto.ec.core.expreval;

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

import org.apache.log4j.Logger;

public class FindActivityNameVisitor implements IEAIExprParserVisitor, IEAIExprParserConstants {

    private static final Logger _log = Logger.getLogger(FindActivityNameVisitor.class);

    /**
     * Receives every report, along with the full expression.
     */
    private IFindActivityName _findActivityName;
    /**
     * Passed back with each report and scanned by position to turn a node's line and column into
     * an offset.
     */
    private String _expression;

    public FindActivityNameVisitor(IFindActivityName findActivityName, String expression) {
        _findActivityName = findActivityName;

        _expression = expression;
    }

    @Override
    public Object visit(SimpleNode node, Object data) {
        node.jjtAccept(this, data);
        return null;
    }

    @Override
    public Object visit(IEAIArrayInitializer node, Object data) {
        for (int i = 0; i < node.jjtGetNumChildren(); ++i) {
            node.jjtGetChild(i).jjtAccept(this, data);
        }
        return null;
    }

    @Override
    public Object visit(IEAIType node, Object data) {
        // Only the base type is visited; no class is loaded.
        node.jjtGetChild(0).jjtAccept(this, data);
        return null;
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
        // All three children are visited, not just the chosen branch, so names in both branches
        // are reported.
        node.jjtGetChild(0).jjtAccept(this, data);
        node.jjtGetChild(1).jjtAccept(this, data);
        node.jjtGetChild(2).jjtAccept(this, data);
        return null;
    }

    @Override
    public Object visit(IEAIBinaryExpression node, Object data) {
        // Both sides are always visited, without short-circuiting, so names on the right side are
        // reported too.
        node.jjtGetChild(0).jjtAccept(this, data);
        node.jjtGetChild(1).jjtAccept(this, data);
        return null;
    }

    @Override
    public Object visit(IEAIUnaryExpression node, Object data) {
        node.jjtGetChild(0).jjtAccept(this, data);
        return null;
    }

    @Override
    public Object visit(IEAICastExpression node, Object data) {
        node.jjtGetChild(0).jjtAccept(this, data);
        node.jjtGetChild(1).jjtAccept(this, data);
        return null;
    }

    @Override
    public Object visit(IEAIPrimaryExpression node, Object data) {
        Object val = node.jjtGetChild(0).jjtAccept(this, data);

        // The report covers only the root of a $ name: for $act.out at position 5 it reports $act
        // from 5 to 8.
        if (node.jjtGetChild(0) instanceof IEAIAmbiguousName) {
            IEAIAmbiguousName nameNode = (IEAIAmbiguousName) node.jjtGetChild(0);
            String name = nameNode.text;
            if (name.startsWith("$")) {
                int firstDotIndex = name.indexOf(".");
                if (firstDotIndex != -1) {
                    name = name.substring(0, firstDotIndex);
                }
                //provide result if it is an activity name
                _findActivityName.findActivityName(_expression, name, position(nameNode), position(nameNode) + name.length() - 1);

            }
        }

        for (int i = 1; i < node.jjtGetNumChildren(); ++i) {
            // Suffixes are still walked so that names in index expressions and call arguments are
            // reported; the value they return is always null.
            val = doSuffix(val, (IEAIPrimarySuffix) node.jjtGetChild(i), data);
        }
        return val;
    }


    // only walks into the suffix's children; always yields null
    private Object doSuffix(Object prefixVal, IEAIPrimarySuffix suffix, Object data) {
        if (suffix.operation == 0) {
            // class literal: nothing to look up
            return null;
        } else {

            switch (suffix.operation) {
                case 1:
                case 3:
                    // Walks the suffix's single child, which may itself contain names to report.
                    suffix.jjtAccept(this, data);
                    break;
                case 2:
                    //visit arguments
                    if (suffix.jjtGetNumChildren() > 0) {
                        ((IEAIArguments) suffix.jjtGetChild(0)).getArguments(this, data);
                    }
                    break;
                default:
                    break;
            }
            return null;
        }
    }

    @Override
    public Object visit(IEAIMethodInvocation node, Object data) {
        // The second child is the argument list; visiting it walks the arguments, so $ names used
        // as arguments are reported as well.
        String name = node.jjtGetChild(0).jjtAccept(this, data).toString();
        Object[] args = (Object[]) node.jjtGetChild(1).jjtAccept(this, data);

        //get the target object
        String targetName = name.substring(0, Math.max(name.lastIndexOf('.'), 0));

        IEAIAmbiguousName nameNode = (IEAIAmbiguousName) node.jjtGetChild(0);

        // Only a call on a $ target is reported, cut at its first dot; built-in and static class
        // calls report nothing. The start is the name node's position, which is where the full
        // call name, and so its target, begins.
        if (targetName.startsWith("$")) {
            int firstDotIndex = targetName.indexOf(".");
            if (firstDotIndex != -1) {
                targetName = targetName.substring(0, firstDotIndex);
            }
            //provide result if it is an activity name
            _findActivityName.findActivityName(_expression, targetName, position(nameNode), position(nameNode) + targetName.length() - 1);
        }
        return null;
    }

    // 1-based position of the node in the whole expression: its column when it is on the first line
    private int position(SimpleNode node) {
        int offset = 0;
        for (int line = 1; line < node.getLineNumber(); line++) {
            offset = _expression.indexOf('\n', offset) + 1;
        }
        return offset + node.getColumnNumber();
    }

    @Override
    public Object visit(IEAIPrimarySuffix node, Object data) {
        if (node.jjtGetNumChildren() != 1) {
            // A suffix visited directly must have exactly one child, as in the evaluator.
            throw new ExprEvalError("Internal error: PrimarySuffix must have only one child");
        } else {
            return node.jjtGetChild(0).jjtAccept(this, data);
        }
    }

    @Override
    public Object visit(IEAILiteral node, Object data) {
        return node.value;
    }

    @Override
    public Object visit(IEAIArguments node, Object data) {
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
}
