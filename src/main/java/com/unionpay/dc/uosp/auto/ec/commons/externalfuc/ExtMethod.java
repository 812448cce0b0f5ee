/*
 * Describes one method as data: its bare name, its name with parameters, its return type, and
 * lists of parameters and exceptions. The setters store the given references as they are, so
 * callers share the stored lists.
 */
package com.unionpay.dc.uosp.auto.ec.commons.externalfuc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExtMethod implements Serializable{
	
	public List getExcepList() {
		return excepList;
	}
	public void setExcepList(List excepList) {
		this.excepList = excepList;
	}
	public String getMethodNameContainParam() {
		return methodNameContainParam;
	}
	public void setMethodNameContainParam(String methodNameContainParam) {
		this.methodNameContainParam = methodNameContainParam;
	}
	public List getParamList() {
		return paramList;
	}
	public void setParamList(List paramList) {
		this.paramList = paramList;
	}
	public RetType getRetType() {
		return retType;
	}
	public void setRetType(RetType retType) {
		this.retType = retType;
	}
	public String getMethodName() {
		return methodName;
	}
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	private String methodName = "";//方法名称
	private String methodNameContainParam = "";//方法名称,带参数
	private RetType retType;//返回值类型
	/**
	 * Both raw lists start empty and both names start as empty strings, so these getters never
	 * return null on a fresh instance; retType alone starts null.
	 */
	private List paramList = new ArrayList();//参数列表
	private List excepList = new ArrayList();//异常列表
}
