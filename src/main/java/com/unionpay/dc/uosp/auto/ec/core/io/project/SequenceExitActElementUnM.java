/*
 * Rebuilds a SequenceExitActElement from an element named SequenceEXITActElement. It delegates the
 * shared exit-activity content to ExitActElementUnM and passes itself as the IElementCreatable
 * that creates SequenceExitActElement instances.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.SequenceExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ExitActElementUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.util.List;

import org.jdom.Element;

/**
 * <p>
 * 顺序出口活动元素的XML持久化加载器
 */
public class SequenceExitActElementUnM implements XMLUnMarshaller, IElementCreatable {
    private static SequenceExitActElementUnM _instance;

    private SequenceExitActElementUnM() {

    }

    /**
     * 获取类的唯一实例<br>
     * 
     * @return SequenceExitActElementUnM.
     */
    public static SequenceExitActElementUnM getInstance() {
        if (_instance == null) {
            _instance = new SequenceExitActElementUnM();
        }
        return _instance;
    }

    /**
     * @see com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller
     */
    @Override
    public Object revert(Element TheElement, List tinyLst) throws UnMarshallingException {
        // The tag check is case-sensitive and expects the upper-case EXIT written by
        // SequenceExitActElementM; any other name throws.
        if (!"SequenceEXITActElement".equals(TheElement.getName())) { throw new UnMarshallingException(
                        -9002); }
        // The cast requires ExitActElementUnM to return a SequenceExitActElement, the type that
        // createElement below produces.
        SequenceExitActElement actElement = (SequenceExitActElement) ExitActElementUnM.getInstance().revert(
                        TheElement, this, tinyLst);
        return actElement;
    }

    /**
     * @see com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable
     */
    @Override
    public Object createElement(int ID, String Name) {
        // Takes the name before the ID, plus the fixed value 102, in the same way as the entry
        // counterpart.
        return new SequenceExitActElement(Name, ID, 102);
    }

}
