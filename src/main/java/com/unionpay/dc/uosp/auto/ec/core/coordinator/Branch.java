/*
 * Pairs an activity instance with a boolean clause to form one outgoing branch. Connector stores
 * each branch under the ID of its activity.
 */
package com.unionpay.dc.uosp.auto.ec.core.coordinator;

import com.unionpay.dc.uosp.auto.ec.core.contract.clause.BooleanClause;

public class Branch
{
  private BooleanClause _clause = new BooleanClause();
  private ActivityInstance _instance = null;

  public Branch(ActivityInstance TheActInstance)
  {
    this._instance = TheActInstance;
  }

  public void setActivityInstance(ActivityInstance TheActInstance)
  {
    if (TheActInstance == null)
      throw new NullPointerException("The specified activity instance is null.");
    this._instance = TheActInstance;
  }

  public ActivityInstance getActivityInstance()
  {
    return this._instance;
  }

  /**
   * Both the getter and the setter copy the clause, so callers can't change the stored clause
   * through a shared reference.
   */
  public BooleanClause getClause()
  {
    return new BooleanClause(this._clause);
  }

  public void setClause(BooleanClause TheClause)
  {
    this._clause = new BooleanClause(TheClause);
  }
}
