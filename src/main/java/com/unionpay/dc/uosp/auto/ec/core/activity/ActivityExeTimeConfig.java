/*
 * Describes when an activity may start and in which time windows it may run. relFlag chooses the
 * reference point, and year, month, day, hour and minute default to NOT_DEFINE (-1), which marks
 * the field as unset. getStartTime adds the set fields to a reference time (or to now) as offsets,
 * while getAbsoluteTime overwrites calendar fields with them. isInLegalTime checks a time against
 * the list of ActivityValidateTimeConfig windows through IEAIRuntime. getClone copies every window
 * as well.
 */
package com.unionpay.dc.uosp.auto.ec.core.activity;

import com.unionpay.dc.uosp.auto.ec.core.IEAIRuntime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 活动执行时间的配置
 * 
 */
public class ActivityExeTimeConfig implements Serializable, Cloneable {

	private static final long serialVersionUID = 9197880737025052027L;

	/* 无起始时间*/
	public static final int NO_STARTTIME = 0x0000;

	/* 相对流程的相对时间*/
	public static final int REL_FLOW = 0x0001;

	/* 相对起始活动的相对时间*/
	public static final int REL_ACT = 0x0002;

	/* 相对当前时间的延迟量*/
	public static final int DELAY = 0x0003;

	/*绝对时间*/
	public static final int ABSOLUTE = 0x0004;
	
	/**未配置*/
	public static int NOT_DEFINE = -1;
	
	/** 时间关联情况 */
	private int relFlag;
	
	/** 起始时间的年*/
	private int year = NOT_DEFINE;

	/** 起始时间的月*/
	private int month = NOT_DEFINE;

	/** 起始时间的日*/
	private int day = NOT_DEFINE;

	/** 起始时间的时*/
	private int hour = NOT_DEFINE;

	/** 起始时间的分*/
	private int minute = NOT_DEFINE;

	/** 相关活动动作发生的Id*/
	private int actId;

	/**
	 * 相关活动动作如下：
	 * <br>start活动开始时
	 * <br>startreal活动开始执行时
	 * <br>finish活动完成时
	 */
	private String actState;

	/**合法执行时间*/
	private List<ActivityValidateTimeConfig> validateTimes = new ArrayList<ActivityValidateTimeConfig>();
		
	/**
	 * 默认构造函数
	 */
	public ActivityExeTimeConfig(){}

	/**
	 * 返回活动Id
	 * @return 活动ID
	 */
	public int getActId() {
		return actId;
	}

	/**
	 * 设置活动Id
	 * @param actId 活动Id
	 */
	public void setActId(int actId) {
		this.actId = actId;
	}

	/**
	 * 返回活动状态
	 * @return 活动状态
	 */
	public String getActState() {
		return actState;
	}

	/**
	 * 设置活动状态，为start、startreal、finish之一
	 * @param actState 活动状态
	 */
	public void setActState(String actState) {
		this.actState = actState;
	}

	/**
	 * 获取执行日期：天
	 * @return 执行天
	 */
	public int getDay() {
		return day;
	}

	/**
	 * 设置执行日期：天
	 * @param day 执行天
	 */
	public void setDay(int day) {
		this.day = day;
	}
	
	/**
	 * 获取执行小时
	 * @return 执行小时
	 */
	public int getHour() {
		return hour;
	}

	/**
	 * 设置执行小时
	 * @param hour 执行小时
	 */
	public void setHour(int hour) {
		this.hour = hour;
	}

	/**
	 * 获取合法时间列表
	 * @return 活动合法执行时间
	 */
	public List getValidateTimes() {
		// Returns the stored list itself, so a caller's changes affect later isInLegalTime and
		// getClone calls.
		return validateTimes;
	}

	/**
	 * 设置合法时间列表
	 * @param legalTimes 活动合法执行时间
	 */
	public void setValidateTimes(List legalTimes) {
		// The list is stored as given; its elements must be ActivityValidateTimeConfig, because
		// getClone and isInLegalTime cast them to that type.
		this.validateTimes = legalTimes;
	}

	/**
	 * 获取执行分钟
	 * @return 执行分钟
	 */
	public int getMinute() {
		return minute;
	}

	/**
	 * 设置执行分钟
	 * @param minute 执行分钟
	 */
	public void setMinute(int minute) {
		this.minute = minute;
	}

	/**
	 * 获取执行月份
	 * @return 执行月份
	 */
	public int getMonth() {
		return month;
	}

	/**
	 * 设置执行月份
	 * @param month 执行月份
	 */
	public void setMonth(int month) {
		this.month = month;
	}

	/**
	 * 返回时间关联类型
	 * @return 关联类型
	 */
	public int getRelFlag() {
		return relFlag;
	}

	/**
	 * 设置时间关联类型，为REL_FLOW、REL_ACT、DELAY和ABSOLUTE之一
	 * @param relFlag 时间的关联类型
	 */
	public void setRelFlag(int relFlag) {
		this.relFlag = relFlag;
	}

	/**
	 * 获取执行年份
	 * @return 执行年份
	 */
	public int getYear() {
		return year;
	}

	/**
	 * 设置执行年份
	 * @param year 执行年份
	 */
	public void setYear(int year) {
		this.year = year;
	}
	
	/**
	 * 返回克隆的ActivityExeTimeConfig对象
	 * @return 克隆的ActivityExeTimeConfig对象
	 */
	public ActivityExeTimeConfig getClone(){
		// super.clone replaces this placeholder instance. Its fields are then set again
		// explicitly, and validateTimes is swapped for a new list, so the clone does not share the
		// original list.
		ActivityExeTimeConfig cfg = new ActivityExeTimeConfig();
		try{
			cfg = (ActivityExeTimeConfig)super.clone();
		}catch(CloneNotSupportedException e){
			
		}
		cfg.setRelFlag(this.getRelFlag());
		cfg.setActId(this.getActId());
		cfg.setActState(this.getActState());
		cfg.setDay(this.getDay());
		cfg.setHour(this.getHour());
		cfg.setMinute(this.getMinute());
		cfg.setMonth(this.getMonth());
		cfg.setYear(this.getYear());

		// Each window is cloned individually, so changing a window on the clone does not touch
		// this object's windows.
		List validateList = new ArrayList();
		for(int i=0,size=validateTimes.size();i<size;i++){
			ActivityValidateTimeConfig validateTime = validateTimes.get(i);
			validateList.add(validateTime.getClone());//克隆合法时间配置
		}
		cfg.setValidateTimes(validateList);
		
		return cfg;
	}
	
	/**
	 * 返回相关时刻是否在合法运行时间内
	 * @param actStartTime 活动动作发生时刻
	 * @param flowStartTime 流程启动时刻
	 * @return 是否在合法运行时间内
	 */
	public boolean isInLegalTime(Date actStartTime, Date flowStartTime){
		// An empty window list means there is no restriction.
		if(validateTimes.size() == 0 ){
			return true;
		}
		boolean result = true;
		for(int i=0,size=validateTimes.size();i<size;i++){
			ActivityValidateTimeConfig actLegalTimeCfg = validateTimes.get(i);
			// A window flagged as benchmarking the flow is checked against the flow start time;
			// any other window uses the activity time.
			Date relatedTime = actLegalTimeCfg.isBenchmarkFlow()?flowStartTime : actStartTime; //根据标准时间，判断是按活动时间或按流程时间
			// A window whose reference time is null is skipped and does not change result. For
			// example, if the only window uses the flow time and flowStartTime is null, the method
			// returns true. If one window fails and no later window matches, it returns false.
			if(relatedTime != null){
				if(IEAIRuntime.current().isValidTime(actLegalTimeCfg,relatedTime)){//如果活动相关时间，在合法时间里
					return true;
				}
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * 按照参照时刻得到起始时刻
	 * @param relativeTime 参数时刻
	 * @return 起始时刻
	 */
	public Date getStartTime(Date relativeTime){
		// Set fields are added as offsets, with minute first. For example, a 23:00 base with
		// hour=2 and minute=30 gives 01:30 the next day. Month is added as given, without the
		// minus one used by getAbsoluteTime.
		if(relativeTime == null){
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(relativeTime);
		
		if(getMinute() != ActivityExeTimeConfig.NOT_DEFINE){
			calendar.add(Calendar.MINUTE,getMinute());
		}
		if(getHour() != ActivityExeTimeConfig.NOT_DEFINE){
			calendar.add(Calendar.HOUR_OF_DAY,getHour());
		}
		if(getDay() != ActivityExeTimeConfig.NOT_DEFINE){
			calendar.add(Calendar.DAY_OF_MONTH,getDay());
		}
		if(getMonth() != ActivityExeTimeConfig.NOT_DEFINE){
			calendar.add(Calendar.MONTH,getMonth());
		}
		if(getYear() != ActivityExeTimeConfig.NOT_DEFINE){
			calendar.add(Calendar.YEAR,getYear());
		}
		return calendar.getTime();
	}
	
	/**
	 * 当选择为绝对时间时，获得相应时间数据
	 * @param actArriveTime 活动节点到达时刻
	 * @return 绝对时刻
	 */
	public Date getAbsoluteTime(Date actArriveTime){
		//未设年且没有到达时刻时无法确定绝对时间
		if(getYear() == ActivityExeTimeConfig.NOT_DEFINE && actArriveTime == null){
			return null;
		}

		// When actArriveTime is null but a year is set, the calendar starts at the current time,
		// and every unset field keeps its value from now.
		Calendar calendar = Calendar.getInstance();
		if(actArriveTime != null){
			calendar.setTime(actArriveTime);
		}
		boolean noCfg = true;//没有配置
		// Only seconds are cleared; milliseconds keep the base time's value.
		calendar.set(Calendar.SECOND, 0);//将秒设为0
		if(getMinute() != ActivityExeTimeConfig.NOT_DEFINE){
			noCfg = false;
			calendar.set(Calendar.MINUTE,getMinute());
		}
		if(getHour() != ActivityExeTimeConfig.NOT_DEFINE){
			noCfg = false;
			calendar.set(Calendar.HOUR_OF_DAY,getHour());
		}
		if(getDay() != ActivityExeTimeConfig.NOT_DEFINE){
			noCfg = false;
			calendar.set(Calendar.DAY_OF_MONTH,getDay());
		}
		if(getMonth() != ActivityExeTimeConfig.NOT_DEFINE){
			noCfg = false;
			calendar.set(Calendar.MONTH,getMonth() - 1);//月从0开始的
		}
		if(getYear() != ActivityExeTimeConfig.NOT_DEFINE){
			noCfg = false;
			calendar.set(Calendar.YEAR,getYear());
		}
		// If no field is set, the result is null even when an arrival time was supplied. For
		// example, an arrival at 14:47 with hour=9 and minute=0 gives 09:00 the same day.
		if(noCfg){
			return null;
		}else{
			return calendar.getTime();
		}
	}
	
	/** 以当前时刻为参照得到起始时刻 */
	public Date getStartTime(){
		// This uses the same offset logic as getStartTime(Date), with the current time as the
		// base.
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		
		if(getMinute() != ActivityExeTimeConfig.NOT_DEFINE){
			calendar.add(Calendar.MINUTE,getMinute());
		}
		if(getHour() != ActivityExeTimeConfig.NOT_DEFINE){
			calendar.add(Calendar.HOUR_OF_DAY,getHour());
		}
		if(getDay() != ActivityExeTimeConfig.NOT_DEFINE){
			calendar.add(Calendar.DAY_OF_MONTH,getDay());
		}
		if(getMonth() != ActivityExeTimeConfig.NOT_DEFINE){
			calendar.add(Calendar.MONTH,getMonth());
		}
		if(getYear() != ActivityExeTimeConfig.NOT_DEFINE){
			calendar.add(Calendar.YEAR,getYear());
		}
		return calendar.getTime();
	}
	
	/**
	 * 返回最大有效位，0表示未配置，1~5对应分、时、日、月、年
	 * @return 最大有效位
	 */
	public int getTopBit(){
		// Checks start from year and go down, so the largest set unit wins regardless of smaller
		// ones. For example, hour=3 and minute=15 give 2, and a year alone gives 5.
		if(getYear() != ActivityExeTimeConfig.NOT_DEFINE){
			return 5;
		}else if(getMonth() != ActivityExeTimeConfig.NOT_DEFINE){
			return 4;
		}else if(getDay() != ActivityExeTimeConfig.NOT_DEFINE){
			return 3;
		}else if(getHour() != ActivityExeTimeConfig.NOT_DEFINE){
			return 2;
		}else if(getMinute() != ActivityExeTimeConfig.NOT_DEFINE){
			return 1;
		}else{
			return 0;
		}
	}
}
