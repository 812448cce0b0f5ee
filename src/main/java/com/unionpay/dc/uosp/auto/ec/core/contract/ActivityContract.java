package com.unionpay.dc.uosp.auto.ec.core.contract;

import com.unionpay.dc.uosp.auto.ec.core.contract.handler.IContractExceptionHandler;

/**
 * * Defines a Contract on one activity,an activity may includes a list of contracts. Contract must be satisfied either before
 * the activity runs or after the activity runs. Or it can be satisfied when running the activity.
 * It suits for the contracts such as precondition,postcondition and time out.
 */
public abstract class ActivityContract implements IContract
{

    /**
      * Get the exception handler set to this contract
      * @return The exception handler set to this contract
      */
    public abstract IContractExceptionHandler getExceptionHandler();

    /**
      * Validate the contract
      * <p> This operation will run the validation the contract,and return the result
      * of the validation.At the same time,different threads may be created.Please guarantee
      * your code is thread safe.
      * @exception ContractException Throw the exception when the contract can not be satisfied
      * and the exception handler is not set.
      * @return the result of the validation
      */
    public abstract boolean validate()throws ContractException;

    public abstract void setExceptionHandler(IContractExceptionHandler TheHandler);
}
