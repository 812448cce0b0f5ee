package com.unionpay.dc.uosp.auto.ec.core.io.project;

/**
 * 功能描述：把XML字符串编码成符合Document编码规范的逻辑.<br>
 */
public class XMLStrEncoder {

	/**
	 * 转意字符<code>&</code><br>
	 * XML字符
	 */
	protected static final String AMP = "&amp;";

	/** 引号XML字符 */
	protected static final String QUOTE = "&quot;";

	/** 左转意字符 */
	protected static final String LESS = "&lt;";

	/** 右转意字符 */
	protected static final String GREATER = "&gt;";

	/**
	 * 字符编码前缀，后接十六进制字符值和<code>;</code>
	 */
	protected static final String PUNCH = "&#";

	/**
	 * 私有构造函数
	 */
	private XMLStrEncoder() {
		super();
	}

	/**
	 * 把XML字符串编码成符合Document编码规范的逻辑.<br>
	 * 即进行字符编码处理<br>
	 * 
	 * 规范：[2] Char ::= #x9 | #xA | #xD | [#x20-#xD7FF] |
	 * [#xE000-#xFFFD] | [#x10000-#x10FFFF]<br>
	 * 
	 * @param xmlString
	 *            字符串
	 * @return Xml编码后的字符串
	 */
	public static String encodeXMLStr(String xmlString) {

		if (null == xmlString) {
			return null;
		}

		StringBuffer strBuff = null; // created as necessary
		int length = xmlString.length();

		for (int i = 0; i < length; i++) {

			char character = xmlString.charAt(i);

			String encodedStr = null;

			switch (character) {
			case '"':
				encodedStr = QUOTE;
				break;
			case '&':
				encodedStr = AMP;
				break;
			case '<':
				encodedStr = LESS;
				break;
			case '>':
				encodedStr = GREATER;
				break;
			default:

				// Punch any character not allowed by the XML specification
				/*
				 * 
				 * [2] Char ::= #x9 | #xA | #xD | [#x20-#xD7FF] |
				 * [#xE000-#xFFFD] | [#x10000-#x10FFFF]
				 */
				if (!isXMLCharacter(character)) {
					encodedStr = new StringBuilder(PUNCH).append(
							Integer.toHexString(character)).append(";")
							.toString();
				}
				break;
			}

			if (encodedStr != null) {

				if (null == strBuff) {

					strBuff = new StringBuffer(length);

					strBuff.append(xmlString.substring(0, i));

				}

				strBuff.append(encodedStr);

			} else {
				if (null != strBuff) {
					strBuff.append(character);
				}
			}

		}

		return null == strBuff ? xmlString.intern() : strBuff.toString();
	}

	/**
	 * 把XML字符编码解码成本地识别的字符串.
	 * 
	 * 规范：[2] Char ::= #x9 | #xA | #xD | [#x20-#xD7FF] |
	 * [#xE000-#xFFFD] | [#x10000-#x10FFFF]<br>
	 * 
	 * @param xmlString
	 *            Xml编码后的字符串
	 * @return 字符串
	 */
	public static String decodeXMLStr(String xmlString) {

		if (null == xmlString) {
			return null;
		}

		StringBuffer strBuff = null; // created as necessary
		int length = xmlString.length();

		for (int i = 0; i < length; i++) {

			char character = xmlString.charAt(i);

			char decodedChar = 0;

			int lenDecoded = 0;

			if ('&' == character) {

				if (AMP.regionMatches(0, xmlString, i, AMP.length())) {
					lenDecoded = AMP.length();
					decodedChar = '&';
				} else if (QUOTE.regionMatches(0, xmlString, i, QUOTE.length())) {
					decodedChar = '\"';
					lenDecoded = QUOTE.length();
				} else if (LESS.regionMatches(0, xmlString, i, LESS.length())) {
					decodedChar = '<';
					lenDecoded = LESS.length();

				} else if (GREATER.regionMatches(0, xmlString, i, GREATER
						.length())) {
					decodedChar = '>';
					lenDecoded = GREATER.length();

				} else {

					// deal with &#xxxx
					while ((PUNCH.regionMatches(0, xmlString, i, PUNCH.length())) && i + 2 < length) {

						// hex integer begins
						if (isHex(xmlString.charAt(i + 2))) {

							// find the end of the char

							int j = i + PUNCH.length();

							decodedChar = 0;

							lenDecoded = PUNCH.length() + 1;

							for (; j < length; j++) {

								char theChar = xmlString.charAt(j);
								if (';' == theChar) {
									break;
								} else if (!isHex(theChar)) {

									// something missed,break
									lenDecoded = 0;
									break;
								}

								decodedChar <<= 4;
								if (theChar >= '0' && theChar <= '9') {

									decodedChar += theChar - '0';

								} else if (theChar >= 'a' && theChar <= 'f') {
									decodedChar += theChar - 'a' + 10;

								} else {

									decodedChar += theChar - 'A' + 10;
								}
								lenDecoded++;
							}

						}

						break; // break the while loop unconditionally
					} // end while

				}

			}

			if (lenDecoded > 1) {

				if (null == strBuff) {

					strBuff = new StringBuffer(length);

					strBuff.append(xmlString.substring(0, i));

				}

				strBuff.append(decodedChar);

				i += lenDecoded - 1;

			} else {
				if (null != strBuff) {
					strBuff.append(character);

				}
			}

		}

		return null == strBuff ? xmlString.intern() : strBuff.toString();
	}

	/**
	 * Whether the Unicode character is allowed by the XML specification.
	 * 
	 * <code>true</code> if it is a valid XML character
	 * 
	 */
	public static boolean isXMLCharacter(int c) {
		if (c == 0x09) {
			return true; // Tab
		}
		if (c == 0x0D) {
			return true; // CR
		}
		if (c == 0x0A) {
			return true; // LF
		}

		if (c < 0x20) {
			return false;
		}

		if (c <= 0xD7FF) {
			return true;
		}

		if (c < 0xE000) {
			return false;
		}

		if (c <= 0xFFFD) {
			return true;
		}

		if (c < 0x10000) {
			return false;
		}

		if (c <= 0x10FFFF) {
			return true;
		}

		return false;
	}

	/**
	 * 判断字符是否为十六进制数.
	 * <p>
	 * 
	 * If the character is hex.
	 * 
	 * @param c
	 *            character
	 * @return true if is hex.
	 */
	private static boolean isHex(char c) {

		if (c >= '0' && c <= '9') {
			return true;
		}

		if (c >= 'a' && c <= 'f') {
			return true;
		}
		if (c >= 'A' && c <= 'F') {
			return true;
		}

		return false;
	}

}
