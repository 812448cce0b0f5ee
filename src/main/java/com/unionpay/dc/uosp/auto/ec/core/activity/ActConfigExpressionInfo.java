package com.unionpay.dc.uosp.auto.ec.core.activity;

/**
 * 表达式信息类
 */
public class ActConfigExpressionInfo {

	/**表达式*/
	private String _expression;
	/**表达式Label*/
	private String _label;
	
	/**表达式Key*/
	private String _key;

	public String getKey()
	{
		return _key;
	}

	public void setKey(String key)
	{
		_key = key;
	}

	/**
	 * 默认构造函数
	 */
	public ActConfigExpressionInfo(){
		
	}
	
	/**
	 * 构造函数
	 * @param label 表达式Label
	 * @param key 表达式Key
	 * @param expression 表达式
	 */
	public ActConfigExpressionInfo(String label,String key,String expression)
	{
		this._label = label;
		_key = key;
		this._expression = expression;
	}
	
	/**
	 * 返回表达式
	 * @return 表达式
	 */
	public String getExpression() {
		return _expression;
	}

	/**
	 * 设置表达式
	 * @param expression 表达式
	 */
	public void setExpression(String expression) {
		this._expression = expression;
	}

	/**
	 * 返回表达式Label
	 * @return 表达式Label
	 */
	public String getLabel() {
		return _label;
	}

	/**
	 * 设置表达式Label
	 * @param label 表达式Label
	 */
	public void setLabel(String label) {
		this._label = label;
	}
}
