/*
 * Turns parser error keys into localized messages from the resource.ParserErrorCode bundle through
 * one shared I18NMsgMaker. Overloads pass up to three parameters, and the constants hold the
 * messages that take none.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.expression;

import com.unionpay.dc.uosp.auto.ec.util.I18NMsgMaker;

public class ErrorI18N {
	/**
	 * Must stay above the message constants, since static fields initialize in textual order and
	 * the constants call getString during class initialization.
	 */
	private static I18NMsgMaker _i18nMsgMaker = new I18NMsgMaker(
			"resource.ParserErrorCode");

	public static String getString(String msg) {

		return _i18nMsgMaker.getString(msg);
	}

	public static String getString(String msg, Object param1) {

		return _i18nMsgMaker.getString(msg, param1);
	}

	public static String getString(String msg, Object param1, Object param2) {
		return _i18nMsgMaker.getString(msg, param1, param2);
	}

	public static String getString(String msg, Object p1, Object p2, Object p3) {
		return _i18nMsgMaker.getString(msg, p1, p2, p3);
	}

	/**
	 * Each constant is looked up once at class initialization, not on each use.
	 */
	public final static String INV_NAME = getString("invname");

	public final static String NO_ERROR = getString("noerror");

	public final static String INV_FUNC = getString("invfunc");

	public final static String UNEXP_TYPE = getString("typeerror");

	public final static String UNEXPECTION = getString("unexpecterror");

	public final static String INV_CLSNAME = getString("invclass");

	public final static String INV_STRC = getString("invstr");

	public final static String INCOM_TYPE = getString("incompatibleclass");

	public final static String INV_DIM = getString("invdim");

	public final static String INCOMP_OP = getString("invexpr");

	public final static String INV_PROPERTY = getString("invProperty");
}
