/*
 * Accepts only a DefaultConfig as its configuration, keeps it in _config for subclasses, and
 * passes configuration changes on to registered Swing ChangeListeners. initConifg must succeed
 * before subclasses read _config. stateChanged sends the change to each listener in the order they
 * were added. close, discard and dispose do nothing here and are left for subclasses to override.
 */
package com.unionpay.dc.uosp.auto.ec.core.activity;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * IConfigurationView的抽象类，实现了IConfigurationView接口
 * 可以作为用户自定义设计Activity Config View时的基类
 *
 */
public abstract class AbstractActivityConfigView extends BaseActivityConfigView
{
	/**
	 * 侦听器，用于配置项发生变化时的事件触发
	 */
	private List<ChangeListener> _changeList = new ArrayList();

	/**
	 * 配置信息
	 */
	protected DefaultConfig _config;

	/**
	 * 构造函数
	 */
	public AbstractActivityConfigView(){
	}

	/**
	 * 初始化配置项的抽象接口，若当前的配置项不被支持，初始化失败，并抛出异常
	 * 
	 * @param TheCfg 当前配置视图对应的配置信息
	 */
	public void initConifg(IConfig TheCfg)  throws ActivityException {
		
		// A null config or any other IConfig type is rejected before assignment, so a failed call
		// leaves the previous _config in place.
		if(TheCfg==null || !(TheCfg instanceof DefaultConfig)){
			throw new ActivityException("The config is null or is not a instance of DefaultConfig.");
		}
		this._config = ((DefaultConfig)TheCfg);
	}

	/**
	 * 需要被清理时，实现该接口清理对应内容
	 */
	public void dispose(){
		
	}
	
	/**
	 * 当配置项发生变化时，通知所有变换侦听器
	 */
	public void stateChanged(ChangeEvent event){
		
		// Each listener receives null instead of the incoming event, so listeners must not read
		// the event source.
		for(int i=0;i<_changeList.size();i++)
		{
			ChangeListener listener =_changeList.get(i);
			listener.stateChanged(null);
		}
	}

	/**
	 * 实现了该接口后，当前界面上的配置项发生变化时，系统自动进行侦听和反映调用对应的接口方法
	 */
	public void addChangeListener(ChangeListener TheListener)
	{
		this._changeList.add(TheListener);
	}
	
	/**
	 * 删除指定侦听器
	 * 
	 * @param TheListener 侦听器
	 */
	public void removeChangeListener(ChangeListener TheListener)
	{
		this._changeList.remove(TheListener);
	}
	
	/**
	 * 删除所有侦听器
	 */
	public void removeAllChangeListener()
	{
		this._changeList.clear();	
	}
	
	/**
	 * 当配置被正常关闭后或即将被销毁，配置项对应的资源被销毁
	 */
	public void close(){
		
	}
	
	/**
	 * 当配置可能被销毁时，实现对相应资源进行清理
	 */
	public void discard(){
		
	}
	
	public boolean canRemoteExec() {
		return true;
	}

	/**
	 * 返回支持的恢复策略的位组合
	 */
	public int getSupportRecoveryPolicies()
	{
		return 11;
	}

	public int getDefaultRecoveryPolicy()
	{
		return 1;
	}
}
