/*
 * Parse-tree node for a dotted name, kept as a string in text and handed to visitors by double
 * dispatch.
 */
package com.unionpay.dc.uosp.auto.ec.core.exprparser;

/**
 * Ambiguous name of int.abc.efg
 */
public class IEAIAmbiguousName extends SimpleNode {
    /**
     * Ambiguous name string.
     */
    public String text; 
    
    public IEAIAmbiguousName(int id) {
        super(id);
    }

    public IEAIAmbiguousName(IEAIExprParser p, int id) {
        super(p, id);
    }
    
    /**
     * Accept the visitor.
     */
    @Override
    public Object jjtAccept(IEAIExprParserVisitor visitor, Object data) {
        // Overload resolution selects the visitor method written for this node class.
        return visitor.visit(this, data);
    }
}
