/*
 * Turns a parsed activity element into a u-shell activity. The base class reverts the element,
 * `newActivity` supplies the `UShellActivity` instance, and `setActConfig` then replaces the
 * element's config. The new config holds only `execType` and a `UShellModel` built from the old
 * config's entries, so later code reads the shell or task model through the single "ushellModel"
 * entry.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.commons.adaptor.ShellCmdModel;
import com.unionpay.dc.uosp.auto.ec.commons.adaptor.UShellModel;
import com.unionpay.dc.uosp.auto.ec.commons.task.TaskModel;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.activity.DefaultConfig;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.UShellActivity;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;

import java.util.List;

import org.jdom.Element;

public class UShellSingleActUnM extends ActivityElementUnM {
    private static UShellSingleActUnM _instance;

    protected UShellSingleActUnM() {
    }

    public static ActivityElementUnM getInstance() {
        if (_instance == null) {
            _instance = new UShellSingleActUnM();
        }
        return _instance;
    }

    @Override
    public Object revert(Element element, List tinyList, IActDefUnM actDefUnM) throws UnMarshallingException {
        Object actElement = super.revert(element, tinyList, actDefUnM);
        setActConfig((ActivityElement) actElement);

        return actElement;
    }

    private void setActConfig(ActivityElement actElement) {
        // The copy is what gets cleared and stored back, while the lookups below read the
        // element's current config, so they still see the original entries.
        DefaultConfig config = ((DefaultConfig) actElement.getActConfig()).getClone();

        UShellModel umodel = new UShellModel();
        Integer execType = (Integer) config.get("execType");
        if (execType != null) {
            umodel.setExecType(execType);
            // `execType` 2 takes the shell command model from "shellcmdModel", and 1 takes the
            // task model from "Data". Any other value, or a missing `execType`, leaves the
            // `UShellModel` with neither set.
            if (execType.intValue() == 2) {
                ShellCmdModel smodel = (ShellCmdModel) (((DefaultConfig) actElement.getActConfig())
                        .get("shellcmdModel"));
                umodel.setShellModel(smodel);
            } else if (execType.intValue() == 1) {
                TaskModel tmodel = (TaskModel) (((DefaultConfig) actElement.getActConfig()).get("Data"));
                umodel.setTaskModel1(tmodel);
            }
        }

        // After clearing, a missing `execType` is stored as null next to the model rather than
        // being left out.
        config.clear();
        config.put("execType", execType);
        config.put("ushellModel", umodel);
        actElement.setActConfig(config);
    }

    @Override
    protected ActivityElement newActivity(int id, String name, ActivityDef def) {
        return new UShellActivity(id, name, def, -1);
    }
}
