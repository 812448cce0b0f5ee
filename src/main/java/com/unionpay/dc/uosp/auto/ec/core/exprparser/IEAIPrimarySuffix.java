package com.unionpay.dc.uosp.auto.ec.core.exprparser;

/**
 * Suffix of a primary expression like.
 * <pre>
 * .class
 * [index]
 * .field  .method(args)
 * {key}
 * </pre>
 */
public class IEAIPrimarySuffix extends SimpleNode
{
	public static final int CLASS = 0;

	public static final int INDEX = 1;

	public static final int NAME = 2;

	public static final int PROPERTY = 3;

	/**
	 * CLASS, INDEX, NAME or PROPERTY.
	 */
	public int operation;

	/**
	 * Field or method name (NAME only).
	 */
	public String field;

	public IEAIPrimarySuffix(int id)
	{
		super(id);
	}

	public IEAIPrimarySuffix(IEAIExprParser p, int id)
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

	@Override
	public String toString()
	{
		return super.toString() + ":" + operation + (field == null ? "" : " " + field);
	}
}
