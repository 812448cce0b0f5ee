/*
 * Writes a CallWorkflowActElement as a "CallWorkflowActElement" XML element. BasicActElementM
 * first adds the common activity data to the same element. Then the call target names, the sync
 * and safe-first flags, an optional description, the input expression map and an optional
 * execution time configuration are appended. CallWorkflowActElementUnM reads the same attribute
 * and child names back.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.CallWorkflowActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.XStreamUtil;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.BasicActElementM;

import java.util.Map;

import org.jdom.CDATA;
import org.jdom.Element;

/**
 * 功能： CallWorkflowActElement的解析类。
 */
public class CallWorkflowActElementM implements XMLMarshaller
{
  private static CallWorkflowActElementM _instance = null;

  private CallWorkflowActElementM()
  {

  }

  public static CallWorkflowActElementM getInstance()
  {
    if (_instance == null)
      _instance = new CallWorkflowActElementM();
    return _instance;
  }

  public Element translate(Object TheObject)
    throws MarshallingException
  {

    if (!(TheObject instanceof CallWorkflowActElement)) {
      throw new MarshallingException(-9001);
    }

    CallWorkflowActElement elm = (CallWorkflowActElement)TheObject;

    Element ret = new Element("CallWorkflowActElement");

    // 往Element添加 BasicActElement 的信息
    BasicActElementM.getInstance().translate(TheObject, ret);

    // Target names are written only when set, so a null name leaves its attribute out entirely.
    if (elm.getInstanceName() != null) {
      ret.setAttribute("CallFlowInstanceName", elm.getInstanceName());
    }
    if (elm.getCallProjectName() != null) {
      ret.setAttribute("CallProjectName", String.valueOf(elm
        .getCallProjectName()));
    }
    if (elm.getCallWorkFlowName() != null) {
      ret.setAttribute("CallWorkFlowName", String.valueOf(elm
        .getCallWorkFlowName()));
    }
    // Both flags are always written, as "true" or "false".
    ret.setAttribute("CallIsSync", String.valueOf(elm
      .isSyncCall()));
    
    ret.setAttribute("IsSafeFirst", String.valueOf(elm
        .isSafeFirst()));

    // A blank description is skipped. Otherwise it is encoded with XMLStrEncoder and wrapped in
    // CDATA so that markup in the text survives.
    if ((elm.getCallDesc() != null) && (!elm.getCallDesc().trim().equals(""))) {
      Element elDesc = new Element("CallflowDescription");
      CDATA cdDescription = new CDATA(
        XMLStrEncoder.encodeXMLStr(elm.getCallDesc()));
      elDesc.addContent(cdDescription);
      ret.addContent(elDesc);
    }

    Map _inputExprs = elm.getInputExprs();

    if (_inputExprs != null) {
      Element elInput = ExprsMapM.getInstance().translate(_inputExprs);
      // ExprsMapM may return null for the map, in which case no input child is added.
      if (elInput != null) {
        ret.addContent(elInput);
      }
    }
    
    if (elm.getExeTimeCfg() != null) {
      try {
        // XStream serializes the configuration to a string, which is then parsed back into an
        // element; any failure is wrapped in a MarshallingException.
        String xml = XStreamUtil.javaToXml(elm.getExeTimeCfg());
        ret.addContent(XStreamUtil.strToElm(xml));
      }
      catch (Exception e) {
        throw new MarshallingException(e);
      }
    }
    
    return ret;
  }
}
