package com.unionpay.dc.uosp.auto.ec.commons.adaptor;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.BooleanType;
import com.unionpay.dc.uosp.auto.ec.core.data.IntegerType;
import com.unionpay.dc.uosp.auto.ec.core.data.StringType;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * ShellHelper is the util class of shell activity.
 * 
 */
public class ShellHelper {
	/**
	 * the input prompt of SHELL COMMAND parameter
	 */
	public static String COMMAND = "command";
	
	/**
	 * the input prompt of SHELL PARAMS parameter
	 */
	public static String PARAMS = "params";
	
	/**
	 * the input prompt of  SHELL START IN parameter
	 */
	public static String STARTIN = "startIn";
	
	/**
	 * the input prompt of  SHELL TIME OUT parameter
	 */
	public static String TIMEOUT = "timeout";
	
	/**
	 * the input prompt of  SHELL CONSOLE INPUT parameter
	 */
	public static String CONSOLE_INPUT = "consoleInput";
	
	/**
	 * the input prompt of  SHELL EXECUTION USER name
	 */
	public static String EXE_USERNAME = "executeUsername";
	
	/**
	 * the output prompt of  SHELL STDOUT parameter
	 */
	public static String OUTPUT_STDOUT = "stdout";
	
	/**
	 * the output prompt of  SHELL STDERR parameter
	 */
	public static String OUTPUT_STDERR = "stderr"; 
	
	/**
	 * the output prompt of  SHELL LAST LINE parameter
	 */
	public static String OUTPUT_LASTLINE = "lastLine";
	
	/**
	 * the output prompt of  SHELL RET parameter
	 */
	public static String OUTPUT_RET = "ret";
	
	/**
	 * the output prompt of  SHELL IS TIME OUT parameter
	 */
	public static String OUTPUT_ISTIMEOUT = "isTimeout";
	
	/**
	 * the output prompt of  SHELL ID of of process
	 */
	public static String OUTPUT_ID = "id";
	
	/**
	 * perfix of the file names
	 */
	public static String FILENAME_PERFIX = "shell";
	
	/**
	 * file name of command file
	 */
	public static String FILENAME_CMD = "cmd.txt";
	
	/**
	 * file name of parameters file
	 */
	public static String FILENAME_PARAMS = "params.txt";
	
	/**
	 * file name of stdin file 
	 */
	public static String FILENAME_INPUT = "stdin.txt";
	
	/**
	 * file name of start path file
	 */
	public static String FILENAME_STARTPATH = "startPath.txt";
	
	/**
	 * file name of shell timeout setting
	 */
	public static String FILENAME_TIMEOUT = "timeout.txt";
	
	/**
	 * file name of stdout file
	 */
	public static String FILENAME_STDOUT = "stdout.txt";
	
	/**
	 * file name of stderr file
	 */
	public static String FILENAME_STDERR = "stderr.txt";
	
	/**
	 * file name of id file
	 */
	public static String FILENAME_ID = "id.txt";
	
	/**
	 * file name of exit value file file
	 */
	public static String FILENAME_RET = "ret.txt";
	
	private static final Logger _log = Logger.getLogger(ShellHelper.class);
	
	/**
	 * get the input parameters of shell activity
	 * 
	 * @return LIST input parameters of shell activity
	 */
	public static List getInputDef() {
		List inputDef = new ArrayList();
		ParameterDef command = new ParameterDef(COMMAND, StringType.getInstance());
		ParameterDef params = null;
		try {
			params = new ParameterDef(PARAMS, ArrayType.getInstance(StringType.getInstance(), 1));
		} catch (InvalidTypeException e) {
			_log.debug(e);
		}
		ParameterDef consoleInputs = null;
		try {
			consoleInputs = new ParameterDef(CONSOLE_INPUT, ArrayType.getInstance(StringType.getInstance(), 1));
		} catch (InvalidTypeException e) {
			_log.debug(e);
		}
		ParameterDef startIn = new ParameterDef(STARTIN, StringType.getInstance());
		ParameterDef username = new ParameterDef(EXE_USERNAME, StringType.getInstance());
		ParameterDef timeout = new ParameterDef(TIMEOUT, IntegerType.getInstance());
		inputDef.add(command);
		if(params!=null)
		{
			inputDef.add(params);
		}
		inputDef.add(startIn);
		inputDef.add(username);
		inputDef.add(consoleInputs);
		inputDef.add(timeout);
		return inputDef;
	}
	
	/**
	 * get the output parameters of shell activity
	 * 
	 * @return LIST output parameters of shell activity
	 */
	public static List getOutputDef() {
		List outputDef = new ArrayList();
		ParameterDef id = new ParameterDef(OUTPUT_ID, IntegerType.getInstance());
		ParameterDef stdout = new ParameterDef(OUTPUT_STDOUT, StringType.getInstance());
		ParameterDef stderr = new ParameterDef(OUTPUT_STDERR, StringType.getInstance());
		ParameterDef lastLine = new ParameterDef(OUTPUT_LASTLINE, StringType.getInstance());
		ParameterDef ret = new ParameterDef(OUTPUT_RET, IntegerType.getInstance());
		ParameterDef isTimeout = new ParameterDef(OUTPUT_ISTIMEOUT, BooleanType.getInstance());
		outputDef.add(id);
		outputDef.add(stdout);
		outputDef.add(stderr);
		outputDef.add(lastLine);
		outputDef.add(ret);
		outputDef.add(isTimeout);
		
		return outputDef;
	}
}
