package com.unionpay.dc.uosp.auto.ec.commons.notice;

/**
 * 公告查询结果类
 */
public class NoticeQueryResult {

	/**
	 * 指定公告的查询结果
	 */
	private Notice _notice;

	/**
	 * 该记录是否可被手工置失效
	 */
	private boolean _invalidatable = false;

	/**
	 * 该记录是否可被删除或修改
	 */
	private boolean _modifable = false;
	
	/**
	 * 该记录是否可被删除
	 */
	private boolean _deletable = false;
	
	/**
	 * 公告的总数
	 */
	private int _totalRecord = 0;

	/**
	 * @return 返回该记录是否可被删除。
	 */
	public boolean isDeletable() {
		return _deletable;
	}

	/**
	 * @param deletable 要设置的该记录是否可被删除。
	 */
	public void setDeletable(boolean deletable) {
		_deletable = deletable;
	}

	/**
	 * @return 返回该记录是否可被手工置失效。
	 */
	public boolean isInvalidatable() {
		return _invalidatable;
	}

	/**
	 * @param invalidatable
	 *            要设置的 invalidatable。
	 */
	public void setInvalidatable(boolean invalidatable) {
		_invalidatable = invalidatable;
	}

	/**
	 * @return 返回该记录是否可被修改或删除。
	 */
	public boolean isModifable() {
		return _modifable;
	}

	/**
	 * @param modifable
	 *            要设置的 modifable。
	 */
	public void setModifable(boolean modifable) {
		_modifable = modifable;
	}

	/**
	 * @return 返回 notice。
	 */
	public Notice getNotice() {
		return _notice;
	}

	/**
	 * @param notice
	 *            要设置的 notice。
	 */
	public void setNotice(Notice notice) {
		_notice = notice;
	}

	/**
	 * @return 公告的总条数
	 */
	public int getTotalRecord() {
		return _totalRecord;
	}

	public void setTotalRecord(int totalRecord) {
		this._totalRecord = totalRecord;
	}
}
