/*
 * Turns a SequenceExitActElement into an XML element named SequenceEXITActElement, with the
 * contents written by the shared exit-activity marshaller ExitActElementM.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.SequenceExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ExitActElementM;

import org.jdom.Element;

/**
 * <p>
 * 顺序子流程出口活动元素XML持久化器
 */
public class SequenceExitActElementM implements XMLMarshaller {
    private static SequenceExitActElementM _instance;

    private SequenceExitActElementM() {

    }

    /**
     * 获取类的唯一实例<br>
     * 
     * @return SequenceExitActElementM.
     */
    public static SequenceExitActElementM getInstance() {
        if (_instance == null) {
            _instance = new SequenceExitActElementM();
        }
        return _instance;
    }

    /**
     * @see com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller
     */
    @Override
    public Element translate(Object TheObject) throws MarshallingException {
        // An object that is not a SequenceExitActElement is rejected before anything is built.
        if (!(TheObject instanceof SequenceExitActElement)) { throw new MarshallingException(
                        -9001); }
        // The spelling with upper-case EXIT must stay identical to the name that
        // SequenceExitActElementUnM and StudioWorkflowUnM look for, or these elements are not read
        // back.
        Element ret = new Element("SequenceEXITActElement");
        ExitActElementM.getInstance().translate(TheObject, ret);
        return ret;
    }

}
