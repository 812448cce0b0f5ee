package com.unionpay.dc.uosp.auto.ec.commons.task;

import java.util.Date;

public interface ICalendarOperation {
	/**
	 * 给定一个时间，对该时间按照给定数量的工作日前进，求结束时间
	 * 
	 * @param date
	 *            要前进的时间
	 * @param workingDays
	 *            数量
	 * @return 经过工作日前进以后的时间
	 * @throws ServerTaskException
	 *             
	 */
	public Date calculateFinishDateByDay(Date date, int workingDays)
			throws ServerTaskException;

	public Date calculateStartDateByDay(Date date, int workingDays)
			throws ServerTaskException;

	
	/**
	 * 给定一个时间，对该时间按照给定的时、分、秒前进，求结束时间
	 * 
	 * @param historyTime
	 * @param hours 时
	 * @param minutes 分
	 * @param seconds 秒
	 * @return 给定时间后几小时几分几秒的时间 
	 * @throws ServerTaskException
	 */
	public Date calculateFinishDateByHMS(Date historyTime, int hours, int minutes ,int seconds) throws ServerTaskException;

}
