package com.unionpay.dc.uosp.auto.ec.core.activity;

/**
 * 正在执行中的异常类
 */
public class ActivityExecutingException extends ActivityException{
	/**
	 * 构造函数
	 * @param theException 异常定义
	 */
	public ActivityExecutingException(Throwable theException) {
		super(theException);
	}

	/**
	 * 构造函数
	 * @param msg 异常信息
	 * @param theException 异常定义
	 */
	public ActivityExecutingException(String msg, Throwable theException) {
		super(msg, theException);
	}

	/**
	 * 构造函数
	 * @param msg 异常信息
	 * @param isTimeout 是否超时
	 */
	public ActivityExecutingException(String msg, boolean isTimeout){
		super(msg,isTimeout);
	}

	/**
	 * 构造函数
	 * @param msg 异常信息
	 */
	public ActivityExecutingException(String msg) {
		super(msg);
	}
	
	/**
	 * 构造函数
	 */
	public ActivityExecutingException() {
		super();
	}
}
