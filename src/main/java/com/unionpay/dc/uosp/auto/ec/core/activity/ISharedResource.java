package com.unionpay.dc.uosp.auto.ec.core.activity;

/**
 * 共享资源的接口。实现类由Adaptor的类加载器用反射创建，
 * 表达式中可调用其公有方法。
 */
public interface ISharedResource
{
	/**
	 * 按配置初始化资源
	 * @param TheCfg 配置信息
	 */
	public void init(IConfig TheCfg) throws ActivityException;
}
