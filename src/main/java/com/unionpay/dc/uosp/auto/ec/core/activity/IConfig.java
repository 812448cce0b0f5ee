package com.unionpay.dc.uosp.auto.ec.core.activity;

import java.io.Serializable;

/**
 * 活动或共享资源的配置信息接口，Adaptor的配置类需实现此接口。
 * 配置随工程文件一起用XStream保存。
 */
public interface IConfig extends Serializable
{
	/**
	 * 设置配置所属流程的ID
	 * @param flowId 流程ID
	 */
	public void setWorkflowId(int flowId);

	/**
	 * 取得配置所属流程的ID
	 * @return 流程ID
	 */
	public int getWorkflowId();
}
