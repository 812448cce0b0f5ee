/*
 * Static lookup of localized message text. Every call delegates to one shared I18NMsgMaker built
 * with the name "resource.compiler", and the private constructor blocks instances.
 */
package com.unionpay.dc.uosp.auto.ec.core.exprparser;

import com.unionpay.dc.uosp.auto.ec.util.I18NMsgMaker;

public class CompilerRes {

	private CompilerRes() {
	}

	public static String getString(String msg) {
		return _i18nMsgMaker.getString(msg);
	}

	public static String getString(String msg, Object param1) {
		return _i18nMsgMaker.getString(msg, param1);
	}

	public static String getString(String msg, Object param1, Object param2) {
		return _i18nMsgMaker.getString(msg, param1, param2);
	}

	public static String getString(String msg, Object param1, Object param2,
			Object param3) {
		return _i18nMsgMaker.getString(msg, param1, param2, param3);
	}

	public static String getString(String msg, Object param1, Object param2,
			Object param3, Object param4) {
		// With four parameters the values are packed into an Object array rather than passed one
		// by one, unlike the shorter overloads.
		return _i18nMsgMaker.getString(msg,
				new Object[] { param1, param2, param3, param4 });
	}

	private static I18NMsgMaker _i18nMsgMaker = new I18NMsgMaker(
			"resource.compiler");
}
