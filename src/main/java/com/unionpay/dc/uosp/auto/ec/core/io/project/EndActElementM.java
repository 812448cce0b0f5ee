/*
 * Writes an EndActElement as an "EndActElement" XML element. It holds the common activity data
 * from BasicActElementM and, when present, the input expression map translated by ExprsMapM.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.EndActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.BasicActElementM;

import java.util.Map;

import org.jdom.Element;

/**
 * 功能：EndActElement的解析类。
 */
public class EndActElementM implements XMLMarshaller
{
  private static EndActElementM _instance = null;

  private EndActElementM()
  {

  }

  public static EndActElementM getInstance()
  {
    if (_instance == null) {
      _instance = new EndActElementM();
    }
    return _instance;
  }

  public Element translate(Object TheObject)
    throws MarshallingException
  {
    if (!(TheObject instanceof EndActElement)) {
      throw new MarshallingException(-9001);
    }

    EndActElement elm = (EndActElement)TheObject;

    // This element name must match the one EndActElementUnM checks for.
    Element ret = new Element("EndActElement");

    // 往Element添加 BasicActElement 的信息
    BasicActElementM.getInstance().translate(
      elm, ret);
    
    Map _inputExprs = elm.getInputExprs();

    // A null map, or a null result from ExprsMapM, adds no child, so the element may carry only
    // the base data.
    if (_inputExprs != null) {
      Element elInput = ExprsMapM.getInstance().translate(_inputExprs);
      if (elInput != null) {
        ret.addContent(elInput);
      }
    }
    return ret;
  }
}
