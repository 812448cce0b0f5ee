/*
 * Reads a "CallWorkflowActElement" XML element back into a CallWorkflowActElement.
 * BasicActElementUnM restores the common activity data and is handed this class as its
 * IElementCreatable, whose createElement builds the object from the name and ID. The call target
 * names, flags, description and execution time configuration are then read from attributes and
 * children. These attribute and child names match the ones CallWorkflowActElementM writes.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityExeTimeConfig;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.CallWorkflowActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.XStreamUtil;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.BasicActElementUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.util.List;

import org.jdom.Element;

/**
 * 功能： CallWorkflowActElement 对象的解析类。
 */
public class CallWorkflowActElementUnM
  implements XMLUnMarshaller, IElementCreatable
{
  private static CallWorkflowActElementUnM _instance = null;

  public static CallWorkflowActElementUnM getInstance()
  {
    if (_instance == null) {
      _instance = new CallWorkflowActElementUnM();
    }
    return _instance;
  }

  private CallWorkflowActElementUnM()
  {

  }

  /**
   * 将CallWorkflowActElement 对象 从元素Element中解析出来。
   * 
   * @param Element TheElement
   * @param List TinyLst
   * @return Object
   */
  public Object revert(Element TheElement, List TinyLst)
    throws UnMarshallingException
  {
    if (!"CallWorkflowActElement".equals(TheElement.getName())) {
      throw new UnMarshallingException(-9002);
    }

    BasicActElementUnM basicElement = BasicActElementUnM.getInstance();

    // The base reader's result is cast to CallWorkflowActElement; any other type raises a
    // ClassCastException.
    CallWorkflowActElement actElement = (CallWorkflowActElement)basicElement
      .revert(TheElement, this);

    // Missing name attributes come back as null and are set as null.
    String instanceName = TheElement
      .getAttributeValue("CallFlowInstanceName");
    
    String sFlowName = TheElement.getAttributeValue("CallWorkFlowName");
    
    
    String prjName = TheElement.getAttributeValue("CallProjectName");
    String sync = TheElement.getAttributeValue("CallIsSync");
    // Boolean.valueOf is true only for "true", ignoring case, so a missing or different value
    // gives false.
    boolean isSync = Boolean.valueOf(sync).booleanValue();

    String safeFirst = TheElement.getAttributeValue("IsSafeFirst");
    boolean isSafeFirst = Boolean.valueOf(safeFirst).booleanValue();
    
    actElement.setInstanceName(instanceName);
    actElement.setCallProjectName(prjName);
    actElement.setCallWorkFlowName(sFlowName);
    actElement.setSyncCall(isSync);
    actElement.setSafeFirst(isSafeFirst);
    
    Element elDesc = TheElement.getChild("CallflowDescription");

    if (elDesc != null) {
      String desc = elDesc.getText();
      // The text is decoded with decodeXMLStr, the counterpart of the encodeXMLStr call used when
      // writing.
      actElement.setCallDesc(XMLStrEncoder.decodeXMLStr(desc));
    }
    
    Element elExeTime = TheElement.getChild("ActivityExeTimeConfig");
    if (elExeTime != null) {
      // The child is turned back into a string and deserialized by XStream; any failure becomes an
      // UnMarshallingException.
      String exeTime = XStreamUtil.elmToStr(elExeTime);
      try {
        ActivityExeTimeConfig cfg = (ActivityExeTimeConfig) XStreamUtil.xmlToJava(exeTime);
        actElement.setExeTimeCfg(cfg);
      }
      catch (Exception e) {
       throw new UnMarshallingException(e);
      }
    }

    return actElement;
  }

  /**
   * Unlike the assist and comment readers, this keeps the name together with the ID.
   */
  public Object createElement(int ID, String Name)
  {
    return new CallWorkflowActElement(Name, ID);
  }
}
