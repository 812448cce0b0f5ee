/*
 * Reads an "AssistInfo" element back into an AssistElement. HelperElementUnM restores the shared
 * helper data and takes this class as its IElementCreatable, whose createElement builds the
 * AssistElement from the ID. The optional Rectangle child and the IsAssistRectangle flag are then
 * applied.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.AssistElement;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.awt.Rectangle;
import java.util.List;

import org.jdom.Element;

/**
 * 功能： AssistElement对象的解析类。
 */
public class AssistElementUnM
  implements XMLUnMarshaller, IElementCreatable
{
  private static AssistElementUnM _assistUnM = null;

  private AssistElementUnM()
  {
  }

  public static AssistElementUnM getInstance()
  {
    if (_assistUnM == null) {
      _assistUnM = new AssistElementUnM();
    }
    return _assistUnM;
  }

  /**
   * 将AssistElement 对象 从元素Element中解析出来。
   * 
   * @param Element TheElement
   * @param List TinyLst
   * @return Object
   */
  public Object revert(Element TheElement, List TinyLst)
    throws UnMarshallingException
  {
    // The test passes when the element's name is a suffix of "AssistInfo", the exact name
    // included; otherwise it fails with error -9002.
    if (!"AssistInfo".endsWith(TheElement.getName())) {
      throw new UnMarshallingException(-9002);
    }

    AssistElement obj = 
      (AssistElement)HelperElementUnM.getInstance().revert(TheElement, this);

    Element elBounds = TheElement.getChild("Rectangle");

    // The bound is set only when canRevert accepts the Rectangle child; otherwise setBound is not
    // called.
    if (UnMarshallingHelper.canRevert(elBounds, TheElement, TinyLst)) {
      Rectangle bounds = UnMarshallingHelper.transRectangle(elBounds);
      obj.setBound(bounds);
    }

    String isRect = TheElement.getAttributeValue("IsAssistRectangle");
    // Only the exact text "true" sets the flag; a missing attribute or any other text, such as
    // "TRUE", clears it.
    if ("true".equals(isRect)) {
      obj.setIsRectangle(true);
    }
    else {
      obj.setIsRectangle(false);
    }

    return obj;
  }

  /**
   * Name is ignored; an AssistElement is built from the ID alone.
   */
  public Object createElement(int ID, String Name)
  {
    return new AssistElement(ID);
  }
}
