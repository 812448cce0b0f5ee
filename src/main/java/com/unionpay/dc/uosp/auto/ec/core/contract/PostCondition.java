package com.unionpay.dc.uosp.auto.ec.core.contract;

import com.unionpay.dc.uosp.auto.ec.core.contract.clause.BooleanClause;
import com.unionpay.dc.uosp.auto.ec.core.contract.clause.ClauseException;
import com.unionpay.dc.uosp.auto.ec.core.contract.handler.BehaviorDefaultHandler;
import com.unionpay.dc.uosp.auto.ec.core.contract.handler.IBehaviorExceptionHandler;
import com.unionpay.dc.uosp.auto.ec.core.contract.handler.IContractExceptionHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A default postcondition implementation
 */
public class PostCondition extends ActivityContract
{
    private ArrayList _items = new ArrayList();
    private IBehaviorExceptionHandler _handler = new BehaviorDefaultHandler();

    /**
     * Validate the contract
     * <p> This operation will run the validation the contract,and return the result
     * of the validation.At the same time,different threads may be created.please guarantee
     * your code is thread safe.
     * @exception ContractException Throw the exception when the contract can not be satisfied
     * and the exception handler is not set.
     * @return the result of the validation
     */
    public boolean validate() throws ContractException
    {
        boolean ret = true;

        try
        {
            int size = _items.size();

            for(int i = 0;i<size;i++)
            {
                BooleanClause clause = (BooleanClause)_items.get(i);

                ret = ((Boolean)clause.evaluate()).booleanValue();

                if(ret == false)
                {
                    break;
                }
            }
        }
        catch(ClauseException ex)
        {
            throw new ContractException(ContractException.INVALID_CLAUSE);
        }

        if(ret == false)
        {
            throw new ContractException(ContractException.CAN_NOT_SASTIFY_POSTCONDITION);
        }

        return ret;
    }

    /**
     *  Get the exception handler set to this contract
     * @return The exception handler set to this contract
     */
    public IContractExceptionHandler getExceptionHandler()
    {
        return _handler;
    }

    /**
     * Set the exception handler
     * @param TheHandler the exception handler that will be set
     */
    public void setExceptionHandler(IContractExceptionHandler TheHandler)
    {
        _handler = (IBehaviorExceptionHandler)TheHandler;
    }

    public void addItem(BooleanClause TheClause)
    {
        _items.add(new BooleanClause(TheClause));
    }

    public void removeItem(BooleanClause TheClause)throws ContractException
    {
        if(_items.contains(TheClause) == false)
            throw new ContractException(ContractException.CLAUSE_NOT_EXISTED);

        _items.remove(TheClause);
    }

    public void removeItem(int TheIndex)
    {
        _items.remove(TheIndex);
    }

    public void clear()
    {
        _items.clear();
    }

    public BooleanClause getItem(int TheIndex)
    {
        return new BooleanClause((BooleanClause)_items.get(TheIndex));
    }

    public Collection getAllItems()
    {
        return new ArrayList(_items);
    }

    public void update(List TheClauseList)
    {
        _items.clear();

        int size = TheClauseList.size();

        for(int i = 0;i < size;i++)
        {
            _items.add(new BooleanClause((BooleanClause)TheClauseList.get(i)));
        }
    }
}
