/*
 * Syntax tree node whose children are a call's argument expressions. It supports visitor dispatch
 * and can evaluate every child.
 */
package com.unionpay.dc.uosp.auto.ec.core.exprparser;

/**
 * Arguments list (a,b,c).
 */
public class IEAIArguments extends SimpleNode {
    public IEAIArguments(int id) {
        super(id);
    }

    public IEAIArguments(IEAIExprParser p, int id) {
        super(p, id);
    }

    /**
     * Accept the visitor.
     */
    @Override
    public Object jjtAccept(IEAIExprParserVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
    public Object[] getArguments(IEAIExprParserVisitor visitor, Object data) {
        // Each child is visited in index order with the same visitor and data, so results match
        // argument positions; no children gives an empty array.
        Object[] ret = new Object[jjtGetNumChildren()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = jjtGetChild(i).jjtAccept(visitor, data);
        }
        return ret;
    }
}
