/*
 * Rebuilds a SequenceEntryActElement from its XML element. It checks the tag name, then hands the
 * rest to the shared EntryActElementUnM together with this object, which implements
 * IElementCreatable by creating SequenceEntryActElement instances.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.SequenceEntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.EntryActElementUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.util.List;

import org.jdom.Element;

/**
 * <p>
 * 顺序入口活动元素的XML持久化加载器
 */
public class SequenceEntryActElementUnM implements XMLUnMarshaller, IElementCreatable {
    private static SequenceEntryActElementUnM _instance = null;

    private SequenceEntryActElementUnM() {

    }

    /**
     * 获取类的唯一实例<br>
     * 
     * @return SequenceEntryActElementUnM.
     */
    public static SequenceEntryActElementUnM getInstance() {
        if (_instance == null) {
            _instance = new SequenceEntryActElementUnM();
        }
        return _instance;
    }

    /**
     * @see com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller
     */
    @Override
    public Object revert(Element TheElement, List tinyLst) throws UnMarshallingException {
        // Only elements named SequenceEntryActElement are accepted; any other name throws
        // UnMarshallingException.
        if (!"SequenceEntryActElement".equals(TheElement.getName())) { throw new UnMarshallingException(
                        -9002); }
        EntryActElementUnM entryActUnM = EntryActElementUnM.getInstance();
        // The result is cast to SequenceEntryActElement, so EntryActElementUnM must return that
        // type, which is the type createElement below builds.
        SequenceEntryActElement actElement = (SequenceEntryActElement) entryActUnM.revert(TheElement, this, tinyLst);
        return actElement;
    }

    /**
     * @see com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable
     */
    @Override
    public Object createElement(int ID, String Name) {
        // The constructor takes the name first and the ID second, followed by the fixed value 102.
        return new SequenceEntryActElement(Name, ID, 102);
    }

}
