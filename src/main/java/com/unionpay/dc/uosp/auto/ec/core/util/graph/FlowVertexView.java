/*
 * Vertex view that draws with a FlowVertexRenderer; getRenderer builds a new renderer on each
 * call.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

public class FlowVertexView extends VertexView {
    public FlowVertexView(Object cell) {
        super(cell);
    }

    public CellViewRenderer getRenderer() {
        return new FlowVertexRenderer();
    }

    private static final FlowVertexRenderer _flowVertexRenderer = new FlowVertexRenderer();
}
