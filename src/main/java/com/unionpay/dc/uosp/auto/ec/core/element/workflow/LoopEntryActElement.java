/*
 * Marks the entry of a loop struct and keeps its list of loop conditions; the two-argument
 * constructor passes struct type 101 to the base.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

import java.util.ArrayList;
import java.util.List;

/**
 * The entry of a loop struct (struct type 101, StructCell.LOOP_STRUCT).
 */
public class LoopEntryActElement extends EntryActElement {
    public LoopEntryActElement(String theName, int theID) {
        this(theName, theID, LOOP_STRUCT);
    }

    public LoopEntryActElement(String theName, int theID, int structType) {
        super(theName, theID, structType);
    }

    public List getLoopConditions() {
        // setLoopConditions may store null, so the getter recreates an empty list and callers
        // never receive null.
        if (_loopConditions == null) {
            _loopConditions = new ArrayList();
        }
        return _loopConditions;
    }

    public void setLoopConditions(List loopConditions) {
        _loopConditions = loopConditions;
    }

    /**
     * a loop entry takes no input
     */
    public List getInputDef() {
        // Builds a new empty list on each call, so items a caller adds are never kept by the
        // element.
        return new ArrayList();
    }

    private static final int LOOP_STRUCT = 101;
    private List _loopConditions = new ArrayList();
}
