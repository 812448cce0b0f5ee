package com.unionpay.dc.uosp.auto.ec.core.activity;

/**
 * 监控活动配置视图的标志接口，配置项"monitorActs"中保存被监控的活动。
 */
public interface IMonitorActivityView extends IActivityConfigView
{
}
