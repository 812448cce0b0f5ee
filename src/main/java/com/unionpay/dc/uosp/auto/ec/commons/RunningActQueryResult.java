/*
 * Groups what a query about a running flow instance returns: the instance plus three lists of
 * activity runtimes, task details and monitor configurations. The lists start empty and the
 * instance starts null. The setters replace the list references, so a setter given null makes the
 * matching getter return null.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RunningActQueryResult
  implements Serializable
{
  public List getActRuntimes()
  {
    return this._actRuntimes;
  }

  public void setActRuntimes(List actRuntimes) {
    this._actRuntimes = actRuntimes;
  }

  public WorkflowInfo getFlowInstance() {
    return this._flowInstance;
  }

  public void setFlowInstance(WorkflowInfo flowInstance) {
    this._flowInstance = flowInstance;
  }

  public List getMonitorActConfigs() {
    return this._monitorActConfigs;
  }

  public void setMonitorActConfigs(List monitorActConfigs) {
    this._monitorActConfigs = monitorActConfigs;
  }

  public List getTaskDetails() {
    return this._taskDetails;
  }

  public void setTaskDetails(List taskDetails) {
    this._taskDetails = taskDetails;
  }

  private WorkflowInfo _flowInstance = null;
  private List _actRuntimes = new ArrayList();
  private List _taskDetails = new ArrayList();
  private List _monitorActConfigs = new ArrayList();
}
