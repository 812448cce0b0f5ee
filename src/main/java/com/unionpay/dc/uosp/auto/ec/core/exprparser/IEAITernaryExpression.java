package com.unionpay.dc.uosp.auto.ec.core.exprparser;

/**
 * Ternary operator.
 * <pre>
 * a ? b : c
 * </pre>
 */
public class IEAITernaryExpression extends SimpleNode 
{
	public IEAITernaryExpression(int id) 
	{
		super(id);
	}
	
	public IEAITernaryExpression(IEAIExprParser p, int id) 
	{
		super(p, id);
	}

	/**
	 * Accept the visitor.
	 */
	@Override
	public Object jjtAccept(IEAIExprParserVisitor visitor, Object data) 
	{
		return visitor.visit(this, data);
	}
}
