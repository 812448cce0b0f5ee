/*
 * Rebuilds a Resource from its "Resource" element. The ResourceInfo child is parsed first and
 * stored in the resDef field. ElementUnM then builds the resource through createElement, which
 * needs resDef. Last, DefaultConfig is parsed according to the resource's adaptor name.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.activity.IConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.ResourceDef;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIDException;
import com.unionpay.dc.uosp.auto.ec.core.element.ProjectFactory;
import com.unionpay.dc.uosp.auto.ec.core.element.Resource;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ElementUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class ResourceUnM implements XMLUnMarshaller, IElementCreatable{
  
  private static ResourceUnM _instance;
  private ResourceUnM(){};
  
  private static final Logger _log = Logger.getLogger(ResourceUnM.class);
  
  public static ResourceUnM getInstance(){
    if( _instance == null ){
      _instance = new ResourceUnM();
    }
    
    return _instance;
  }

  public Object revert( final org.jdom.Element TheElement, final List TinyLst ) throws UnMarshallingException{
    if( !"Resource".equals(TheElement.getName()) ) throw (new UnMarshallingException( -9002 ));
    
    //Get resourceInfo object
    Element elResInfo = TheElement.getChild("ResourceInfo");
    // If canRevert rejects ResourceInfo, resDef keeps the value from the previous call on this
    // shared instance.
    if( UnMarshallingHelper.canRevert(elResInfo, TheElement, TinyLst) )
    {
      // Must happen before the ElementUnM call below, because this object is passed as the creator
      // and createElement reads resDef.
      resDef = (ResourceDef)ProjectResourceInfoUnM.getInstance().revert( (org.jdom.Element)elResInfo, TinyLst );
    }

    final Object obj = ElementUnM.getInstance().revert( TheElement, this );
    if( (obj instanceof Resource) ){
      final Resource res = (Resource)obj;
      
      //Resource config data unmarshalling
      Element elData=TheElement.getChild("DefaultConfig");
      // The adaptor name decides how the config is parsed; it is read before the DefaultConfig
      // null check, so the resource must have resource info even when there is no config.
      String adpName = res.getResourceInfo().getAdaptorName();
      if(elData != null && UnMarshallingHelper.canRevert(elData, TheElement, TinyLst)){
    	  IConfig config=IConfigMashallHelper.unmashallIConfig(elData, adpName);
    	  // A null config leaves the resource's existing config in place.
    	  if(config!=null)res.setConfig(config);
      }
      return res;
    }
    else{
      throw (new UnMarshallingException( -9002 ));
    }
  }

  /**
   * Builds the resource from the definition parsed by the current revert call; InvalidIDException
   * is logged at debug level and mapped to -9003.
   */
  public Object createElement( int ID, String Name ) throws UnMarshallingException{
    Resource res = null;
    try{
      res = ProjectFactory.getInstance().createResource( resDef, ID, Name);
    }
    catch( InvalidIDException ex ){
      _log.debug(ex.getMessage(),ex);
      throw (new UnMarshallingException( -9003 ));
    }
    
    return res;
  }
  
  /**
   * Carries the parsed definition from revert to createElement on the shared instance.
   */
  private ResourceDef resDef;
}
