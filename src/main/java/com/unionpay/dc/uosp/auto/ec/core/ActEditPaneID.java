/*
 * Defines fixed integer IDs for the panes of an activity editor, from 0 to 17, then 20 and 21,
 * with 100 marking where custom pane IDs begin counting. The class holds only constants and cannot
 * be instantiated.
 */
package com.unionpay.dc.uosp.auto.ec.core;

/**
 * 活动编辑面板的标识
 */
public class ActEditPaneID {

	/**
	 * Private so the class serves only as a holder of constants.
	 */
	private ActEditPaneID() {
	}

	/**
	 * 表明活动的概要信息
	 */
	public static final int SUMMARY = 0;

	/**
	 * 编辑活动的基本信息（如名称、描述、是否是一个事件接收等）
	 */
	public static final int BASIC_INFO = 1;

	/**
	 * 编辑活动远程执行器的具体信息
	 */
	public static final int REMOTE_EXEC = 2;

	/**
	 * 编辑活动的输入参数
	 */
	public static final int ACT_INPUTS = 3;

	/**
	 * 编辑活动的输出参数
	 */
	public static final int ACT_OUTPUTS = 4;

	/**
	 * 活动转向条件
	 */
	public static final int BRANCH_CONDITION = 5;

	/**
	 * 编辑活动的优先级和权重属性
	 */
	public static final int PRIORITY_WEIGHT = 6;

	/**
	 * 编辑活动的启动时间属性
	 */
	public static final int START_TIME = 7;

	/**
	 * 编辑活动的超时设置属性
	 */
	public static final int TIMEOUT = 8;

	/**
	 * 编辑活动的有效时间
	 */
	public static final int VALID_TIME = 9;

	/**
	 * 编辑活动的入口条件
	 */
	public static final int PRE_CONDITION = 10;

	/**
	 * 活动的终止条件
	 */
	public static final int POST_CONDITION = 11;

	/**
	 * 活动的异常转向条件
	 */
	public static final int EXCEPTION = 12;

	/**
	 * 活动的错误恢复
	 */
	public static final int ERROR_RECOVERY = 13;

	/**
	 * 活动输出数据定义
	 */
	public static final int ACT_OUTPUT_DEFINITION = 14;

	/**
	 * 活动注释
	 */
	public static final int ACT_COMMENT = 15;

	/**
	 * 活动循环选项
	 */
	public static final int LOOP_CONDITION = 16;

	/**
	 * No constant in this class takes 18 or 19; the sequence jumps from this value to 20.
	 */
	public static final int ACT_CALL_FLOW = 17;

	/**
	 * 活动启动选项
	 */
	public static final int STARTER_SCHEDULE = 20;

	/**
	 * Stays below CUSTOMIZED (100), so it cannot collide with any ID counted upward from that
	 * base.
	 */
	public static final int LOOP_CONDITION_EXIT = 21;
	
	/**
	 * 自定义选项，用于扩展。
	 * 自定义选项从这个值开始计数。
	 */
	public static final int CUSTOMIZED = 100;
}
