/*
 * Edge renderer for flow connections; the private constructor leaves getInst's single shared
 * instance as the only one.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import org.jgraph.graph.EdgeRenderer;

/**
 * <p>Title: FlowEdgeRenderer</p>
 * 流程连线的渲染器（单例）；连线标签取自 FlowEdgeInfo.toString()
 */
public class FlowEdgeRenderer extends EdgeRenderer {
    private FlowEdgeRenderer() {
    }

    public static FlowEdgeRenderer getInst() {
        return _inst;
    }

    private static final FlowEdgeRenderer _inst = new FlowEdgeRenderer();
}
