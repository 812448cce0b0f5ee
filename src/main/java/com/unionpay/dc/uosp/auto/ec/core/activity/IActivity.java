package com.unionpay.dc.uosp.auto.ec.core.activity;

/**
 * 活动实现类的标志接口。
 * 实现类由Adaptor的类加载器按ActivityDef的实现类名用反射创建，
 * 执行方法execute也按名字用反射查找，所以此接口不声明方法。
 */
public interface IActivity
{
}
