/*
 * Handles a timeout by blocking the calling thread until the context's timeout contract reports
 * that its activity has finished, checking again every 500 ms.
 */
package com.unionpay.dc.uosp.auto.ec.core.contract.handler;

import com.unionpay.dc.uosp.auto.ec.core.contract.ContractException;
import com.unionpay.dc.uosp.auto.ec.core.contract.ContractExecContext;
import com.unionpay.dc.uosp.auto.ec.core.contract.TimeoutContract;

public class TimeoutFinishHandler implements ITimeoutExceptionHandler
{
	public void handle( ContractExecContext TheContext )
		throws ContractException
	{
		// The cast needs the context to hold a TimeoutContract. If the contract is null, the wait
		// is skipped.
		TimeoutContract contract = (TimeoutContract)TheContext.getContract();
		try
		{
			while( contract != null && !contract.isActFinished() )
				Thread.sleep( 500 );
		}
		catch( InterruptedException Err )
		{
			
		}
	}
}
