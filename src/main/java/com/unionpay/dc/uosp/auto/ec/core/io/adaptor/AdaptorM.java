/*
 * Serialises a whole Adaptor into an Adaptor element. After checking the name, it adds optional
 * Description and DisplayName children. It then adds the Version, the ActivityInfos from
 * ActivityInfosM, the ResourceInfos from ResourceInfosM and an IEAISchemaDefs wrapper filled by
 * IEAISchemaDefM. The Name attribute is set last. AdaptorUnM reads these same child names back.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.adaptor;

import com.unionpay.dc.uosp.auto.ec.core.adaptor.Adaptor;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.VersionM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.IEAISchemaDefM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.XMLStrEncoder;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

import java.util.Collection;
import java.util.Iterator;

import org.jdom.CDATA;
import org.jdom.Element;

public class AdaptorM implements XMLMarshaller {

    private AdaptorM(){}
    
    public static AdaptorM getInstance(){
        if(_instance== null)
            _instance= new AdaptorM();
        return _instance;
    }
    
    public Element translate(Object TheObject) throws MarshallingException{
        
        // Null or any other type ends in MarshallingException -9001.
        if(TheObject instanceof Adaptor){
            
            Adaptor adaptor= (Adaptor) TheObject;
            Element ret= new Element(AdaptorConstants.ADAPTOR);
            String sName= adaptor.getName();
            // A blank name throws -9002 before any child element is built.
            if(sName.trim().equals("")){
                throw new MarshallingException(-9002);
            }
            String sDesc= adaptor.getDesc();
            String sDisplayName = adaptor.getDisplayName();
            Version ver= adaptor.getVersion();
            Collection colActInfos= adaptor.getAllActDefs();
            Collection colResourceInfos= adaptor.getAllResourceDefs();
            ActivityInfosM actsM= ActivityInfosM.getInstance();
            ResourceInfosM resInfosM= ResourceInfosM.getInstance();

            // The description is encoded and wrapped in CDATA, which AdaptorUnM decodes when
            // reading.
            if(!sDesc.trim().equals("")){
                Element elDesc= new Element(AdaptorConstants.DESC);
                CDATA cdDesc= new CDATA(XMLStrEncoder.encodeXMLStr(sDesc));
                elDesc.addContent(cdDesc);
                ret.addContent(elDesc);
            }

            if(!sDisplayName.trim().equals("")){
                Element elDisplayName = new Element("DisplayName");
                // setText replaces the literal passed to the constructor, so the CDATA holds the
                // display name itself. Unlike the description, it is not encoded.
                CDATA cdDisplayName= new CDATA("DisplayName");
                cdDisplayName.setText(sDisplayName);
                elDisplayName.setContent(cdDisplayName);
                ret.addContent(elDisplayName);
            }

            // These children are built here but added only after the optional ones above. This
            // fixes the element order as Description, DisplayName, Version, ActivityInfos,
            // ResourceInfos, IEAISchemaDefs.
            Element elVersion= VersionM.getInstance().translate(ver);
            Element elActInfos= actsM.translate(colActInfos);
            Element elResourceInfos= resInfosM.translate(colResourceInfos);

            IEAISchemaDefM defM = IEAISchemaDefM.getInstance();
            // The IEAISchemaDefs wrapper is always written, even when there are no schema
            // definitions. Each definition becomes one child, in the collection's iteration order.
            Element elIEAISchemaDefs = new Element("IEAISchemaDefs");
            Collection colSchemaDef = adaptor.getAllSchemaDef();
            Iterator itIEAISchemaDefs = colSchemaDef.iterator();
            while(itIEAISchemaDefs.hasNext()){
                elIEAISchemaDefs.addContent(defM.translate(itIEAISchemaDefs.next()));
            }

            ret.setAttribute(AdaptorConstants.NAME,sName);
            ret.addContent(elVersion);
            ret.addContent(elActInfos);
            ret.addContent(elResourceInfos);
            ret.addContent(elIEAISchemaDefs);

            return ret;
        }
        else{
            throw new MarshallingException(-9001);
        }
    }

    private static AdaptorM _instance;
}
