package com.unionpay.dc.uosp.auto.ec.util;

import org.apache.commons.lang.StringUtils;

/**
 * Static helpers for strings.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * @return true if the string is null or ""
     */
    public static boolean isEmptyStr(String str) {
        return StringUtils.isEmpty(str);
    }

    /**
     * @return true if the string is null, "" or only whitespace
     */
    public static boolean isEmptyTrimmedStr(String str) {
        return StringUtils.isBlank(str);
    }

    /**
     * @return true if the string is a non-empty Java identifier
     */
    public static boolean isIdentifier(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        if (!Character.isJavaIdentifierStart(str.charAt(0))) {
            return false;
        }
        for (int i = 1; i < str.length(); i++) {
            if (!Character.isJavaIdentifierPart(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
