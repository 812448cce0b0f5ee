/*
 * Serializable bean carrying one parameter's name, Java type name and EAI type name plus an ignore
 * flag, read and written only through plain getters and setters.
 */
package com.unionpay.dc.uosp.auto.ec.commons.externalfuc;

import java.io.Serializable;

public class ExtParameter implements Serializable {

	/**
	 * The three string fields start as empty strings, so getters return "" rather than null until
	 * a setter stores null.
	 */
	private String paramName = "";//参数名称
	private String javaTypeName = "";//Java类型名称
	private String eaiTypeName = "";//EAI类型名称
	/**
	 * Defaults to false, so a new parameter counts as not ignored until setIgnore(true) is called.
	 */
	private boolean isIgnore;//是否忽略
	
	public String getEaiTypeName() {
		return eaiTypeName;
	}
	public void setEaiTypeName(String eaiTypeName) {
		this.eaiTypeName = eaiTypeName;
	}
	public boolean isIgnore() {
		return isIgnore;
	}
	public void setIgnore(boolean isIgnore) {
		this.isIgnore = isIgnore;
	}
	public String getJavaTypeName() {
		return javaTypeName;
	}
	public void setJavaTypeName(String javaTypeName) {
		this.javaTypeName = javaTypeName;
	}
	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
}
