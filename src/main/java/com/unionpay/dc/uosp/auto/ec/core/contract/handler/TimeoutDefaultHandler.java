/*
 * Handles a timeout by running a fallback validator that you set beforehand. That validator
 * applies its own pre-condition, timeout and post-condition checks around its activity.
 */
package com.unionpay.dc.uosp.auto.ec.core.contract.handler;

import com.unionpay.dc.uosp.auto.ec.core.contract.ContractException;
import com.unionpay.dc.uosp.auto.ec.core.contract.ContractExecContext;
import com.unionpay.dc.uosp.auto.ec.core.coordinator.ActivityValidator;

public class TimeoutDefaultHandler implements ITimeoutExceptionHandler
{
	ActivityValidator exceptionActValidator = null;
	
	public void setExceptionActivity( ActivityValidator TheValidator )
	{
		exceptionActValidator = TheValidator;
	}
	public ActivityValidator getExceptionActivity()
	{
		return exceptionActValidator;
	}
	
	public void handle( ContractExecContext TheContext )
		throws ContractException
	{
		// If no validator is set, handle does nothing. The context argument is never read, so
		// every call runs the same validator.
		if( exceptionActValidator != null )
		  exceptionActValidator.execute();
	}
}
