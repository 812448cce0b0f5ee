package com.unionpay.dc.uosp.auto.ec.core.exprparser;

/**
 * Visitor of the expression tree.
 */
public interface IEAIExprParserVisitor
{
	/**
	 * Non-Terminator.
	 */
	public Object visit(SimpleNode node, Object data);
	
	/**
	 * Array initializer.
	 */
	public Object visit(IEAIArrayInitializer node, Object data);
	
	/**
	 * Type.
	 */
	public Object visit(IEAIType node, Object data);
	
	/**
	 * Primitive type.
	 */
	public Object visit(IEAIPrimitiveType node, Object data);
	
	/**
	 * Ambiguous name.
	 */
	public Object visit(IEAIAmbiguousName node, Object data);
	
	/**
	 * Ternary expression.
	 */
	public Object visit(IEAITernaryExpression node, Object data);
	
	/**
	 * Binary expression.
	 */
	public Object visit(IEAIBinaryExpression node, Object data);
	
	/**
	 * Unary expression.
	 */
	public Object visit(IEAIUnaryExpression node, Object data);
	
	/**
	 * Cast expression.
	 */
	public Object visit(IEAICastExpression node, Object data);
	
	/**
	 * Primary expression.
	 */
	public Object visit(IEAIPrimaryExpression node, Object data);
	
	/**
	 * Method invocation.
	 */
	public Object visit(IEAIMethodInvocation node, Object data);
	
	/**
	 * Array, field or method invocation.
	 */
	public Object visit(IEAIPrimarySuffix node, Object data);
	
	/**
	 * Literal constant.
	 */
	public Object visit(IEAILiteral node, Object data);
	
	/**
	 * Arguments.
	 */
	public Object visit(IEAIArguments node, Object data);
	
	/**
	 * Allocation expression.
	 */
	public Object visit(IEAIAllocationExpression node, Object data);
	
	/**
	 * Array dimensions.
	 */
	public Object visit(IEAIArrayDimensions node, Object data);
}
