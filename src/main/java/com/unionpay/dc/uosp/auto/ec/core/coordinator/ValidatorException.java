/*
 * A validation error that carries a wrapped exception, an integer error code, or both. The code
 * defaults to -1, which is the unknown code.
 */
package com.unionpay.dc.uosp.auto.ec.core.coordinator;

import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIException;

public class ValidatorException extends IEAIException
{
	public ValidatorException()
	{
		
	}	
	
	public ValidatorException( Exception TheException )
	{
		super( TheException );
		_exception = TheException;
	}

	public ValidatorException(String message) {
		super(message);
		_exception = new Exception(message);
	}
	
	public ValidatorException( int ErrCode )
	{
		_type = ErrCode;
	}
	
	/**
	 * The message comes from the wrapped exception if there is one. Otherwise the code is returned
	 * as text. For example, the no-argument form gives "-1" and new ValidatorException(8) gives
	 * "8".
	 */
	public String getMessage()
	{
		return ( _exception != null )?_exception.getMessage()
			    : String.valueOf( _type ); 
	}

	public int getErrCode()
	{
		return _type;
	}
	
	private int _type = -1;
	private Exception _exception = null;
	
	/**
	 * 未知异常。
	 */
	public static final int UNKNOWN_EXCEPTION = -1;
	/**
	 * 无效的活动实例输入参数定义。
	 */
	public static final int INVALID_ACTIVITY_INPUT_PARAM_DECLARATIONS = 4;
	/**
	 * 无效的活动实例输出参数定义。
	 */
	public static final int INVALID_ACTIVITY_OUTPUT_PARAM_DECLARATIONS = 8;
}
