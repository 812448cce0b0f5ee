/*
 * Rebuilds a ResourceDef from a ResourceInfo element written by ResourceInfoM. Attributes are
 * copied straight to the matching setters, and the Description child is decoded with
 * XMLStrEncoder. A Version child is passed to VersionUnM together with the caller's list.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.adaptor;

import com.unionpay.dc.uosp.auto.ec.core.activity.ResourceDef;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.VersionUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.XMLStrEncoder;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

import java.util.List;

import org.jdom.Element;

public class ResourceInfoUnM implements XMLUnMarshaller {

	private static ResourceInfoUnM _instance = null;

	private ResourceInfoUnM() {

	}

	public static ResourceInfoUnM getInstance() {
		if (_instance == null) {
			_instance = new ResourceInfoUnM();
		}
		return _instance;
	}

	/**
	 * The element name must be exactly ResourceInfo, otherwise this fails with -9002 before
	 * anything is built. TinyLst is not read here; it is only passed on to VersionUnM.
	 */
	@SuppressWarnings("unchecked")
	public Object revert(Element TheElement, List TinyLst)
			throws UnMarshallingException {
		if (!TheElement.getName().equals("ResourceInfo")) {
			throw new UnMarshallingException(-9002);
		}
		ResourceDef resInfo = new ResourceDef();

		String sName = TheElement.getAttributeValue("Name");
		String sIconPath = TheElement.getAttributeValue("IconPath");
		String sAdaptorName = TheElement.getAttributeValue("AdaptorName");
		String sImpClassName = TheElement.getAttributeValue("ImpClassName");
		String sConfigViewName = TheElement
				.getAttributeValue("ConfigViewClassName");
		String sConfigClassName = TheElement
				.getAttributeValue("ConfigClassName");
		String sTip = TheElement.getAttributeValue("Tip");

		// A missing attribute yields null and is set as null, which matches the attributes that
		// ResourceInfoM skips when their value is null.
		resInfo.setName(sName);
		resInfo.setIconPath(sIconPath);
		resInfo.setAdaptorName(sAdaptorName);
		resInfo.setImpClassName(sImpClassName);
		resInfo.setConfigViewClassName(sConfigViewName);
		resInfo.setConfigClassName(sConfigClassName);
		resInfo.setTip(sTip);

		// When there is no Description child, setDesc is not called, so the description keeps
		// whatever value a new ResourceDef starts with.
		Element elDesc = TheElement.getChild("Description");
		if (elDesc != null) {
			String sDesc = elDesc.getText();
			resInfo.setDesc(XMLStrEncoder.decodeXMLStr(sDesc));
		}

		// Version is optional in the same way: without a Version child, setVersion is never
		// called.
		Element elVer = TheElement.getChild("Version");
		if (elVer != null) {
			Version ver = (Version) VersionUnM.getInstance().revert(elVer,
					TinyLst);
			resInfo.setVersion(ver);
		}

		return resInfo;
	}
}
