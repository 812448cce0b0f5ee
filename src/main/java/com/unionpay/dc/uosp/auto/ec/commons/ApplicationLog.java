/*
 * Plain record of one application log entry: time, type, user, project, flow, activity, task id,
 * content, detail and flow instance name, all read and written through getters and setters.
 * totalRecord starts at 0 and is stored alongside the entry's own fields without being derived
 * from them.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.util.Date;

public class ApplicationLog
{
  private long id;
  private Date time;
  private int type;
  private UserInfo user;
  private String prjName;
  private String flowName;
  private Long flowId;
  private String actName;
  private String logContent;
  private String logDetail;
  /**
   * Starts at -1, so an entry whose task id was never set reads -1 rather than 0.
   */
  private long taskId = -1;
  /**
   * Backs getFlowInsName and setFlowInsName, which are its only accessors.
   */
  private String getFlowInsName;
  private int totalRecord = 0;
  
  public int getTotalRecord()
  {
    return totalRecord;
  }

  public void setTotalRecord(int totalRecord)
  {
    this.totalRecord = totalRecord;
  }
  
  public Date getTime()
  {
    return time;
  }
  public void setTime(Date time)
  {
    this.time = time;
  }
  public String getPrjName()
  {
    return prjName;
  }
  public void setPrjName(String prjName)
  {
    this.prjName = prjName;
  }
  public String getFlowName()
  {
    return flowName;
  }
  public void setFlowName(String flowName)
  {
    this.flowName = flowName;
  }

  public long getId()
  {
    return id;
  }
  public String getActName()
  {
    return actName;
  }
  public Long getFlowId()
  {
    return flowId;
  }
  public String getLogContent()
  {
    return logContent;
  }
  public int getType()
  {
    return type;
  }
  public UserInfo getUser()
  {
    return user;
  }
  public String getLogDetail()
  {
    return logDetail;
  }
  public long getTaskId()
  {
    return taskId;
  }
  public String getFlowInsName()
  {
    return getFlowInsName;
  }
  public void setId(long id)
  {
    this.id = id;
  }
  public void setActName(String activityName)
  {
    this.actName = activityName;
  }
  public void setFlowId(Long flowId)
  {
    this.flowId = flowId;
  }
  public void setLogContent(String logContent)
  {
    this.logContent = logContent;
  }
  public void setType(int type)
  {
    this.type = type;
  }
  /**
   * Stores the given UserInfo object itself, not just an id.
   */
  public void setUser(UserInfo userId)
  {
    this.user = userId;
  }
  public void setLogDetail(String logDetail)
  {
    this.logDetail = logDetail;
  }
  public void setTaskId(long taskId)
  {
    this.taskId = taskId;
  }
  public void setFlowInsName(String flowInsName)
  {
    this.getFlowInsName = flowInsName;
  } 
}
