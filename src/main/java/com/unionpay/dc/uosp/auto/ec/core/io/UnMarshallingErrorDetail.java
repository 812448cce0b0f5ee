/*
 * A serializable record of where an unmarshalling error arose: the project, flow, activity and
 * activity element names, plus the adaptor name. Each field has a plain getter and setter, and
 * nothing checks or trims the values.
 */
package com.unionpay.dc.uosp.auto.ec.core.io;

import java.io.Serializable;

/** 
* @ClassName: UnMarshallingErrorDetail 
* @Description: Unmarshalling错误详情记录类
*/
public class UnMarshallingErrorDetail implements Serializable {

  /**
* @Fields activityName : 活动节点名
*/ 
  private String activityName;
  /**
* @Fields actName : 活动元素名
*/ 
  private String actName;
  /**
* @Fields adaptorName : EI名
*/ 
  private String adaptorName;
  /**
* @Fields flowName : 流程名
*/ 
  private String flowName;
  /**
* @Fields projectName : 项目名
*/ 
  private String projectName;

  /**
   * Any name whose setter was never called reads back as null, so callers building messages must
   * allow for that.
   */
  public String getActivityName() {
    return activityName;
  }

  public String getActName() {
    return actName;
  }

  public String getAdaptorName() {
    return adaptorName;
  }

  public String getFlowName() {
    return flowName;
  }

  public String getProjectName() {
    return projectName;
  }

  public void setActivityName(String activityName) {
    this.activityName = activityName;
  }

  public void setActName(String actName) {
    this.actName = actName;
  }

  public void setAdaptorName(String adaptorName) {
    this.adaptorName = adaptorName;
  }

  public void setFlowName(String flowName) {
    this.flowName = flowName;
  }

  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }
}
