/*
 * Names the tags and attribute keys for primitive and geometry values; Boolean, Number, Float,
 * Double, Long, Point, Dimension, Rectangle, Width and Height match the literals MarshallingHelper
 * writes.
 */
package com.unionpay.dc.uosp.auto.ec.core.io;

public abstract interface MarshallingHelperConstants
{
  public static final String BOOLEAN = "Boolean";
  public static final String INTEGER = "Integer";
  public static final String NUMBER = "Number";
  public static final String LONG = "Long";
  public static final String FLOAT = "Float";
  public static final String DOUBLE = "Double";
  public static final String DATATIME = "Datatime";
  public static final String POINT = "Point";
  public static final String DIMENSION = "Dimension";
  public static final String RECTANGLE = "Rectangle";
  /**
   * x and y are lower case while Width and Height are capitalized; name lookups must match the
   * case exactly.
   */
  public static final String X = "x";
  public static final String Y = "y";
  public static final String WIDTH = "Width";
  public static final String HEIGHT = "Height";
}
