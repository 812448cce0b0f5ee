/*
 * A timeout exception handler whose handle method returns at once and leaves the context and its
 * contract untouched.
 */
package com.unionpay.dc.uosp.auto.ec.core.contract.handler;

import com.unionpay.dc.uosp.auto.ec.core.contract.ContractException;
import com.unionpay.dc.uosp.auto.ec.core.contract.ContractExecContext;

public class TimeoutAbortHandler implements ITimeoutExceptionHandler
{
	public void handle( ContractExecContext TheContext )
		throws ContractException
	{
		
	}
}
