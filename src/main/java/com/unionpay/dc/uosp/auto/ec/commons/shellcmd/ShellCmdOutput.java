/*
 * Serializable holder for the result of a shell command: the captured standard error and standard
 * output text, a length for each, a state code, and a last-line position for each stream. Every
 * setter and the full constructor store values as given, with no check that a length matches its
 * string or that the state is one of the constants.
 */
package com.unionpay.dc.uosp.auto.ec.commons.shellcmd;

import java.io.Serializable;

public class ShellCmdOutput implements Serializable
{
	private String _stdErr = null;
	private String _stdOut = null;
	private int _stdErrLen = 0;
	private int _stdOutLen=0;
	/**
	 * Starts at 0, which equals STATE_NULL, so a new object reads as not yet run; setState accepts
	 * any int, not only the four constants below.
	 */
	private int _state=0;
	/**
	 * Both position fields start at -1 rather than 0, so 0 stays a distinct, real position.
	 */
	private int _posOfLastLineForStdErr=-1;
	private int _posOfLastLineForStd=-1;
	
	/**
	 * The four codes share the single _state field, so NO_PERMISSION (3) replaces a run state
	 * rather than adding to it.
	 */
	public final static int STATE_NULL = 0;
	public final static int STATE_RUNNING = 1;
	public final static int STATE_FINISHED = 2;
	public final static int NO_PERMISSION = 3;
	
	
	
	public ShellCmdOutput() {
		super();
	}

	/**
	 * Each text/length pair and the two positions are ordered stderr first, then stdout; lengths
	 * are not derived from the strings, so the caller keeps them in step.
	 */
	public ShellCmdOutput(String stdErr,int stdErrLen, String stdOut, int stdOutLen, int state, int posOfLastLineForStdErr, int posOfLastLineForStd) {
		super();
		this._stdErr = stdErr;
		this._stdErrLen = stdErrLen;
		this._stdOut = stdOut;
		this._stdOutLen = stdOutLen;
		this._state = state;
		this._posOfLastLineForStdErr = posOfLastLineForStdErr;
		this._posOfLastLineForStd = posOfLastLineForStd;
	}

	public String getStdErr() {
		return _stdErr;
	}


	public void setStdErr(String stdErr) {
		this._stdErr = stdErr;
	}


	public String getStdOut() {
		return _stdOut;
	}


	public void setStdOut(String stdOut) {
		this._stdOut = stdOut;
	}


	public int getStdErrLen() {
		return _stdErrLen;
	}


	public void setStdErrLen(int stdErrLen) {
		this._stdErrLen = stdErrLen;
	}


	public int getStdOutLen() {
		return _stdOutLen;
	}


	public void setStdOutLen(int stdOutLen) {
		this._stdOutLen = stdOutLen;
	}


	public int getState() {
		return _state;
	}


	public void setState(int state) {
		this._state = state;
	}


	public int getPosOfLastLineForStd() {
		return _posOfLastLineForStd;
	}


	public void setPosOfLastLineForStd(int posOfLastLineForStd) {
		this._posOfLastLineForStd = posOfLastLineForStd;
	}


	public int getPosOfLastLineForStdErr() {
		return _posOfLastLineForStdErr;
	}


	public void setPosOfLastLineForStdErr(int posOfLastLineForStdErr) {
		this._posOfLastLineForStdErr = posOfLastLineForStdErr;
	}
	
	
}
