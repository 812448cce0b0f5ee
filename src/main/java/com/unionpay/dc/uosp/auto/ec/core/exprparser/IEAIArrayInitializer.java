package com.unionpay.dc.uosp.auto.ec.core.exprparser;

/**
 * Array initializer like.
 * <pre>
 * { a, b, c, d, e }
 * { { a, b }, { c, d }, { e, f }}
 * </pre>
 */
public class IEAIArrayInitializer extends SimpleNode {
    public IEAIArrayInitializer(int id) {
        super(id);
    }

    public IEAIArrayInitializer(IEAIExprParser p, int id) {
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
