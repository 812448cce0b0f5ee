/*
 * Java implementations that the expression language calls for its built-in string functions
 * splitStr and mergeStr; all are static, and the private constructor stops instantiation. The two
 * mergeStr forms behave the same apart from calling toString on list elements.
 */
package com.unionpay.dc.uosp.auto.ec.core.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 平台内建函数静态类，提供替代内建函数的java函数以供表达式调用
 * 
 */
public class IEAIBuildInFunctions
{

    private IEAIBuildInFunctions() {
    }

    /**
     * 表达式内建函数splitStr对应的java函数
     * 
     * @param Str 字符串
     * @param Deliminator 分割符
     * @return 分割后的字符串数组
     */
    public static String[] splitStr(String Str, String Deliminator) {
        // StringTokenizer treats every character of Deliminator as a separator and drops empty
        // tokens, e.g. splitStr("a,,b", ",") gives ["a", "b"].
        StringTokenizer tok = new StringTokenizer(Str, Deliminator);
        List tokens = new ArrayList();
        while (tok.hasMoreElements()) {
            tokens.add(tok.nextToken());
        }
        String[] ret = new String[tokens.size()];
        tokens.toArray(ret);
        return ret;
    }

    /**
     * 表达式内建函数mergeStr对应的java函数
     * 
     * @param Strs 字符串
     * @param Delim 连接符
     * @return 连接后的字符串
     */
    public static String mergeStr(String[] Strs, String Delim) {
        // Null gives null, no elements gives "", and one element is returned as is; otherwise
        // elements join with Delim between them, e.g. {"a","b","c"} with "-" gives "a-b-c".
        if (Strs == null)
            return null;
        if (Strs.length == 0)
            return "";
        if (Strs.length == 1) {
            return Strs[0];
        }
        StringBuffer ret = new StringBuffer(Strs[0]);
        for (int i = 1; i < Strs.length; i++) {
            ret.append(Delim).append(Strs[i]);
        }
        return ret.toString();
    }

    /**
     * 表达式内建函数mergeStr对应的java函数
     * 
     * @param Strs 字符串List
     * @param Delim 连接符
     * @return 连接后的字符串
     */
    public static String mergeStr(List Strs, String Delim) {
        if (Strs == null)
            return null;
        if (Strs.size() == 0)
            return "";
        if (Strs.size() == 1) {
            // Each element is turned into text by toString, so a null element raises
            // NullPointerException.
            return Strs.get(0).toString();
        }
        StringBuffer ret = new StringBuffer(Strs.get(0).toString());
        for (int i = 1; i < Strs.size(); i++) {
            ret.append(Delim).append(Strs.get(i).toString());
        }
        return ret.toString();
    }

}
