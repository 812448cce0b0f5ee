package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;

/**
 * The UShell activity: one activity in the flow that is saved as a template of five
 * elements (task, loop entry, shell command, task, loop exit) or as a single activity;
 * its config holds the "ushellModel".
 */
public class UShellActivity extends ActivityElement {
    public UShellActivity(int TheID, String ActName, ActivityDef ActDef, int flowId) {
        super(TheID, ActName, ActDef, flowId);
    }
}
