package com.unionpay.dc.uosp.auto.ec.core.contract.handler;

/**
 * 行为异常处理器接口。定义当契约执行时违反契约中的行为定义时进行处理的方法。
 * 
 *
 */
public interface IBehaviorExceptionHandler extends IContractExceptionHandler
{

}
