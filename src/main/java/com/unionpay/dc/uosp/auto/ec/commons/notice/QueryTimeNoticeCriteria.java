package com.unionpay.dc.uosp.auto.ec.commons.notice;

/**
 * 查询定制通知
 */
public class QueryTimeNoticeCriteria extends QueryUserNoticeCriteria {

	/**
	 * 通知的开始时间, 若<tt>int = null</tt>，则不参加此项查询
	 */
	private ShortTime _beginTime1;

	/**
	 * 通知的开始时间, 若<tt>int = null</tt>，则不参加此项查询
	 */
	private ShortTime _beginTime2;

	/**
	 * 通知的结束时间, 若<tt>int = null</tt>，则不参加此项查询
	 */
	private ShortTime _endTime1;

	/**
	 * 通知的结束时间, 若<tt>int = null</tt>，则不参加此项查询
	 */
	private ShortTime _endTime2;

	/**
	 * @return 返回 beginTime1。
	 */
	public ShortTime getBeginTime1() {
		return _beginTime1;
	}

	/**
	 * @param startTime1
	 *            要设置的 beginTime1。
	 */
	public void setBeginTime1(ShortTime startTime1) {
		_beginTime1 = startTime1;
	}

	/**
	 * @return 返回 beginTime2。
	 */
	public ShortTime getBeginTime2() {
		return _beginTime2;
	}

	/**
	 * @param startTime2
	 *            要设置的 beginTime2。
	 */
	public void setBeginTime2(ShortTime startTime2) {
		_beginTime2 = startTime2;
	}

	/**
	 * @return 返回 endTime1。
	 */
	public ShortTime getEndTime1() {
		return _endTime1;
	}

	/**
	 * @param endTime1
	 *            要设置的 endTime1。
	 */
	public void setEndTime1(ShortTime endTime1) {
		_endTime1 = endTime1;
	}

	/**
	 * @return 返回 endTime2。
	 */
	public ShortTime getEndTime2() {
		return _endTime2;
	}

	/**
	 * @param endTime2
	 *            要设置的 endTime2。
	 */
	public void setEndTime2(ShortTime endTime2) {
		_endTime2 = endTime2;
	}
}
