package com.unionpay.dc.uosp.auto.ec.core.exprparser;

/**
 * Unary expression like.
 * <pre>
 * !
 * ~
 * ++
 * --
 * + 
 * -
 * </pre>
 */
public class IEAIUnaryExpression extends SimpleNode 
{
	/**
	 * Unary kind.
	 */
	public int kind;
	
	public IEAIUnaryExpression(int id) 
	{
		super(id);
	}
	
	public IEAIUnaryExpression(IEAIExprParser p, int id) 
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
