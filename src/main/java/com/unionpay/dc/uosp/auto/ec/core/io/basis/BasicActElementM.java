/*
 * Writes the common fields of a workflow activity element into a JDOM element that the caller
 * supplies. Scalar fields become attributes, free text goes into encoded CDATA children, and
 * linked activities are written by their integer IDs. Input expressions, the exception handler and
 * the execution-time config are handled by ExprsMapM, MarshallingHelper and XStreamUtil.
 * BasicActElementUnM reads this same layout back.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.basis;

import com.unionpay.dc.uosp.auto.ec.core.basis.IDObjectMap;
import com.unionpay.dc.uosp.auto.ec.core.basis.IntArray;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XStreamUtil;
import com.unionpay.dc.uosp.auto.ec.core.io.project.ExprsMapM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.XMLStrEncoder;

import java.util.Iterator;
import java.util.Map;

import org.jdom.CDATA;
import org.jdom.Element;

public class BasicActElementM {

	private static BasicActElementM _instance = null;

	private BasicActElementM() {

	}

	public static BasicActElementM getInstance() {
		if (_instance == null) {
			_instance = new BasicActElementM();
		}
		return _instance;
	}

	/**
	 * Ret is created and named by the caller; this method only adds attributes and children to it
	 * and returns nothing. An argument that is not a BasicActElement fails with -9001.
	 */
	@SuppressWarnings("unchecked")
	public void translate(Object TheObject, Element Ret)
			throws MarshallingException {
		if (TheObject instanceof BasicActElement) {
			BasicActElement element = (BasicActElement) TheObject;
			Ret.setAttribute("ID", String.valueOf(element.getID()));
			if (element.getName() != null) {
				Ret.setAttribute("Name", element.getName());
			}

			if (String.valueOf(element.getParentEntryFlag()) != null) {
				Ret.setAttribute("ParentEntryFlag",
						String.valueOf(element.getParentEntryFlag()));
			}
			// An exception activity ID of -1 is left out of the output. BasicActElementUnM only
			// sets the exception activity ID when this attribute is present.
			int expID = element.getExceptionHandlerActID();
			if (expID != -1) {
				Ret.setAttribute("ExceptionActId", String.valueOf(expID));
			}

			String actNameFlag = element.getActID();
			Ret.setAttribute("ActID", actNameFlag);
			// Timeout, AsRecoveryPoint and RecoveryMethod are always written, even when they hold
			// default values.
			Ret.setAttribute("Timeout", String.valueOf(element.getTimeout()));
			// Remark, Description and RecoveryDescription are each written only when non-blank.
			// Their text is encoded with XMLStrEncoder, and the reader decodes it.
			if (!element.getRemark().trim().equals("")) {
				Element elRemark = new Element("Remark");
				CDATA cdRemark = new CDATA(XMLStrEncoder.encodeXMLStr(element
						.getRemark()));
				elRemark.addContent(cdRemark);
				Ret.addContent(elRemark);
			}
			if (!element.getDescription().trim().equals("")) {
				Element elDesc = new Element("Description");
				CDATA cdDescription = new CDATA(XMLStrEncoder
						.encodeXMLStr(element.getDescription()));
				elDesc.addContent(cdDescription);
				Ret.addContent(elDesc);
			}
			if (element.getLevelOfPRI() != null) {
				Ret.setAttribute("levelOfPRI",
						String.valueOf(element.getLevelOfPRI()));
			}
			if (element.getLevelOfWeight() != null) {
				Ret.setAttribute("levelOfWeight",
						String.valueOf(element.getLevelOfWeight()));
			}
			Ret.setAttribute("AsRecoveryPoint",
					String.valueOf(element.isRecoveryPoint()));
			Ret.setAttribute("RecoveryMethod",
					String.valueOf(element.getRecoveryMethod()));

			if (!element.getRecoveryDes().trim().equals("")) {
				Element elRecoveryDes = new Element("RecoveryDescription");
				CDATA cdRecoveryDes = new CDATA(XMLStrEncoder.encodeXMLStr(element.getRecoveryDes()));
				elRecoveryDes.addContent(cdRecoveryDes);
				Ret.addContent(elRecoveryDes);
			}
			// Each succeeding activity is written as an ID child. The cast requires every entry to
			// be a BasicActElement, and on reading, only Integer IDs come back, not the activity
			// objects.
			if (element.getSucceedingActs() != null) {
				Element elSucceedingActs = new Element("SucceedingActivity");

				Iterator itSucceedingActs = element.getSucceedingActs()
						.iterator();

				while (itSucceedingActs.hasNext()) {
					Object obj = itSucceedingActs.next();

					int actId = ((BasicActElement) obj).getID();
					Element elActID = MarshallingHelper.transString("ID",
							String.valueOf(actId));
					elSucceedingActs.addContent(elActID);
				}
				Ret.addContent(elSucceedingActs);
			}

			// When there are no branch conditions but there are succeeding activities, an empty
			// condition is put under each successor's ID in the map that getSucBranchCondition
			// returns. For example, successors 5 and 7 produce Items with ID 5 and ID 7 and empty
			// text.
			IDObjectMap sucBranchCond = element.getSucBranchCondition();
			if (sucBranchCond.size() == 0
					&& element.getSucceedingActs().size() != 0) {
				Iterator itSucceedingActs = element.getSucceedingActs()
						.iterator();
				while (itSucceedingActs.hasNext()) {
					Object obj = itSucceedingActs.next();
					sucBranchCond.put(
							((BasicActElement) obj).getID(), "");
				}
			}
			// BranchCondition is always added, even when it holds no Items. The Items follow the
			// order of ids(), with each ID as an attribute and its condition as text.
			Element elSucBranchCondition = new Element("BranchCondition");
			IntArray ids = sucBranchCond.ids();
			int size = sucBranchCond.size();
			for (int i = 0; i < size; i++) {
				Element e = new Element("Item");
				int id = ids.get(i);
				String value = (String) sucBranchCond.get(id);
				e.setAttribute("ID", String.valueOf(id));
				e.setText(value);
				elSucBranchCondition.addContent(e);
			}
			Ret.addContent(elSucBranchCondition);
			// The PreConditions and PostConditions wrappers are added only when their list has
			// entries. Each entry is cast to String and written as a child through
			// MarshallingHelper.transString.
			Iterator itPreConditions = element.getPreConditions().iterator();
			if (itPreConditions != null) {
				if (itPreConditions.hasNext()) {
					Element elPreConditions = new Element("PreConditions");
					while (itPreConditions.hasNext()) {
						Object obj = itPreConditions.next();
						Element elPreCondition = MarshallingHelper.transString(
								"PreCondition", (String) obj);
						elPreConditions.addContent(elPreCondition);
					}
					Ret.addContent(elPreConditions);
				}
			}
			Iterator itPostConditions = element.getPostConditions().iterator();
			if (itPostConditions != null) {
				if (itPostConditions.hasNext()) {
					Element elPostConditions = new Element("PostConditions");
					while (itPostConditions.hasNext()) {
						Object obj = itPostConditions.next();
						Element elPostCondition = MarshallingHelper
								.transString("PostCondition", (String) obj);
						elPostConditions.addContent(elPostCondition);
					}
					Ret.addContent(elPostConditions);
				}
			}

			// Preceding activities use the same one-ID-per-child form as the successors, but
			// nothing is written when the list is empty.
			if (element.getPreActs() != null
					&& element.getPreActs().size() != 0) {
				Element elPreActs = new Element("PreActivities");

				Iterator itPreActs = element.getPreActs().iterator();
				while (itPreActs.hasNext()) {
					Object obj = itPreActs.next();

					Element elActID = MarshallingHelper.transString("ID",
							String.valueOf(((BasicActElement) obj).getID()));
					elPreActs.addContent(elActID);
				}
				Ret.addContent(elPreActs);
			}
			// BasicActElementUnM looks for an InputExpressions child holding InputExpression
			// elements. The element that ExprsMapM returns has to match those names for the
			// expressions to be read back.
			Map _inputExprs = element.getInputExprs();
			if (_inputExprs != null && _inputExprs.size() != 0) {
				Element elInput = ExprsMapM.getInstance().translate(_inputExprs);
				if (elInput != null) {
					Ret.addContent(elInput);
				}
			}
			// When transExceptionHandler returns null, no exception handler child is added.
			Element elExHandler = MarshallingHelper
					.transExceptionHandler(element.getExceptionHandler());
			if (elExHandler != null) {
				Ret.addContent(elExHandler);
			}
			
			//将元素执行超时配置节点加上
			if(element.getExeTimeCfg()!=null){
				// The config is turned into an XML string by XStream and parsed back into a JDOM
				// element; the reader finds it as an ActivityExeTimeConfig child. A failure in
				// either step is wrapped in a MarshallingException.
				try{
					String str = XStreamUtil.javaToXml(element.getExeTimeCfg());
					Ret.addContent(XStreamUtil.strToElm(str));
				}catch(Exception ne){
					throw new MarshallingException(ne);
				}
			}
		} else {
			throw new MarshallingException(-9001);
		}

	}
}
