/*
 * Abstract Swing panel base for activity configuration views; concrete subclasses must implement
 * every IActivityConfigView method.
 */
package com.unionpay.dc.uosp.auto.ec.core.activity;

import javax.swing.JPanel;

/**
 * 活动配置视图的基类，是一个实现IActivityConfigView接口的面板。
 */
public abstract class BaseActivityConfigView extends JPanel implements IActivityConfigView
{
	private static final long serialVersionUID = 1L;

	/**
	 * 构造函数
	 */
	public BaseActivityConfigView()
	{
	}
}
