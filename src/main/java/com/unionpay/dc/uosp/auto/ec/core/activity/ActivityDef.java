/*
 * Holds the metadata that describes an activity type: its implementing class, config class, config
 * view class, adaptor name, version, display name, icon path, tip and description. Each string
 * field starts as an empty string, and the version starts as null. getCopy builds a new instance
 * field by field and gives the copy its own Version object.
 */
package com.unionpay.dc.uosp.auto.ec.core.activity;

import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

import java.io.Serializable;

public class ActivityDef implements DynamicAdaptorElement, Serializable
{
	public String getImpClassName()
	{
		return _className;
	}
	
	public void setImpClassName(String TheClassName)
	{
		_className = TheClassName;
	}
	
	/**
	 * 设置Adaptor名称
	 * @param adaptorName Adaptor名称
	 */
	public void setAdaptorName(String adaptorName)
	{
		_adaptorName = adaptorName;
	}
	
	/**
	 * 取得Adaptor名称
	 * @return Adaptor名称
	 */
	public String getAdaptorName() {
		return _adaptorName;
	}

	public boolean isVersionCompatible(Version AppVersion)
	{
		// This requires setVersion to have been called first; _version starts null, and the call
		// dereferences it directly.
		return _version.isCompatible(AppVersion);
	}
	
	public void setConfigViewClassName(String TheCfgClassName)
	{
		_configViewClassName = TheCfgClassName;
	}

	public String getConfigViewClassName()
	{
		return _configViewClassName;
	}

	public Version getVersion()
	{
		return _version;
	}

	public void setVersion(Version version)
	{
		_version=version;
	}
	
	public void setName(String Name)
	{
		_name = Name;
	}

	public String getName()
	{
		return _name;
	}

	public void setIconPath(String iconPath)
	{
		_iconPath=iconPath;
	}

	public String getIconPath()
	{
		return _iconPath;
	}
	
	public void setTip(String Tip)
	{
		_tip = Tip;
	}
	
	public String getTip()
	{
		return _tip;
	}
	
	public void setDesc(String desc)
	{
		_desc = desc;
	}
	
	public String getDesc()
	{
		return _desc;
	}
	
	public void setConfigClassName(String iConfigClassName)
	{
		_iConfigClassName = iConfigClassName;
	}
	
	public String getConfigClassName()
	{
		return _iConfigClassName;
	}
	
	public ActivityDef getCopy(){
		ActivityDef def = new ActivityDef();
		
		// A null version stays null in the copy; otherwise a new Version built from major, minor
		// and sub-minor keeps the copy from sharing this instance's Version object.
		if(this.getVersion() != null){
			def.setVersion(new Version(this.getVersion().getMajor(),
									this.getVersion().getMinor(),
									this.getVersion().getSubMinor()));
		}
		
		def.setAdaptorName(this.getAdaptorName());
		def.setConfigClassName(this.getConfigClassName());
		def.setConfigViewClassName(this.getConfigViewClassName());
		def.setDesc(this.getDesc());
		def.setIconPath(this.getIconPath());
		def.setImpClassName(this.getImpClassName());
		def.setName(this.getName());
		def.setTip(this.getTip());
		
		return def;
	}
	
	//Activity的版本信息
	private Version _version = null;
	
	//IConfig的类名
	private String _iConfigClassName = "";

	/** Adaptor的名称 */
	private String _adaptorName = "";	
	
	//类名
	private String _className = "";
	
	//配置视图的类名
	private String _configViewClassName = "";
	
	//Name属性
	private String _name = "";
	
	//图标路径
	private String _iconPath = "";
	
	//显示给用户的简单提示
	private String _tip = "";
	
	//描述
	private String _desc = "";
}
