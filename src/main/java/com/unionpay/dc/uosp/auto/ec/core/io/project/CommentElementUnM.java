/*
 * Reads a "LabelInfo" element back into a CommentElement. HelperElementUnM restores the common
 * helper data, taking this class as its IElementCreatable, and a Rectangle child, when present,
 * sets the bound.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.CommentElement;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.awt.Rectangle;
import java.util.List;

import org.jdom.Element;

/**
 * 功能： CommentElement对象的解析类。
 */
public class CommentElementUnM
  implements XMLUnMarshaller, IElementCreatable
{

  private static CommentElementUnM _instance = null;

  private CommentElementUnM()
  {
  }

  public static CommentElementUnM getInstance()
  {
    if (_instance == null) {
      _instance = new CommentElementUnM();
    }

    return _instance;
  }

  /**
   * 将CommentElement 对象 从元素Element中解析出来。
   * 
   * @param Element TheElement
   * @param List TinyLst
   * @return Object
   */
  public Object revert(Element TheElement, List TinyLst)
    throws UnMarshallingException
  {

    // Accepts any name that "LabelInfo" ends with, the exact name included; other names fail with
    // error -9002.
    if (!"LabelInfo".endsWith(TheElement.getName())) {
      throw new UnMarshallingException(-9002);
    }

    CommentElement obj = (CommentElement)HelperElementUnM.getInstance()
      .revert(TheElement, this);

    // bound 是可选的
    if (!TheElement.getChildren("Rectangle").isEmpty()) {
      // When several Rectangle children are present, only the first is used.
      Element elBounds = TheElement.getChild("Rectangle");

      Rectangle bounds = UnMarshallingHelper.transRectangle(elBounds);
      obj.setBound(bounds);
    }

    return obj;
  }

  /**
   * Name is not used; the comment is built from the ID alone.
   */
  public Object createElement(int ID, String Name)
  {
    return new CommentElement(ID);
  }
}
