/*
 * Shared constants for tasks: integer priority levels, string names for run and non-run states,
 * operation names, and integer data type codes. The private constructor keeps the class from being
 * instantiated, so members are reached only statically.
 */
package com.unionpay.dc.uosp.auto.ec.commons.task;

public class TaskConstants {

	// 任务优先级
	public static final int PRIORITY_URGENT = 5;
	/**
	 * The priority values run in steps of one, from VERYLOW at 1 up to URGENT at 5.
	 */
	public static final int PRIORITY_HIGH = 4;
	public static final int PRIORITY_MEDIUM = 3;
	public static final int PRIORITY_LOW = 2;
	public static final int PRIORITY_VERYLOW = 1;
	
	//人工活动运行态
	public final static String NEW = "new";
	public final static String READY = "ready";
	public final static String OWNED = "owned";
	public final static String COMPLETE = "complete";
	public final static String SKIPPED = "skipped";
	//非运行态
	public final static String TIMEOUT = "overtime";
	/**
	 * The TIMEOUT constant's stored text is "overtime", not "timeout", so compare against the
	 * constant and not a literal.
	 */
	public final static String ONALERT = "onalert";
	public final static String UNKNOWN = "unknown";
	public final static String FAIL	   = "fail";


	//常用操作名称
	public final static String OP_NAME_SKIP = "SKIP";
	public final static String OP_NAME_FAIL = "FAIL";
	public final static String OP_NAME_FINISH="FINISH";
	
	//数据类型
	public static final int DATATYPE_INT = 0;
	/**
	 * Data type codes run from 0 to 4 in steps of one, with DATATYPE_INT at 0.
	 */
	public static final int DATATYPE_FLOAT = 1;
	public static final int DATATYPE_STRING = 2;
	public static final int DATATYPE_BOOLEAN = 3;
	public static final int DATATYPE_DATE = 4;
	
	/**
	 * Private and empty, so no instance can be made outside this class.
	 */
	private TaskConstants()
	{
	}
	
}
