package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;
import java.util.Date;

/**
 * workflow information model
 * 
 */
public class WorkflowInfo implements Serializable {
	private Long _id;
	private int _taskNum;
	private long _upTime;
	private int _status;
	private String _flowName;
	private String _instanceName;
	private String _projectName;
	private UserInfo _startUser;
	private String _hostName;
	private Date _startTime;
	private Date _endTime;
	private String _comment;
	private int _priority;
	private boolean _autoStart;
	private boolean _safeFirst;
	private String _prjUuid;
	
	/**
	 * Two workflows are equal exactly when their ids are equal. Every other field, including
	 * names, status and times, is ignored. Subclass instances can also compare equal.
	 */
	public boolean equals(Object Obj) {
		if (Obj instanceof WorkflowInfo) {
			Long otherId = ((WorkflowInfo) Obj).getId();
			// Two instances that both have a null id count as equal, so unsaved workflows all
			// collapse to one entry in a set or map key.
			return otherId == null ? getId() == null : otherId.equals(getId());
		}
		return false;
	}

	/**
	 * This must stay in step with equals. A null id hashes to 0, the same bucket every id-less
	 * instance lands in.
	 */
	public int hashCode() {
		return _id == null ? 0 : _id.hashCode();
	}

	/**
	 * @return the comment
	 */
	public String getComment() {
		return _comment;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return _description;
	}

	/**
	 * @return the endTime
	 */
	public Date getEndTime() {
		return _endTime;
	}

	/**
	 * @return the flowName
	 */
	public String getFlowName() {
		return _flowName;
	}

	/**
	 * @return the hostName
	 */
	public String getHostName() {
		return _hostName;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return _id;
	}

	/**
	 * @return the instanceName
	 */
	public String getInstanceName() {
		return _instanceName;
	}

	/**
	 * @return the priority
	 */
	public int getPriority() {
		return _priority;
	}

	/**
	 * @return the projectName
	 */
	public String getProjectName() {
		return _projectName;
	}

	/**
	 * @return the startTime
	 */
	public Date getStartTime() {
		return _startTime;
	}

	/**
	 * @return the startUser
	 */
	public UserInfo getStartUser() {
		return _startUser;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return _status;
	}
	
	/**
	 * @return the task number of workflow
	 */
	public int getTaskNum() {
		return _taskNum;
	}
	
	/**
	 * @return the lastUpTime
	 */
	public long getUpTime() {
		return _upTime;
	}
	
	/**
	 * @return is auto start
	 */
	public boolean isAutoStart() {
		return _autoStart;
	}
	
	/**
	 * @param autoStart auto start or not
	 */
	public void setAutoStart(boolean autoStart) {
		this._autoStart = autoStart;
	}

	/**
	 * @param comment the comment to set
	 */
	public void setComment(String comment) {
		this._comment = comment;
	}

	/**
	 * @param desc the description to set
	 */
	public void setDescription(String desc) {
		this._description = desc;
	}

	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(Date endTime) {
		this._endTime = endTime;
	}

	/**
	 * @param flowName the flowName to set
	 */
	public void setFlowName(String flowName) {
		this._flowName = flowName;
	}

	/**
	 * @param hostName the hostName to set
	 */
	public void setHostName(String hostName) {
		this._hostName = hostName;
	}

	/**
	 * @param flowId the id to set
	 */
	public void setId(Long flowId) {
		// The id alone decides equals and hashCode. Changing it while the object sits in a
		// hash-based collection leaves it filed under the old hash.
		this._id = flowId;
	}

	/**
	 * @param insName the instanceName to set
	 */
	public void setInstanceName(String insName) {
		this._instanceName = insName;
	}

	/**
	 * @param priority the priority to set
	 */
	public void setPriority(int priority) {
		this._priority = priority;
	}

	/**
	 * @param projName the projectName to set
	 */
	public void setProjectName(String projName) {
		this._projectName = projName;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(Date startTime) {
		this._startTime = startTime;
	}

	/**
	 * @param startUser the startUser to set
	 */
	public void setStartUser(UserInfo startUser) {
		this._startUser = startUser;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this._status = status;
	}

    /**
	 * @param taskNum the task number to set
	 */
	public void setTaskNum(int taskNum) {
		_taskNum = taskNum;
	}
	
	/**
	 * @param upTime the lastUpTime to set
	 */
	public void setUpTime(long upTime) {
		this._upTime = upTime;
	}

	private String _description;
	
	/**
	 * public constructor of WorkflowInfo
	 */
	public WorkflowInfo() {
	}

	/**
	 * @return the prjUuid
	 */
	public String getPrjUuid() {
		return _prjUuid;
	}

	/**
	 * @param prjUuid the prjUuid to set
	 */
	public void setPrjUuid(String prjUuid) {
		_prjUuid = prjUuid;
	}
	
	/**
	 * @return whether the recovery policy needs to be configured
	 */
	public boolean isNeedConfigRecoveryPolicy(){
		return this._needConfigRecoveryPolicy;
	}
	
	/**
	 * @param needSetRecoveryPolicy whether the recovery policy needs to be configured
	 */
	public void setNeedConfigRecoveryPolicy(boolean needSetRecoveryPolicy){
		this._needConfigRecoveryPolicy = needSetRecoveryPolicy;
	}

	/**
	 * @return whether the recovery has been analyzed
	 */
	public boolean isRecoveryAnalyzed(){
		return this._recoveryAnalyzed;
	}
	
	/**
	 * @param isRecoveryAnalyzed whether the recovery has been analyzed
	 */
	public void setRecoveryAnalyzed(boolean isRecoveryAnalyzed){
		this._recoveryAnalyzed = isRecoveryAnalyzed;
	}
	/**
	 * @return the _isSafeFirst
	 */
	public boolean isSafeFirst() {
		return _safeFirst;
	}
	
	/**
	 * @param isSafeFirst the _isSafeFirst to set
	 */
	public void setSafeFirst(boolean isSafeFirst) {
		_safeFirst = isSafeFirst;
	}
	
	/**
	 * public constructor of WorkflowInfo
	 * 
	 * @param FlowId
	 * @param ProjName
	 * @param FlowName
	 * @param StartUser
	 * @param HostName
	 * @param UpTime
	 * @param StatusCode
	 * @param StartTime
	 * @param EndTime
	 * @param comment
	 * @param isAutoStartFlow
	 */
	public WorkflowInfo(Long FlowId, String ProjName, String FlowName,
			UserInfo StartUser, String HostName, long UpTime, int StatusCode,
			Date StartTime, Date EndTime, String comment, boolean isAutoStartFlow) {
		// Only these fields are filled. The instance name, task number, priority, safe-first flag,
		// project uuid and description keep their defaults (null, 0 or false).
		this.setId(FlowId);
		this.setProjectName(ProjName);
		this.setFlowName(FlowName);
		this.setStartUser(StartUser);
		this.setUpTime(UpTime);
		this.setStatus(StatusCode);
		this.setStartTime(StartTime);
		this.setEndTime(EndTime);
		this.setHostName(HostName);
		this.setComment(comment);
		this.setAutoStart(isAutoStartFlow);
	}

	
	/**
	 * public constructor of WorkflowInfo
	 * 
	 * @param flowId
	 * @param flowName
	 * @param flowInstanceName
	 */
	public WorkflowInfo(Long flowId, String flowName, String flowInstanceName) {
		// This writes the fields directly rather than through the setters. Everything else keeps
		// its default, for example status 0 and a null start user.
		_id = flowId;
		_flowName = flowName;
		_instanceName = flowInstanceName;
	}
	
	/**
	 * These initializers run before every constructor body, so each new instance starts with both
	 * recovery flags false.
	 */
	private boolean _needConfigRecoveryPolicy = false;
	private boolean _recoveryAnalyzed = false;

	/**
	 * Neither the total record count nor the permission number takes part in equals or hashCode.
	 */
	private int totalRecord = 0 ;
	public int getTotalRecord() {
		return totalRecord;
	}
	public void setTotalRecord(int totalRecord) {
		this.totalRecord = totalRecord;
	}
	
	private int permNum = 0 ;
	public int getPermNum() {
		return permNum;
	}
	public void setPermNum(int permNum) {
		this.permNum = permNum;
	}
}
