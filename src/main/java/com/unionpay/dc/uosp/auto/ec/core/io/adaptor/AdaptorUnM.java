/*
 * Rebuilds an Adaptor from an Adaptor element. revert reads the Name attribute and the optional
 * Version, Description and DisplayName children. It also reads the activity and resource maps
 * returned by ActivityInfosUnM and ResourceInfosUnM, plus each IEAISchemaDef, and adds all of them
 * to a new Adaptor. revertBaseInfo reads only the name, version and description. TinyLst is passed
 * unchanged to every nested unmarshaller.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.adaptor;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.activity.ResourceDef;
import com.unionpay.dc.uosp.auto.ec.core.adaptor.Adaptor;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.VersionUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.IEAISchemaDefUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.XMLStrEncoder;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class AdaptorUnM implements XMLUnMarshaller {
    
    private AdaptorUnM(){}
    
    public static AdaptorUnM getInstance(){
        if(_instance==null){
            _instance= new AdaptorUnM();
        }
        return _instance;
    }
    
    public Object revert(Element TheElement, List TinyLst) throws UnMarshallingException {

        // Any root element other than Adaptor fails with -9002.
        if(!TheElement.getName().equals(AdaptorConstants.ADAPTOR))
            throw new UnMarshallingException(-9002);
        Adaptor adaptor= new Adaptor();
        // Unlike ActivityInfoUnM, this code does not reject a missing Name attribute. The value,
        // possibly null, is stored as it is.
        String sName= TheElement.getAttributeValue(AdaptorConstants.NAME);
        //版本节点可选
        Element elVersion= TheElement.getChild("Version");
        if(elVersion!=null){
            Version ver= (Version)VersionUnM.getInstance().revert(elVersion, TinyLst);
            adaptor.setVersion(ver);
        }
        //描述节点可选
        Element elDesc= TheElement.getChild(AdaptorConstants.DESC);
        if(elDesc!=null){
            String sDesc= elDesc.getText();
            adaptor.setDesc(XMLStrEncoder.decodeXMLStr(sDesc));
        }

        Element elDisplayName = TheElement.getChild("DisplayName");
        // DisplayName is taken without decoding, which matches AdaptorM writing it unencoded.
        if(elDisplayName!=null){
            String sDisplayName = elDisplayName.getText();
            adaptor.setDisplayName(sDisplayName);
        }

        Map actInfos=null;
        Map resInfos= null;
        
        Element elActInfos= TheElement.getChild(AdaptorConstants.ACTIVITYINFOS);
        if(elActInfos!=null){
            Object obj=  ActivityInfosUnM.getInstance().revert(elActInfos, TinyLst);
            // A result that is not a Map is ignored. The field then stays null and no activities
            // are added.
            if(obj instanceof Map){
                actInfos = (Map) obj;
            }
        }

        Element elResourceInfos= TheElement.getChild(AdaptorConstants.RESOURCEINFOS);
        if(elResourceInfos!=null){
            Object obj= ResourceInfosUnM.getInstance().revert(elResourceInfos, TinyLst);
            if(obj instanceof Map){
                resInfos= (Map)obj;
            }
        }
        adaptor.setName(sName);

        //add IEAISchemaDef
        Element elIEAISchemaDefs = TheElement.getChild("IEAISchemaDefs");
        // Each IEAISchemaDef child is cast to Element and unmarshalled in document order. Other
        // children of the wrapper are ignored.
        if(elIEAISchemaDefs!=null && !elIEAISchemaDefs.getChildren("IEAISchemaDef").isEmpty()){
            Iterator itIEAISchemaDefs = elIEAISchemaDefs.getChildren("IEAISchemaDef").iterator();
            IEAISchemaDefUnM unM = IEAISchemaDefUnM.getInstance();
            while(itIEAISchemaDefs.hasNext()){
                IEAISchemaDef def = (IEAISchemaDef)unM.revert((Element)itIEAISchemaDefs.next(), TinyLst);
                adaptor.addSchemaDef(def);
            }
        }

        // Activities come from a HashMap, so they are added in no fixed order, and at most one is
        // added per distinct name.
        if(actInfos!=null && !actInfos.isEmpty()){
            Iterator itActivityInfos= actInfos.values().iterator();
            while(itActivityInfos.hasNext()){
                Object obj= itActivityInfos.next();
                if(obj instanceof ActivityDef){
                    ActivityDef activeInfo= (ActivityDef)obj;
                    // Only an adaptor name equal to the empty string is replaced with this
                    // adaptor's Name; a null or any other name is kept. For example, an activity
                    // with AdaptorName "" inside adaptor "Ftp" ends up with "Ftp".
                    if("".equals(activeInfo.getAdaptorName()))
                        activeInfo.setAdaptorName(sName);
                    adaptor.addActDef(activeInfo);
                }
            }
        }
        // Resource definitions are added the same way, and entries of any other type are skipped.
        if(resInfos!=null && !resInfos.isEmpty()){
            Iterator itResInfos= resInfos.values().iterator();
            while(itResInfos.hasNext()){
                Object obj= itResInfos.next();
                if(obj instanceof ResourceDef){
                    ResourceDef resInfo= (ResourceDef)obj;
                    adaptor.addResourceDef(resInfo);
                }
            }
        }
        return adaptor;
    }

    /**
     * 获取adpator基本信息
     * @param TheElement
     * @param TinyLst
     * @return
     * @throws UnMarshallingException
     */
    public Object revertBaseInfo(Element TheElement, List TinyLst) throws UnMarshallingException {
        if(!TheElement.getName().equals(AdaptorConstants.ADAPTOR))
            throw new UnMarshallingException(-9002);
        Adaptor adaptor= new Adaptor();
        String sName= TheElement.getAttributeValue(AdaptorConstants.NAME);

        // The root check, version and description handling are the same as in revert. DisplayName,
        // activities, resources and schema definitions are never read, so they stay unset on the
        // returned Adaptor.
        VersionUnM verUnM = VersionUnM.getInstance();
        Element elVersion= TheElement.getChild("Version");
        if(elVersion!=null){
            Version ver= (Version)verUnM.revert(elVersion, TinyLst);
            adaptor.setVersion(ver);
        }
        //描述节点可选
        Element elDesc= TheElement.getChild(AdaptorConstants.DESC);
        if(elDesc!=null){
            String sDesc= elDesc.getText();
            adaptor.setDesc(XMLStrEncoder.decodeXMLStr(sDesc));
        }
        adaptor.setName(sName);
        return adaptor;
    }
    private static AdaptorUnM _instance= null;
}
