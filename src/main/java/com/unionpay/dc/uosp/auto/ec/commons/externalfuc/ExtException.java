/*
 * Serializable holder pairing an exception name with a flag saying whether that exception should
 * be ignored; it only stores the values.
 */
package com.unionpay.dc.uosp.auto.ec.commons.externalfuc;

import java.io.Serializable;

public class ExtException implements Serializable {

	private String excepName;//异常名称
	private boolean isIngore;//异常是否需要忽略
	public String getExcepName() {
		return excepName;
	}
	public void setExcepName(String excepName) {
		this.excepName = excepName;
	}
	public boolean isIngore() {
		return isIngore;
	}
	public void setIngore(boolean isIngore) {
		this.isIngore = isIngore;
	}
}
