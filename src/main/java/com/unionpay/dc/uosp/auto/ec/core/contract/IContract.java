package com.unionpay.dc.uosp.auto.ec.core.contract;

import com.unionpay.dc.uosp.auto.ec.core.contract.handler.IContractExceptionHandler;

/**
* Top level interface of all contracts and its extends.
* This contract only defines the two basic methods of a contract,and the extends can have
* more features.
*/
public interface IContract {
    /**
     * Validate the contract
     * <p> This operation will run the validation the contract,and return the result
     * of the validation.At the same time,different threads may be created.please guarantee
     * your code is thread safe.
     * @exception ContractException Throw the exception when the contract can not be satisfied
     * and the exception handler is not set.
     * @return the result of the validation
     */
    boolean validate() throws ContractException;
    /**
     * Get the exception handler set to this contract
     * @return The exception handler set to this contract
     */
    IContractExceptionHandler getExceptionHandler();
    /**
     * set the exception handler
     * @param TheHandler the exception handler that will be set
     */
    void setExceptionHandler(IContractExceptionHandler TheHandler);
}
