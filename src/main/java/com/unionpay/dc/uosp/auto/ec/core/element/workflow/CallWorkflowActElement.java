/*
 * Describes an activity that calls another workflow, named by a project name and a workflow name,
 * with an instance name, a sync flag, a safe-first flag and a call description. Its inputs and
 * outputs are not stored here: getInputDef and getOutput look up the called workflow in a project
 * loaded through ProjectAdaptorCache and build the definitions from it.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

import com.unionpay.dc.uosp.auto.ec.core.ProjectAdaptorCache;
import com.unionpay.dc.uosp.auto.ec.core.data.StringType;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.util.ProjectUtilHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class CallWorkflowActElement extends BasicActElement {
    public CallWorkflowActElement(int TheID) {
        super(TheID);
    }

    public CallWorkflowActElement(String TheName, int TheID) {
        super(TheName, TheID);
    }

    /*
     * get the name of the called workflow
     */
    public String getCallWorkFlowName() {
        return _flwName;
    }

    public String getCallProjectName() {
        return _prjName;
    }

    public void setCallWorkFlowName(String FlowName) {
        _flwName = FlowName;
    }

    public void setCallProjectName(String PrjName) {
        _prjName = PrjName;
    }

    public int getRecoveryPolicy() {
        return 11;
    }

    public boolean isSyncCall() {
        return _isSyn;
    }

    public void setSyncCall(boolean IsSync) {
        _isSyn = IsSync;
    }

    public String getInstanceName() {
        return _instanceName;
    }

    public void setInstanceName(String instanceName) {
        this._instanceName = instanceName;
    }

    /**
     * Always starts with three fixed definitions: the instance name as a string, the safe-first
     * flag and the description. The called workflow's input schema is added only when the workflow
     * is found and has inputs, and the project environment schema only when that workflow is found
     * and the project has variants. A null project yields just the three fixed entries.
     */
    public List getInputDef(Project prj, String flowname) {
        List list = new ArrayList();

        ParameterDef instanceDef = new ParameterDef(INSTANCE_NAME, StringType.getInstance());
        list.add(instanceDef);

        list.add(ProjectUtilHelper.getIsSafeFirstDef());
        list.add(ProjectUtilHelper.getDescriptionDef());

        if (prj != null) {
            Workflow callFlow = prj.getWorkflowByName(flowname);
            if (callFlow != null) {
                if (callFlow.getInput().size() != 0) {
                    list.add(callFlow.getWorkflowInputAsSchemaDef());
                }

                if (prj.getVariants().size() != 0) {
                    list.add(ProjectUtilHelper.getPrjEnvSchemaDef(prj));
                }
            }
        }

        return list;
    }

    /**
     * Loads the project named by _prjName; if loading fails the error is logged at debug level and
     * an empty list is returned.
     */
    public List getOutput() {
        Project prj = null;
        try {
            prj = ProjectAdaptorCache.getInstance().loadProject(_prjName);
        } catch (UnMarshallingException e) {
            _log.debug(e);

            return new ArrayList();
        }

        return getOutput(prj);
    }

    /**
     * Returns the called workflow's own output list; a null project or an unknown workflow name
     * gives a new empty list.
     */
    public List getOutput(Project prj) {
        if (prj == null) {
            return new ArrayList();
        }
        Workflow subFlow = prj.getWorkflowByName(_flwName);
        if (subFlow != null) {
            return subFlow.getOutput();
        }
        return new ArrayList();
    }

    /**
     * A load failure is logged and leaves prj null, so the result falls back to the three fixed
     * definitions.
     */
    public List getInputDef() {
        Project prj = null;
        try {
            prj = ProjectAdaptorCache.getInstance().loadProject(_prjName);
        } catch (UnMarshallingException e) {
            _log.debug(e);
        }

        return getInputDef(prj, _flwName);
    }

    public boolean isSafeFirst() {
        return _isSafeFirst;
    }

    public void setSafeFirst(boolean isSafeFirst) {
        this._isSafeFirst = isSafeFirst;
    }

    public String getCallDesc() {
        return _callFlowDesc;
    }

    public void setCallDesc(String callDesc) {
        this._callFlowDesc = callDesc;
    }

    /**
     * Elm must be a CallWorkflowActElement; after the base fields, the call target, instance name
     * and flags are copied.
     */
    public void copyAnother(BasicActElement Elm) {
        super.copyAnother(Elm);
        ((CallWorkflowActElement) Elm).setCallProjectName(_prjName);
        ((CallWorkflowActElement) Elm).setCallWorkFlowName(_flwName);
        ((CallWorkflowActElement) Elm).setInstanceName(_instanceName);
        ((CallWorkflowActElement) Elm).setSyncCall(_isSyn);
        ((CallWorkflowActElement) Elm).setSafeFirst(_isSafeFirst);
        ((CallWorkflowActElement) Elm).setCallDesc(_callFlowDesc);
    }

    private String _prjName, _flwName;
    private String _instanceName;
    /**
     * Calls are synchronous unless setSyncCall(false) is used.
     */
    private boolean _isSyn = true;
    private boolean _isSafeFirst;
    private String _callFlowDesc;
    public static final String INSTANCE_NAME = "instanceName";
    private final static Logger _log = Logger.getLogger(CallWorkflowActElement.class);
}
