/*
 * Writes a UShell activity to XML by reusing the ActivityElementM output and overriding how the
 * configuration and activity definition are written. setElActDefConfig reads the UShellModel
 * stored under "ushellModel". It writes a new config that holds only the workflow ID, the exec
 * type and the matching shell command or task model, followed by the activity definition from
 * UShellHelper.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.commons.adaptor.ShellCmdModel;
import com.unionpay.dc.uosp.auto.ec.commons.adaptor.UShellHelper;
import com.unionpay.dc.uosp.auto.ec.commons.adaptor.UShellModel;
import com.unionpay.dc.uosp.auto.ec.commons.task.TaskModel;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.activity.DefaultConfig;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;

import org.jdom.Element;

/**
 * <p>
 * UShell活动的XML 持久化器
 * 
 */
public class UShellSingleActM extends ActivityElementM {
    private static UShellSingleActM _instance;

    /**
     * 获取类的唯一实例<br>
     * 
     * @return UShellSingleActM.
     */
    public static ActivityElementM getInstance() {
        if (_instance == null) {
            _instance = new UShellSingleActM();
        }
        return _instance;
    }

    /**
     * @see com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller
     */
    @Override
    public Element translate(Object TheObject) throws MarshallingException {
        // Adds nothing beyond what the base translate produces.
        Element el = super.translate(TheObject);
        return el;
    }

    @Override
    protected void setElActDefConfig(Element pEl, ActivityElement actElement) throws MarshallingException {

        // The activity's config must be a DefaultConfig, or this cast throws ClassCastException. A
        // missing ushellModel is replaced by a fresh UShellModel.
        DefaultConfig uconfig = (DefaultConfig) actElement.getActConfig();
        ActivityDef actDef = null;
        UShellModel umodel = (UShellModel) uconfig.get("ushellModel");
        if (umodel == null) {
            umodel = new UShellModel();
        }
        DefaultConfig cfg = new DefaultConfig();
        cfg.setWorkflowId(uconfig.getWorkflowId());
        cfg.put("execType", new Integer(umodel.getExecType()));
        // Exec type 2 stores the shell command model under "shellcmdModel" and uses the shell
        // definition. Exec type 1 stores the task model under "Data" and uses the task definition.
        // For any other value, actDef stays null.
        if (umodel.getExecType() == 2) {
            ShellCmdModel smodel = umodel.getShellModel();
            if (smodel != null) {
                cfg.put("shellcmdModel", smodel);
            }
            actDef = UShellHelper.getShellActDef();
        } else if (umodel.getExecType() == 1) {
            TaskModel tmodel = umodel.getTaskModel1();
            if (tmodel != null) {
                cfg.put("Data", tmodel);
            }
            actDef = UShellHelper.getTaskActDef();
        }

        // The config element is added before the activity definition element.
        Element configElm = IConfigMashallHelper.marshalIConfig(cfg);
        pEl.addContent(configElm);

        Element elActivityDef = FlowActivityInfoM.getInstance().translate(actDef);
        pEl.addContent(elActivityDef);
    }

}
