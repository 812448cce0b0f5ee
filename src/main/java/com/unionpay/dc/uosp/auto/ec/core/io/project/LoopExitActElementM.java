/*
 * Writes a LoopExitActElement as a "LoopEXITActElement" element, using the exact capitalization
 * that LoopExitActElementUnM checks for. ExitActElementM fills in the exit-activity parts first. A
 * "LoopConditions" child then receives one "LoopCondition" element per condition string.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.LoopExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ExitActElementM;

import java.util.Iterator;

import org.jdom.Element;

public class LoopExitActElementM implements XMLMarshaller{
    
    private static LoopExitActElementM _instance;
    private LoopExitActElementM(){
        
    }
    public static LoopExitActElementM getInstance(){
        if(_instance == null){
            _instance = new LoopExitActElementM();
        }
        return _instance;
    }

    @Override
    public Element translate(Object TheObject) throws MarshallingException{
        if(! (TheObject instanceof LoopExitActElement)) {
            throw new MarshallingException(-9001);
        }
        
        LoopExitActElement elm = (LoopExitActElement)TheObject;
        Element ret = new Element("LoopEXITActElement");
        // ExitActElementM writes into ret before the conditions, so its content comes before
        // LoopConditions.
        ExitActElementM.getInstance().translate(TheObject, ret);
        Object obj = null;
        
        Element elLoopConditions = new Element("LoopConditions");
        
        // Conditions are written in iteration order and each is cast to String. For ["done"], one
        // LoopCondition containing "done" is produced.
        for (Iterator itLoopConditions = elm.getLoopConditions().iterator(); itLoopConditions != null &&itLoopConditions.hasNext();) {
            obj = itLoopConditions.next();
            Element elPostCondition = MarshallingHelper.transString("LoopCondition", (String)obj);
            elLoopConditions.addContent(elPostCondition);
        }
        // LoopConditions is always appended, even when there are no conditions.
        ret.addContent(elLoopConditions);
        return ret;
    }

}
