package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

/**
 * The exit of a sequence struct (struct type 102, StructCell.SEQUENCE_STRUCT).
 */
public class SequenceExitActElement extends StructExitActElement {
    public SequenceExitActElement(String theName, int theID, int structType) {
        super(theName, theID, structType);
    }
}
