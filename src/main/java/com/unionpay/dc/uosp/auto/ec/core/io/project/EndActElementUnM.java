/*
 * Reads an "EndActElement" element back into an EndActElement. All the work is done by
 * BasicActElementUnM, which takes this class as its IElementCreatable.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.EndActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.BasicActElementUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.util.List;

import org.jdom.Element;

/**
 * 功能： EndActElement对象的解析类。
 */
public class EndActElementUnM
  implements XMLUnMarshaller, IElementCreatable
{

  private static EndActElementUnM _instance = null;

  private EndActElementUnM()
  {

  }

  public static EndActElementUnM getInstance()
  {
    if (_instance == null) {
      _instance = new EndActElementUnM();
    }
    return _instance;
  }

  /**
   * 将EndActElement 对象 从元素Element中解析出来。
   * 
   * @param Element TheElement
   * @param List TinyLst
   * @return Object
   */
  public Object revert(Element TheElement, List TinyLst)
    throws UnMarshallingException
  {
    // The name must match exactly; any other element fails with error -9002.
    if (!"EndActElement".equals(TheElement.getName())) {
      throw new UnMarshallingException(-9002);
    }

    Object obj = BasicActElementUnM.getInstance().revert(TheElement, this);
    
    // The cast expects the base reader to return an EndActElement; any other type raises a
    // ClassCastException.
    EndActElement actElement = (EndActElement)obj;
    
    return actElement;
  }

  /**
   * Builds the end activity from both the name and the ID.
   */
  public Object createElement(int ID, String Name)
  {
    return new EndActElement(Name, ID);
  }
}
