package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import java.awt.event.MouseEvent;

import org.jgraph.graph.CellHandle;
import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphContext;
import org.jgraph.graph.VertexView;

/**
 * <p>Title: CellViewFactory</p>
 *
 */

public class CellViewFactory extends DefaultCellViewFactory {

  protected VertexView createVertexView(Object cell) {
    if( cell instanceof StructCell )
      return new StructCellView(cell);
    else if( cell instanceof CommentCell )
      return new CommentCellView(cell);
    else if( cell instanceof EllipseCell )
      return new EllipseView(cell);
    else if( cell instanceof RectCell )
        	return new RectView(cell);
    else return new FlowVertexView(cell);
  }

  protected EdgeView createEdgeView(Object cell) {
    return new FlowEdgeView(cell) {
      public CellHandle getHandle(GraphContext ctx) {
        return new FlowEdgeHandle(this, ctx);
      }
    };
  }

  /**
   * Edge handle that adds and removes points using shift-click.
   */
    static class FlowEdgeHandle extends EdgeView.EdgeHandle {

      /**
       * Constructs an EdgeHandle that Controls the points of the given edge
       * (view).
       */
      public FlowEdgeHandle(EdgeView edge, GraphContext ctx) {
        super(edge, ctx);
      }

      /**
       * Returns true if the given event is an additional event. That is,
       * the points are added using shift-click.
       */
      public boolean isAddPointEvent(MouseEvent e) {
        return e.isShiftDown();
      }

      /**
       * Returns true if the given event is a removal event. That is,
       * the points are removed using shift-click.
       */
      public boolean isRemovePointEvent(MouseEvent e) {
        return e.isShiftDown();
      }

    }
}
