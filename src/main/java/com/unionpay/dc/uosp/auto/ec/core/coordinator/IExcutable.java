package com.unionpay.dc.uosp.auto.ec.core.coordinator;

import com.unionpay.dc.uosp.auto.ec.core.contract.ContractException;

/**
 * 可执行对象接口。定义可执行对象在执行状态进行状态处理的接口。
 *
 */
public interface IExcutable
{
	/**
	 * 执行可执行对象。
	 * @throws ContractException
	 */
	void execute() throws ContractException;
}
