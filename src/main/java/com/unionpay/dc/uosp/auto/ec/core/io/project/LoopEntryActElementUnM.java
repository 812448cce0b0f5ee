/*
 * Reads a "LoopEntryActElement" element back into a LoopEntryActElement. EntryActElementUnM.revert
 * does the common entry-activity parsing and is passed this object as its IElementCreatable. Its
 * result is cast and then given the texts of its LoopCondition children.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.LoopEntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.EntryActElementUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * 循环入口的解析.
 *
 *
 */
public class LoopEntryActElementUnM implements XMLUnMarshaller, IElementCreatable{

    private static LoopEntryActElementUnM _instance = null;

    private LoopEntryActElementUnM() {

    }

    public static LoopEntryActElementUnM getInstance() {
        if (_instance == null) {
            _instance = new LoopEntryActElementUnM();
        }
        return _instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object revert(Element TheElement, List TinyLst) throws UnMarshallingException {

        if (!"LoopEntryActElement".equals(TheElement.getName())) {
            throw new UnMarshallingException(-9002);
        }

        EntryActElementUnM entryActUnM = EntryActElementUnM.getInstance();
        // The result is cast directly, so an object of another type would raise ClassCastException
        // rather than UnMarshallingException.
        LoopEntryActElement actElement = (LoopEntryActElement) entryActUnM.revert(TheElement, this, TinyLst);

        Element elLoopConditions = TheElement.getChild("LoopConditions");
        // A missing LoopConditions child, or one with no LoopCondition children, means
        // setLoopConditions is never called and the element keeps the conditions it was created
        // with.
        if (elLoopConditions == null || elLoopConditions.getChildren("LoopCondition").isEmpty()) {
            //do nothing
        } else {
            //LoopCondition
            List loopConditions = new ArrayList();
            for (Iterator itLoopConditions = elLoopConditions.getChildren("LoopCondition").iterator(); itLoopConditions
                    .hasNext();) {
                Element elPostCon = (Element) itLoopConditions.next();
                // Condition texts are kept in document order, and an escaped text such as i&lt;3
                // comes back as "i<3".
                loopConditions.add(elPostCon.getText());
            }
            actElement.setLoopConditions(loopConditions);
        }
        return actElement;
    }

    @Override
    public Object createElement(int ID, String Name) {
        // This factory callback for EntryActElementUnM builds the element from the parsed name and
        // ID, with the fixed third constructor argument 101.
        return new LoopEntryActElement(Name, ID, 101);
    }

}
