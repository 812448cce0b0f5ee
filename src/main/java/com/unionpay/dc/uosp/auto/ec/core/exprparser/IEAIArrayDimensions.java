/*
 * Syntax tree node recording an array's shape. Each add call bumps one counter, so sized and
 * unsized bracket pairs are tallied separately; baseType holds the element class.
 */
package com.unionpay.dc.uosp.auto.ec.core.exprparser;

/**
 * The array dimension.
 */
public class IEAIArrayDimensions extends SimpleNode {
    public int numDefinedDims;  // like [10][20]
    public int numUndefinedDims; // like []
    /**
     * Never set in this class, so it stays null until assigned elsewhere; both counters likewise
     * start at zero.
     */
    public Class baseType;
    public IEAIArrayDimensions(int id) {
        super(id);
    }

    public IEAIArrayDimensions(IEAIExprParser p, int id) {
        super(p, id);
    }

    /** Accept the visitor. **/
    @Override
    public Object jjtAccept(IEAIExprParserVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
    public void addDefinedDimension() {
        ++this.numDefinedDims;
    }
    public void addUndefinedDimension() {
        ++this.numUndefinedDims;
    }
}
