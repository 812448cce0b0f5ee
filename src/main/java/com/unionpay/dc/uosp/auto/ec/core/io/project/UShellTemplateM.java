/*
 * Marshals a `UShellActivity` into XML elements. When the stored `UShellModel`'s `execType` is 1
 * or 2, the activity is written as one element by `UShellSingleActM`. Otherwise it is expanded
 * into five chained activities, in this order: a first task, a loop entry, the shell command, a
 * second task and a loop exit. Each gets its own id and is translated by its own marshaller. The
 * set*Info helpers wire predecessors, successors and branch conditions among the five and copy
 * settings from the u-shell activity. Every returned element is then tagged with the u-shell's id
 * and act id.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.commons.adaptor.ShellHelper;
import com.unionpay.dc.uosp.auto.ec.commons.adaptor.UShellHelper;
import com.unionpay.dc.uosp.auto.ec.commons.adaptor.UShellModel;
import com.unionpay.dc.uosp.auto.ec.commons.task.TaskModel;
import com.unionpay.dc.uosp.auto.ec.commons.task.TaskOperationInCore;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityExeTimeConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.DefaultConfig;
import com.unionpay.dc.uosp.auto.ec.core.basis.IDObjectMap;
import com.unionpay.dc.uosp.auto.ec.core.basis.IntArray;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.LoopEntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.LoopExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.UShellActivity;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class UShellTemplateM {
    private static UShellTemplateM _instance;

    public static UShellTemplateM getInstance() {
        if (_instance == null) {
            _instance = new UShellTemplateM();
        }
        return _instance;
    }

    public Element[] translate(Object object, Workflow flow) throws MarshallingException {
        // Anything other than a `UShellActivity` is rejected with error code -9001.
        if (!(object instanceof UShellActivity)) {
            throw new MarshallingException(-9001);
        }
        Element[] els = null;
        UShellActivity ushell = (UShellActivity) object;
        UShellModel umodel = (UShellModel) (((DefaultConfig) ushell.getActConfig()).get("ushellModel"));
        // A missing model is replaced by a new `UShellModel`, so the `execType` checks below never
        // dereference null.
        if (umodel == null) {
            umodel = new UShellModel();
        }

        if ((umodel.getExecType() == 2)
                || (umodel.getExecType() == 1)) {
            els = new Element[]{UShellSingleActM.getInstance().translate(object)};
        } else {
            els = getTemplateStructElements(ushell, flow);
        }

        int size = els.length;
        // Both branches tag every element, so a single element and all five template elements
        // alike can be matched back to the u-shell activity.
        for (int i = 0; i < size; i++) {
            els[i].setAttribute("UShellTemplateId", String.valueOf(ushell.getID()));
            els[i].setAttribute("UShellTemplateActId", ushell.getActID());
        }
        return els;
    }

    private Element[] getTemplateStructElements(UShellActivity ushell, Workflow flow) throws MarshallingException {
        // `usedId` collects each id handed out in this call, so the four new activities get
        // distinct ids even though none of them has been added to the flow yet.
        List usedId = new ArrayList();
        // The first task reuses the u-shell activity's own id; only the entry, shell, second task
        // and exit draw new ids.
        ActivityElement task1 = new ActivityElement(ushell.getID(), ushell.getName(), UShellHelper.getTaskActDef(),
                ushell.getFlowId());
        task1.setActID(ushell.getName() + "_u1");

        int loopEntryId = getNotUsedId(flow, usedId);
        String loopEntryActId = ushell.getName() + "_entry";
        LoopEntryActElement entry = new LoopEntryActElement(loopEntryActId, loopEntryId);
        entry.setActID(loopEntryActId);

        int shellId = getNotUsedId(flow, usedId);
        ActivityElement shell = new ActivityElement(shellId, ushell.getName(), UShellHelper.getShellActDef(),
                ushell.getFlowId());
        shell.setActID(ushell.getName() + "_auto");

        int task2Id = getNotUsedId(flow, usedId);
        ActivityElement task2 = new ActivityElement(task2Id, ushell.getName(), UShellHelper.getTaskActDef(),
                ushell.getFlowId());
        task2.setActID(ushell.getName() + "_u2");

        int loopExitId = getNotUsedId(flow, usedId);
        String loopExitActId = ushell.getName() + "_exit";
        LoopExitActElement exit = new LoopExitActElement(loopExitActId, loopExitId);
        exit.setActID(loopExitActId);

        // Task1, entry and task2 take the u-shell's id as template id, while shell and exit each
        // use their own id.
        task1.setTemplateId(ushell.getID());
        entry.setTemplateId(ushell.getID());
        shell.setTemplateId(shell.getID());
        task2.setTemplateId(ushell.getID());
        exit.setTemplateId(exit.getID());

        // Each helper links one of the five activities. `addUShellSucActPreInfo` then changes the
        // u-shell's successors, so the exit appears among their predecessors.
        setTask1Info(ushell, task1, entry, shell, task2, exit);
        setEntryInfo(ushell, task1, entry, shell, task2, exit);
        setShellInfo(ushell, task1, entry, shell, task2, exit);
        setTask2Info(ushell, task1, entry, shell, task2, exit);
        setExitInfo(ushell, task1, entry, shell, task2, exit);
        addUShellSucActPreInfo(ushell, exit);
        setCommonInfo(ushell, task1, shell, task2);

        Element task1El = ActivityElementM.getInstance().translate(task1);
        task1El.setAttribute("IsTemplateTask1", String.valueOf(Boolean.TRUE));
        Element entryEl = LoopEntryActElementM.getInstance().translate(entry);
        Element shellEl = ActivityElementM.getInstance().translate(shell);
        shellEl.setAttribute("IsTemplateShellCmd", String.valueOf(Boolean.TRUE));
        Element task2El = ActivityElementM.getInstance().translate(task2);
        task2El.setAttribute("IsTemplateTask2", String.valueOf(Boolean.TRUE));
        Element exitEl = LoopExitActElementM.getInstance().translate(exit);
        return new Element[]{task1El, entryEl, shellEl, task2El, exitEl};
    }

    private void setTask1Info(UShellActivity ushell, ActivityElement task1, LoopEntryActElement entry,
                              ActivityElement shell, ActivityElement task2, LoopExitActElement exit) {
        task1.setParentEntryFlag(ushell.getParentEntryFlag());
        List preActs = new ArrayList();

        preActs.addAll(ushell.getPreActs());
        task1.setPreActs(preActs);
        List sucActs = new ArrayList();

        // The loop entry is listed first, ahead of the u-shell's own successors, which task1 also
        // inherits.
        sucActs.add(entry);

        if (ushell.getSucceedingActs().size() != 0) {
            sucActs.addAll(ushell.getSucceedingActs());
        }
        task1.setSucceedingActs(sucActs);
        IDObjectMap obj = new IDObjectMap();
        // For a u-shell named deploy, the act id is deploy_u1, and the entry is taken when
        // "FINISH".equals($deploy_u1.lastOperation). The u-shell's other branch conditions are
        // copied unchanged below.
        String expr = "\"FINISH\".equals($" + task1.getActID() + ".lastOperation)";
        obj.put(entry.getID(), expr);
        IDObjectMap ushellMap = ushell.getSucBranchCondition();
        IntArray ids = ushellMap.ids();
        int size = ushellMap.size();
        for (int i = 0; i < size; i++) {
            int id = ids.get(i);
            String value = (String) ushellMap.get(id);
            obj.put(id, value);
        }
        task1.setSucBranchCondition(obj);

        DefaultConfig uconfig = (DefaultConfig) ushell.getActConfig();
        UShellModel umodel = (UShellModel) uconfig.get("ushellModel");
        DefaultConfig cfg = (DefaultConfig) task1.getActConfig();
        // Skipping is enabled, and the operation list is replaced by exactly one complete and one
        // skip operation before the model is stored as the task's "Data".
        TaskModel tmodel = umodel.getTaskModel1();
        tmodel.setPermitSkip(true);

        List operations = new ArrayList();
        operations.add(TaskOperationInCore.newCompleteOp(1, ""));
        operations.add(TaskOperationInCore.newSkipOp(1, ""));
        tmodel.setOperations(operations);

        cfg.put("Data", tmodel);
        // Only task1 receives the "useSameSetting" flag from the model.
        cfg.put("useSameSetting", umodel.isSameSetting());
    }

    private void setEntryInfo(UShellActivity ushell, ActivityElement task1, LoopEntryActElement entry,
                              ActivityElement shell, ActivityElement task2, LoopExitActElement exit) {
        entry.setParentEntryFlag(ushell.getParentEntryFlag());
        List preActs = new ArrayList();
        preActs.add(task1);
        entry.setPreActs(preActs);
        List sucActs = new ArrayList();
        sucActs.add(shell);
        entry.setSucceedingActs(sucActs);
        IDObjectMap map = new IDObjectMap();

        // An empty condition string is stored for the single edge from entry to shell.
        map.put(shell.getID(), "");

        entry.setSucBranchCondition(map);
        // The entry records the exit's id, pairing the two ends of the loop.
        entry.setExitId(exit.getID());
    }

    private void setShellInfo(UShellActivity ushell, ActivityElement task1, LoopEntryActElement entry,
                              ActivityElement shell, ActivityElement task2, LoopExitActElement exit) {
        // Shell and task2 take the loop entry's id as parent entry flag, whereas task1 and exit
        // inherit the u-shell's own flag.
        shell.setParentEntryFlag(entry.getID());
        List preActs = new ArrayList();
        preActs.add(entry);

        shell.setPreActs(preActs);
        List sucActs = new ArrayList();
        sucActs.add(task2);
        shell.setSucceedingActs(sucActs);
        IDObjectMap map = new IDObjectMap();

        map.put(task2.getID(), "");

        shell.setSucBranchCondition(map);

        // The shell command model and every execution setting of the u-shell, including timeout,
        // conditions, recovery and remote target, move to the shell activity; task1 and task2
        // receive none of them.
        DefaultConfig uconfig = (DefaultConfig) ushell.getActConfig();
        UShellModel umodel = (UShellModel) uconfig.get("ushellModel");
        DefaultConfig cfg = (DefaultConfig) shell.getActConfig();
        cfg.put("shellcmdModel", umodel.getShellModel());
        shell.setInputExprs(ushell.getInputExprs());
        shell.setTimeout(ushell.getTimeout());
        shell.setPreConditions(ushell.getPreConditions());
        shell.setPostCondition(ushell.getPostConditions());
        shell.setExceptionHandler(ushell.getExceptionHandler());
        shell.setRecoveryPoint(ushell.isRecoveryPoint());
        shell.setRecoveryDes(ushell.getRecoveryDes());
        shell.setRecoveryMethod(ushell.getRecoveryMethod());
        shell.setRemoteExec(ushell.isRemoteExec());
        shell.setRemoteAgent(ushell.getRemoteAgent());
        shell.setRemoteHost(ushell.getRemoteHost());
        shell.setRemotePort(ushell.getRemotePort());
        shell.setConnectType(ushell.getConnectType());
    }

    private void setTask2Info(UShellActivity ushell, ActivityElement task1, LoopEntryActElement entry,
                              ActivityElement shell, ActivityElement task2, LoopExitActElement exit) {
        task2.setParentEntryFlag(entry.getID());
        List preActs = new ArrayList();
        preActs.add(shell);
        task2.setPreActs(preActs);
        List sucActs = new ArrayList();
        sucActs.add(exit);
        task2.setSucceedingActs(sucActs);
        IDObjectMap map = new IDObjectMap();

        map.put(exit.getID(), "");

        task2.setSucBranchCondition(map);

        DefaultConfig uconfig = (DefaultConfig) ushell.getActConfig();
        UShellModel umodel = (UShellModel) uconfig.get("ushellModel");
        DefaultConfig cfg = (DefaultConfig) task2.getActConfig();
        TaskModel tmodel = umodel.getTaskModel2();
        // Same preparation as for task1, but applied to the model's second task model.
        tmodel.setPermitSkip(true);
        List operations = new ArrayList();
        operations.add(TaskOperationInCore.newCompleteOp(1, ""));
        operations.add(TaskOperationInCore.newSkipOp(1, ""));
        tmodel.setOperations(operations);

        cfg.put("Data", tmodel);

        // Must run after "Data" is stored, since the helper reads the task model back from task2's
        // config.
        setTask2PropertyAndInputExpr(task2, shell);
    }

    private void setExitInfo(UShellActivity ushell, ActivityElement task1, LoopEntryActElement entry,
                             ActivityElement shell, ActivityElement task2, LoopExitActElement exit) {
        exit.setParentEntryFlag(ushell.getParentEntryFlag());
        List preActs = new ArrayList();
        preActs.add(task2);
        exit.setPreActs(preActs);
        List sucActs = new ArrayList();
        // The exit takes over the u-shell's successors together with their branch conditions, so
        // the expansion leaves the flow by the same edges the u-shell had.
        sucActs.addAll(ushell.getSucceedingActs());
        exit.setSucceedingActs(sucActs);
        IDObjectMap map = new IDObjectMap();
        IDObjectMap ushellMap = ushell.getSucBranchCondition();
        IntArray ids = ushellMap.ids();
        int size = ushellMap.size();
        for (int i = 0; i < size; i++) {
            int id = ids.get(i);
            String value = (String) ushellMap.get(id);
            map.put(id, value);
        }
        exit.setSucBranchCondition(map);
        exit.setEntryFlag(entry.getID());

        List loopConditions = new ArrayList();
        // For a u-shell named deploy, the loop condition is
        // "SKIP".equals($deploy_u2.lastOperation), checked against the second task's last
        // operation.
        loopConditions.add("\"SKIP\".equals($" + task2.getActID() + ".lastOperation)");
        exit.setLoopConditions(loopConditions);
    }

    private void addUShellSucActPreInfo(UShellActivity ushell, LoopExitActElement exit) {
        Iterator sucIt = ushell.getSucceedingActs().iterator();
        while (sucIt.hasNext()) {
            // Appends the exit to the predecessor list each successor returns from `getPreActs`,
            // rather than setting a new list.
            BasicActElement act = (BasicActElement) sucIt.next();
            List preActs = act.getPreActs();
            preActs.add(exit);
        }
    }

    private void setCommonInfo(UShellActivity ushell, ActivityElement task1, ActivityElement shell,
                               ActivityElement task2) {
        // The same description, remark and execution-time config values are passed to task1, shell
        // and task2; the loop entry and exit receive none of them.
        String theDes = ushell.getDescription();
        task1.setDescription(theDes);
        shell.setDescription(theDes);
        task2.setDescription(theDes);

        String remark = ushell.getRemark();
        task1.setRemark(remark);
        shell.setRemark(remark);
        task2.setRemark(remark);
        ActivityExeTimeConfig exeTimeCfg = ushell.getExeTimeCfg();
        task1.setExeTimeCfg(exeTimeCfg);
        shell.setExeTimeCfg(exeTimeCfg);
        task2.setExeTimeCfg(exeTimeCfg);
    }

    private void setTask2PropertyAndInputExpr(ActivityElement task2, ActivityElement shell) {
        List outputList = ShellHelper.getOutputDef();

        TaskModel task2model = (TaskModel) ((DefaultConfig) task2.getActConfig()).get("Data");
        List taskProperties = new ArrayList();
        Map expr = new HashMap();
        Iterator outputIt = outputList.iterator();
        while (outputIt.hasNext()) {
            ParameterDef p = (ParameterDef) outputIt.next();
            p.setReadOnly(true);
            taskProperties.add(p);
            // Each shell output becomes a read-only task property fed from the shell's output. For
            // an output named rc and shell act id deploy_auto, "properties.rc" maps to
            // "$deploy_auto.rc".
            expr.put("properties." + p.getName(), "$" + shell.getActID() + "." + p.getName());
        }
        task2model.setParamList(taskProperties);

        task2.setInputExprs(expr);
    }

    // Finds the lowest id that is neither taken in the flow nor handed out earlier
    private int getNotUsedId(Workflow flow, List usedId) {
        int actDefId = 1;

        // Example: with ids 1 to 3 taken in the flow and 4 already in `usedId`, the loop stops at
        // 5, records it and returns it.
        while ((flow.getActivity(actDefId) != null) || usedId.contains(new Integer(actDefId))) {
            actDefId++;
        }
        usedId.add(new Integer(actDefId));

        return actDefId;
    }
}
