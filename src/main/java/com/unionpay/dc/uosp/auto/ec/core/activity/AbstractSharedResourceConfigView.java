/*
 * Base for shared-resource configuration views: a Swing panel that is also a DocumentListener and
 * ActionListener. Any document insert, remove or attribute change goes through changedUpdate,
 * which notifies every registered ChangeListener. The panel itself is the only component returned
 * by getUIComponents. Subclasses supply initView and the input definitions for dynamic
 * configuration.
 */
package com.unionpay.dc.uosp.auto.ec.core.activity;

import com.unionpay.dc.uosp.auto.ec.core.element.AbstractElement;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class AbstractSharedResourceConfigView extends JPanel implements ISharedResourceConfigView , DocumentListener,ActionListener
{
	 private static final long serialVersionUID = -335168360558403894L;
	 protected ArrayList<ChangeListener> _changeList = new ArrayList();
	
	public abstract void initView(IConfig theCfg) throws ActivityException;
	
	public void close(){}

	public void discard(){}

	public Component[] getUIComponents()
		{ return new Component[]{this}; }

	public void addChangeListener(ChangeListener TheListener)
		{ _changeList.add(TheListener); }

	public void removeChangeListener(ChangeListener TheListener)
		{ _changeList.remove(TheListener); }
	
	public void removeAllChangeListener()
		{ _changeList.clear(); }

	public void projectUpdated(AbstractElement Old,AbstractElement New){}
	
	public void insertUpdate(DocumentEvent e)
	{
		// Insert and remove both go through changedUpdate, so a subclass that overrides that one
		// method changes the handling of all three document events.
		changedUpdate(e);
	}
	public void removeUpdate(DocumentEvent e)
	{
		changedUpdate(e);
	}
	public void changedUpdate(DocumentEvent e)
	{
		updateAllListener();
	}
	private void updateAllListener()
	{
		for(int i=0;i<_changeList.size();i++)
		{
			ChangeListener listener =_changeList.get(i);
			// Listeners get a null event, so they must look up whatever changed themselves.
			listener.stateChanged(null);
		}
	}

	/**
	 * 返回是否支持动态配置视图
	 * @return 是否支持
	 */
	public boolean isDynamicConfigSupported(){
		// Defaults to false; a subclass that returns true is expected to return real definitions
		// from getInputConfigurationDef.
		return false;
	}

	/**
	 * 返回输入参数定义列表，这个方法用于动态配置，如果isDynamicConfigSupported()返回true，则应该实现此方法
	 * @return 输入参数定义列表
	 */
	public abstract List getInputConfigurationDef() throws ActivityException;
}
