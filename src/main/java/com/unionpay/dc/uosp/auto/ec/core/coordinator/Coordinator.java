/*
 * Holds the connector that describes a component's incoming and outgoing links, together with a
 * data mapper. The copy constructor shares the other coordinator's connector and mapper objects
 * instead of copying them.
 */
package com.unionpay.dc.uosp.auto.ec.core.coordinator;

import com.unionpay.dc.uosp.auto.ec.core.contract.ContractException;
import com.unionpay.dc.uosp.auto.ec.core.contract.DataMapper;

public class Coordinator
  implements IExcutable
{
  private Connector _connector = new Connector();
  private DataMapper _mapper = new DataMapper();

  public Coordinator()
  {
  }

  public Coordinator(Coordinator Another)
  {
    this._connector = Another.getConnector();
    this._mapper = Another.getDataMapper();
  }

  public void execute()
    throws ContractException
  {
    throw new UnsupportedOperationException("Method execute() not yet implemented.");
  }

  public Connector getConnector()
  {
    return this._connector;
  }

  public DataMapper getDataMapper()
  {
    return this._mapper;
  }
}
