/*
 * Turns values into JDOM elements for saving. Numbers, booleans, strings, fonts and AWT geometry
 * become small elements whose text or attributes hold each value's string form, while an exception
 * configuration is serialized through XStreamUtil and wrapped in a named element. typeNameToType
 * reads the type name from a data object. Every method is static, and no state is shared between
 * calls.
 */
package com.unionpay.dc.uosp.auto.ec.core.io;

import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.exceptionhandler.AbstractExceptionCfg;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import org.jdom.Element;

public class MarshallingHelper {
  private MarshallingHelper() {
  }

  /**
   * An IEAISchemaRef is tested before IEAISchema, so only a schema that is not a reference yields
   * the empty string; any other object is cast to IDataType, so an unrelated type throws
   * ClassCastException and null fails with NullPointerException on the getTypeName call.
   */
  public static String typeNameToType(Object TheObject) {
    String type = "";

    if (TheObject instanceof ArrayType) {
      type = ((IDataType) TheObject).getTypeName();
    } else if (TheObject instanceof IEAISchemaRef) {
      type = ((IEAISchemaRef) TheObject).getTypeName();
    } else if (TheObject instanceof IEAISchema) {
      // a schema yields an empty type name
    } else    {
      type = ((IDataType) TheObject).getTypeName();
    }

    return type;
  }

  public static Element transBoolean(boolean TheBool) throws MarshallingException
  {
    // Boxes the primitive and delegates, so both overloads produce the same Boolean element.
    return transBoolean(Boolean.valueOf(TheBool));
  }

  /**
   * Writes name, size and style as attributes; style is the int from Font.getStyle, so new
   * Font("Serif", Font.BOLD, 12) gives Name Serif, FontSize 12 and FontStyle 1.
   */
  public static Element transFont(Font font) {
    Element elFont = new Element("Font");
    elFont.setAttribute("Name", font.getName());
    elFont.setAttribute("FontSize", String.valueOf(font.getSize()));
    elFont.setAttribute("FontStyle", String.valueOf(font.getStyle()));
    return elFont;
  }

  public static Element transBoolean(Boolean TheBool) throws MarshallingException
  {
    Element ret = new Element("Boolean");
    ret.setText(TheBool.toString());
    return ret;
  }

  public static Element transNumber(Number TheNum) throws MarshallingException {
    Element ret = new Element("Number");
    ret.setText(TheNum.toString());
    return ret;
  }

  public static Element transInt(int TheInt) throws MarshallingException {
    // Integers go through transNumber, so they are tagged Number, not Integer.
    return transNumber(new Integer(TheInt));
  }

  public static Element transFloat(float TheFloat) throws MarshallingException {
    Element ret = new Element("Float");
    ret.setText(new Float(TheFloat).toString());
    return ret;
  }

  public static Element transDouble(double TheDouble) throws MarshallingException {
    Element ret = new Element("Double");
    ret.setText(new Double(TheDouble).toString());
    return ret;
  }

  public static Element transLong(long TheLong) throws MarshallingException {
    Element ret = new Element("Long");
    ret.setText(new Long(TheLong).toString());
    return ret;
  }

  /**
   * The caller picks the tag name, unlike the other helpers, which fix it.
   */
  public static Element transString(String TheTag, String TheStr) throws MarshallingException
  {
    Element ret = new Element(TheTag);
    ret.setText(TheStr);
    return ret;
  }

  /**
   * Coordinates are written as doubles, so new Point(3, 4) gives x 3.0 and y 4.0.
   */
  public static Element transPoint(Point ThePoint) throws MarshallingException {
    Element ret = new Element("Point");
    ret.setAttribute("x", new Double(ThePoint.getX()).toString());
    ret.setAttribute("y", new Double(ThePoint.getY()).toString());
    return ret;
  }

  public static Element transDimension(Dimension TheDimension) throws MarshallingException
  {
    // Unlike Point and Rectangle, width and height go into child elements, not attributes; new
    // Dimension(10, 20) gives Width 10.0 and Height 20.0.
    Element ret = new Element("Dimension");
    Element elW = new Element("Width");
    elW.setText(new Double(TheDimension.getWidth()).toString());
    Element elH = new Element("Height");
    elH.setText(new Double(TheDimension.getHeight()).toString());
    ret.addContent(elW);
    ret.addContent(elH);
    return ret;
  }

  public static Element transRectangle(Rectangle TheRect)
      throws MarshallingException
  {
    Element ret = new Element("Rectangle");
    transDimension(TheRect.getSize());
    // The rectangle is stored as four double attributes; new Rectangle(1, 2, 30, 40) gives x 1.0,
    // y 2.0, Width 30.0 and Height 40.0.
    ret.setAttribute("x", new Double(TheRect.getLocation().getX())
      .toString());
    ret
      .setAttribute("y", new Double(TheRect.getLocation().getY())
      .toString());
    ret.setAttribute("Width",
      new Double(TheRect.getWidth()).toString());
    ret.setAttribute("Height", new Double(TheRect.getHeight())
      .toString());
    return ret;
  }

  public static Element transExceptionHandler(AbstractExceptionCfg exHandler) {
    // A null configuration produces no element, so callers must accept a null return.
    if (exHandler == null) {
      return null;
    }
    Element el = new Element("AbstractExceptionCfg");
    // The configuration is turned into XML text and parsed back into an element so that it can be
    // nested under the wrapper.
    String str = XStreamUtil.javaToXml(exHandler);
    el.addContent(XStreamUtil.strToElm(str));
    return el;
  }
}
