/*
 * Rebuilds an IEAISchemaRef from an "IEAISchemaRef" element, the reverse of IEAISchemaRefM.
 * Recoverable problems, such as a missing or rejected attribute, are recorded through
 * UnMarshallingHelper.reportTinyError in the caller's TinyLst and replaced by defaults instead of
 * stopping the read. When the IEAIType attribute is missing or rejected, the method returns a
 * SchemaLeafNodeDef built from the name in place of the reference. If building that leaf fails, it
 * returns the partly filled reference instead.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;

import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * 将单个IEAIScheamlRef元素转为对象。
 * 
 * 
 */
public class IEAISchemaRefUnM implements XMLUnMarshaller {

	private static IEAISchemaRefUnM _instance = null;

	private IEAISchemaRefUnM() {

	}

	public static IEAISchemaRefUnM getInstance() {
		if (_instance == null) {
			_instance = new IEAISchemaRefUnM();
		}
		return _instance;
	}

	@Override
	public Object revert(Element TheElement, List TinyLst) throws UnMarshallingException {

		// Only a wrong element name is fatal here, with code -9002.
		if (!"IEAISchemaRef".equals(TheElement.getName())) {
			throw new UnMarshallingException(-9002);
		}

		IEAISchemaRef ref = new IEAISchemaRef();
		String name = TheElement.getAttributeValue("Name");
		if (name == null) {
			UnMarshallingHelper.reportTinyError(TheElement, TinyLst);
			name = "Untitled";
		}
		try {
			ref.setName(name);
		} catch (InvalidNameException ex) {
			UnMarshallingHelper.reportTinyError(TheElement, TinyLst);
			try {
				// This is the second fallback after the given name is rejected, and a failure here
				// is only logged at debug level.
				ref.setName("Name");
			} catch (InvalidNameException ex2) {
				_log.debug(ex2.getMessage(), ex2);
			}
		}

		String sTypeName = TheElement.getAttributeValue("IEAIType");

		if (sTypeName == null) {
			try {
				UnMarshallingHelper.reportTinyError(TheElement, TinyLst);
				// The leaf node gets a null first argument, the resolved name and 0. For example,
				// a missing type with Name="amt" yields a leaf built from "amt".
				SchemaLeafNodeDef leafNode = new SchemaLeafNodeDef(null, name, 0);
				return leafNode;
			} catch (InvalidTypeException ex) {
				// nothing to do.
			} catch (InvalidNameException ex) {
				// nothing to do.
			} 
			return ref;
		}

		try {
			ref.setTypeName(sTypeName);
		} catch (InvalidNameException ex) {
			UnMarshallingHelper.reportTinyError(TheElement, TinyLst);
			try {
				// The same leaf fallback applies when setTypeName rejects the type, and the
				// problem is reported to TinyLst first.
				SchemaLeafNodeDef leafNode = new SchemaLeafNodeDef(null, name, 0);
				return leafNode;
			} catch (InvalidTypeException ex2) {
			} catch (InvalidNameException ex2) {
			}
			return ref;
		}

		return ref;
	}
	
	private static final Logger _log = Logger.getLogger(IEAISchemaRefUnM.class);

}
