package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

import java.util.ArrayList;
import java.util.List;

/**
 * The exit of a loop struct (struct type 101, StructCell.LOOP_STRUCT); its loop conditions
 * decide whether the loop runs again.
 */
public class LoopExitActElement extends StructExitActElement {
    public LoopExitActElement(String theName, int theID) {
        this(theName, theID, LOOP_STRUCT);
    }

    public LoopExitActElement(String theName, int theID, int structType) {
        super(theName, theID, structType);
    }

    public List getLoopConditions() {
        if (_loopConditions == null) {
            _loopConditions = new ArrayList();
        }
        return _loopConditions;
    }

    public void setLoopConditions(List loopConditions) {
        _loopConditions = loopConditions;
    }

    private static final int LOOP_STRUCT = 101;
    private List _loopConditions = new ArrayList();
}
