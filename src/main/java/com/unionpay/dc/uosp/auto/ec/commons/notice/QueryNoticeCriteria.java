package com.unionpay.dc.uosp.auto.ec.commons.notice;

import java.util.Date;

public class QueryNoticeCriteria {

	/**
	 * 是否分页
	 */
	public boolean canPage;

	/**
	 * 每页显示的记录条数
	 */
	public int pageSize;

	/**
	 * 当前的页数
	 */
	public int curPage;

	/**
	 * 排序的列索引值。<tt>null</tt>时，不进行排序。
	 */
	public Integer sortIndex = null;

	/**
	 * 排序的顺序方向，true: ascending; false: descending; 如果<tt>sortIndex</tt>是<tt>null</tt>
	 * 时，将忽略此值。
	 */
	public Boolean order = null;

	/**
	 * 是否分页
	 * 
	 * @return 是否分页
	 */
	public boolean isCanPage() {
		return canPage;
	}

	/**
	 * 设置是否分页
	 * 
	 * @param canPage
	 *            是否分页
	 */
	public void setCanPage(boolean canPage) {
		this.canPage = canPage;
	}

	/**
	 * 获取当前页数
	 * 
	 * @return 当前页数
	 */
	public int getCurPage() {
		return curPage;
	}

	/**
	 * 设置当前页数
	 * 
	 * @param curPage
	 *            当前页数
	 */
	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}

	/**
	 * 获取排序方向
	 * 
	 * @return 排序方向
	 */
	public Boolean getOrder() {
		return order;
	}

	/**
	 * 设置排序方向
	 * 
	 * @param order
	 *            排序方向
	 */
	public void setOrder(Boolean order) {
		this.order = order;
	}

	/**
	 * 获取每页显示的记录条数
	 * 
	 * @return 每页显示的记录条数
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * 设置每页显示的记录条数
	 * 
	 * @param pageSize
	 *            每页显示的记录条数
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * @return sortIndex 获取排序的列索引值。
	 */
	public Integer getSortIndex() {
		return sortIndex;
	}

	/**
	 * @param sortIndex
	 *            要设置的 sortIndex。排序的列索引值。
	 */
	public void setSortIndex(Integer sortIndex) {
		this.sortIndex = sortIndex;
	}

	/**
	 * 通知的发布用户全名
	 */
	private String _authorFullName;

	/**
	 * 通知的确认用户全名
	 */
	private String _confirmerFullName;

	/**
	 * 通知的建立时间，该值代表比较时间为大于等于，若<tt>int = null</tt>，则不参加此项查询
	 */
	private Date _createdTime1;

	/**
	 * 通知的建立时间，该值代表比较时间为小于等于，若<tt>int = null</tt>，则不参加此项查询
	 */
	private Date _createdTime2;

	/**
	 * 通知的置失效用户全名
	 */
	private String _invalidatorFullName;

	/**
	 * 通知通知方式
	 */
	private Integer _notifyMethod;

	/**
	 * 通知的状态
	 */
	private Integer _state;

	/**
	 * 通知的标题
	 */
	private String _title;

	/**
	 * 通知生效的起始时间，该值代表比较时间为大于等于，若<tt>int = null</tt>，则不参加此项查询
	 */
	private Date _validPeriod1;

	/**
	 * 通知生效的终止时间，该值代表比较时间为小于等于，若<tt>int = null</tt>，则不参加此项查询
	 */
	private Date _validPeriod2;

	/**
	 * @return 返回 authorFullName。
	 */
	public String getAuthorFullName() {
		return _authorFullName;
	}

	/**
	 * @param authorFullName
	 *            要设置的 authorFullName。
	 */
	public void setAuthorFullName(String authorFullName) {
		_authorFullName = authorFullName;
	}

	/**
	 * @return 返回 confirmerFullName。
	 */
	public String getConfirmerFullName() {
		return _confirmerFullName;
	}

	/**
	 * @param confirmerFullName
	 *            要设置的 confirmerFullName。
	 */
	public void setConfirmerFullName(String confirmerFullName) {
		_confirmerFullName = confirmerFullName;
	}

	/**
	 * @return 返回 createdTime1。
	 */
	public Date getCreatedTime1() {
		return _createdTime1;
	}

	/**
	 * @param createdTime1
	 *            要设置的 createdTime1。
	 */
	public void setCreatedTime1(Date createdTime1) {
		_createdTime1 = createdTime1;
	}

	/**
	 * @return 返回 createdTime2。
	 */
	public Date getCreatedTime2() {
		return _createdTime2;
	}

	/**
	 * @param createdTime2
	 *            要设置的 createdTime2。
	 */
	public void setCreatedTime2(Date createdTime2) {
		_createdTime2 = createdTime2;
	}

	/**
	 * @return 返回 invalidatorFullName。
	 */
	public String getInvalidatorFullName() {
		return _invalidatorFullName;
	}

	/**
	 * @param invalidatorFullName
	 *            要设置的 invalidatorFullName。
	 */
	public void setInvalidatorFullName(String invalidatorFullName) {
		_invalidatorFullName = invalidatorFullName;
	}

	/**
	 * @return 返回 notifyMethod。
	 */
	public Integer getNotifyMethod() {
		return _notifyMethod;
	}

	/**
	 * @param notifyMethod
	 *            要设置的 notifyMethod。
	 */
	public void setNotifyMethod(Integer notifyMethod) {
		_notifyMethod = notifyMethod;
	}

	/**
	 * @return 返回 state。
	 */
	public Integer getState() {
		return _state;
	}

	/**
	 * @param state
	 *            要设置的 state。
	 */
	public void setState(Integer state) {
		_state = state;
	}

	/**
	 * @return 返回 title。
	 */
	public String getTitle() {
		return _title;
	}

	/**
	 * @param title
	 *            要设置的 title。
	 */
	public void setTitle(String title) {
		_title = title;
	}

	/**
	 * @return 返回 validPeriod1。
	 */
	public Date getValidPeriod1() {
		return _validPeriod1;
	}

	/**
	 * @param validPeriod1
	 *            要设置的 validPeriod1。
	 */
	public void setValidPeriod1(Date validPeriod1) {
		_validPeriod1 = validPeriod1;
	}

	/**
	 * @return 返回 validPeriod2。
	 */
	public Date getValidPeriod2() {
		return _validPeriod2;
	}

	/**
	 * @param validPeriod2
	 *            要设置的 validPeriod2。
	 */
	public void setValidPeriod2(Date validPeriod2) {
		_validPeriod2 = validPeriod2;
	}
}
