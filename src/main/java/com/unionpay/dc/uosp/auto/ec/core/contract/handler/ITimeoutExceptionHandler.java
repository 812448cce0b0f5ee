package com.unionpay.dc.uosp.auto.ec.core.contract.handler;

/**
 * 超时异常处理器接口。定义当契约执行时违反契约超时定义时进行处理的方法。
 *
 */
public interface ITimeoutExceptionHandler extends IContractExceptionHandler
{

}
