/*
 * Marks adaptor names with a leading "@" and leaves project names unchanged, so addPrjPrefix
 * returns its input as is.
 */
package com.unionpay.dc.uosp.auto.ec.core.basis;

/**
 * 
 * Adaptor names carry the "@" prefix; project names carry none.
 */
public class PrefixHelper {

    private PrefixHelper() {
    }

    public static String addPrjPrefix(String prjName) {
        return prjName;
    }

    public static String addAdpPrefix(String adpName) {
        return new StringBuilder(ADP_PREFIX).append(adpName).toString();
    }

    public static String removePrefix(String name) {
        if (name.startsWith(ADP_PREFIX)) {
            return name.substring(ADP_PREFIX.length(), name.length());
        }
        return name;
    }

    /**
     * Any name not starting with "@", including an empty one, counts as a project name.
     */
    public static boolean isPrjPrefix(String name) {
    	if(name.startsWith(ADP_PREFIX)){
    		return false;
    	}
        return true;
    }

    // fields
    private static final String ADP_PREFIX = "@";

}
