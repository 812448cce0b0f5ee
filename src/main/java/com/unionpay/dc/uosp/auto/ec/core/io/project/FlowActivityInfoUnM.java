/*
 * Rebuilds an ActivityDef from an ActivityInfo XML element, mirroring FlowActivityInfoM. Only the
 * Name attribute is required. Every other attribute is copied straight into the definition, so
 * absent ones become null. The description and version are read from child elements when present,
 * and the version is delegated to VersionUnM.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.VersionUnM;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

import java.util.List;

import org.jdom.Element;

public class FlowActivityInfoUnM implements IActDefUnM {
    private static FlowActivityInfoUnM _instance;
    
    private FlowActivityInfoUnM() {
    }

    public static FlowActivityInfoUnM getInstance() {
        if(_instance == null)
            _instance = new FlowActivityInfoUnM();
        return _instance;
    }
    
    public Object revert (Element theElement, List tinyLst) throws UnMarshallingException {
        if (!"ActivityInfo".equals(theElement.getName()))
            throw new UnMarshallingException(-9002);
        
        ActivityDef activeInfo = new ActivityDef();
        
        //获得活动定义的name和adaptorname属性，并设置到activeInfo中
        String sName = theElement.getAttributeValue("Name");
        // A missing Name fails with code -9004. An empty or blank name is accepted here, and
        // AdaptorName is copied without any check.
        if (sName == null )
            throw new UnMarshallingException(-9004);
        activeInfo.setName(sName);
        
        String sIconPath = theElement.getAttributeValue("IconPath");
        activeInfo.setIconPath(sIconPath);
        
        String sAdaptorName = theElement.getAttributeValue("AdaptorName");
        activeInfo.setAdaptorName(sAdaptorName);
        
        String sImpClassName = theElement.getAttributeValue("ImpClassName");
        activeInfo.setImpClassName(sImpClassName);
        
        String sConfigViewName = theElement.getAttributeValue("ConfigViewClassName");
        activeInfo.setConfigViewClassName(sConfigViewName);
        
        String sConfigClassName = theElement.getAttributeValue("ConfigClassName");
        activeInfo.setConfigClassName(sConfigClassName);
        
        String sTip = theElement.getAttributeValue("Tip");
        activeInfo.setTip(sTip);

        // A Description child takes precedence over a Description attribute when both exist. With
        // neither, the description is left unset.
        Element elDesc = theElement.getChild("Description");
        if (elDesc != null){
            String sDesc = elDesc.getText();
            activeInfo.setDesc(sDesc);
        } else if (theElement.getAttributeValue("Description") != null) {
            // FlowActivityInfoM writes the description as an attribute
            activeInfo.setDesc(theElement.getAttributeValue("Description"));
        }
        
        Element elVer = theElement.getChild("Version");
        if (elVer != null){
            // The version is set only when a Version child exists, and tinyLst is passed through
            // to VersionUnM.
            Version ver = (Version)VersionUnM.getInstance().revert(elVer, tinyLst);
            activeInfo.setVersion(ver);
        }   
        
        return activeInfo;
    }
}
