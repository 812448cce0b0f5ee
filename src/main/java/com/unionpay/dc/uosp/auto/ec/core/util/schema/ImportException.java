/*
 * Checked exception for schema import that carries an integer code and optional detail text. Codes
 * 0 to 5 match ExportException's. Codes 10 to 12 cover names, types, attributes and elements, and
 * -1 marks a failed deserialization. Codes 101 to 105 mark parser failures raised by
 * SchemaDirector. As in ExportException, the one-argument constructor leaves the message null.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema;

public class ImportException extends Exception {

	public static final int NOT_BASIC_TYPE = 0;

	public static final int NOT_ARRAY_TYPE = 1;

	public static final int NOT_MAP_TYPE = 2;

	public static final int NOT_SCHEMA_REF = 3;

	public static final int NOT_INNER_SCHEMA = 4;

	public static final int SCHEMA_INDEX_ERROR = 5;

	public static final int INVALID_NAME = 10;

	public static final int INVALID_TYPE = 11;

	public static final int INVALID_ATTR_NAME =12;

	public static final int INVALID_ELEMENT  = 12;

	public static final int CAN_NOT_DESERIALIZE = -1;

	public static final int JDOM_EXP = 101;

	public static final int IOEXP = 102;

	public static final int PARSERCONFIGEXP = 103;

	public static final int SAXEXP = 104;

	public static final int PARSEREXP = 105;

	int _id;

	/**
	 * @param id
	 * @param detail
	 */
	public ImportException(int id, String detail) {
		super(detail);
		_id = id;
		_detail = detail;
	}

	/**
	 * @param id
	 */
	public ImportException(int id) {
		_id = id;
	}

	public int getErrID() {
		return _id;
	}

	public String getErrDetail() {
		return _detail;
	}

	/**
	 * The initialiser runs before any constructor body, so the two-argument constructor's
	 * assignment replaces this value.
	 */
	String _detail = "";
}
