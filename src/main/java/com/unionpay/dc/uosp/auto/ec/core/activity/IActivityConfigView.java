package com.unionpay.dc.uosp.auto.ec.core.activity;

import java.util.List;
import java.util.Map;

import javax.swing.event.ChangeListener;

/**
 * 活动配置视图的接口，由Adaptor提供实现（通常继承AbstractActivityConfigView）。
 */
public interface IActivityConfigView
{
	/**
	 * 初始化配置项，若配置不被支持，抛出异常（方法名保持原有拼写）
	 * @param TheCfg 配置信息
	 */
	public void initConifg(IConfig TheCfg) throws ActivityException;

	/**
	 * 按配置信息初始化视图
	 * @param TheCfg 配置信息
	 */
	public void initView(IConfig TheCfg) throws ActivityException;

	/**
	 * @return 活动的输入参数定义列表（ParameterDef）
	 */
	public List getInputDef() throws ActivityException;

	/**
	 * @return 活动的输出参数定义列表（ParameterDef）
	 */
	public List getOutputDef() throws ActivityException;

	/**
	 * 输入表达式能否保存
	 * @param inputExprs 输入表达式
	 * @return 能否保存
	 */
	public boolean canSave(Map inputExprs);

	/**
	 * 校验配置
	 * @param inputExprs 输入表达式
	 * @return 错误信息，无错误时为null或空串
	 */
	public String compileActView(Map inputExprs);

	/**
	 * 需要被清理时，清理对应内容
	 */
	public void dispose();

	public void addChangeListener(ChangeListener TheListener);

	public void removeChangeListener(ChangeListener TheListener);

	public void removeAllChangeListener();

	/**
	 * 配置被正常关闭后或即将被销毁时调用
	 */
	public void close();

	/**
	 * 配置可能被销毁时调用
	 */
	public void discard();

	/**
	 * @return 活动能否远程执行
	 */
	public boolean canRemoteExec();

	/**
	 * @return 支持的恢复策略的位组合
	 */
	public int getSupportRecoveryPolicies();

	/**
	 * @return 默认的恢复策略
	 */
	public int getDefaultRecoveryPolicy();
}
