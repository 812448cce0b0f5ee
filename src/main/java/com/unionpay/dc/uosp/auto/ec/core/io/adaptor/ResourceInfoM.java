/*
 * Converts one ResourceDef into a ResourceInfo JDOM element, in the layout that ResourceInfoUnM
 * reads back. Each non-null string property becomes an attribute of the same name. The description
 * goes into an encoded CDATA child, and the version is handed to VersionM.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.adaptor;

import com.unionpay.dc.uosp.auto.ec.core.activity.ResourceDef;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.VersionM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.XMLStrEncoder;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

import org.jdom.CDATA;
import org.jdom.Element;

public class ResourceInfoM implements XMLMarshaller {

	private static ResourceInfoM _instance = null;

	private ResourceInfoM() {

	}

	/**
	 * Creates the single shared instance on the first call and returns it after that. The private
	 * constructor makes this the only way to get one.
	 */
	public static ResourceInfoM getInstance() {
		if (_instance == null) {
			_instance = new ResourceInfoM();
		}
		return _instance;
	}

	public Element translate(Object TheObject) throws MarshallingException {
		if (TheObject instanceof ResourceDef) {
			ResourceDef resInfo = (ResourceDef) TheObject;

			Element ret = new Element("ResourceInfo");

			String sName = resInfo.getName();
			String sIconPath = resInfo.getIconPath();
			String sAdaptorName = resInfo.getAdaptorName();
			String sImpClassName = resInfo.getImpClassName();
			String sConfigViewName = resInfo.getConfigViewClassName();
			String sConfigClassName = resInfo.getConfigClassName();
			String sTip = resInfo.getTip();
			String sDesc = resInfo.getDesc();
			Version ver = resInfo.getVersion();

			// Null properties are left out rather than written as empty attributes.
			// ResourceInfoUnM's getAttributeValue then returns null for them, so the null comes
			// back on reading.
			if (sName != null) {
				ret.setAttribute("Name", sName);
			}
			if (sIconPath != null) {
				ret.setAttribute("IconPath", sIconPath);
			}
			if (sAdaptorName != null) {
				ret.setAttribute("AdaptorName", sAdaptorName);
			}

			if (sImpClassName != null) {
				ret.setAttribute("ImpClassName", sImpClassName);
			}

			if (sConfigViewName != null) {
				ret.setAttribute("ConfigViewClassName", sConfigViewName);
			}
			if (sConfigClassName != null) {
				ret.setAttribute("ConfigClassName", sConfigClassName);
			}
			if (sTip != null) {
				ret.setAttribute("Tip", sTip);
			}

			// A blank description produces no Description child, so a description made only of
			// spaces is not kept. Non-blank text is passed through XMLStrEncoder before it is
			// wrapped in CDATA, and ResourceInfoUnM decodes it.
			if (!sDesc.trim().equals("")) {
				Element elDesc = new Element("Description");
				CDATA cdataDesc = new CDATA(XMLStrEncoder.encodeXMLStr(sDesc));
				elDesc.addContent(cdataDesc);
				ret.addContent(elDesc);
			}
			if (ver != null) {
				Element elVer = VersionM.getInstance().translate(ver);
				ret.addContent(elVer);
			}
			return ret;
		} else {
			// Any argument that is not a ResourceDef fails with this code, and so does null,
			// because a null value is never an instanceof match.
			throw new MarshallingException(-9001);
		}
	}
}
