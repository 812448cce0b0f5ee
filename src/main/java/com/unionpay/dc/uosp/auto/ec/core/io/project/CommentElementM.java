/*
 * Writes a CommentElement as a "LabelInfo" XML element. HelperElementM adds the common helper
 * data, and a Rectangle child is added when the bound is non-empty.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.CommentElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import org.jdom.Element;

public class CommentElementM implements XMLMarshaller
{

  private static CommentElementM _instance = null;

  private CommentElementM()
  {
  }

  public static CommentElementM getInstance()
  {
    if (_instance == null)
      _instance = new CommentElementM();
    return _instance;
  }

  public Element translate(Object TheObject)
    throws MarshallingException
  {
    if (!(TheObject instanceof CommentElement)) {
      throw new MarshallingException(-9001);
    }

    Element ret = new Element("LabelInfo");

    CommentElement commentElm = (CommentElement)TheObject;

    HelperElementM.getInstance().translate(commentElm, ret);

    // An empty bound leaves out the Rectangle child, but unlike the assist writer, the element is
    // still returned.
    if (!commentElm.getBound().isEmpty()) {
      Element elBounds = MarshallingHelper.transRectangle(commentElm.getBound()
        .getBounds());
      ret.addContent(elBounds);
    }

    return ret;
  }
}
