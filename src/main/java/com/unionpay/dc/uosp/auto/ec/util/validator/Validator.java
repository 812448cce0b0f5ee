package com.unionpay.dc.uosp.auto.ec.util.validator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.validator.GenericValidator;
import org.apache.log4j.Logger;

/**
 * @ClassName: Validator
 * @Description: The Validator may be used to check many values
 */
public class Validator extends GenericValidator {

    private static final Logger _log = Logger.getLogger(Validator.class);

    /**
     * @Title: isWindowsFilePath
     * @Description: Check the path validity in Window
     */
    public static boolean isWindowsFilePath(String path) {
        Pattern p = null;
        Matcher m = null;
        boolean b = false;

        // ^[a-zA-Z]:\\+[^/?:"*<>|]*
        p = Pattern.compile("^[a-zA-Z]:\\\\+[^/?:\"*<>|]*");

        m = p.matcher(path);
        b = m.matches();
        return b;
    }

    /**
     * @Title: isUnixFilePath
     * @Description: Check the path validity in Unix
     */
    public static boolean isUnixFilePath(String path) {
        Pattern p = null;
        Matcher m = null;
        boolean b = false;

        p = Pattern.compile("^/+.*");

        m = p.matcher(path);
        b = m.matches();
        return b;
    }

    /**
     * @Title: isPositiveNum
     * @Description: Check if number is positive number
     */
    public static boolean isPositiveNum(String number) {
        Pattern p = null;
        Matcher m = null;
        boolean b = false;

        p = Pattern.compile("^[+]?[1-9][0-9]*");

        m = p.matcher(number);
        b = m.matches();
        return b;
    }

    /**
     * @Title: isNumber
     * @Description: check if the string is a number
     */
    public static boolean isNumber(String number) {
        Pattern p = null;
        Matcher m = null;
        boolean b = false;

        p = Pattern.compile("^[-+]?[1-9][0-9]*|0");

        m = p.matcher(number);
        b = m.matches();
        return b;
    }

    /**
     * @Title: isValidIp
     * @Description: check the string is a valid ip format
     */
    public static boolean isValidIp(String number) {
        Pattern p = null;
        Matcher m = null;
        boolean b = false;

        p =
            Pattern.compile(
                "((((2[0-4]\\d)|(25[0-5]))|(1\\d{2})|([1-9]\\d)|(\\d))[.]){3}"
                    + "(((2[0-4]\\d)|(25[0-5]))|(1\\d{2})|([1-9]\\d)|(\\d))");

        m = p.matcher(number);
        b = m.matches();
        return b;
    }

    /**
     * @Title: isValidPort
     * @Description: check the string is a valid port must in [1,65535]
     */
    public static boolean isValidPort(String number) {
        try {
            int i = Integer.parseInt(number);
            if (i <= 0 || i > 65535) {
                return false;
            }
            return true;
        } catch (Exception e) {
            _log.debug("Invalid port number:" + number, e);
            return false;
        }

    }

    /**
     * @Title: isSpecialCharacter
     * @Description: check that the string contains no special characters
     */
    public static boolean isSpecialCharacter(String name) {

        Pattern p = null;
        Matcher m = null;
        boolean b = false;

        p = Pattern.compile("[^/?:\"*<>|\\\\'()~!@#$%^&`\\[\\]\\{\\};,]*");

        m = p.matcher(name);
        b = m.matches();
        return b;
    }

    /**
     * @Title: isPositiveNumAndZero
     * @Description: 判断是否为非负整数（包括0）
     */
    public static boolean isPositiveNumAndZero(String number) {
        if (!NumberUtils.isNumber(number)) {
            return false;
        }
        try {
            int i = Integer.parseInt(number);
            if (i < 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            _log.error("Invalid number", e);
            return false;
        }
    }

    public static void main(String[] argvs) {
        System.out.println(isValidIp("203.0.113.0"));
    }
}
