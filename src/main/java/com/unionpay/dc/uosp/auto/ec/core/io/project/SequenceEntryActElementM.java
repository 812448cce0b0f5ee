/*
 * Turns a SequenceEntryActElement into an XML element named SequenceEntryActElement, leaving its
 * contents to the shared entry-activity marshaller EntryActElementM.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.SequenceEntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.EntryActElementM;

import org.jdom.Element;

/**
 * <p>
 * 顺序子流程处入口活动元素配置信息的XML持久化器
 */
public class SequenceEntryActElementM implements XMLMarshaller {
    private static SequenceEntryActElementM _instance;

    private SequenceEntryActElementM() {

    }

    /**
     * 获取类的唯一实例<br>
     * 
     * @return SequenceEntryActElementM.
     */
    public static SequenceEntryActElementM getInstance() {
        if (_instance == null) {
            _instance = new SequenceEntryActElementM();
        }
        return _instance;
    }

    /**
     * @see com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller
     */
    @Override
    public Element translate(Object TheObject) throws MarshallingException {
        // Any other object is rejected with MarshallingException before anything is built.
        if (!(TheObject instanceof SequenceEntryActElement)) { throw new MarshallingException(
                        -9001); }
        // This tag must match the name that SequenceEntryActElementUnM.revert checks and
        // StudioWorkflowUnM looks up.
        Element ret = new Element("SequenceEntryActElement");
        // EntryActElementM writes the activity's data into ret in place.
        EntryActElementM.getInstance().translate(TheObject, ret);
        return ret;
    }

}
