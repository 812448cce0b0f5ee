/*
 * Syntax tree node for an allocation expression. Accepting a visitor hands this node to the
 * visitor's matching overload and returns whatever that produces.
 */
package com.unionpay.dc.uosp.auto.ec.core.exprparser;

/**
 * Allocation expression
 */
public class IEAIAllocationExpression extends SimpleNode {
    public IEAIAllocationExpression(int id) {
        super(id);
    }

    public IEAIAllocationExpression(IEAIExprParser p, int id) {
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
