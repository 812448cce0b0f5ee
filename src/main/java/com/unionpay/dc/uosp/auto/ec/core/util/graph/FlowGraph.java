/*
 * JGraph whose layout cache creates its cell views through a CellViewFactory installed at
 * construction.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import org.jgraph.JGraph;
import org.jgraph.graph.GraphModel;

public class FlowGraph extends JGraph {
    public FlowGraph(GraphModel model) {
        super(model);
        getGraphLayoutCache().setFactory(new CellViewFactory());
    }
}
