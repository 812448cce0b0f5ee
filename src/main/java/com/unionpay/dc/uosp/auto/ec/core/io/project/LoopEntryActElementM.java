/*
 * Writes a LoopEntryActElement as a "LoopEntryActElement" element. EntryActElementM first fills in
 * the entry-activity parts. A "LoopConditions" child then lists each loop condition string as a
 * "LoopCondition" element, in iteration order. LoopEntryActElementUnM reads this layout back.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.LoopEntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.EntryActElementM;

import java.util.Iterator;

import org.jdom.Element;

public class LoopEntryActElementM implements XMLMarshaller {

    private static LoopEntryActElementM _instance;

    private LoopEntryActElementM() {

    }

    public static LoopEntryActElementM getInstance() {
        if (_instance == null) {
            _instance = new LoopEntryActElementM();
        }
        return _instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Element translate(Object TheObject) throws MarshallingException {
        if (!(TheObject instanceof LoopEntryActElement)) {
            throw new MarshallingException(-9001);
        }

        Element ret = new Element("LoopEntryActElement");
        EntryActElementM.getInstance().translate(TheObject, ret);

        LoopEntryActElement elm = (LoopEntryActElement) TheObject;
        Element elLoopConditions = new Element("LoopConditions");

        // Every entry is cast to String, so a non-String in the list fails with
        // ClassCastException. For example, the conditions ["i<3", "ok"] give two LoopCondition
        // children.
        for (Iterator itLoopConditions = elm.getLoopConditions().iterator(); itLoopConditions.hasNext();) {
            String condition = (String) itLoopConditions.next();
            Element elPostCondition = MarshallingHelper.transString("LoopCondition", condition);
            elLoopConditions.addContent(elPostCondition);
        }
        // LoopConditions is appended even when it is empty, so the output always has this child.
        ret.addContent(elLoopConditions);
        return ret;
    }

}
