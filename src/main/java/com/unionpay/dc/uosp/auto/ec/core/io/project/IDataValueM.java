/*
 * Turns a runtime data value into a JDOM element whose name records the value's kind. Numbers,
 * booleans and dates go into a "value" attribute, while strings and binary data go into CDATA
 * content. Maps and arrays go to their own marshallers, and other IEAIObject values write
 * themselves through saveToXML. Null becomes an empty "null" element, and any unrecognised class
 * raises MarshallingException -9001.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.data.ArrayObject;
import com.unionpay.dc.uosp.auto.ec.core.data.BinaryObject;
import com.unionpay.dc.uosp.auto.ec.core.data.IEAIObject;
import com.unionpay.dc.uosp.auto.ec.core.data.MapObject;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import java.util.Date;

import org.jdom.CDATA;
import org.jdom.Element;

public class IDataValueM
  implements XMLMarshaller
{
  private IDataValueM()
  {
  }

  public static IDataValueM getInstance()
  {
    if (_instance == null)
    {
      _instance = new IDataValueM();
    }
    return _instance;
  }

  public Element translate(Object TheObject)
    throws MarshallingException
  {
    Element retE = null;
    if (TheObject == null)
    {
      retE = new Element("null");
      return retE;
    }

    // Long and Integer share the "Integer" tag, so the width is not recorded: 42L and 42 both
    // yield Integer value="42".
    if ((TheObject instanceof Long) || (TheObject instanceof Integer))
    {
      retE = new Element("Integer");
      retE.setAttribute("value", TheObject.toString());
    }
    else if (TheObject instanceof Double)
    {
      // Only Double maps to "Float"; a java.lang.Float or Short reaches the final error branch.
      retE = new Element("Float");
      retE.setAttribute("value", TheObject.toString());
    }
    else if (TheObject instanceof Boolean)
    {
      retE = new Element("Boolean");
      retE.setAttribute("value", TheObject.toString());
    }
    else if (TheObject instanceof BinaryObject)
    {
      BinaryObject bin = (BinaryObject)TheObject;
      retE = new Element("Binary");
      CDATA cdata = new CDATA(bin.toString());
      retE.addContent(cdata);
    }
    else if (TheObject instanceof Date)
    {
      Date d = (Date)TheObject;
      retE = new Element("Datetime");
      // Dates are stored as milliseconds since the epoch, so a time zone is not part of the
      // output.
      retE.setAttribute("value", String.valueOf(d.getTime()));
    }
    else if (TheObject instanceof String)
    {
      retE = new Element("String");
      // Strings pass through XMLStrEncoder before being wrapped in CDATA.
      CDATA cdata = new CDATA(XMLStrEncoder.encodeXMLStr((String)TheObject));
      retE.addContent(cdata);
    }
    else if ((TheObject instanceof MapObject))
    {
      // MapObject and ArrayObject are checked ahead of the general IEAIObject branch and go to
      // their dedicated marshallers.
      retE = MapValueM.getInstance().translate(TheObject);
    }
    else if ((TheObject instanceof ArrayObject))
    {
      retE = ArrayValueM.getInstance().translate(TheObject);
    }
    else if ((TheObject instanceof IEAIObject))
    {
      retE = ((IEAIObject)TheObject).saveToXML();
    }
    else
    {
      throw new MarshallingException(-9001);
    }
    return retE;
  }

  private static IDataValueM _instance;
}
