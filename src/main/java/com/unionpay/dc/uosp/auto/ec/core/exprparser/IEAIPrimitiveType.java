package com.unionpay.dc.uosp.auto.ec.core.exprparser;

/**
 * Primitive type like.
 * <pre>
 * int
 * double
 * boolean
 * </pre>
 */
public class IEAIPrimitiveType extends SimpleNode 
{
	/**
	 * Primitive type.
	 */
	public Class type;
	
	public IEAIPrimitiveType(int id) 
	{
		super(id);
	}
	
	public IEAIPrimitiveType(IEAIExprParser p, int id) 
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
