/*
 * Rebuilds an ActivityDef from an ActivityInfo element of the kind ActivityInfoM writes. Each
 * attribute that is present is copied through its setter, and absent ones leave the new object's
 * defaults. The Description child is decoded, and a Version child is handed to VersionUnM with the
 * same TinyLst.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.adaptor;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.VersionUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.XMLStrEncoder;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

import java.util.List;

import org.jdom.Element;

public class ActivityInfoUnM implements XMLUnMarshaller {

    private ActivityInfoUnM(){}

    public static ActivityInfoUnM getInstance(){
        if(_instance==null)
            _instance= new ActivityInfoUnM();
        return _instance;
    }

    /*
     * @TheElement: ActivityInfo节点
     * @TinyLst 无关
     */
    public Object revert(Element TheElement, List TinyLst) throws UnMarshallingException {

        // The element name is checked first, so a wrong node such as ActivityInfos fails with
        // -9002 instead of producing a half-empty definition.
        if(!AdaptorConstants.ACTIVITYINFO.equals(TheElement.getName()))
            throw new UnMarshallingException(-9002);
        ActivityDef activeInfo= new ActivityDef();
        //Name属性不能为空
        String sName= TheElement.getAttributeValue(AdaptorConstants.NAME);

        // Only a missing Name attribute is rejected, with -9004. An empty or blank Name is
        // accepted and stored as it is.
        if(sName==null){
            throw new UnMarshallingException(-9004);
        }else{
            activeInfo.setName(sName);
        }
        String sIconPath= TheElement.getAttributeValue(AdaptorConstants.ICON_PATH);

        // This setter and the ones below run only when their attribute exists. An attribute that
        // is present but empty is still stored as the empty string.
        if(sIconPath!=null){
            //示意图标路径
            activeInfo.setIconPath(sIconPath);
        }
        String sAdaptorName= TheElement.getAttributeValue(AdaptorConstants.ADAPTOR_NAME);
        if(sAdaptorName!=null){
            activeInfo.setAdaptorName(sAdaptorName);
        }
        String sImpClassName= TheElement.getAttributeValue(AdaptorConstants.IMP_CLASS_NAME);
        if(sImpClassName!=null){
            activeInfo.setImpClassName(sImpClassName);
        }
        String sConfigViewName= TheElement.getAttributeValue(AdaptorConstants.CONFIG_VIEW_CLASS_NAME);
        if(sConfigViewName!=null){
            activeInfo.setConfigViewClassName(sConfigViewName);
        }

        String sConfigClassName = TheElement.getAttributeValue(AdaptorConstants.CONIFG_CLASS_NAME);
        if(sConfigClassName!=null){
            activeInfo.setConfigClassName(sConfigClassName);
        }

        String sTip= TheElement.getAttributeValue(AdaptorConstants.TIP);
        if(sTip!=null){
            activeInfo.setTip(sTip);
        }

        Element elDesc= TheElement.getChild(AdaptorConstants.DESC);
        if(elDesc!=null){
            // getText returns the CDATA content, which is decoded here to undo the encoding
            // applied on write.
            String sDesc= elDesc.getText();
            activeInfo.setDesc(XMLStrEncoder.decodeXMLStr(sDesc));
        }
        // The child name is the literal "Version" rather than a constant. The parsed Version is
        // attached only when that child exists.
        Element elVer= TheElement.getChild("Version");
        if(elVer!=null){
            Version ver= (Version) VersionUnM.getInstance().revert(elVer, TinyLst);
            activeInfo.setVersion(ver);
        }
        return activeInfo;
    }

    private static ActivityInfoUnM _instance= null;
}
