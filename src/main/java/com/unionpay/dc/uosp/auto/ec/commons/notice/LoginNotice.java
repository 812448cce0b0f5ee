package com.unionpay.dc.uosp.auto.ec.commons.notice;

/**
 * 登入通知类
 */
public class LoginNotice extends UserNotice {

}
