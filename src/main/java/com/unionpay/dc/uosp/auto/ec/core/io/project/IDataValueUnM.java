/*
 * Turns a value element into a Java object chosen by its tag: null, Long, Double, Boolean, Date,
 * decoded String or binary object. Array, Map and Schema elements are passed to their own
 * unmarshallers. An unrecognised tag fails with code -9002.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.BinaryObject;
import com.unionpay.dc.uosp.auto.ec.core.data.IEAIObject;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;

import java.util.Date;
import java.util.List;

import org.jdom.Element;

public class IDataValueUnM
{
  private IDataValueUnM()
  {
  }

  public static IDataValueUnM getInstance()
  {
    if (_instance == null)
    {
      _instance = new IDataValueUnM();
    }
    return _instance;
  }

  public static final Object revert(Element TheElement, List TinyLst)
    throws UnMarshallingException
  {
    String tag = TheElement.getName();
    if ("null".equals(tag))
    {
      return null;
    }

    // Integer, Float, Boolean and Datetime read the value attribute first and fall back to the
    // element text; String and Binary always use the text.
    String value = TheElement.getAttributeValue("value");
    if ("Integer".equals(tag))
    {
      if (value == null)
      {
        value = TheElement.getText();
      }
      // Text that is not a number throws NumberFormatException, which is not wrapped here.
      return new Long(value);
    }
    if ("Float".equals(tag))
    {
      if (value == null)
      {
        value = TheElement.getText();
      }
      return new Double(value);
    }
    if ("Boolean".equals(tag))
    {
      if (value == null)
      {
        value = TheElement.getText();
      }
      // Only "true", in any letter case, gives true; any other text, including null, gives false.
      return Boolean.valueOf(value);
    }
    if ("Datetime".equals(tag))
    {
      if (value == null)
      {
        value = TheElement.getText();
      }
      try
      {
        // The value is milliseconds since the epoch, so "1000" means one second after it.
        long millitime = Long.parseLong(value);
        return new Date(millitime);
      }
      catch (Exception ex)
      {
        throw new UnMarshallingException(-9002);
      }

    }

    if ("String".equals(tag))
    {
      String text = TheElement.getText();
      return XMLStrEncoder.decodeXMLStr(text);
    }

    if ("Binary".equals(tag))
    {
      String text = TheElement.getText();
      try
      {
        return BinaryObject.parseBinary(text);
      }
      catch (InvalidTypeException e)
      {
        throw new UnMarshallingException(e);
      }
    }

    if ("Array".equals(tag))
    {
      // TinyLst is passed on unchanged so nested values use the same list.
      return ArrayValueUnM.getInstance().revert(TheElement, TinyLst);
    }

    if ("Map".equals(tag))
    {
      return MapValueUnM.getInstance().revert(TheElement, TinyLst);
    }

    if ("Schema".equals(tag))
    {
      return IEAIObject.loadFromXML(TheElement);
    }

    throw new UnMarshallingException(-9002);
  }

  private static IDataValueUnM _instance = null;
}
