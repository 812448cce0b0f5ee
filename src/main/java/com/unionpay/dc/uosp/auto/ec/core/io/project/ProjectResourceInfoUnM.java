/*
 * Turns a ResourceInfo element back into a ResourceDef by one of two paths. revert first builds a
 * full ResourceDef from every attribute and the optional Version child. If that definition has a
 * non-empty ConfigViewClassName, it is returned as is. Otherwise the values read from the element
 * are dropped, and the definition is fetched by name from the adaptor named in AdaptorName, loaded
 * through ProjectAdaptorCache.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.ProjectAdaptorCache;
import com.unionpay.dc.uosp.auto.ec.core.activity.ResourceDef;
import com.unionpay.dc.uosp.auto.ec.core.adaptor.Adaptor;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.VersionUnM;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

import java.util.List;

import org.jdom.Element;

/**
 * ResourceInfo对象的XML回归类。
 * 回归是指将ResourceInfo的有关数据由文件移到内存中。
 */
public class ProjectResourceInfoUnM implements XMLUnMarshaller{
	/**
	 * 构造函数
	 */
	private ProjectResourceInfoUnM() {
	}

	/**
	 * 返回实例。
	 * @return IElementUnMarshaller实例
	 */
	public static ProjectResourceInfoUnM getInstance() {
		if (_instance == null) {
			_instance = new ProjectResourceInfoUnM();
		}
		return _instance;
	}

	/**
	 * 由Element提供的XML标示，得到对象。
	 * @param TheElement 要创建对象的Element（表示这个对象的XML数据）
	 * @param TinyLst List 如果XML标示中有IDRef的信息，则为相应的返回列表
	 * @return Object 创建的对象
	 * @throws UnMarshallingException 回归异常
	 */
	public Object revert(Element TheElement, List TinyLst) throws UnMarshallingException {
		// Only ResourceInfo elements are accepted; any other name fails with code -9002.
		if (!TheElement.getName().equals(qResourceInfo)) {
			throw new UnMarshallingException(-9002);
		}
		ResourceDef def = revertFull(TheElement,TinyLst);
		// 配置了ConfigViewClassName时直接使用完整回归的结果
		if(def.getConfigViewClassName()!=null&&!"".equals(def.getConfigViewClassName())){
			return def;
		}
		//如果没有的话，就认为是普通的resouresdef！
		String sName = TheElement.getAttributeValue(qName);
		String sAdaptorName = TheElement.getAttributeValue(qAdaptorName);

		Adaptor adp = ProjectAdaptorCache.getInstance().loadAdaptor(sAdaptorName);
		// If no adaptor is found, the error message names the adaptor that was asked for.
		if (adp == null) {
			throw new UnMarshallingException("Error loading "+sAdaptorName + " adaptor.");
		}
		// On this path the adaptor's own ResourceDef is returned, so the description, icon, tip
		// and other attributes read from the element do not reach the caller; a null result from
		// getResourceDef is returned as is.
		return adp.getResourceDef(sName);
	}
	
	/**
	 * Copies every attribute into a new ResourceDef and leaves null for each one that is missing;
	 * the version is reverted by VersionUnM with the caller's reference list only when a Version
	 * child exists.
	 */
	private ResourceDef revertFull(Element TheElement, List tinyLst) throws UnMarshallingException{
		ResourceDef ret = new ResourceDef();
		String sAdaptorName = TheElement.getAttributeValue(qAdaptorName);
		ret.setAdaptorName(sAdaptorName);
		
		String configClassName = TheElement.getAttributeValue(qConfigClassName);
		ret.setConfigClassName(configClassName);
		
		String configViewClassName = TheElement.getAttributeValue(qConfigViewClassName);
		ret.setConfigViewClassName(configViewClassName);
		
		String desc = TheElement.getAttributeValue(qDescription);
		ret.setDesc(desc);

		String iconPath = TheElement.getAttributeValue(qIconPath);
		ret.setIconPath(iconPath);

		String impClassName = TheElement.getAttributeValue(qImpClassName);
		ret.setImpClassName(impClassName);

		String name = TheElement.getAttributeValue(qName);
		ret.setName(name);
		
		String tip = TheElement.getAttributeValue(qTip);
		ret.setTip(tip);
		
		Element elVer = TheElement.getChild(qVersion);
		if(elVer!=null){
			Version ver = (Version)VersionUnM.getInstance().revert(elVer, tinyLst);
			ret.setVersion(ver);
		}		
		return ret;
	}

	private static final String qResourceInfo = "ResourceInfo";
	private static final String qName = "Name";
	private static final String qVersion = "Version";
	private static final String qAdaptorName = "AdaptorName";
	private static final String qConfigClassName = "ConfigClassName";
	private static final String qConfigViewClassName = "ConfigViewClassName";
	private static final String qDescription = "Description";
	private static final String qIconPath = "IconPath";
	private static final String qImpClassName = "ImpClassName";
	private static final String qTip = "Tip";
	/** 单子。*/
	private static ProjectResourceInfoUnM _instance = null;
}
