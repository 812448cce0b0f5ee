/*
 * Declares the contract for activities that run a shell command, page through its output, pass
 * input to it and stop the process.
 */
package com.unionpay.dc.uosp.auto.ec.core.activity;

import com.unionpay.dc.uosp.auto.ec.commons.shellcmd.ShellCmdOutput;

public interface IShellCmdActivity extends IActivity {
	
	public ShellCmdOutput getOutput(int begin,int count,int totalLineCount,int outputFlag,int outputStyle);
	
	public void interact(String input)
			throws ActivityException;
	
	public void stopProcess();
}
