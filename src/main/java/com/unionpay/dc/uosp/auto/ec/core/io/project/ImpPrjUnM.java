/*
 * Reads an "ImportPrj" element back into an ImpProject through ProjectFactory, using only its ID
 * and Name attributes. The error codes are -9002 for a wrong element name, -9003 for a missing or
 * empty ID, and -9004 for a missing or empty Name.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.ImpProject;
import com.unionpay.dc.uosp.auto.ec.core.element.ProjectFactory;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;

import java.util.List;

import org.jdom.Element;

/**
 * 把ImportPrj元素转为项目对象。
 * 
 * 
 */
public class ImpPrjUnM implements XMLUnMarshaller {

	private static ImpPrjUnM _instance = null;

	private ImpPrjUnM() {

	}

	public static ImpPrjUnM getInstance() {
		if (_instance == null) {
			_instance = new ImpPrjUnM();
		}
		return _instance;
	}

	@Override
	public Object revert(Element TheElement, List TinyLst) throws UnMarshallingException {

		if (!"ImportPrj".equals(TheElement.getName())) {
			throw new UnMarshallingException(-9002);
		}

		String sID = TheElement.getAttributeValue("ID");
		String sName = TheElement.getAttributeValue("Name");

		if (sID == null || "".equals(sID)) {
			throw new UnMarshallingException(-9003);
		}

		if (sName == null || "".equals(sName)) {
			throw new UnMarshallingException(-9004);
		}

		ImpProject impPrj = null;
		// ID must be a decimal integer: ID="12" gives 12, while ID="abc" makes Integer.parseInt
		// throw NumberFormatException, which is not wrapped in UnMarshallingException.
		impPrj = ProjectFactory.getInstance().createImpProject(sName, Integer.parseInt(sID));
		return impPrj;
	}

}
