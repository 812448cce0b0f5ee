/*
 * Syntax tree node for a primary expression. It adds no state of its own; accepting a visitor
 * calls the visitor's overload for this type and returns its result.
 */
package com.unionpay.dc.uosp.auto.ec.core.exprparser;

/**
 * Primary expression like.
 * <pre>
 * count[i][j].Trim()
 * </pre>
 */
public class IEAIPrimaryExpression extends SimpleNode {
    public IEAIPrimaryExpression(int id) {
        super(id);
    }

    public IEAIPrimaryExpression(IEAIExprParser p, int id) {
        super(p, id);
    }

    /**
     * Accept the visitor.
     */
    @Override
    public Object jjtAccept(IEAIExprParserVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
