/*
 * Serializable holder for a block of log text, recording the message together with the line it
 * starts at and how many lines it spans; it has only getters and setters.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;

public class ServerLogMessage implements Serializable {
	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getStartLine() {
		return this.startLine;
	}

	public void setStartLine(long startLine) {
		this.startLine = startLine;
	}

	public long getLines() {
		return this.lines;
	}

	public void setLines(long lines) {
		this.lines = lines;
	}

	private String message;
	private long startLine;
	private long lines;
}
