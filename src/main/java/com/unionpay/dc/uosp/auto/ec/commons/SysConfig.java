/*
 * Holds two boolean system switches, both false by default, reachable both as public fields and
 * through getters and setters.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

public class SysConfig {
	public boolean pwdConfig = false;//密码是否强制配置
	public boolean OnlyLogUser = false;
	public boolean isPwdConfig() {
		return pwdConfig;
	}
	public void setPwdConfig(boolean config) {
		this.pwdConfig = config;
	}
	public boolean isOnlyLogUser() {
		return OnlyLogUser;
	}
	public void setOnlyLogUser(boolean onlyUser) {
		this.OnlyLogUser = onlyUser;
	}
	
}
