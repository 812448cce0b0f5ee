/*
 * Writes an EntryActElement to a JDOM element. BasicActElementM is applied to the same element
 * first, and then ExitFlag and SupportTransactionFlag attributes are added. The single instance is
 * created lazily by getInstance.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.basis;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.EntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;

import org.jdom.Element;

/**
 * 入口活动的转译
 */
public class EntryActElementM
{
    private static EntryActElementM _instance;

    private EntryActElementM()
    {
    }

    public static EntryActElementM getInstance()
    {
        if (_instance == null)
            _instance = new EntryActElementM();

        return _instance;
    }

    public void translate(Object TheObject, Element ret)
        throws MarshallingException
    {
        // Objects of any other type, null included, fail with -9002 and leave the element
        // untouched.
        if (TheObject instanceof EntryActElement) {
            EntryActElement entryActElement = (EntryActElement) TheObject;
            BasicActElementM.getInstance().translate(TheObject, ret);
            // ExitFlag holds the exit id in decimal, and EntryActElementUnM parses it back.
            ret.setAttribute("ExitFlag", String.valueOf(entryActElement.getExitId()));
            // The transaction flag is written as "true" or "false".
            if (String.valueOf(entryActElement.isSupportedTransaction()) != null)
                ret.setAttribute("SupportTransactionFlag",
                    String.valueOf(entryActElement.isSupportedTransaction()));
        } else {
            throw new MarshallingException(-9002);
        }
    }
}
