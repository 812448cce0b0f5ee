/*
 * Converts a Workflow into a JDOM "Workflow" element. translate first lets ElementM write the
 * common element data. It then adds the output and input parameter definitions, assignees,
 * assignee groups, scalar attributes, an optional exception handler and the flow-chart info. Last
 * comes an "ActElements" child holding every activity, each produced by a marshaller chosen by the
 * activity's runtime type. UShellActivity objects go to UShellTemplateM, which returns an array of
 * elements that are placed directly under ActElements. The singleton is created lazily, without
 * locking.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.commons.RoleInfo;
import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.CallWorkflowActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.EndActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ExceptionHandlerActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.LoopEntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.LoopExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ParaEntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ParaExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.SequenceEntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.SequenceExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.UShellActivity;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ElementM;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class WorkflowM {

	private static WorkflowM _instance = null;

	private WorkflowM() {

	}

	public static WorkflowM getInstance() {
		if (_instance == null) {
			_instance = new WorkflowM();
		}
		return _instance;
	}

	public Element translate(Object TheObject) throws MarshallingException {
		// Anything that is not a Workflow is rejected before any output is built.
		if (!(TheObject instanceof Workflow))
			throw new MarshallingException(-9001);
		Workflow workflow = (Workflow) TheObject;

		Element ret = new Element("Workflow");
		ElementM.getInstance().translate(workflow, ret);

		// add data type
		Element elDataType;
		// Each parameter group is written only when it has at least one entry, so an empty list
		// produces no element at all. Output definitions are added before input definitions.
		Iterator itoParameterDefs = workflow.getOutput().iterator();
		if (itoParameterDefs != null && itoParameterDefs.hasNext()) {
			elDataType = new Element("OutputParameterDefs");
			while (itoParameterDefs.hasNext()) {
				ParameterDef paramDef = (ParameterDef) itoParameterDefs.next();
				elDataType.addContent(ParameterDefM.getInstance().translate(paramDef));
			}
			ret.addContent(elDataType);
		}

		Iterator itParameterDefs = workflow.getInput().iterator();
		if (itParameterDefs != null && itParameterDefs.hasNext()) {
			Element elParameterDefs = new Element("InputParameterDefs");
			while (itParameterDefs.hasNext()) {
				ParameterDef paramDef = (ParameterDef) itParameterDefs.next();
				elParameterDefs.addContent(ParameterDefM.getInstance().translate(paramDef));
			}
			ret.addContent(elParameterDefs);
		}

		// add assignees
		Element elAssignees, elAssignee;
		// Each UserInfo becomes an "Assign" element. Its state attribute is the negation of
		// isLocked, so an unlocked user is written as "true".
		List assigneesLst = workflow.getAssignees();
		if (null != assigneesLst && assigneesLst.size() != 0) {
			elAssignees = new Element("Assignees");
			Iterator itAssignees = assigneesLst.iterator();
			while (itAssignees.hasNext()) {
				UserInfo obj = (UserInfo) itAssignees.next();
				elAssignee = new Element("Assign");
				elAssignee.setAttribute("Name", obj.getFullName());
				elAssignee.setAttribute("ID", String.valueOf(obj.getId()));
				elAssignee.setAttribute("state", String.valueOf(!obj.isLocked()));
				elAssignees.addContent(elAssignee);
			}
			ret.addContent(elAssignees);
		}

		// add assignee groups
		Element elAssigneeGroups, elAssigneeGroup;
		// Each RoleInfo becomes an "AssigneeGroup" carrying its role id and name. Like assignees,
		// the wrapper element is omitted when the list is null or empty.
		List assigneeGroups = workflow.getAssigneeGroups();
		if (null != assigneeGroups && assigneeGroups.size() != 0) {
			elAssigneeGroups = new Element("AssigneeGroups");
			Iterator itAssignessGoups = assigneeGroups.iterator();
			while (itAssignessGoups.hasNext()) {
				RoleInfo role = (RoleInfo) itAssignessGoups.next();
				String id = String.valueOf(role.getRoleId());
				String name = role.getRoleName();
				elAssigneeGroup = new Element("AssigneeGroup");
				elAssigneeGroup.setAttribute("ID", id);
				elAssigneeGroup.setAttribute("Name", name);
				elAssigneeGroups.addContent(elAssigneeGroup);
			}
			ret.addContent(elAssigneeGroups);
		}

		ret.setAttribute("Priority", String.valueOf(workflow.getPriority()));
		ret.setAttribute("UseCalendar", String.valueOf(workflow.isUseCalendar()));
		// A null calendar name is written as an empty string, so the CalendarName attribute is
		// always present.
		ret.setAttribute("CalendarName",
				workflow.getCalendarName() == null ? "" : workflow.getCalendarName());

		ret.setAttribute("IsSafeFirst", String.valueOf(workflow.isSafeFirst()));

		// The exception handler is added only when transExceptionHandler returns an element. The
		// flow-chart info below is added unconditionally.
		Element elExHandler = MarshallingHelper.transExceptionHandler(workflow.getExceptionHandler());
		if (elExHandler != null) {
			ret.addContent(elExHandler);
		}
		Element elFlowChartInfo = FlowChartInfoM.getInstance().translate(workflow.getFlowChartInfo());
		ret.addContent(elFlowChartInfo);
		Iterator itActivities = workflow.getActivities().iterator();

		// add activites
		Element elActivities = new Element("ActElements");
		while (itActivities.hasNext()) {
			XMLMarshaller _activeM = null;
			Object obj = itActivities.next();
			// The type checks run in this order, so the first match decides the marshaller.
			// UShellActivity is handled on its own and skips the common translate call through
			// continue.
			if (obj instanceof UShellActivity) {
				Element[] els = UShellTemplateM.getInstance().translate(obj, workflow);
				for (Element el : els) {
					elActivities.addContent(el);
				}
				continue;
			} else if (obj instanceof ActivityElement)
				_activeM = ActivityElementM.getInstance();
			else if (obj instanceof EndActElement)
				_activeM = EndActElementM.getInstance();
			else if (obj instanceof CallWorkflowActElement)
				_activeM = CallWorkflowActElementM.getInstance();
			else if (obj instanceof LoopEntryActElement)
				_activeM = LoopEntryActElementM.getInstance();
			else if (obj instanceof LoopExitActElement)
				_activeM = LoopExitActElementM.getInstance();
			else if (obj instanceof SequenceEntryActElement)
				_activeM = SequenceEntryActElementM.getInstance();
			else if (obj instanceof SequenceExitActElement)
				_activeM = SequenceExitActElementM.getInstance();
			else if (obj instanceof ParaEntryActElement)
				_activeM = ParaEntryActElementM.getInstance();
			else if (obj instanceof ParaExitActElement)
				_activeM = ParaExitActElementM.getInstance();

			else if (obj instanceof ExceptionHandlerActElement)
				_activeM = ExceptionHandlerElementM.getInstance();

			// An object that matches none of the listed types leaves _activeM null and produces no
			// output.
			if (_activeM != null) {
				elActivities.addContent(_activeM.translate(obj));
			}

		}
		ret.addContent(elActivities);

		return ret;
	}
}
