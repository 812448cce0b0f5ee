/*
 * Reads an ActivityInfos element back into a HashMap keyed by each definition's name. Every
 * ActivityInfo child is handed to ActivityInfoUnM.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.adaptor;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class ActivityInfosUnM implements XMLUnMarshaller {
    private ActivityInfosUnM(){}

    public static ActivityInfosUnM getInstance(){
        if(_instance==null)
            _instance= new ActivityInfosUnM();
        return _instance;
    }

    /**
     * @param TheElement (ActivityInfos)
     * @return java.util.Map, key为ActName,value为ActivityDef实例
     */
    public Object revert(Element TheElement, List TinyLst) throws UnMarshallingException {

        // Any element other than ActivityInfos is rejected with -9002.
        if(!TheElement.getName().equals(AdaptorConstants.ACTIVITYINFOS))
            throw new UnMarshallingException(-9002);
        Map actInfos= new HashMap();
        // Only direct children named ActivityInfo are read; children with any other name are
        // ignored.
        List children= TheElement.getChildren(AdaptorConstants.ACTIVITYINFO);
        Iterator itActivityInfos= children.iterator();
        while(itActivityInfos.hasNext()){
             Object obj= itActivityInfos.next();
             if(obj instanceof Element){
                 ActivityDef activeInfo= (ActivityDef) ActivityInfoUnM.getInstance().revert((Element) obj, TinyLst);
                 // Names are the keys, so when two entries share a name the later one replaces the
                 // earlier. For example, two entries named "Send" leave only the second. The map
                 // also does not keep document order.
                 actInfos.put(activeInfo.getName(), activeInfo);
             }
        }
        return actInfos;
    }

    private static ActivityInfosUnM _instance= null;
}
