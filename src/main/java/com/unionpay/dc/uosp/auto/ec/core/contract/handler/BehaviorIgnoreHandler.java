/*
 * Handles behavior exceptions by doing nothing: handle returns at once without reading or changing
 * the execution context.
 */
package com.unionpay.dc.uosp.auto.ec.core.contract.handler;

import com.unionpay.dc.uosp.auto.ec.core.contract.ContractException;
import com.unionpay.dc.uosp.auto.ec.core.contract.ContractExecContext;

public class BehaviorIgnoreHandler implements IBehaviorExceptionHandler
{
	public void handle( ContractExecContext TheContext )
		throws ContractException
	{
		
	}
}
