/*
 * Activity failure exception that carries a location category string, an optional replacement
 * message, the activity name, a time, a text stack trace and a timeout flag. getErrCode turns the
 * location into a fixed negative code from -8001 to -8010 for the ten named categories. Any other
 * location, including the default "UNKNOW" or null, gives -8011. The Throwable constructor copies
 * the cause's stack frames both into this exception and into a newline-joined string.
 */
package com.unionpay.dc.uosp.auto.ec.core.activity;

import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIException;

import java.io.Serializable;
import java.util.Date;

/**
 * 活动定义的异常类，用于在IEAI中活动执行失败的分类
 */
public class ActivityException extends IEAIException implements Serializable
{
	//前置条件异常
	public final static String PRE_CONDITION_EXCEPTION      =  "PRE-CONDITION";
	//输入异常
	public final static String INPUT_EXCEPTION              =  "INPUT";
	//配置异常
	public final static String CONFIGURATION_EXCEPTION      =  "CONFIGURATION";
	//执行异常
	public final static String EXECUTION_EXCEPTION          =  "EXECUTION";
	//超时异常
	public final static String TIMEOUT_EXCEPTION            =  "TIMEOUT";
	//输出异常
	public final static String OUTPUT_EXCEPTION             =  "OUTPUT";
	//后置条件异常
	public final static String POST_CONDITION_EXCEPTION     =  "POST-CONDITION";
	//循环条件异常
	public final static String LOOP_CONDITION_EXCEPTION     =  "LOOP-CONDITION";
	//分支条件异常
	public final static String BRANCH_CONDITION_EXCEPTION   =  "BRANCH-CONDITION";
	//Agent通信异常
	public final static String AGENT_COMMUNICATION_EXCEPTION   =  "AGENT-COMMUNICATION";
	//未知异常
	public final static String UNKNOW_EXCEPTION     = "UNKNOW";
	
	//异常的错误栈
	protected String _errorStackTrace = null;
	
	//异常信息
	protected String _message = null;
	
	//异常的定位，取值为上述异常类型之一，决定错误码
	protected String _location = "UNKNOW";
		
	//异常发生的时间
	protected Date _time = null;
	
	//发生异常的活动名称
	protected String _activityName = null;
	
	/**
	 * This is set only by the (String, boolean) constructor or by setTimeOut and is false
	 * otherwise; it does not depend on the location being TIMEOUT_EXCEPTION.
	 */
	private boolean _timeOut;
	
	public ActivityException()
	{
		super(-1);
	}
	
	public ActivityException(String Errs)
	{
		super(Errs);
	}
	
	public ActivityException(String msg, boolean timeOut){
		super(msg);
		_timeOut = timeOut;
	}
	
	public ActivityException(int TheExceptionType)
	{
		super(TheExceptionType);
	}
	
	public ActivityException(Throwable theException)
	{
		super(theException);
		// Each frame ends with a newline, so two frames A and B give "A\nB\n", including a
		// trailing newline.
		StackTraceElement[] ste = theException.getStackTrace();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < ste.length; i++)
		{
			sb.append(ste[i].toString()).append("\n");
		}
		// This replaces this exception's own trace with the cause's, so printing this exception
		// shows where the cause was thrown.
		this.setStackTrace(ste);
		this.setErrorStackTrace(sb.toString());
	}
	
	public ActivityException(String Msg,Throwable TheException)
	{
		super(-1,Msg,TheException);
	}

	public boolean isTimeOut()
	{
		return _timeOut;
	}

	public void setTimeOut(boolean timeOut)
	{
		_timeOut = timeOut;
	}
	
	public String getActivityName() {
		return _activityName;
	}

	public void setActivityName(String activityName) {
		this._activityName = activityName;
	}
	
	public String getErrorStackTrace()
	{
		return _errorStackTrace;
	}
	
	public void setErrorStackTrace(String errorStackTrace)
	{
		_errorStackTrace = errorStackTrace;
	}

	public String getLocation() {
		return _location;
	}

	public void setLocation(String location) {
		this._location = location;
	}

	public Date getTime() {
		return _time;
	}

	public void setTime(Date time) {
		this._time = time;
	}
	
	public String getMessage(){
		// A message set through setMessage overrides the constructor message; while it is null,
		// the superclass message is used.
		return _message==null?super.getMessage():_message;
	}
	
	public void setMessage(String message){
		this._message = message;
	}
	
	public int getErrCode(){
		
		// Comparisons call equals on the constant, so a null location falls through to -8011
		// without failing; for example, setLocation(TIMEOUT_EXCEPTION) gives -8005.
		if(AGENT_COMMUNICATION_EXCEPTION.equals(getLocation())){
			return -8010;
		}else if(BRANCH_CONDITION_EXCEPTION.equals(getLocation())){
			return -8009;
		}else if(CONFIGURATION_EXCEPTION.equals(getLocation())){
			return -8003;
		}else if(EXECUTION_EXCEPTION.equals(getLocation())){
			return -8004;
		}else if(INPUT_EXCEPTION.equals(getLocation())){
			return -8002;
		}else if(LOOP_CONDITION_EXCEPTION.equals(getLocation())){
			return -8008;
		}else if(OUTPUT_EXCEPTION.equals(getLocation())){
			return -8006;
		}else if(POST_CONDITION_EXCEPTION.equals(getLocation())){
			return -8007;
		}else if(PRE_CONDITION_EXCEPTION.equals(getLocation())){
			return -8001;
		}else if(TIMEOUT_EXCEPTION.equals(getLocation())){
			return -8005;
		}else {
			return -8011;
		}
	}
	
	public void setErrCode(int e){
		this._errCode = e;
	}
}
