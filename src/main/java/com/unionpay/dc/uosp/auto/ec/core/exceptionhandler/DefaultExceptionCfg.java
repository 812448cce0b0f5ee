/*
 * Exception configuration with no fields of its own; cloning copies only the shared notice
 * settings.
 */
package com.unionpay.dc.uosp.auto.ec.core.exceptionhandler;

import java.io.Serializable;

public class DefaultExceptionCfg extends AbstractExceptionCfg implements
		Cloneable,Serializable {

	@Override
	public AbstractExceptionCfg getClone() {
		AbstractExceptionCfg cfg = super.getClone();
		return cfg;
	}

}
