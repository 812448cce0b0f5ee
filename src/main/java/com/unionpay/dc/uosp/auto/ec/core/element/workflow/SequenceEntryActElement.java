package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

/**
 * The entry of a sequence struct (struct type 102, StructCell.SEQUENCE_STRUCT).
 */
public class SequenceEntryActElement extends EntryActElement {
    public SequenceEntryActElement(String theName, int theID, int structType) {
        super(theName, theID, structType);
    }
}
