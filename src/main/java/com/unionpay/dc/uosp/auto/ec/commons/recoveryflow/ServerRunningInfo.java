/*
 * Records when the server started and a current time, both passed to the constructor, plus an id
 * that starts at 0 and is set afterwards.
 */
package com.unionpay.dc.uosp.auto.ec.commons.recoveryflow;

import java.util.Date;

public class ServerRunningInfo {
	private long _id = 0;
	private Date _serverStartTime = null;
	private Date _currentTime = null;
	/**
	 * Either date may be null; neither is checked.
	 */
	public ServerRunningInfo(Date startTime, Date currentTime) {
		_serverStartTime = startTime;
		_currentTime = currentTime;
	}
	public long getId() {
		return _id;
	}
	public void setId(long no) {
		_id = no;
	}
	public Date getServerStartTime() {
		return _serverStartTime;
	}
	public void setServerStartTime(Date time) {
		_serverStartTime = time;
	}
	
	public Date getCurrentTime() {
		return _currentTime;
	}
	
	public void setCurrentTime(Date time) {
		_currentTime = time;
	}
}
