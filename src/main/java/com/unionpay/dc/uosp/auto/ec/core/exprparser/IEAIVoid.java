package com.unionpay.dc.uosp.auto.ec.core.exprparser;

/**
 * Void type.
 */
public class IEAIVoid
{
	private IEAIVoid()
	{
	}
	
	/**
	 *  VOID is used to indicate the null return value.
	 */
	public static final IEAIVoid VOID = new IEAIVoid();
}
