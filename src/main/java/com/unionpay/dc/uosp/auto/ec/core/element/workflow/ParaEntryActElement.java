package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

/**
 * The entry of a parallel struct (struct type 100, StructCell.PARA_STRUCT).
 */
public class ParaEntryActElement extends EntryActElement {
    public ParaEntryActElement(String theName, int theID, int structType) {
        super(theName, theID, structType);
    }
}
