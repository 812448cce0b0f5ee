/*
 * Lets adaptor elements that vary by adaptor version carry the Version they belong to.
 */
package com.unionpay.dc.uosp.auto.ec.core.activity;

import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

/**
 * Adaptor中随Adaptor版本变化的元素（活动定义、资源定义）。
 */
public interface DynamicAdaptorElement
{
	public void setVersion(Version version);

	public Version getVersion();
}
