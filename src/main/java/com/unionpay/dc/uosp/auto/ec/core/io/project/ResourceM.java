/*
 * Turns a Resource into a "Resource" JDOM element. ElementM writes the common element data,
 * ProjectResourceInfoM adds a child for the resource info, and IConfigMashallHelper adds the
 * configuration when it produces one.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.activity.IConfig;
import com.unionpay.dc.uosp.auto.ec.core.element.Resource;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ElementM;

import org.jdom.Element;

public class ResourceM implements XMLMarshaller{
  
  private static ResourceM _instance;
  
  private ResourceM(){};
  
  public static ResourceM getInstance(){
    if( _instance == null ){
      _instance = new ResourceM();
    }
    
    return _instance;
  }

  public org.jdom.Element translate( Object TheObject ) throws MarshallingException{
    // Any non-Resource argument, null included, fails with -9001.
    if( !(TheObject instanceof Resource) ) throw (new MarshallingException( -9001 ));
    
    final Resource res = (Resource)TheObject;
    org.jdom.Element ret = new org.jdom.Element("Resource");        
    ElementM.getInstance().translate( res, ret );
    org.jdom.Element elActivityDef = ProjectResourceInfoM.getInstance().translate( res.getResourceInfo() );
    ret.addContent(elActivityDef);
    IConfig cfgData=res.getConfig();
    Element configElm =IConfigMashallHelper.marshalIConfig(cfgData);
    // The config child is appended only when the helper returns an element.
    if(configElm!=null) ret.addContent(configElm);
    
    return ret;
  }

}
