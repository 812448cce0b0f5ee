package com.unionpay.dc.uosp.auto.ec.core.exprparser;

/**
 * Method invocation like.
 * <pre>
 * a.b.c(arg1, arg2, ...)
 * </pre>
 */
public class IEAIMethodInvocation extends SimpleNode {
    public IEAIMethodInvocation(int id) {
        super(id);
    }

    public IEAIMethodInvocation(IEAIExprParser p, int id) {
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
