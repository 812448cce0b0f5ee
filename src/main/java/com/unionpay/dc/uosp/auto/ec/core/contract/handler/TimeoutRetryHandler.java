/*
 * Holds retry settings for a timeout handler. The retry count defaults to 0 and the interval
 * defaults to 60, and both are plain int properties.
 */
package com.unionpay.dc.uosp.auto.ec.core.contract.handler;

import com.unionpay.dc.uosp.auto.ec.core.contract.ContractException;
import com.unionpay.dc.uosp.auto.ec.core.contract.ContractExecContext;

/**
 * 超时重试处理器。
 * 
 */
public class TimeoutRetryHandler implements ITimeoutExceptionHandler
{
	private int _count = 0;
	/**
	 * This class does not fix the unit of the interval. The setter accepts any int, including zero
	 * or a negative value.
	 */
	private int _intervel = 60;
	
	public int getRetryCount()
	{
		return _count;
	}

	public void setRetryCount( int TheCount )
	{
		_count = TheCount;
	}
	
	public int getIntervel()
	{
		return _intervel;
	}
	
	public void setIntervel( int TheIntervel )
	{
		_intervel = TheIntervel;
	}
	
	public void handle( ContractExecContext TheContext )
		throws ContractException
	{
		throw new UnsupportedOperationException( "Method handle() not yet implemented." );
	}
}
