/*
 * Turns one ActivityDef into an ActivityInfo XML element, and ActivityInfoUnM reads it back. The
 * name is a required attribute. The other string fields become attributes only when they are not
 * blank. The description becomes an encoded CDATA child, and the version becomes a child built by
 * VersionM. getInstance hands out one shared instance, which keeps no state between calls.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.adaptor;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.VersionM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.XMLStrEncoder;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

import org.jdom.CDATA;
import org.jdom.Element;

public class ActivityInfoM implements XMLMarshaller {

    private ActivityInfoM(){}
    
    /**
     * Creates the instance the first time it is called; every later call returns that same object.
     */
    public static ActivityInfoM getInstance(){        
        if(_instance==null){
            _instance= new ActivityInfoM();            
        }
        return _instance;
    }
    
    public Element translate(Object TheObject) throws MarshallingException{
        // Null or any other type fails this instanceof test and ends in MarshallingException -9001
        // on the else branch.
        if(TheObject instanceof ActivityDef){
            ActivityDef activeinfo= (ActivityDef)TheObject;
            Element ret= new Element(AdaptorConstants.ACTIVITYINFO);
            String sName= activeinfo.getName();
            // A name made only of spaces counts as missing, so a name such as "   " throws -9002
            // before any attribute or child is set.
            if(sName==null || sName.trim().equals(""))
                throw new MarshallingException(-9002);
            String sIconPath= activeinfo.getIconPath();
            String sAdaptorName= activeinfo.getAdaptorName();
            String sImpClassName= activeinfo.getImpClassName();
            String sConfigViewName= activeinfo.getConfigViewClassName();
            String sConfigClassName = activeinfo.getConfigClassName();
            String sTip= activeinfo.getTip();
            String sDesc= activeinfo.getDesc();
            Version ver= activeinfo.getVersion();

            // The description is encoded with XMLStrEncoder and wrapped in CDATA. ActivityInfoUnM
            // decodes it when reading it back.
            if(!sDesc.trim().equals("")){
                Element elDesc= new Element(AdaptorConstants.DESC);
                CDATA cdataDesc= new CDATA(XMLStrEncoder.encodeXMLStr(sDesc));
                elDesc.addContent(cdataDesc);
                ret.addContent(elDesc);
            }
            ret.setAttribute(AdaptorConstants.NAME,sName);
            // Blank optional values are left out rather than written as empty attributes. On
            // reading they are absent, so the rebuilt ActivityDef keeps its own default for them.
            if(sIconPath!=null && !sIconPath.trim().equals(""))
                ret.setAttribute(AdaptorConstants.ICON_PATH, sIconPath);
            if(sAdaptorName!=null && !sAdaptorName.trim().equals(""))
                ret.setAttribute(AdaptorConstants.ADAPTOR_NAME,sAdaptorName);
            if(sImpClassName!=null && !sImpClassName.trim().equals(""))
                ret.setAttribute(AdaptorConstants.IMP_CLASS_NAME,sImpClassName);
            if(sConfigViewName!=null && !sConfigViewName.trim().equals(""))
                ret.setAttribute(AdaptorConstants.CONFIG_VIEW_CLASS_NAME,sConfigViewName);
            if(sConfigClassName!=null && !sConfigClassName.trim().equals(""))
                ret.setAttribute(AdaptorConstants.CONIFG_CLASS_NAME,sConfigClassName);

            if(sTip!=null && !sTip.trim().equals("")){
                ret.setAttribute(AdaptorConstants.TIP, sTip);
            }

            // The version child is added after the description, so Description always comes before
            // Version in the output.
            if(ver!=null){
                Element elVer= VersionM.getInstance().translate(ver);
                ret.addContent(elVer);
            }
            return ret;
        }
        else{
            throw new MarshallingException(-9001);
        }
    }

    private static ActivityInfoM _instance;
}
