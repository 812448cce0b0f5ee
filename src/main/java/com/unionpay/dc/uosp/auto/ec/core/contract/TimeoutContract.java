/*
 * Enforces a time limit, in seconds, on an activity run by the thread that calls validate.
 * validate resets the shared flags and, for a positive limit, starts a guard thread that waits on
 * this contract's monitor. setActFinished marks completion, wakes the guard and joins it. If the
 * wait ends with the activity unfinished, the guard passes the timeout handler a context holding
 * the calling thread. validate must run before setActFinished, and both threads read and write
 * _actFinished and _isTimeout.
 */
package com.unionpay.dc.uosp.auto.ec.core.contract;

import com.unionpay.dc.uosp.auto.ec.core.contract.handler.IContractExceptionHandler;
import com.unionpay.dc.uosp.auto.ec.core.contract.handler.ITimeoutExceptionHandler;
import com.unionpay.dc.uosp.auto.ec.core.contract.handler.TimeoutDefaultHandler;

/**
 * This class is a default timeout contract implementation,it can be directly used
 * in your project.
 */
public class TimeoutContract extends ActivityContract{

	private int _timeout = 0;
	private boolean _actFinished = false;
	private boolean _isTimeout = false;
	private TimeGuardThread guardThread = null;
    private ITimeoutExceptionHandler _handler = new TimeoutDefaultHandler();

	public TimeoutContract()
	{

	}

	public TimeoutContract(int Value)
	{
		_timeout = Value;
	}

	public void setTimeout(int Value)
	{
		_timeout = Value;
	}

	public int getTimeout()
	{
		return _timeout;
	}

	public boolean validate()throws ContractException
	{
		_actFinished = false;
		_isTimeout = false;
		if (_timeout <= 0)
			return true; // no time limit: no guard
        guardThread = new TimeGuardThread(Thread.currentThread());
		guardThread.start();

        return true;
	}

	public boolean isActFinished()
	{
		return _actFinished;
	}

	public void setActFinished(boolean Finished)
	{
		_actFinished = true;

        if(!_isTimeout && guardThread != null && guardThread.isAlive())
        {
            synchronized(this)
            {
                notifyAll();
            }

            try
            {
                guardThread.join();
            }
            catch(InterruptedException e)
            {
                ;
            }
        }
	}

    public IContractExceptionHandler getExceptionHandler()
    {
        return _handler;
    }

    public void setExceptionHandler(IContractExceptionHandler TheHandler)
    {
        // The cast throws ClassCastException if the handler is not an ITimeoutExceptionHandler.
        _handler = (ITimeoutExceptionHandler)TheHandler;
    }

    private class TimeGuardThread extends Thread
    {
        private Thread _mainThread;

        private TimeGuardThread(Thread MainThread)
        {
            _mainThread = MainThread;
        }

        public void run()
        {
            try
            {
                synchronized(TimeoutContract.this)
                {
                    if (!_actFinished)
                        TimeoutContract.this.wait(_timeout * 1000L);
                }

                // Set whether the wait timed out or was woken, so a later setActFinished call
                // skips the notify and join.
                _isTimeout = true;

                if(_actFinished == false && _handler != null)
                {
                    ContractExecContext context = new ContractExecContext(TimeoutContract.this);

                    context.setMainThread(_mainThread);
                    _handler.handle(context);
                }
            }
            catch(InterruptedException e)
            {
                ;
            }
            catch(ContractException e)
            {
                ;
            }
        }
    }
}
