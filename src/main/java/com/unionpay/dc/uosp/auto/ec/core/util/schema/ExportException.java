/*
 * Checked exception that carries an integer error code, one of the constants here, plus optional
 * detail text. The two-argument constructor stores the detail both as the exception message and in
 * _detail. The one-argument form leaves the message null, and getErrDetail then returns an empty
 * string.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema;

public class ExportException extends Exception {

	public static final int NOT_BASIC_TYPE = 0;

	public static final int NOT_ARRAY_TYPE = 1;

	public static final int NOT_MAP_TYPE = 2;

	public static final int NOT_SCHEMA_REF = 3;

	public static final int NOT_INNER_SCHEMA = 4;

	public static final int SCHEMA_INDEX_ERROR = 5;

	public static final int Factory_CONFIG_ERROR = 6;

	public static final int NOT_ARRAY_SCHEMA_TYPE = 7;

	private int _id;

	/**
	 * @param id
	 * @param detail
	 */
	public ExportException(int id, String detail) {
		super(detail);
		_id = id;
		_detail = detail;
	}

	/**
	 * @param id
	 */
	public ExportException(int id) {
		_id = id;
	}

	public int getErrID() {
		return _id;
	}

	public String getErrDetail() {
		return _detail;
	}

	private String _detail = "";
}
