/*
 * Vertex view for structure cells that keeps one StructCellRenderer per view and hit-tests against
 * its bounding rectangle.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import java.awt.geom.Rectangle2D;

import org.jgraph.JGraph;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

public class StructCellView extends VertexView {
    public StructCellView(Object cell) {
        super(cell);
    }

    public CellViewRenderer getRenderer() {
        return theRender;
    }

    public boolean intersects(JGraph graph, Rectangle2D rect) {
        // A rectangle over the empty interior still counts as a hit; a view without bounds is
        // never hit.
        Rectangle2D theBounds = getBounds();
        if (theBounds != null)
            return theBounds.intersects(rect);
        return false;
    }

    StructCellRenderer theRender = new StructCellRenderer();
}
