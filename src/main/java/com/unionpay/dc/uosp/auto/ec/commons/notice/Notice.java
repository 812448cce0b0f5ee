package com.unionpay.dc.uosp.auto.ec.commons.notice;

import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * 公告信息类
 */
public class Notice implements Serializable {

	/**
	 * 记录的发布用户
	 */
	private UserInfo _author;

	/**
	 * 公告的内容
	 */
	private String _content;

	/**
	 * 该记录的建立时间
	 */
	private Date _createdTime;

	/**
	 * 记录的ID
	 */
	private Long _id;

	/**
	 * 标记为立即失效的用户
	 */
	private UserInfo _invalidator;

	/**
	 * 该记录的生效终止时间
	 */
	private Date _invalidTime;

	/**
	 * 公告的通知方式
	 */
	private int _notifyMethod;

	/**
	 * 操作历史记录
	 */
	private List _operateHistory;

	/**
	 * 公告的状态
	 */
	private int _state = 0;

	/**
	 * 公告的标题
	 */
	private String _title;

	/**
	 * 该记录的生效起始时间
	 */
	private Date _validTime;

	/**
	 * 已确认此通知的用户
	 */
	private List _confirmedUsers;

	/**
	 * 是否允许反馈
	 */
	private boolean _feedback;

	/**
	 * 总共的公告数量
	 */
	private int _totalRecord = 0;

	/**
	 * 获取总共的公告数量
	 * 
	 * @return 总共的公告数量
	 */
	public int getTotalRecord() {
		return _totalRecord;
	}

	/**
	 * 设置总共的公告数量
	 * 
	 * @param totalRecord
	 */
	public void setTotalRecord(int totalRecord) {
		this._totalRecord = totalRecord;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj instanceof Notice) {

			if (this.hashCode() == obj.hashCode())
				return true;
			return false;
		}
		return false;
	}

	/**
	 * @return 返回 author。
	 */
	public UserInfo getAuthor() {
		return _author;
	}

	/**
	 * @return 返回 content。
	 */
	public String getContent() {
		return _content;
	}

	/**
	 * @return 返回 createdTime。
	 */
	public Date getCreatedTime() {
		return _createdTime;
	}

	/**
	 * @return 返回 id。
	 */
	public Long getId() {
		return _id;
	}

	/**
	 * @return 返回 invalidator。
	 */
	public UserInfo getInvalidator() {
		return _invalidator;
	}

	/**
	 * @return 返回 invalidTime。
	 */
	public Date getInvalidTime() {
		return _invalidTime;
	}

	/**
	 * @return 返回 notifyMethod。
	 */
	public int getNotifyMethod() {
		return _notifyMethod;
	}

	/**
	 * @return 返回 operateHistory。
	 */
	public List getOperateHistory() {
		return _operateHistory;
	}

	/**
	 * @return 返回 state。
	 */
	public int getState() {
		return _state;
	}

	/**
	 * @return 返回 title。
	 */
	public String getTitle() {
		return _title;
	}

	/**
	 * @return 返回 validTime。
	 */
	public Date getValidTime() {
		return _validTime;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();
		builder.append(_id).append(_title).append(_createdTime);
		return builder.toHashCode();
	}

	/**
	 * @param sender
	 *            要设置的 author。
	 */
	public void setAuthor(UserInfo sender) {
		_author = sender;
	}

	/**
	 * @param content
	 *            要设置的 content。
	 */
	public void setContent(String content) {
		_content = content;
	}

	/**
	 * @param createdTime
	 *            要设置的 createdTime。
	 */
	public void setCreatedTime(Date createdTime) {
		_createdTime = createdTime;
	}

	/**
	 * @param id
	 *            要设置的 id。
	 */
	public void setId(Long id) {
		_id = id;
	}

	/**
	 * @param invalidator
	 *            要设置的 invalidator。
	 */
	public void setInvalidator(UserInfo invalidator) {
		_invalidator = invalidator;
	}

	/**
	 * @param endTime
	 *            要设置的 invalidTime。
	 */
	public void setInvalidTime(Date endTime) {
		_invalidTime = endTime;
	}

	/**
	 * @param notifyMethod
	 *            要设置的 notifyMethod。
	 */
	public void setNotifyMethod(int notifyMethod) {
		_notifyMethod = notifyMethod;
	}

	/**
	 * @param operateHistory
	 *            要设置的 operateHistory。
	 */
	public void setOperateHistory(List operateHistory) {
		_operateHistory = operateHistory;
		_confirmedUsers = getConfirmedUsers(_operateHistory);
	}

	/**
	 * @param state
	 *            要设置的 state。
	 */
	public void setState(int state) {
		_state = state;
	}

	/**
	 * @param title
	 *            要设置的 title。
	 */
	public void setTitle(String title) {
		_title = title;
	}

	/**
	 * @param beginTime
	 *            要设置的 validTime。
	 */
	public void setValidTime(Date beginTime) {
		_validTime = beginTime;
	}

	/**
	 * @return 返回已确认此通知的用户。
	 */
	public List getConfirmedUsers() {
		return _confirmedUsers;
	}

	/**
	 * @param confirmedUsers
	 *            要设置的已确认此通知的用户。
	 */
	public void setConfirmedUsers(List confirmedUsers) {
		_confirmedUsers = confirmedUsers;
	}

	/**
	 * 该通知是否失效：包括被手工置为失效（状态为2）和自然失效。
	 * 
	 * @return boolean
	 */
	public boolean isInvalid() {
		if (_state != 2) {
			if (_invalidTime.getTime() < System.currentTimeMillis()) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * 获取确认的用户（操作类型为1）
	 * 
	 * @param operationHistorys
	 *            历史信息
	 * @return 用户列表
	 */
	public static List getConfirmedUsers(List operationHistorys) {
		if (operationHistorys == null || operationHistorys.isEmpty()) {
			return Collections.EMPTY_LIST;
		}
		Set result = new HashSet();
		Iterator iter = operationHistorys.iterator();
		while (iter.hasNext()) {
			NoticeOperationRecord record = (NoticeOperationRecord) iter.next();
			if (record.getOperation() == 1) {
				result.add(record.getOperator());
			}
		}
		return new ArrayList(result);
	}

	/**
	 * 是否允许反馈
	 */
	public boolean isFeedback() {
		return _feedback;
	}

	/**
	 * 设置反馈属性
	 */
	public void setFeedback(boolean feedback) {
		_feedback = feedback;
	}
}
