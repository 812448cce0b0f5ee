/*
 * Models the links around one point in a flow. The front side holds the activities that lead in,
 * and the behind side holds the branches that lead out. Both sides are maps keyed by activity ID,
 * so adding an entry whose ID is already present replaces the old one. The outer methods delegate
 * to two inner objects, and their getters return copies of the maps. The front side has a
 * synchronized flag and the behind side has a conditional flag. A flag can only be set while its
 * side holds at least two entries.
 */
package com.unionpay.dc.uosp.auto.ec.core.coordinator;

import java.util.HashMap;
import java.util.Map;

public class Connector
{
  private Connector.FrontConnection _front = new Connector.FrontConnection();
  private Connector.BehindConnection _behind = new Connector.BehindConnection();

  public void addFront(ActivityInstance TheAct)
  {
    this._front.addFront(TheAct);
  }

  /**
   * Removal goes by ID, so any stored instance with the same ID is removed, not only this object.
   */
  public void removeFront(ActivityInstance TheAct)
  {
    this._front.removeFrontByID(TheAct.getID());
  }

  public void removeFrontByID(String TheID)
  {
    this._front.removeFrontByID(TheID);
  }

  public void removeAllFront()
  {
    this._front.removeAllFronts();
  }

  public Map getFronts()
  {
    return this._front.getFronts();
  }

  public ActivityInstance getFrontActivityByID(String TheID)
  {
    return this._front.getFrontByID(TheID);
  }

  public void setSynchronized(boolean NeedSynchronization)
  {
    this._front.setSynchronized(NeedSynchronization);
  }

  public boolean isSynchronized()
  {
    return this._front.isSynchronized();
  }

  /**
   * A plain activity is wrapped in a new Branch that has a default clause.
   */
  public void addBehind(ActivityInstance TheAct)
  {
    this._behind.addBehind(new Branch(TheAct));
  }

  public void addBehind(Branch TheInfo)
  {
    this._behind.addBehind(TheInfo);
  }

  public void removeBehind(ActivityInstance TheAct)
  {
    this._behind.removeBehindByID(TheAct.getID());
  }

  public void removeBehindByID(String TheID)
  {
    this._behind.removeBehindByID(TheID);
  }

  public void removeAllBehinds()
  {
    this._behind.removeAllBehinds();
  }

  public Map getBehinds()
  {
    return this._behind.getBehinds();
  }

  public Branch getBehindByID(String TheID)
  {
    return this._behind.getBehindByID(TheID);
  }

  public void setConditional(boolean IsConditional)
  {
    this._behind.setConditional(IsConditional);
  }

  public boolean isConditional()
  {
    return this._behind.isConditional();
  }

  class BehindConnection
  {
    private Map _behindActs = new HashMap();
    private boolean _conditional = false;

    BehindConnection()
    {
    }

    public void addBehind(Branch TheInfo)
    {
      // The key comes from the branch's activity, so a branch with a null activity throws
      // NullPointerException here.
      String id = TheInfo.getActivityInstance().getID();
      this._behindActs.put(id, TheInfo);
    }

    public void removeAllBehinds()
    {
      this._behindActs.clear();
    }

    public Map getBehinds()
    {
      return new HashMap(this._behindActs);
    }

    /**
     * Replaces the whole map with a copy. If fewer than two branches remain, it clears the
     * conditional flag, which keeps the two-entry rule. For example, an update down to one branch
     * turns conditional off.
     */
    public void update(Map TheActList)
    {
      this._behindActs = new HashMap(TheActList);
      if (this._behindActs.size() < 2)
        this._conditional = false;
    }

    public Branch getBehindByID(String TheID)
    {
      return (Branch)this._behindActs.get(TheID);
    }

    public void removeBehindByID(String TheID)
    {
      this._behindActs.remove(TheID);
    }

    public boolean isConditional()
    {
      return this._conditional;
    }

    /**
     * With fewer than two branches the call is ignored. So setting conditional on an empty or
     * single-branch side leaves the flag unchanged.
     */
    public void setConditional(boolean IsConditional)
    {
      if (this._behindActs.size() < 2)
        return;
      this._conditional = IsConditional;
    }
  }

  class FrontConnection
  {
    private Map _frontActs = new HashMap();
    private boolean _synchronized = false;

    FrontConnection()
    {
    }

    public void addFront(ActivityInstance TheAct)
    {
      this._frontActs.put(TheAct.getID(), TheAct);
    }

    public void removeFront(ActivityInstance TheAct)
    {
      this._frontActs.remove(TheAct.getID());
    }

    public void removeFrontByID(String TheID)
    {
      this._frontActs.remove(TheID);
    }

    public void removeAllFronts()
    {
      this._frontActs.clear();
    }

    public Map getFronts()
    {
      return new HashMap(this._frontActs);
    }

    /**
     * Follows the same rule as the behind side. For example, after replacing the map with one that
     * holds a single front activity, synchronized resets to false.
     */
    public void update(Map TheActList)
    {
      this._frontActs = new HashMap(TheActList);
      if (this._frontActs.size() < 2)
        this._synchronized = false;
    }

    public ActivityInstance getFrontByID(String TheID)
    {
      return (ActivityInstance)this._frontActs.get(TheID);
    }

    /**
     * With fewer than two front activities the call is ignored, so the flag keeps its old value.
     */
    public void setSynchronized(boolean NeedSynchronization)
    {
      if (this._frontActs.size() < 2)
        return;
      this._synchronized = NeedSynchronization;
    }

    public boolean isSynchronized()
    {
      return this._synchronized;
    }
  }
}
