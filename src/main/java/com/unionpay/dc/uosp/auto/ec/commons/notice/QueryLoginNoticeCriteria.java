package com.unionpay.dc.uosp.auto.ec.commons.notice;

/**
 * 登入通知的查询
 * 
 */
public class QueryLoginNoticeCriteria extends QueryUserNoticeCriteria {
}
