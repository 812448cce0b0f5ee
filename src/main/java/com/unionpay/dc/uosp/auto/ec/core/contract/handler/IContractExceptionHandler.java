/*
 * An implementation receives the whole contract execution context, which gives it access to the
 * contract. It reports its own failure by throwing ContractException.
 */
package com.unionpay.dc.uosp.auto.ec.core.contract.handler;

import com.unionpay.dc.uosp.auto.ec.core.contract.ContractException;
import com.unionpay.dc.uosp.auto.ec.core.contract.ContractExecContext;

/**
 * 契约异常处理器接口。定义当契约执行产生相应异常时进行处理的方法。
 *
 */
public interface IContractExceptionHandler
{	
	void handle( ContractExecContext TheContext ) throws ContractException;		
}
