/*
 * Writes a ResourceDef as a ResourceInfo element. translate sets Name and AdaptorName, then
 * storeOther adds the remaining text attributes and a Version child. Every null field is left out
 * rather than written empty, and ProjectResourceInfoUnM reads a missing attribute back as null.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.activity.ResourceDef;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.VersionM;

import org.jdom.Element;

/**
 * Resource对象的XML编列类。
 * 编列是指将工程中的数据由内存移到文件中。
 */
public class ProjectResourceInfoM implements XMLMarshaller {
	/**
	 * 构造函数
	 */
	private ProjectResourceInfoM() {

	}

	/**
	 * 返回实例。
	 * @return IElementMarshaller实例
	 */
	public static ProjectResourceInfoM getInstance() {
		if (_instance == null) {
			_instance = new ProjectResourceInfoM();
		}
		return _instance;
	}

	/**
	 * 转换某对象，生成Element
	 * @param TheObject 要转换的对象
	 * @return Element 将被附加到的Element结构
	 * @throws MarshallingException 编列异常
	 */
	public Element translate(Object TheObject) throws MarshallingException {
		// A null object or one that is not a ResourceDef falls through to code -9001.
		if(TheObject instanceof ResourceDef){
			ResourceDef resInfo =(ResourceDef)TheObject;
			Element ret = new Element(qResourceInfo);
			String sName = resInfo.getName();
			String sAdaptorName = resInfo.getAdaptorName();
			// A null name or adaptor name is simply left out of the element.
			if(sName!=null){
				ret.setAttribute(qName, sName);
			}
			if(sAdaptorName!=null){
				ret.setAttribute(qAdaptorName, sAdaptorName);
			}
			storeOther(ret,resInfo);
			return ret;
		}
		throw new MarshallingException(-9001);
	}
	
	/**
	 * Each optional text field becomes an attribute only when it is non-null; the version, built
	 * by VersionM, is the only child element and is appended last.
	 */
	private void storeOther(Element ret, ResourceDef resInfo) throws MarshallingException{
		if(resInfo.getConfigClassName()!=null){
			ret.setAttribute(qConfigClassName, resInfo.getConfigClassName());
		}
		if(resInfo.getConfigViewClassName()!=null){
			ret.setAttribute(qConfigViewClassName, resInfo.getConfigViewClassName());
		}
		if(resInfo.getDesc()!=null){
			ret.setAttribute(qDescription, resInfo.getDesc());
		}
		if(resInfo.getIconPath()!=null){
			ret.setAttribute(qIconPath, resInfo.getIconPath());
		}
		if(resInfo.getImpClassName()!=null){
			ret.setAttribute(qImpClassName, resInfo.getImpClassName());
		}
		if(resInfo.getTip()!=null){
			ret.setAttribute(qTip, resInfo.getTip());
		}
		// When the version is null, no Version child is written and the reverter leaves the
		// version unset.
		if(resInfo.getVersion()!=null){
			ret.addContent(VersionM.getInstance().translate(resInfo.getVersion()));
		}
	}

	private static final String qResourceInfo = "ResourceInfo";
	private static final String qName = "Name";
	private static final String qAdaptorName = "AdaptorName";
	private static final String qConfigClassName = "ConfigClassName";
	private static final String qConfigViewClassName = "ConfigViewClassName";
	private static final String qDescription = "Description";
	private static final String qIconPath = "IconPath";
	private static final String qImpClassName = "ImpClassName";
	private static final String qTip = "Tip";
	/** 单子。*/
	private static ProjectResourceInfoM _instance = null;
}
