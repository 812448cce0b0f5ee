package com.unionpay.dc.uosp.auto.ec.core.contract;

import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIException;

/**
 * * The exception occurred on running the contract
 */
public class  ContractException extends IEAIException
{
	/** Defines that the same clause has been already set in this contract */
	public static final int CLAUSE_EXISTED = -1;
	/** Defines that the clause not been set in this contract */
	public static final int CLAUSE_NOT_EXISTED = -2;
	/** Defines that the round of Loop is out of range */
	public static final int OUT_OF_ROUND = -4;
	/** Defines that the clause is invalid */
	public static final int INVALID_CLAUSE = -8;
	/** Defines that the contract if not satisfied */
	public static final int CAN_NOT_SASTIFY_PRECONDITION = -16;
	/** Defines that the contract if not satisfied */
	public static final int CAN_NOT_SASTIFY_POSTCONDITION = -32;

	public ContractException(){}

	public ContractException(Exception TheException)
	{
		super(TheException);
	}

	public ContractException(String message)
	{
		super(message);
	}

	public ContractException(int ErrCode)
	{
		super(ErrCode);
	}
}
