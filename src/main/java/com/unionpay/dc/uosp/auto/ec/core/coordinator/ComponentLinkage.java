/*
 * Records a directed link between two components by their IDs, former first and latter second. The
 * IDs are fixed at construction. Only the display name can change, and it defaults to empty.
 */
package com.unionpay.dc.uosp.auto.ec.core.coordinator;

public class ComponentLinkage
{
  private String _formerID = "";
  private String _latterID = "";
  private String _name = "";

  public ComponentLinkage(String FormerID, String LatterID)
  {
    this._formerID = FormerID;
    this._latterID = LatterID;
  }

  public String getFormerID()
  {
    return this._formerID;
  }

  public String getLatterID()
  {
    return this._latterID;
  }

  public String getName()
  {
    return this._name;
  }

  public void setName(String TheName)
  {
    this._name = TheName;
  }

  public String toString()
  {
    return this._name;
  }
}
