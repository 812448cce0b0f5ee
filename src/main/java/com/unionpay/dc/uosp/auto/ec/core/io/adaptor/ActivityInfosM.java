/*
 * Wraps a collection of ActivityDef objects in one ActivityInfos element. Each member becomes an
 * ActivityInfo child through ActivityInfoM, in the collection's iteration order.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.adaptor;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import java.util.Collection;
import java.util.Iterator;

import org.jdom.Element;

public class ActivityInfosM implements XMLMarshaller {

    private ActivityInfosM(){
        
    }
    
    public static ActivityInfosM getInstance(){
        if(_instance== null)
            _instance= new ActivityInfosM();
        
        return _instance;
    }
    
    //TheObject为java.util.Collection类型，元素为ActivityDef
    public Element translate(Object TheObject) throws MarshallingException{
        // A null or non-Collection argument throws -9001. An empty collection still yields an
        // empty ActivityInfos element.
        if(TheObject instanceof Collection){
            Element ret= new Element(AdaptorConstants.ACTIVITYINFOS);
            Collection ltActiveInfo= (Collection)TheObject;
            Iterator it= ltActiveInfo.iterator();
            ActivityInfoM actInfoM= ActivityInfoM.getInstance();
            while(it.hasNext()){
                Object obj= it.next();
                // Members that are not ActivityDef are skipped silently. A member that fails, for
                // example one with a blank name, aborts the whole call with its
                // MarshallingException.
                if(obj instanceof ActivityDef){
                    Element elActivityInfo= actInfoM.translate(obj);
                    ret.addContent(elActivityInfo);
                }
            }
            return ret;
        }
        else{
            throw new MarshallingException(-9001);
        }
    }

    private static ActivityInfosM _instance;
}
