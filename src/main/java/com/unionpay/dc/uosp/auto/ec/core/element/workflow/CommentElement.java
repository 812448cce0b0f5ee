/*
 * A flow-chart annotation: a helper element whose assist info holds the comment text, plus an
 * optional bounding rectangle.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class CommentElement extends HelperElement implements Serializable {
    public CommentElement(int ID) {
        super(ID);
    }

    public CommentElement(int ID, String Commnet) {
        super(ID);
        super.setAssistInfo(Commnet);
    }

    public CommentElement(int ID, Color CO, String Comment) {
        super(ID, CO, Comment);
    }

    public java.awt.geom.Rectangle2D getBound() {
        return _bound;
    }

    public void setBound(java.awt.geom.Rectangle2D Rect) {
        _bound = Rect;
    }

    /**
     * Null until setBound is called; the rectangle is stored as given, not copied.
     */
    private java.awt.geom.Rectangle2D _bound = null;
}
