/*
 * Parse-tree node for a binary operator expression, which records its operator as an integer in
 * kind.
 */
package com.unionpay.dc.uosp.auto.ec.core.exprparser;

/**
 * Binary expression ('+', '-', '*') etc.
 */
public class IEAIBinaryExpression extends SimpleNode
{
	/**
	 * The binary kind.
	 */
	public int kind;
	
	public IEAIBinaryExpression(int id)
	{
		super(id);
	}
	
	public IEAIBinaryExpression(IEAIExprParser p, int id)
	{
		super(p, id);
	}
	
	/**
	 * Accept the visitor.
	 */
	@Override
	public Object jjtAccept(IEAIExprParserVisitor visitor, Object data)
	{
		// Overload resolution routes this node to the visit method written for its own class.
		return visitor.visit(this, data);
	}
}
