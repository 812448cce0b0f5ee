/*
 * Edge view that swaps the inherited renderer for the one FlowEdgeRenderer.getInst() returns.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import org.jgraph.graph.EdgeView;

public class FlowEdgeView extends EdgeView {
    public FlowEdgeView(Object cell) {
        super(cell);
        renderer = FlowEdgeRenderer.getInst();
    }


}
