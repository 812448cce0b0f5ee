package com.unionpay.dc.uosp.auto.ec.core.exprparser;

/**
 * The type like.
 * <pre>
 * string
 * char[][][]
 * </pre>
 */
public class IEAIType extends SimpleNode
{
	/**
	 * base type.
	 */
	private Class baseType;
	
	/**
	 * array dimensions.
	 */
	private int arrayDims;
	
	public IEAIType(int id)
	{
		super(id);
	}
	
	public IEAIType(IEAIExprParser p, int id)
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

	/**
	 * add an array dimension.
	 */
	public void addArrayDimension()
	{
		++arrayDims;
	}

	/**
	 * get array dimensions.
	 */
	public int getArrayDims()
	{
		return arrayDims;
	}

	/**
	 * get the base type class.
	 */
	public Class getBaseType()
	{
		return baseType;
	}
}
