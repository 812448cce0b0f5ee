/*
 * Rebuilds one UShellActivity from the XML elements stored for it in a workflow definition. When
 * there is exactly one element, revert hands it to UShellSingleActUnM. When there are several,
 * they are the older layout, in which a task activity, a shell activity, a second task activity
 * and a loop entry/exit pair were stored separately. Each of those is unmarshalled by its own
 * unmarshaller, and resumeUshellAct then folds them into a single UShellActivity that carries a
 * "ushellModel" config entry. Both paths end by attaching the shared definition returned by
 * UShellHelper.getUshellDef.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.commons.adaptor.ShellCmdModel;
import com.unionpay.dc.uosp.auto.ec.commons.adaptor.UShellHelper;
import com.unionpay.dc.uosp.auto.ec.commons.adaptor.UShellModel;
import com.unionpay.dc.uosp.auto.ec.commons.task.TaskModel;
import com.unionpay.dc.uosp.auto.ec.commons.task.TaskOperationInCore;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityExeTimeConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.DefaultConfig;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.LoopEntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.LoopExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.UShellActivity;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class UShellTemplateUnM {

	/**
	 * Created lazily on the first getInstance call, without any locking. The class has no explicit
	 * constructor, so the implicit public one still allows other instances to be created.
	 */
	private static UShellTemplateUnM _instance;

	/**
	 * 单例调用方式
	 * 
	 * @return
	 */
	public static UShellTemplateUnM getInstance() {
		if (null == _instance)
			_instance = new UShellTemplateUnM();
		return _instance;
	}

	/**
	 * An empty array goes down the multi-element path: the loop does nothing, shell stays null,
	 * and an UnMarshallingException is thrown.
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	public UShellActivity revert(Element elements[], List TinyLst) throws UnMarshallingException {
		UShellActivity ushell;
		// a single element is the upgraded format; several elements are the old template format
		if (elements.length != 1) {
			// The template id and act id are read from the first element whose UShellTemplateId
			// parses to something other than NOT_TEMPLATE_VALUE. The same attributes on any later
			// element are ignored.
			int shellId = BasicActElement.NOT_TEMPLATE_VALUE;
			ActivityElement task1 = null;
			ActivityElement shell = null;
			ActivityElement task2 = null;
			LoopEntryActElement entry = null;
			LoopExitActElement exit = null;
			String actId = null;
			int size = elements.length;
			int i;
			Element elm;
			ActivityElement activity;
			for (i = 0; i < size; i++) {
				elm = elements[i];
				if (shellId == BasicActElement.NOT_TEMPLATE_VALUE) {
					// parseInt throws NumberFormatException, not UnMarshallingException, when the
					// attribute is missing or not numeric.
					shellId = Integer.parseInt(elm.getAttributeValue("UShellTemplateId"));
					actId = elm.getAttributeValue("UShellTemplateActId");
				}
				if (elm.getName().equals("ActivityElement")) {
					activity = (ActivityElement) ActivityElementUnM.getInstance().revert(elm, TinyLst,
							ActivityDefUnM.getInstance());
					// ActivityElement children are sorted by flag: IsTemplateTask1="true" gives
					// task1, IsTemplateTask2="true" gives task2, and anything else gives shell. If
					// several elements fall into one role, the last one wins.
					if (elm.getAttributeValue("IsTemplateTask1") != null
							&& elm.getAttributeValue("IsTemplateTask1")
									.equals(Boolean.TRUE.toString())) {
						task1 = activity;
					} else if (elm.getAttributeValue("IsTemplateTask2") != null
							&& elm.getAttributeValue("IsTemplateTask2")
									.equals(Boolean.TRUE.toString())) {
						task2 = activity;
					} else {
						shell = activity;
					}

				} else if (elm.getName().equals("LoopEntryActElement")) {
					entry = (LoopEntryActElement) LoopEntryActElementUnM.getInstance().revert(elm, TinyLst);
				} else if (elm.getName().equals("LoopEXITActElement")) {
					exit = (LoopExitActElement) LoopExitActElementUnM.getInstance().revert(elm, TinyLst);
				}
			}
			// Only the shell role is required at this point.
			if (shell == null) {
				throw new UnMarshallingException("UShellTemplate shell cmd not exit!");
			}
			// The new activity takes the template id and the shell's name. createElement fills the
			// other two constructor arguments with null and -1.
			ushell = (UShellActivity) createElement(shellId, shell.getName());
			ushell.setActID(actId);
			ushell.setTemplateId(shellId);
			resumeUshellAct(ushell, task1, entry, shell, task2, exit);
		} else {
			ushell = (UShellActivity) UShellSingleActUnM.getInstance().revert(elements[0], TinyLst,
					ActivityDefUnM.getInstance());
		}
		setActDef(ushell);
		return ushell;
	}

	private void setActDef(UShellActivity actElement) {
		ActivityDef def = UShellHelper.getUshellDef();
		actElement.setActDef(def);
	}

	/**
	 * 用于升级方案中复原Ushell各个元素，初始化Ushell
	 * @param ushell
	 * @param task1
	 * @param entry
	 * @param shell
	 * @param task2
	 * @param exit
	 */
	private void resumeUshellAct(UShellActivity ushell, ActivityElement task1, LoopEntryActElement entry,
			ActivityElement shell, ActivityElement task2, LoopExitActElement exit) {
		// The shell supplies the execution, condition, recovery and remote settings. task1
		// supplies the incoming links and the exit supplies the outgoing ones. The combined
		// activity therefore takes over the links of the whole task1-to-exit chain.
		resumeCommonInfo(ushell, shell);
		ushell.setInputExprs(shell.getInputExprs());
		ushell.setTimeout(shell.getTimeout());
		ushell.setPreConditions(shell.getPreConditions());
		ushell.setPostCondition(shell.getPostConditions());
		ushell.setExceptionHandler(shell.getExceptionHandler());
		ushell.setRecoveryPoint(shell.isRecoveryPoint());
		ushell.setRecoveryDes(shell.getRecoveryDes());
		ushell.setRecoveryMethod(shell.getRecoveryMethod());
		ushell.setRemoteExec(shell.isRemoteExec());
		ushell.setRemoteAgent(shell.getRemoteAgent());
		ushell.setRemoteHost(shell.getRemoteHost());
		ushell.setRemotePort(shell.getRemotePort());
		ushell.setConnectType(shell.getConnectType());

		ushell.setParentEntryFlag(task1.getParentEntryFlag());
		ushell.setPreActs(task1.getPreActs());

		ushell.setSucceedingActs(exit.getSucceedingActs());
		ushell.setSucBranchCondition(exit.getSucBranchCondition());

		UShellModel umodel = new UShellModel();
		umodel.setExecType(3);

		DefaultConfig task1Cfg = (DefaultConfig) task1.getActConfig();
		TaskModel tmodel1 = (TaskModel) task1Cfg.get("Data");
		// Each task model is reset before reuse: the parameter and item lists are emptied,
		// skipping is turned off, and the operations are replaced by a single operation from
		// newCompleteOp(1, "").
		tmodel1.setParamList(new ArrayList<>());
		tmodel1.setPermitSkip(false);
		List task1OpList = new ArrayList<>();
		task1OpList.add(TaskOperationInCore.newCompleteOp(1, ""));
		tmodel1.setOperations(task1OpList);
		tmodel1.setItemList(new ArrayList<>());
		umodel.setTaskModel1(tmodel1);

		DefaultConfig task2Cfg = (DefaultConfig) task2.getActConfig();
		TaskModel tmodel2 = (TaskModel) task2Cfg.get("Data");
		tmodel2.setParamList(new ArrayList<>());
		List task2OpList = new ArrayList<>();
		tmodel2.setPermitSkip(false);
		task2OpList.add(TaskOperationInCore.newCompleteOp(1, ""));
		tmodel2.setOperations(task2OpList);
		tmodel2.setItemList(new ArrayList<>());
		umodel.setTaskModel2(tmodel2);

		DefaultConfig shellCfg = (DefaultConfig) shell.getActConfig();
		// The shell command model is read from the shell's config under "shellcmdModel", not from
		// the ushell's own config.
		ShellCmdModel smodel = (ShellCmdModel) shellCfg.get("shellcmdModel");
		umodel.setShellModel(smodel);

		DefaultConfig cfg = (DefaultConfig) ushell.getActConfig();
		cfg.setWorkflowId(shellCfg.getWorkflowId());
		// The useSameSetting flag is read only from task1's config. When it is absent, the
		// UShellModel keeps its own default.
		Boolean sameSetting = (Boolean) task1Cfg.get("useSameSetting");
		if (sameSetting != null) {
			umodel.setSameSetting(sameSetting);
		}
		cfg.put("ushellModel", umodel);
	}

	/**
	 * 复制重要的几个参数
	 * 
	 * @param ushell
	 * @param shell
	 */
	private void resumeCommonInfo(UShellActivity ushell, ActivityElement shell) {
		String theDes = shell.getDescription();
		ushell.setDescription(theDes);
		String remark = shell.getRemark();
		ushell.setRemark(remark);
		ActivityExeTimeConfig exeTimeCfg = shell.getExeTimeCfg();
		ushell.setExeTimeCfg(exeTimeCfg);
	}

	/**
	 * Builds the activity with only an id and a name. revert then sets the act id and template id
	 * on it separately.
	 */
	public Object createElement(int ID, String Name) {
		return new UShellActivity(ID, Name, null, -1);
	}
}
