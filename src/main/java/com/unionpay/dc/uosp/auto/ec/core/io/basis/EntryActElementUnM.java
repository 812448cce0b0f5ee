/*
 * Rebuilds an EntryActElement from an element with one of three tag names. Base fields are read
 * through BasicActElementUnM, and then the exit id and transaction flag are read. The object comes
 * from the caller's factory, so that factory must produce an EntryActElement for the given id and
 * name, or revert fails. The tinyLst argument is not read.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.basis;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.EntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;

import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class EntryActElementUnM
{
    private static EntryActElementUnM _instance;
    private static final Logger _log = Logger.getLogger(EntryActElementUnM.class);

    private EntryActElementUnM()
    {
    }

    public static EntryActElementUnM getInstance()
    {
        if (_instance == null)
            _instance = new EntryActElementUnM();

        return _instance;
    }

    public Object revert(Element theElement, IElementCreatable create, List tinyLst)
        throws UnMarshallingException
    {
        // Only LoopEntryActElement, SequenceEntryActElement and ParaEntryActElement are accepted.
        // Any other tag fails with -9004 before the factory is used.
        if (!"LoopEntryActElement".equals(theElement.getName())
            && !"SequenceEntryActElement".equals(theElement.getName())
            && !"ParaEntryActElement".equals(theElement.getName())) {
            throw new UnMarshallingException(-9004);
        }
        BasicActElementUnM basicElementUnM = BasicActElementUnM.getInstance();
        Object obj = basicElementUnM.revert(theElement, create);
        if (obj instanceof EntryActElement) {
            EntryActElement entryActElement = (EntryActElement) obj;
            String sExitId = theElement.getAttributeValue("ExitFlag");
            // A missing or non-numeric ExitFlag is only logged, and the element is returned with
            // whatever exit id it already had.
            try {
                entryActElement.setExitId(Integer.parseInt(sExitId));
            } catch (Exception ex) {
                _log.error("resume entry act element " + entryActElement.getName()
                    + " exit id failed!", ex);
            }
            String sSupportTranFlag = theElement.getAttributeValue("SupportTransactionFlag");
            // An absent or blank SupportTransactionFlag leaves the flag unchanged. Any other text
            // goes through Boolean.valueOf, so only "true" in any letter case sets the flag to
            // true.
            if (sSupportTranFlag != null && !sSupportTranFlag.trim().equals(""))
                entryActElement.setSupportedTransaction(Boolean.valueOf(sSupportTranFlag));
            return entryActElement;
        } else {
            // Thrown when the factory produced something other than an EntryActElement.
            throw new UnMarshallingException(-9002);
        }
    }
}
