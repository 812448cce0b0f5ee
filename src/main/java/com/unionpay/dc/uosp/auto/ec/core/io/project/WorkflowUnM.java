/*
 * Converts a JDOM "Workflow" element into a Workflow object. revert first hands the element to
 * ElementUnM, passing this object as the IElementCreatable; createElement builds a Workflow
 * through ProjectFactory. revert then fills in, in this order: output parameters, assignees,
 * assignee groups, priority, calendar and safety flags, the exception handler, input parameters
 * and flow-chart info. revertActivies then builds the activities, grouped by element kind. Last,
 * each activity's successor and predecessor ID lists are replaced with the activity objects the
 * workflow holds. The same TinyLst is passed to every nested unmarshaller.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.commons.RoleInfo;
import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIDException;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.element.ProjectFactory;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowChartInfo;
import com.unionpay.dc.uosp.auto.ec.core.exceptionhandler.AbstractExceptionCfg;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ElementUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * 功能描述：Workflow的XML解析Revert类
 */
public class WorkflowUnM implements XMLUnMarshaller, IElementCreatable {
	
	/**
	 * 单态化对象
	 */
	private static WorkflowUnM _instance = null;

	/**
	 * 取该对象的单态化对象
	 */
	public static WorkflowUnM getInstance() {
		// The instance is created on the first call, and every later call returns that same
		// object.
		if (_instance == null) {
			_instance = new WorkflowUnM();
		}
		return _instance;
	}

	@SuppressWarnings("unchecked")
	public Object revert(Element TheElement, List TinyLst)
			throws UnMarshallingException {
		// A root element with any other name is rejected with code -9002, the same code thrown at
		// the end of revert when ElementUnM does not yield a Workflow.
		if (!"Workflow"
				.equals(TheElement.getName())) {
			throw new UnMarshallingException(-9002);
		}

		ElementUnM _elementUnM = ElementUnM.getInstance();
		// The result is used only if it is a Workflow; any other object falls through to the final
		// -9002 exception.
		Object obj = _elementUnM.revert(TheElement, this);
		if (obj instanceof Workflow) {
			Workflow workflow = (Workflow) obj;		
			Element eloParameterDefs = TheElement.getChild("OutputParameterDefs");
			//转换出参列表
			if ((eloParameterDefs != null)
					&& ! eloParameterDefs.getChildren("ParameterDef")
							.isEmpty()) {
				// Definitions are appended in document order to the list getOutput returns; the
				// workflow is not given a new list here.
				List _params = workflow.getOutput();
				Iterator itParameterDefs = eloParameterDefs.getChildren("ParameterDef")
						.iterator();
				while (itParameterDefs.hasNext()) {
					Element elparam = (Element) itParameterDefs.next();
					ParameterDef def = (ParameterDef) ParameterDefUnM
							.getInstance().revert(elparam, TinyLst);
					_params.add(def);
				}
			}
			
			Element elAssigness = TheElement.getChild("Assignees");
			if( elAssigness != null){
				List assingessLst = elAssigness.getChildren("Assign");
				Iterator itAssingess = assingessLst.iterator();
				List assignessLst = new ArrayList();
				while (itAssingess.hasNext()) {
					Element elAssignes = (Element) itAssingess.next();
					String ID = elAssignes.getAttributeValue("ID");
					Long id = null;
					// A missing ID also lands in the catch, because Long.valueOf(null) throws
					// NumberFormatException. So an Assign element with no ID, or with ID "12a", is
					// left out instead of failing the whole revert.
					try{
						id = Long.valueOf(ID);
					}catch(NumberFormatException e){
						// ID无效的跳过
						continue;
					}
					String name = elAssignes.getAttributeValue("Name");
					String state = elAssignes.getAttributeValue("state");
					UserInfo assignee = new UserInfo(id, name);
					// A missing or empty state leaves the UserInfo lock flag as constructed. Only
					// "true" (any case) gives locked=false; any other text, such as "false" or
					// "yes", gives locked=true.
					if(state != null && !"".equals(state)){
						assignee.setLocked(!Boolean.valueOf(state).booleanValue());
					}
					assignessLst.add(assignee);
				}
				// The assignee list is replaced whenever the Assignees element exists, so an
				// Assignees element with no valid Assign children leaves the workflow with an
				// empty list.
				workflow.setAssignees(assignessLst);
			}
			
			Element elAssingeGroups = TheElement.getChild("AssigneeGroups");
			if(elAssingeGroups != null){
				List assigneGroupsLst = elAssingeGroups.getChildren("AssigneeGroup");
				Iterator itAssigneGroupsLst = assigneGroupsLst.iterator();
				List assigneGroup = new ArrayList();
				while(itAssigneGroupsLst.hasNext()){
					Element elAssigneGroup = (Element)itAssigneGroupsLst.next();
					String ID = elAssigneGroup.getAttributeValue("ID");
					Long id = null;
					try{
						id = Long.valueOf(ID);
					}catch(NumberFormatException e){
						// ID无效的跳过
						continue;
					}
					String roleName = elAssigneGroup.getAttributeValue("Name");
					RoleInfo role = new RoleInfo(id, roleName);
					assigneGroup.add(role);
				}
				// As with assignees, a present but empty AssigneeGroups element sets an empty
				// list, and groups with an unparsable ID are skipped.
				workflow.setAssigneeGroups(assigneGroup);
			}
			
			String priority = TheElement.getAttributeValue("Priority");
			if( priority != null){
				// Unlike the assignee IDs, a non-numeric Priority is not caught: its
				// NumberFormatException propagates out of revert.
				workflow.setPriority(Integer.parseInt(priority));
			}
			String strUseCalendar = TheElement.getAttributeValue("UseCalendar");
			// Boolean.valueOf(null) is false, so a missing UseCalendar attribute means the
			// calendar is not used. Only "true" in any case enables it.
			workflow.setUseCalendar(Boolean.valueOf(strUseCalendar).booleanValue());
			// CalendarName is stored as-is and is null when the attribute is absent.
			workflow.setCalendarName(TheElement.getAttributeValue("CalendarName"));
			// The IsSafeFirst attribute follows the same rule as UseCalendar: absent or anything
			// but "true" gives false.
			workflow.setSafeFirst(Boolean.valueOf(TheElement.getAttributeValue("IsSafeFirst")).booleanValue());
			//设置异常处理类配置
			AbstractExceptionCfg exHandler = UnMarshallingHelper.transExceptionHandler(TheElement);
			workflow.setExceptionHandler(exHandler);
			
			// 转换入参列表
			Element elParameterDefs = TheElement.getChild("InputParameterDefs");
			if ((elParameterDefs != null)
					&& ! elParameterDefs.getChildren("ParameterDef")
							.isEmpty()) {
				// Input parameter definitions are appended to getInput in the same way as the
				// output definitions above.
				List _params = workflow.getInput();
				Iterator itParameterDefs = elParameterDefs.getChildren("ParameterDef")
						.iterator();
				while (itParameterDefs.hasNext()) {
					Element elparam = (Element) itParameterDefs.next();
					ParameterDef def = (ParameterDef) ParameterDefUnM
							.getInstance().revert(elparam, TinyLst);
					_params.add(def);
				}
			}
			// 设置流程图信息
			Element elFlowChartInfo = TheElement.getChild("FlowChartInfo");
			if ( elFlowChartInfo != null){
				FlowChartInfo info = (FlowChartInfo)FlowChartInfoUnM.getInstance().revert(elFlowChartInfo, TinyLst);
				workflow.setFlowChartInfo(info);
				// The helpers are a fresh list of the assistant map's values, in whatever order
				// that map iterates.
				List list = new ArrayList();
				Iterator it = info.getAssistantMap().values().iterator();
				while (it.hasNext()) {
					list.add(it.next());
				}
				workflow.setHelpers(list);
			}
			// Activities must exist before the linking passes below, which look up successor and
			// predecessor IDs through workflow.getActivity.
			revertActivies(TheElement, TinyLst, workflow);
			// 把活动ID替换为活动对象，连接前后活动
			
			List activities = workflow.getActivities();
			
			Iterator itActs = activities.iterator();
			while( itActs.hasNext() ){
				BasicActElement curAct = (BasicActElement)itActs.next();
				if( curAct.getSucceedingActs() != null ){
					Iterator itSucceedingActs = curAct.getSucceedingActs().iterator();	
					List lstSuccessActs = new ArrayList();				
					while(itSucceedingActs.hasNext()){
						Object sucAct = itSucceedingActs.next();
						// Only Integer entries are resolved. Any non-Integer entry is dropped,
						// because the rebuilt list holds only looked-up activities.
						if( sucAct instanceof Integer){
							Integer sID = (Integer)sucAct;
							//如果存在，才予以加入
							if( workflow.getActivity(sID) != null){
								lstSuccessActs.add(workflow.getActivity(sID.intValue()));
							}
						}
					}
					curAct.setSucceedingActs(lstSuccessActs);
				}
			}
			
			// The second pass resolves predecessor IDs by the same rules: unknown IDs and
			// non-Integer entries are dropped.
			itActs = activities.iterator();
			while( itActs.hasNext() ){
				BasicActElement curAct = (BasicActElement)itActs.next();
				if( curAct.getPreActs() != null ){
					Iterator itPreActs = curAct.getPreActs().iterator();	
					List lstPreActs = new ArrayList();				
					while(itPreActs.hasNext()){						
						Object preAct = itPreActs.next();
						if( preAct instanceof Integer){
							Integer sID = (Integer)preAct;
							//如果存在，才予以加入							
							if( workflow.getActivity(sID) != null){
								lstPreActs.add(workflow.getActivity(sID.intValue()));
							}
						}
					}
					curAct.setPreActs(lstPreActs);
				}
			}
			
			return workflow;
		}
		throw new UnMarshallingException(-9002);

	}

	@SuppressWarnings("unchecked")
	protected void revertActivies(Element TheElement, List TinyLst, Workflow workflow) throws UnMarshallingException {
		// Without an ActElements child, the workflow's activities are not set here.
		Element elActivities = TheElement.getChild("ActElements");
		if (elActivities != null) {
			// Activities are collected by element kind in a fixed order (ordinary, end, exception,
			// call-workflow, loop entry and exit, sequence entry and exit, parallel entry and
			// exit), not in document order.
			List activities = new ArrayList();
			// 普通活动
			Iterator itActivities = elActivities
					.getChildren("ActivityElement").iterator();
			while (itActivities.hasNext()) {
				Element elActivityElement = (Element) itActivities.next();
				// Only ordinary activities go through ActivityElementUnM with an ActivityDefUnM,
				// and only they receive the workflow's ID as their flow ID below.
				ActivityElement actElem = (ActivityElement)ActivityElementUnM.getInstance()
												.revert(elActivityElement, TinyLst, ActivityDefUnM.getInstance());
				
				actElem.setFlowId(workflow.getID());
				activities.add(actElem);
			}
			// end 普通活动
			
			// 结束活动
			itActivities = elActivities.getChildren(
					"EndActElement").iterator();
			// Each remaining kind is reverted by its own singleton unmarshaller and added in the
			// order of its children.
			EndActElementUnM endElementUnM=EndActElementUnM.getInstance();
			while (itActivities.hasNext()) {
				Element elActivityElement = (Element) itActivities.next();
				activities.add(endElementUnM.revert(elActivityElement, TinyLst));
			}
			// end 结束活动
			
			// 异常处理活动
			itActivities = elActivities.getChildren(
					"ExceptionElement").iterator();
			ExceptionHandlerElementUnM exceptionElementUnM=ExceptionHandlerElementUnM.getInstance();
			while (itActivities.hasNext()) {
				Element elActivityElement = (Element) itActivities.next();
				activities.add(exceptionElementUnM.revert(elActivityElement, TinyLst));
			}

			// CallWorkflowElement
			itActivities = elActivities.getChildren(
					"CallWorkflowActElement").iterator();
			CallWorkflowActElementUnM callElementUnM=CallWorkflowActElementUnM.getInstance();
			while (itActivities.hasNext()) {
				Element elActivityElement = (Element) itActivities.next();
				activities.add(callElementUnM.revert(elActivityElement, TinyLst));
			}
			//end CallWorkflowElement
			
			//loopEntry
			itActivities = elActivities.getChildren(
					"LoopEntryActElement").iterator();
			LoopEntryActElementUnM lentryElementUnM=LoopEntryActElementUnM.getInstance();
			while (itActivities.hasNext()) {
				Element elActivityElement = (Element) itActivities.next();
				activities.add(lentryElementUnM.revert(elActivityElement, TinyLst));
			}
			//end loop
			
			//loopExit
			itActivities = elActivities.getChildren(
					"LoopEXITActElement").iterator();
			LoopExitActElementUnM lexitElementUnM=LoopExitActElementUnM.getInstance();
			while (itActivities.hasNext()) {
				Element elActivityElement = (Element) itActivities.next();
				activities.add(lexitElementUnM.revert(elActivityElement, TinyLst));
			}
			//end loop
			
			//SequenceEntry
			itActivities = elActivities.getChildren(
					"SequenceEntryActElement").iterator();
			SequenceEntryActElementUnM tentryElementUnM=SequenceEntryActElementUnM.getInstance();
			while (itActivities.hasNext()) {
				Element elActivityElement = (Element) itActivities.next();
				activities.add(tentryElementUnM.revert(elActivityElement, TinyLst));
			}
			//end sequence
			
			//SequenceExit
			itActivities = elActivities.getChildren(
					"SequenceEXITActElement").iterator();
			SequenceExitActElementUnM texitElementUnM=SequenceExitActElementUnM.getInstance();
			while (itActivities.hasNext()) {
				Element elActivityElement = (Element) itActivities.next();
				activities.add(texitElementUnM.revert(elActivityElement, TinyLst));
			}
			//end sequence
			
			//ParaEntry
			itActivities = elActivities.getChildren(
					"ParaEntryActElement").iterator();
			ParaEntryActElementUnM pentryElementUnM=ParaEntryActElementUnM.getInstance();
			while (itActivities.hasNext()) {
				Element elActivityElement = (Element) itActivities.next();
				activities.add(pentryElementUnM.revert(elActivityElement, TinyLst));
			}
			//end para
			
			//ParaExit
			itActivities = elActivities.getChildren(
					"ParaExitActElement").iterator();
			ParaExitActElementUnM pexitElementUnM=ParaExitActElementUnM.getInstance();
			while (itActivities.hasNext()) {
				Element elActivityElement = (Element) itActivities.next();
				activities.add(pexitElementUnM.revert(elActivityElement, TinyLst));
			}
			//end para

			workflow.setActivities(activities);
		}
	}

	/**
	 * 按给定的ID和名称，创建一个新的Workflow。<br>
	 * 
	 * 该方法是{@link com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable}
	 * 接口中定义的方法的实现。
	 * 
	 * @param ID
	 *            {@link com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable#createElement(int,String)}
	 * @param Name
	 *            {@link com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable#createElement(int,String)}
	 * @return 一个新的WorkFlow对象.
	 * 
	 * @throws UnMarshallingException
	 *             无效的ID
	 */
	public Object createElement(int ID, String Name)
			throws UnMarshallingException {
		Workflow wf = null;
		try {
			// ProjectFactory takes the name first and the ID second.
			wf = ProjectFactory.getInstance().createWorkflow(Name,ID);
		} catch (InvalidIDException ex) {
			// An invalid ID is logged at debug level only and reported to the caller as
			// UnMarshallingException -9003.
			_log.debug(ex.getMessage(), ex);
			throw new UnMarshallingException(-9003);
		}
		return wf;

	}

	/**
	 * Used only by createElement to log rejected IDs.
	 */
	private static final Logger _log = Logger.getLogger(WorkflowUnM.class);
}
