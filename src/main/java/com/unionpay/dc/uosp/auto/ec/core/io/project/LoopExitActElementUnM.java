/*
 * Reads a "LoopEXITActElement" element back into a LoopExitActElement, matching the capitalization
 * that LoopExitActElementM writes. ExitActElementUnM.revert handles the common exit-activity parts
 * and is passed this object as its IElementCreatable. The cast result then receives the texts of
 * the LoopCondition children.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.LoopExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ExitActElementUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class LoopExitActElementUnM implements XMLUnMarshaller, IElementCreatable {

    private static LoopExitActElementUnM _instance;

    private LoopExitActElementUnM() {
    }

    public static LoopExitActElementUnM getInstance() {
        if (_instance == null) {
            _instance = new LoopExitActElementUnM();
        }
        return _instance;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public Object revert(Element TheElement, List TinyLst) throws UnMarshallingException {
        
        // Element names are compared case-sensitively, so "LoopExitActElement" is rejected with
        // -9002.
        if(!"LoopEXITActElement".equals(TheElement.getName())){
            throw new UnMarshallingException(-9002);
        }
        LoopExitActElement exitActElement = (LoopExitActElement) ExitActElementUnM.getInstance().revert(TheElement, this, TinyLst);
        
        Element elLoopConditions =TheElement.getChild("LoopConditions");
        // With no LoopConditions child, or one without LoopCondition children, setLoopConditions
        // is not called and the element keeps whatever conditions it was constructed with.
        if(elLoopConditions == null || elLoopConditions.getChildren("LoopCondition").isEmpty()){
            //do nothing
        }else{
            //LoopCondition
            List loopConditions = new ArrayList();
            for (Iterator itLoopConditions = elLoopConditions.getChildren("LoopCondition").iterator(); itLoopConditions.hasNext();) {
                Element elPostCon = (Element) itLoopConditions.next();
                loopConditions.add(elPostCon.getText());
            }
            exitActElement.setLoopConditions(loopConditions);
        }
        return exitActElement;
    }

    @Override
    public Object createElement(int ID, String Name) {
        // Builds the instance from the parsed name and ID with the fixed third constructor
        // argument 101, the same value LoopEntryActElementUnM uses.
        return new LoopExitActElement(Name, ID, 101);
        
    }
  
}
