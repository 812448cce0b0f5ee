/*
 * Wraps one activity instance with three contracts: a pre-condition, a timeout contract and a
 * post-condition. Each contract has its own enable flag, and all flags default to true. execute
 * runs them in order. The pre-condition gates the run, the timeout contract is validated before
 * the activity and marked finished after it, and the post-condition is validated last. The check
 * methods treat a disabled contract as satisfied and return true.
 */
package com.unionpay.dc.uosp.auto.ec.core.coordinator;

import com.unionpay.dc.uosp.auto.ec.core.contract.ContractException;
import com.unionpay.dc.uosp.auto.ec.core.contract.PostCondition;
import com.unionpay.dc.uosp.auto.ec.core.contract.PreCondition;
import com.unionpay.dc.uosp.auto.ec.core.contract.TimeoutContract;

public class ActivityValidator
  implements IExcutable
{
  private PreCondition _precond = new PreCondition();
  private boolean _isPreCondEnabled = true;
  private PostCondition _postcond = new PostCondition();
  private boolean _isPostCondEnabled = true;
  private TimeoutContract _timeout = new TimeoutContract();
  private boolean _isTimeoutEnabled = true;
  private ActivityInstance _instance = null;

  public ActivityValidator(ActivityInstance TheActivity)
  {
    // Null is rejected here so that execute can call the instance without checking it.
    if (TheActivity == null)
      throw new NullPointerException("The specified activity instance is null.");
    this._instance = TheActivity;
  }

  public void setPreCondition(PreCondition ThePreCond)
  {
    this._precond = ThePreCond;
  }

  public PreCondition getPreCondition()
  {
    return this._precond;
  }

  protected boolean checkPreCondition() throws ContractException
  {
    if (!this._isPreCondEnabled)
      return true;
    return this._precond.validate();
  }

  public boolean isPreCondEnabled()
  {
    return this._isPreCondEnabled;
  }

  public void setPreCondEnabled(boolean IsEnabled)
  {
    this._isPreCondEnabled = IsEnabled;
  }

  public void setPostCondition(PostCondition ThePostCond)
  {
    this._postcond = ThePostCond;
  }

  public PostCondition getPostCondition()
  {
    return this._postcond;
  }

  public boolean checkPostCondition()
    throws ContractException
  {
    if (!this._isPostCondEnabled)
      return true;
    return this._postcond.validate();
  }

  public boolean isPostCondEnabled()
  {
    return this._isPostCondEnabled;
  }

  public void setPostCondEnabled(boolean IsEnabled)
  {
    this._isPostCondEnabled = IsEnabled;
  }

  public void setTimeoutContract(TimeoutContract TheTimeout)
  {
    this._timeout = TheTimeout;
  }

  public TimeoutContract getTimeoutContract()
  {
    return this._timeout;
  }

  public boolean checkTimeoutContract()
    throws ContractException
  {
    if (!this._isTimeoutEnabled)
      return true;
    return this._timeout.validate();
  }

  public boolean isTimeoutContractEnabled()
  {
    return this._isTimeoutEnabled;
  }

  public void setTimeoutContractEnabled(boolean IsEnabled)
  {
    this._isTimeoutEnabled = IsEnabled;
  }

  public ActivityInstance getActivityInstance()
  {
    return this._instance;
  }

  public void execute()
    throws ContractException
  {
    // If the pre-condition is false, execute returns quietly. The activity, the timeout contract
    // and the post-condition are all skipped, and no exception is thrown.
    if (this._isPreCondEnabled) {
      boolean ret = this._precond.validate();
      if (!ret)
      {
        return;
      }
    }
    // The timeout path needs both the flag and a non-null contract, because setTimeoutContract
    // accepts null. Otherwise the activity runs without the timeout contract.
    if ((this._isTimeoutEnabled) && (this._timeout != null)) {
      this._timeout.validate();
      try {
        this._instance.execute();
      }
      catch (ThreadDeath Err)
      {
        // A ThreadDeath is absorbed only when the contract already marks the activity as finished.
        // Otherwise it propagates.
        if (!this._timeout.isActFinished())
          throw Err;
      }
      finally {
        // The finished flag is set in finally, so it is set on a normal return and on any
        // exception. This releases a thread that polls isActFinished, such as
        // TimeoutFinishHandler.
        this._timeout.setActFinished(true);
      }
    }
    else {
      this._instance.execute();
    }

    if (this._isPostCondEnabled)
      this._postcond.validate();
  }
}
