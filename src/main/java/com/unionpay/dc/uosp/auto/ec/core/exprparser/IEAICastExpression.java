package com.unionpay.dc.uosp.auto.ec.core.exprparser;

/**
 * Cast expression like.
 * <pre>
 * 1.(string) obj
 * </pre>
 */
public class IEAICastExpression extends SimpleNode {
    public IEAICastExpression(int id) {
        super(id);
    }

    public IEAICastExpression(IEAIExprParser p, int id) {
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
