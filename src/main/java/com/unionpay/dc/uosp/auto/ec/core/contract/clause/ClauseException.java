package com.unionpay.dc.uosp.auto.ec.core.contract.clause;

import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIException;

/**
* * The exception to describe the errors occurred when processing the clause
*/
public class ClauseException extends IEAIException
{
	public static final  int NULL_EXPRESSION = -2;

	public ClauseException()
	{}

	public ClauseException(Exception TheException)
	{
		super(TheException);
	}

	public ClauseException(String message)
	{
		super(message);
	}

	public ClauseException(int ErrCode)
	{
		super(ErrCode);
	}
}
