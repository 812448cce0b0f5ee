/*
 * Snapshot of one activity's runtime within a workflow instance: ids, a timestamp for each phase,
 * predecessor and successor activity ids, agent host and port, and the current state together with
 * every state it has held. setState is the only path that feeds the state history. renew clears
 * the run-specific fields so the object can be reused when its flow is renewed.
 * adjustActivityRuntimeState moves an overdue activity that has not arrived from "Null" to
 * "Waiting". equals and hashCode both rest on the id alone.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityExeTimeConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * 该类封装了工作流实例的运行时ActivityInstance实例的信息概要，为客户端提供了更好的运行时概览接口
 */
@SuppressWarnings("unchecked")
public class ActivityRuntimeInfoCore implements Serializable
{
  private Long _id;

  private String _desc;

  private String _activityName;

  private Integer _activityId;

  private Date _beginExcTime;

  private Date _endTime;

  /**
   * Both id lists start empty rather than null, but their setters accept null, which
   * addPreActivityId copes with.
   */
  private List _preActivityIds = new ArrayList();

  private List _postActivityIds =new ArrayList();

  private String _state;
  
  private Long _taskId;
  
  private Long _errorTaskId;

  private Date _shouldStartTime;
  
  private String _actType;

  private Integer _exceptionStrcutId;
  
  private boolean _disappear;
  
  private boolean _hasStartTimeCfg;
  
  /**
   * 活动Ready的时间
   */
  private Date _readyTime;
  
  /**
   * 活动到达时间
   */
  private Date _arrivedTime;
  
  /**
   * 该活动的状态集合。包括之前所经历过的状态。
   */
  private Set _states = new HashSet();
  
 private ActivityExeTimeConfig _timeConfig;
  
  private Long _flowId;
  
  private boolean _monitorAct = false;

  private String _requestId;
  
  private String _agentHost;
  
  private Integer _agentPort;
  
  private int _timeOut;
  public int getTimeOut() {
    return _timeOut;
  }

  public void setTimeOut(int timeOut) {
    this._timeOut = timeOut;
  }

  public String getAgentHost()
  {
    return _agentHost;
  }

  public void setAgentHost(String host)
  {
    _agentHost = host;
  }

  public Integer getAgentPort()
  {
    return _agentPort;
  }

  public void setAgentPort(Integer port)
  {
    _agentPort = port;
  }
  
  /**
   * @return the _monitorAct
   */
  public boolean isMonitorAct()
  {
    return _monitorAct;
  }
  /**
   * @param act the _monitorAct to set
   */
  public void setMonitorAct(boolean act)
  {
    this._monitorAct = act;
  }
  public Long getErrorTaskId() {
	  return _errorTaskId;
  }  
  public void setErrorTaskId(Long errTaskId) {
	  this._errorTaskId = errTaskId;
  }
  /**
  * 将其状态保存在states集合中，以便以后用于确保活动状态的转变逻辑进行的判断。
  * @return
  */
  public Set getStates() {
    return _states;
  }

  public void setStates(Set states)
  {
    _states = states;
  }

  /**
   * @return the time config
   */
  public ActivityExeTimeConfig getTimeConfig()
  {
    return _timeConfig;
  }

  /**
   * @param config the time config to set
   */
  public void setTimeConfig(ActivityExeTimeConfig config)
  {
    this._timeConfig = config;
  }

  public ActivityRuntimeInfoCore() 
  {
    super();
  }

  public Date getArrivedTime()
  {
    return _arrivedTime;
  }

  public void setArrivedTime(Date arrivedTime)
  {
    this._arrivedTime = arrivedTime;
  }

  /**
   * @return the _readyTime
   */
  public Date getReadyTime()
  {
    return _readyTime;
  }

  /**
   * @param time the _readyTime to set
   */
  public void setReadyTime(Date time)
  {
    _readyTime = time;
  }

  public Integer getActivityId() { return _activityId; }

  public void setActivityId(Integer id)
  { _activityId = id; }

  public String getActivityName()
  {
    return _activityName;
  }

  public void setActivityName(String name)
  {
    _activityName = name;
  }

  public Date getBeginExcTime()
  {
    return _beginExcTime;
  }

  public void setBeginExcTime(Date time)
  {
    this._beginExcTime = time;
  }

  public String getDesc()
  { return _desc; }

  public void setDesc(String desc)
  { _desc = desc; }

  public Date getEndTime()
  {
    return _endTime;
  }

  public void setEndTime(Date endTime)
  {
    this._endTime = endTime;
  }

  public List getPostActivityIds()
  { return (_postActivityIds); }

  public void setPostActivityIds(List ids)
  { _postActivityIds = ids; }

  public List getPreActivityIds()
  { return (_preActivityIds); }

  public void setPreActivityIds(List ids)
  { _preActivityIds = ids; }

  public String getState()
  { return _state; }

  public void setState(String state)
  { 
    // The state is recorded in two places: _state holds the current value and _states accumulates
    // it, so a state entered twice appears once in the set and getStates gives every distinct
    // state since the last renew.
    this._state = state; 
    this._states.add(state);
  }
  
  public Long getTaskId() { return _taskId; }
  
  public void setTaskId(Long taskId) { this._taskId = taskId; }
  
  public Date getShouldStartTime()
  {
    return _shouldStartTime;
  }

  public void setShouldStartTime(Date startTime)
  {
    this._shouldStartTime = startTime;
  }

  public String getActType()
  {
    return _actType;
  }
  public boolean isDisappear()
  {
    return _disappear;
  }
  

  public void setDisappear(boolean desappear)
  {
    this._disappear = desappear;
  }

  public void setActType(String actType)
  {
    this._actType = actType;
  }

  public Integer getExceptionStrcutId()
  {
    return _exceptionStrcutId;
  }

  public void setExceptionStrcutId(Integer strcutId)
  {
    this._exceptionStrcutId = strcutId;
  }

  public boolean isHasStartTimeCfg()
  {
    return _hasStartTimeCfg;
  }

  public void setHasStartTimeCfg(boolean hasStartTimeCfg)
  {
    this._hasStartTimeCfg = hasStartTimeCfg;
  }
  
  /**
   * Appends to the existing predecessors instead of replacing them; if the list was set to null, a
   * new ArrayList copied from preIds takes its place. Ids already present are added again, since
   * nothing is checked before addAll.
   */
  public void addPreActivityId(List preIds)
  {
    if(_preActivityIds == null)  {
      _preActivityIds = new ArrayList(preIds);
    }
    else  {
      _preActivityIds.addAll(preIds);
    }
      
  }
  
  /**
   * 根据状态取得状态的转变时间。
   * @return
   */
  public Date getActStateTime(String state)  {
    // Only three state names map to a time: Running gives the begin time, Finished the end time
    // and Ready the ready time; any other name, such as Waiting, yields null. The argument must be
    // non-null, since equals is called on it.
    if(state.equals("Running"))  {
      return getBeginExcTime();
    }
    else if(state.equals("Finished"))  {
      return getEndTime();
    }
    else if(state.equals("Ready"))  {
      return getReadyTime();
    }
    return null;
  }

  public Long getId()
  {
    return _id;
  }
  
  public void setId(Long id)
  {
    this._id = id;
  }
  
  /**
   * 当一个流程更新，需要renew，一些状态重新更新的。
   */
  public void renew()  {
    // Clears the timestamps, the state, the state history, the disappear flag and both task ids.
    // The id, names, activity links, type, time config, flow id, agent data, request id and
    // monitor flag are kept, so the same object can describe the activity's next run.
    _arrivedTime = null;
    _beginExcTime = null;
    _disappear = false;
    _endTime = null;
    _readyTime = null;
    _shouldStartTime = null;
    _state = null;
    // A new set is used rather than clear(), so a set handed out earlier by getStates or passed in
    // through setStates is left as it was.
    _states = new HashSet();
    _taskId = null;
    _errorTaskId = null;
  }

  public Long getFlowId()
  {
    return _flowId;
  }

  public void setFlowId(Long flowId)
  {
    this._flowId = flowId;
  }
  
  /**
   * 根据活动状态信息调整下活动的状态，如果当前状态为Null、活动尚未到达且已过应有启动时间，则转换为Waiting
   * @return
   */
  public ActivityRuntimeInfoCore adjustActivityRuntimeState() {
    // The state is compared with the string "Null", not the null reference, so a state must
    // already be set. Example: state "Null", should-start time 10:00, no arrival time, clock at
    // 10:05 gives Waiting, which is also added to the history; at 9:55 nothing changes. Returns
    // this so calls can be chained.
    if(  getState().equals("Null") 
           && getShouldStartTime() != null&& getArrivedTime() == null){
      //当前时间大于应有启动时间。
      if(System.currentTimeMillis() >= getShouldStartTime().getTime()){
        setState("Waiting");
      }
    }
    return this;
  }
  
  public boolean equals(Object obj)
  {
    if (obj == null) return false;
    ActivityRuntimeInfoCore o = (ActivityRuntimeInfoCore) obj;
    // Only the ids are compared; if this object's id is null the result is false, whatever obj is.
    if (getId() == null) return false;
    return getId().equals(o.getId());
  }
  
  public int hashCode()
  {
    // Hashes the id alone, matching equals.
    return new HashCodeBuilder().append(getId()).toHashCode();
  }

  public void setRequestId(String requestId)
  {
    this._requestId = requestId;
  }

  public String getRequestId()
  {
    return _requestId;
  }
}
