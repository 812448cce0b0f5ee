/*
 * Extends HelperElement, built from an ID and an optional Color, with a bounding rectangle that is
 * null until set and a rectangle-shape flag that is true by default.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class AssistElement extends HelperElement
  implements Serializable
{
  public AssistElement(int ID)
  {
    super(ID);
  }

  public AssistElement(int ID, Color CO)
  {
    super(ID, CO);
  }

  public Rectangle2D getBound()
  {
    return this._bound;
  }

  public void setBound(Rectangle2D Rect)
  {
    // The rectangle is stored as given, so later changes the caller makes to it show through
    // getBound.
    this._bound = Rect;
  }

  public boolean isRectangle()
  {
    return this._isRectangle;
  }

  public void setIsRectangle(boolean L)
  {
    this._isRectangle = L;
  }

  private boolean _isRectangle = true;
  private Rectangle2D _bound = null;
}
