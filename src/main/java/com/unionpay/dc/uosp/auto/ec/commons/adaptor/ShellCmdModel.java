/*
 * Carries the settings for running a shell command as plain properties: the command, its
 * parameters, start directory, timeout, console inputs and executing user. The timeout starts at
 * TIMEOUT_NOT_DEFINE (-1). clear() returns all six fields to their initial values, so an instance
 * can be refilled.
 */
package com.unionpay.dc.uosp.auto.ec.commons.adaptor;

import java.io.Serializable;
import java.util.List;

/**
 * parameters model of shell activity
 * 
 */
public class ShellCmdModel implements Serializable, Cloneable{
	/**
	 * constant
	 */
	public static final String SHELLCMD_MODEL = "shellcmdModel";
	
	/**
	 *  the shell start with this command
	 */
	private String cmd;
	
	/**
	 *  params of shell
	 */
	private List params;
	
	/**
	 *  shell start in this path
	 */
	private String startIn;
	
	/**
	 *  shell timeout
	 */
	public static final int TIMEOUT_NOT_DEFINE = -1;
	/**
	 * Stays -1 until setTimeout is called, and setTimeout stores any int without range checks.
	 */
	private int timeout = TIMEOUT_NOT_DEFINE;
	
	/**
	 *  shell console inputs
	 */
	private List consoleInputs;
	
	/** 
	 * Execute Username 
	 */
	private String executeUser;

	
	public String getCmd() {
		return cmd;
	}
	
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public List getConsoleInputs() {
		return consoleInputs;
	}

	public void setConsoleInputs(List consoleInputs) {
		this.consoleInputs = consoleInputs;
	}

	public String getExecuteUser() {
		return executeUser;
	}

	public void setExecuteUser(String executeUser) {
		this.executeUser = executeUser;
	}

	public List getParams() {
		return params;
	}

	public void setParams(List params) {
		this.params = params;
	}

	public String getStartIn() {
		return startIn;
	}

	public void setStartIn(String startIn) {
		this.startIn = startIn;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Nulls the five reference fields and puts the timeout back to -1, the same state a newly
	 * constructed instance has.
	 */
	public void clear(){
		cmd = null;
		consoleInputs = null;
		executeUser = null;
		params = null;
		startIn = null;
		timeout = TIMEOUT_NOT_DEFINE;
	}
	

}
