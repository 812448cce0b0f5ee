package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

/*************************************************************************************************************
 * @Module: it stands for the exception handler activity of a workflow
 ************************************************************************************************************/
public class ExceptionHandlerActElement extends BasicActElement {
    public ExceptionHandlerActElement(int TheID) {
        super(TheID);
    }

    public ExceptionHandlerActElement(String TheName, int TheID) {
        super(TheName, TheID);
    }
}
