/*
 * Writes an AssistElement as an "AssistInfo" XML element. HelperElementM adds the common helper
 * data, then the bounding rectangle and the IsAssistRectangle flag are added.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.AssistElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import org.jdom.Element;

public class AssistElementM implements XMLMarshaller
{

  private static AssistElementM _instance = null;

  private AssistElementM()
  {
  }

  public static AssistElementM getInstance()
  {
    if (_instance == null)
      _instance = new AssistElementM();
    return _instance;
  }

  public Element translate(Object TheObject)
    throws MarshallingException
  {
    if (!(TheObject instanceof AssistElement)) {
      throw new MarshallingException(-9001);
    }

    Element ret = new Element("AssistInfo");

    AssistElement assist = (AssistElement)TheObject;

    HelperElementM.getInstance().translate(assist, ret);

    // Output is produced only for a non-empty bound; an assist element with an empty bound yields
    // null, so callers must handle a missing element.
    if (!assist.getBound().isEmpty()) {
      Element elBounds = MarshallingHelper.transRectangle(assist.getBound()
        .getBounds());
      ret.addContent(elBounds);
      ret.setAttribute("IsAssistRectangle", String.valueOf(assist.isRectangle()));
      return ret;
    }

    return null;
  }
}
