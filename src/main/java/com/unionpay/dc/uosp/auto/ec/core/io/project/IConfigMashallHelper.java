/*
 * Converts an IConfig to and from a JDOM element by passing it through an XML string handled by
 * XStreamUtil. Unmarshalling renders the element as text, loads a named adaptor when one is given,
 * and then rebuilds the object. Marshalling goes the other way and wraps any failure in a
 * MarshallingException. Both methods return null for null input.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.activity.IConfig;
import com.unionpay.dc.uosp.auto.ec.core.basis.AdaptorNotFoundException;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingErrorDetail;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XStreamUtil;

import org.jdom.Element;

public class IConfigMashallHelper {
	public static final IConfig unmashallIConfig(Element ElmIConfig, String adpName) throws UnMarshallingException {
		if (ElmIConfig == null)
			return null;
		String strConfigElm;
		try {
			strConfigElm = XStreamUtil.elmToStr(ElmIConfig);
			// A null or empty adaptor name skips adaptor loading, so the XML is read with whatever
			// is already registered.
			if (adpName == null || "".equals(adpName));
			else {
				XStreamUtil.loadAdp(adpName);
			}
			
			return (IConfig)XStreamUtil.xmlToJava(strConfigElm);
		}		
		catch(AdaptorNotFoundException ex) {
			// The failing adaptor's name is copied into the error detail, next to the exception's
			// own error type, so callers can tell which adaptor could not be loaded.
			UnMarshallingErrorDetail errorDetail = new UnMarshallingErrorDetail();
			errorDetail.setAdaptorName(ex.getAdpName());
			throw new UnMarshallingException(ex.getErrType(),  errorDetail, "Error loading adaptor:"+ex.getAdpName());
		}
		catch (Exception e1){
			// For any other failure the element is rendered and parsed once more; if that fails
			// too, the cause is wrapped in an UnMarshallingException.
			String strCfg = XStreamUtil.elmToStr(ElmIConfig);
			try {
				return (IConfig) XStreamUtil.xmlToJava(strCfg);
			} 
			catch (Exception e) {
				throw new UnMarshallingException(e);
			} 
		}
	}
	
	public static final Element marshalIConfig(IConfig Config) throws MarshallingException {
		if (Config == null)
			return null;
		try {
			// The object is serialized to an XML string, and that string is parsed back into a
			// JDOM element.
			String str = XStreamUtil.javaToXml(Config);
			Element elm = XStreamUtil.strToElm(str);
			return elm;
		} 
		catch (Exception e) {
			throw new MarshallingException(e);
		} 
	}
}
