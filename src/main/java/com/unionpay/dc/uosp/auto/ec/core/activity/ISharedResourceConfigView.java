/*
 * Contract for a shared-resource configuration view. It is initialized from an IConfig, exposes
 * its Swing components and reports validation errors as a string. It also accepts ChangeListeners
 * and is told when project elements are replaced and when it is closed or discarded.
 */
package com.unionpay.dc.uosp.auto.ec.core.activity;

import com.unionpay.dc.uosp.auto.ec.core.element.AbstractElement;

import java.awt.Component;
import java.util.List;

import javax.swing.event.ChangeListener;

/**
 * 共享资源配置视图的接口，由Adaptor提供实现（通常继承AbstractSharedResourceConfigView）。
 */
public interface ISharedResourceConfigView
{
	/**
	 * 按配置初始化
	 * @param TheCfg 配置信息
	 */
	public void init(IConfig TheCfg) throws ActivityException;

	/**
	 * 校验配置
	 * @return 错误信息，无错误时为null或空串
	 */
	public String compileActView();

	public void close();

	public void discard();

	/**
	 * @return 视图的界面组件
	 */
	public Component[] getUIComponents();

	public void addChangeListener(ChangeListener TheListener);

	public void removeChangeListener(ChangeListener TheListener);

	public void removeAllChangeListener();

	/**
	 * 工程元素被更新时调用
	 */
	public void projectUpdated(AbstractElement Old, AbstractElement New);

	/**
	 * @return 是否支持动态配置视图
	 */
	public boolean isDynamicConfigSupported();

	/**
	 * @return 动态配置的输入参数定义列表
	 */
	public List getInputConfigurationDef() throws ActivityException;
}
