/*
 * Integer ids for each syntax tree node kind, with jjtNodeName giving the display name per id.
 * Interface fields are implicitly static and final.
 */
package com.unionpay.dc.uosp.auto.ec.core.exprparser;

public interface IEAIExprParserTreeConstants
{
	public int JJTVOID = 0;
	public int JJTARRAYINITIALIZER = 1;
	public int JJTTYPE = 2;
	public int JJTPRIMITIVETYPE = 3;
	public int JJTAMBIGUOUSNAME = 4;
	public int JJTTERNARYEXPRESSION = 5;
	public int JJTBINARYEXPRESSION = 6;
	public int JJTUNARYEXPRESSION = 7;
	public int JJTCASTEXPRESSION = 8;
	public int JJTPRIMARYEXPRESSION = 9;
	public int JJTMETHODINVOCATION = 10;
	public int JJTPRIMARYSUFFIX = 11;
	public int JJTLITERAL = 12;
	public int JJTARGUMENTS = 13;
	public int JJTALLOCATIONEXPRESSION = 14;
	public int JJTARRAYDIMENSIONS = 15;
	
	
	/**
	 * Indexed by the ids above, so there are sixteen entries for ids 0 to 15, and
	 * JJTBINARYEXPRESSION (6) yields "BinaryExpression". A new node kind needs a constant and a
	 * name at the same position.
	 */
	public String[] jjtNodeName =
	{ 
		"void",
		"ArrayInitializer",
		"Type",
		"PrimitiveType",
		"AmbiguousName",
		"TernaryExpression",
		"BinaryExpression",
		"UnaryExpression",
		"CastExpression",
		"PrimaryExpression",
		"MethodInvocation",
		"PrimarySuffix",
		"Literal",
		"Arguments",
		"AllocationExpression",
		"ArrayDimensions",
	};
}
