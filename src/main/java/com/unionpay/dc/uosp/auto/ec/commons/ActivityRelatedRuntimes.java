/*
 * Carries four raw lists (predecessor runtimes, successor runtimes, monitor-related ids and
 * related task details) plus a WorkflowInfo, each set and read through its own accessor pair.
 * Nothing here fills, copies or checks the lists: all start null and each setter keeps the exact
 * list object it is given.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;
import java.util.List;

public class ActivityRelatedRuntimes implements Serializable {
  private List preActRuntimes;
  private List postRuntimes;
  private List monitorRelatedIds;
  private List relatedTaskDetails;
  /**
   * Stays null until setFlowInstance is called.
   */
  private WorkflowInfo _flowInstance = null;
  public WorkflowInfo getFlowInstance() {
    return _flowInstance;
  }
  public void setFlowInstance(WorkflowInfo flowInstance) {
    _flowInstance = flowInstance;
  }

  public List getRelatedTaskDetails() {
    return relatedTaskDetails;
  }  

  public void setRelatedTaskDetails(List relatedTaskDetails) {
    this.relatedTaskDetails = relatedTaskDetails;
  }

  public List getMonitorRelatedIds() {
    return monitorRelatedIds;
  }

  public void setMonitorRelatedIds(List monitorRelatedIds) {
    this.monitorRelatedIds = monitorRelatedIds;
  }

  public List getPostRuntimes() {
    return postRuntimes;
  }

  public void setPostRuntimes(List postRuntimes) {
    this.postRuntimes = postRuntimes;
  }

  public List getPreActRuntimes() {
    return preActRuntimes;
  }

  public void setPreActRuntimes(List preActRuntimes) {
    this.preActRuntimes = preActRuntimes;
  }

}
