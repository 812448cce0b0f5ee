package com.unionpay.dc.uosp.auto.ec.core.contract;

import com.unionpay.dc.uosp.auto.ec.core.contract.handler.IContractExceptionHandler;

/**
 * Defines a Contract used to integrate several activities together.As the activities must work together,
 * this contract specifies the relationships,including their input relationship and output relationship.
 */
public abstract class CoordinationContract implements IContract
{

    /**
     * Get the exception handler set to this contract
     * @return The exception handler set to this contract
     */
    public abstract IContractExceptionHandler getExceptionHandler();

    /**
     * Validate the contract
     * <p> This operation will run the validation the contract,and return the result
     * of the validation.At the same time,different threads may be created.please guarantee
     * your code is thread safe.
     * @exception ContractException Throw the exception when the contract can not be satisfied
     * and the exception handler is not set.
     * @return the result of the validation
     */
    public abstract boolean validate()throws ContractException;

    public abstract void setExceptionHandler(IContractExceptionHandler TheHandler);
}
