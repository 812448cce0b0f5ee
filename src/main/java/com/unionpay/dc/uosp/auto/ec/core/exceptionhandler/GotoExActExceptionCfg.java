/*
 * Exception configuration with no extra fields; cloning copies just the shared notice settings
 * from the base class.
 */
package com.unionpay.dc.uosp.auto.ec.core.exceptionhandler;

import java.io.Serializable;

/**
 * 执行本活动
 *
 */
public class GotoExActExceptionCfg extends AbstractExceptionCfg implements
		Cloneable,Serializable {

	@Override
	public AbstractExceptionCfg getClone() {
		AbstractExceptionCfg cfg = super.getClone();
		return cfg;
	}

}
