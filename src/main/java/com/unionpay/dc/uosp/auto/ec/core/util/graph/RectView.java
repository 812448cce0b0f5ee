/*
 * VertexView subtype that only passes its cell to the superclass constructor.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import org.jgraph.graph.VertexView;

public class RectView extends VertexView {
    public RectView(Object cell) {
        super(cell);
    }
}
