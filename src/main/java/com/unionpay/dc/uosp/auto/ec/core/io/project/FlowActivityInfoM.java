/*
 * Writes an activity definition as an ActivityInfo XML element. translate enforces the two
 * required attributes, Name and AdaptorName. storeOther then adds each optional attribute only
 * when its value is non-null, and appends the version as a child element produced by VersionM.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.VersionM;

import org.jdom.Element;

public class FlowActivityInfoM implements XMLMarshaller {
    private static FlowActivityInfoM _instance;
    
    private FlowActivityInfoM() {
    }

    public static FlowActivityInfoM getInstance() {
        if( _instance==null )
            _instance = new FlowActivityInfoM();
        return _instance;
    }

    
    public Element translate(Object TheObject) 
            throws MarshallingException {
        if (!(TheObject instanceof ActivityDef))
            throw new MarshallingException(-9001);
        
        ActivityDef activeinfo = (ActivityDef)TheObject;
        
        Element ret = new Element("ActivityInfo");
        //必须属性:name和adaptorname
        String sName = activeinfo.getName();
        // Blank values count as missing: a name of "  " trims to "" and fails with code -9002,
        // just as null does. The same check applies to the adaptor name. The untrimmed value is
        // the one that gets written.
        if (sName == null || sName.trim().equals(""))
            throw new MarshallingException(-9002);
        ret.setAttribute("Name", sName);
        
        String sAdaptorName = activeinfo.getAdaptorName();
        if (sAdaptorName == null || sAdaptorName.trim().equals(""))
            throw new MarshallingException(-9002);
        ret.setAttribute("AdaptorName", sAdaptorName);
        
        //可选属性
        storeOther(ret, activeinfo);
        
        return ret;
        
    }
    
    /**
     * Skipped values produce no attribute, so FlowActivityInfoUnM reads them back as null. The
     * Version child written here is read back by VersionUnM.
     */
    private void storeOther(Element ret, ActivityDef activeinfo)
            throws MarshallingException{

        if (activeinfo.getIconPath() != null)
            ret.setAttribute("IconPath", activeinfo.getIconPath()); 

        if (activeinfo.getImpClassName() != null)
            ret.setAttribute("ImpClassName", activeinfo.getImpClassName());
        
        if (activeinfo.getConfigViewClassName() != null)
            ret.setAttribute("ConfigViewClassName", activeinfo.getConfigViewClassName());
        
        if (activeinfo.getConfigClassName() != null)
            ret.setAttribute("ConfigClassName", activeinfo.getConfigClassName());
        
        if (activeinfo.getTip() != null)
            ret.setAttribute("Tip", activeinfo.getTip());
        
        if (activeinfo.getDesc() != null)
            ret.setAttribute("Description", activeinfo.getDesc());  

        if (activeinfo.getVersion() != null)
            ret.addContent(VersionM.getInstance().translate(activeinfo.getVersion()));
    }
}
