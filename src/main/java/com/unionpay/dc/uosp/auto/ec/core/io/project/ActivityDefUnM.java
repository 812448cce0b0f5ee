/*
 * Resolves an "ActivityInfo" XML element to an activity definition held by an adaptor. It reads
 * the activity and adaptor names from attributes, loads the adaptor through ProjectAdaptorCache,
 * and returns that adaptor's definition for the activity, so nothing is built from the XML itself.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.ProjectAdaptorCache;
import com.unionpay.dc.uosp.auto.ec.core.adaptor.Adaptor;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingErrorDetail;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;

import java.util.List;

import org.jdom.Element;

/**
 * 用于从XML文档中恢复Activity
 */
public class ActivityDefUnM implements IActDefUnM {

    private static ActivityDefUnM _instance = null;
    
    private ActivityDefUnM() {
    }
    
    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static ActivityDefUnM getInstance() {
        if (_instance == null )
            _instance = new ActivityDefUnM();
        return _instance;
    }
    /* (non-Javadoc)
     * @see IActDefUnM#revert(org.jdom.Element, java.util.List)
     */
    @Override
    public Object revert(Element theElement, List TinyLst)
            throws UnMarshallingException {
        // Any element not named exactly "ActivityInfo" fails with code -9002 before any attribute
        // is read.
        if (!"ActivityInfo".equals(theElement.getName())) {
            throw new UnMarshallingException(-9002);
        }
        String actName = theElement.getAttributeValue("Name");
        String adpName = theElement.getAttributeValue("AdaptorName");
        Adaptor adp = ProjectAdaptorCache.getInstance().loadAdaptor(adpName);
        // A missing adaptor fails with code -1203, and the error detail carries the adaptor name,
        // e.g. "Error loading X adaptor."
        if (adp == null) {
            UnMarshallingErrorDetail errorDetail = new UnMarshallingErrorDetail();
            errorDetail.setAdaptorName(adpName);
            throw new UnMarshallingException(-1203,errorDetail,
                    new StringBuilder().append("Error loading ")
                    .append(adpName).append(" adaptor.").toString());
        }
        // When the adaptor loads but has no definition under this name, the exception carries only
        // a message and no error code or detail.
        if (adp.getActDef(actName) == null) {
            throw new UnMarshallingException(new StringBuilder().append("Error loading ")
                    .append(adpName).append(" adaptor").append(" for activity:")
                    .append(actName).append(".").toString());
        }
        return adp.getActDef(actName);
    }

}
