/*
 * Reads the common activity fields from an element written by BasicActElementM and applies them to
 * a new object from an IElementCreatable factory. The ID and Name are parsed first, because
 * createElement needs both to build the object. Most other attributes and children are optional
 * and are applied only when present. Linked activities come back as lists of Integer IDs, and
 * expressions, the exception handler and the execution-time config are handled by ExprsMapUnM,
 * UnMarshallingHelper and XStreamUtil.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.basis;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityExeTimeConfig;
import com.unionpay.dc.uosp.auto.ec.core.basis.IDObjectMap;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.unionpay.dc.uosp.auto.ec.core.exceptionhandler.AbstractExceptionCfg;
import com.unionpay.dc.uosp.auto.ec.core.io.ExprsMapUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XStreamUtil;
import com.unionpay.dc.uosp.auto.ec.core.io.project.XMLStrEncoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class BasicActElementUnM {
	private static BasicActElementUnM _instance = null;

	private BasicActElementUnM() {

	}

	public static BasicActElementUnM getInstance() {
		if (_instance == null) {
			_instance = new BasicActElementUnM();
		}
		return _instance;
	}

	/**
	 * Fails with -9003 when ID is missing or not an integer, and with -9004 when Name is null or
	 * empty. It fails with -9002 when the factory returns something other than a BasicActElement.
	 */
	@SuppressWarnings("unchecked")
	public Object revert(Element theElement, IElementCreatable create)
			throws UnMarshallingException {
		String id = theElement.getAttributeValue("ID");
		String name = theElement.getAttributeValue("Name");
		int intId = getID(id);

		if (name == null || "".equals(name))
			throw new UnMarshallingException(-9004);

		Object obj = create.createElement(intId, name);

		if (!(obj instanceof BasicActElement)) {
			throw new UnMarshallingException(-9002);
		}
		BasicActElement revertElement = (BasicActElement) obj;
		String parentID = theElement.getAttributeValue("ParentEntryFlag");
		String exceptionID = theElement.getAttributeValue("ExceptionActId");
		String actNameFlag = theElement.getAttributeValue("ActID");
		String timeout = theElement.getAttributeValue("Timeout");
		// intId is reused from here on, so it no longer holds the element's own ID, which
		// createElement has already received.
		if (exceptionID != null) {
			intId = getID(exceptionID);
			revertElement.setExceptionActID(intId);
		}

		// ParentEntryFlag is required: getID throws -9003 when it is missing or non-numeric.
		// ExceptionActId, by contrast, is optional.
		intId = getID(parentID);
		revertElement.setParentEntryFlag(intId);
		revertElement.setActID(actNameFlag);

		// A Timeout that is not a number is only logged at debug level, and setTimeout is not
		// called.
		if (timeout != null) {
			try {
				revertElement.setTimeout(Integer.parseInt(timeout));
			} catch (Exception ex) {
				_log.debug(ex);
			}
		}
		
		Element elRemark = theElement.getChild("Remark");
		if (elRemark != null) {
			String remark = XMLStrEncoder.decodeXMLStr(elRemark.getText());
			revertElement.setRemark(remark);
		}
		Element elDesc = theElement.getChild("Description");
		if (elDesc != null) {
			String desc = elDesc.getText();
			revertElement.setDescription(XMLStrEncoder.decodeXMLStr(desc));
		}

		String isRecoveryPoint = theElement
				.getAttributeValue("AsRecoveryPoint");
		if (isRecoveryPoint != null) {
			// Boolean.valueOf gives true only for "true", ignoring case; any other text gives
			// false.
			boolean setRecoveryPoint = Boolean.valueOf(isRecoveryPoint);
			revertElement.setRecoveryPoint(setRecoveryPoint);
		}
		String recoveryMethod = theElement.getAttributeValue("RecoveryMethod");
		// Unlike Timeout, a non-numeric RecoveryMethod lets the NumberFormatException escape from
		// revert.
		if (recoveryMethod != null) {
			int method = Integer.parseInt(recoveryMethod);
			revertElement.setRecoveryMethod(method);
		}

		Element elRecoveryDes = theElement.getChild("RecoveryDescription");
		if (elRecoveryDes != null) {
			String recoveryDes = elRecoveryDes.getText();
			revertElement.setRecoveryDes(XMLStrEncoder
					.decodeXMLStr(recoveryDes));
		}

		String levelOfPRI = theElement.getAttributeValue("levelOfPRI");
		if (levelOfPRI != null) {
			revertElement.setLevelOfPRI(levelOfPRI.toString());
		}
		String levelOfWeight = theElement.getAttributeValue("levelOfWeight");
		if (levelOfWeight != null) {
			revertElement.setLevelOfWeight(levelOfWeight.toString());
		}

		// The text of each PreCondition child is added, in document order, to the list returned by
		// getPreConditions. PostConditions are handled the same way below.
		Element elPreConditions = theElement.getChild("PreConditions");
		if ((elPreConditions != null && !elPreConditions
				.getChildren("PreCondition").isEmpty())) {
			List preConditions = revertElement.getPreConditions();
			Iterator itPreConditions = elPreConditions.getChildren(
					"PreCondition").iterator();
			while (itPreConditions.hasNext()) {
				Element elPreCon = (Element) itPreConditions.next();
				preConditions.add(elPreCon.getText());
			}
		}

		Element elPostConditions = theElement.getChild("PostConditions");
		if ((elPostConditions != null && !elPostConditions.getChildren(
				"PostCondition").isEmpty())) {
			List postConditions = revertElement.getPostConditions();
			if (elPostConditions.getChildren("PostCondition") != null) {
				Iterator itPostConditions = elPostConditions.getChildren(
						"PostCondition").iterator();
				while (itPostConditions.hasNext()) {
					Element elPostCon = (Element) itPostConditions.next();
					postConditions.add(elPostCon.getText());
				}
			}
		}

		// Successor IDs are rebuilt as Integer values in document order and set as one new list. A
		// non-numeric ID text throws NumberFormatException.
		Element elSucceedingActs = theElement.getChild("SucceedingActivity");
		if (elSucceedingActs != null) {
			List lSucceedingActel = elSucceedingActs.getChildren("ID");
			Iterator itSucceedingAct = lSucceedingActel.iterator();
			if (itSucceedingAct != null) {
				if (itSucceedingAct.hasNext()) {
					List lSucceedingAct = new ArrayList();
					while (itSucceedingAct.hasNext()) {
						Element elSucceedingAct = (Element) itSucceedingAct
								.next();
						Integer sID = Integer.valueOf(elSucceedingAct.getText());
						lSucceedingAct.add(sID);
					}
					revertElement.setSucceedingActs(lSucceedingAct);
				}
			}
		}

		// Predecessor IDs are read the same way as the successors and set with setPreActs.
		Element elPreActs = theElement.getChild("PreActivities");
		if (elPreActs != null) {
			List lPreActs = elPreActs.getChildren("ID");
			Iterator itPreActs = lPreActs.iterator();
			if (itPreActs != null) {
				if (itPreActs.hasNext()) {
					List lPreAct = new ArrayList();
					while (itPreActs.hasNext()) {
						Element elPreAct = (Element) itPreActs.next();
						Integer sID = Integer.valueOf(elPreAct.getText());
						lPreAct.add(sID);
					}
					revertElement.setPreActs(lPreAct);
				}
			}
		}
		Element elSucBranchCondition = theElement
				.getChild("BranchCondition");
		// Every child of BranchCondition is read, whatever its name, and its text is trimmed. A
		// child whose ID is missing or not an integer is skipped, so Items with IDs 5, x and 7
		// give a map with keys 5 and 7 only.
		if (elSucBranchCondition != null) {
			List keyList = elSucBranchCondition.getChildren();
			if (!keyList.isEmpty()) {
				IDObjectMap sucBranchCond = new IDObjectMap();
				int size = keyList.size();
				for (int i = 0; i < size; i++) {
					Element e = (Element) keyList.get(i);
					Integer key = null;
					try {
						key = Integer.valueOf(e
								.getAttributeValue("ID"));
					} catch (Exception ex) {
						continue;
					}
					String value = e.getTextTrim();
					sucBranchCond.put(key, value);
				}
				revertElement.setSucBranchCondition(sucBranchCond);
			}
		}
		// Expressions are reverted only when at least one InputExpression child exists. A new
		// empty list is passed as ExprsMapUnM's second argument.
		Element elInputExprs = theElement.getChild("InputExpressions");
		if (elInputExprs != null
				&& !elInputExprs.getChildren("InputExpression").isEmpty()) {
			ExprsMapUnM _inputExprsUnM = ExprsMapUnM.getInstance();
			Object inputObj = _inputExprsUnM.revert(elInputExprs,
					new ArrayList());
			if (inputObj != null) {
				revertElement.setInputExprs((Map)inputObj);
			}
		}
		// setExceptionHandler is always called, so whatever transExceptionHandler returns replaces
		// the element's handler.
		AbstractExceptionCfg exHandler = UnMarshallingHelper
				.transExceptionHandler(theElement);
		revertElement.setExceptionHandler(exHandler);
		
		// The child is turned back into a string and read by XStream. The cast requires that XML
		// to describe an ActivityExeTimeConfig, and any failure becomes an UnMarshallingException.
		Element elExeTime = theElement.getChild("ActivityExeTimeConfig");
		if(elExeTime!=null){
			String exeTime = XStreamUtil.elmToStr(elExeTime);
			try{
				ActivityExeTimeConfig cfg = (ActivityExeTimeConfig)XStreamUtil.xmlToJava(exeTime);
				revertElement.setExeTimeCfg(cfg);
			}catch(Exception ee){
				throw new UnMarshallingException(ee);
			}
			
		}

		return revertElement;
	}

	/**
	 * Parses an integer ID and turns null, empty or non-numeric text into -9003. For example, "12"
	 * gives 12, while "" and "a1" throw; the initial -1 is never returned.
	 */
	private int getID(String IDStr) throws UnMarshallingException {
		int intId = -1;
		if (IDStr == null || IDStr.length() == 0) {
			throw new UnMarshallingException(-9003);
		}
		try {
			intId = Integer.parseInt(IDStr);
		} catch (Exception e) {
			throw new UnMarshallingException(-9003);
		}
		return intId;
	}

	private static final Logger _log = Logger.getLogger(BasicActElementUnM.class);
}
