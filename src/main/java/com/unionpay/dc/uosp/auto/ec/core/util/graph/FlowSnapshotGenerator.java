/*
 * Renders a workflow chart to a BufferedImage. The chart can show activities grouped by run state,
 * or the plain definition. Each call builds a fresh FlowGraph on an empty DefaultGraphModel, lets
 * a new GraphHelper fill it with initGraph, and turns the result into an image with
 * GraphHelper.getImage.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;

import java.awt.image.BufferedImage;
import java.util.Collection;

import org.jgraph.graph.DefaultGraphModel;

public class FlowSnapshotGenerator {
    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private FlowSnapshotGenerator() {
    }

    public static ActNodeInfoInCore[] getActNodesInfo(Workflow flow) {
        return GraphHelper.getActNodeInfo(flow);
    }

    public static BufferedImage generateSnapshot(Workflow flow, Collection runningActNames, Collection finishedActNames, Collection failedNames, Collection overtimeNames,
                                                 Collection skipedNames, Collection readyNames, Collection waitingNames, Collection manualRunningActNames,
                                                 Collection manualFinishActNames, Collection errorRetryNames, Collection errorSucActNames, Collection continueActNames) {
        FlowGraph graph = new FlowGraph(new DefaultGraphModel());
        GraphHelper helper = new GraphHelper();
        // Each state collection goes to the setter named for it, not by position. The
        // manual-running and manual-finish collections are set in the opposite order to the
        // parameter list.
        helper.setFinishedActs(finishedActNames);
        helper.setRunningActs(runningActNames);
        helper.setFailedActs(failedNames);
        helper.setOvertimeActs(overtimeNames);
        helper.setSkipedActs(skipedNames);
        helper.setReadyActs(readyNames);
        helper.setWaitingActs(waitingNames);
        helper.setManualFinishActNames(manualFinishActNames);
        helper.setManualRunningActNames(manualRunningActNames);
        helper.setErrorRetryNames(errorRetryNames);
        helper.setErrorSucActNames(errorSucActNames);
        helper.setContinueActNames(continueActNames);
        // The cast back to FlowGraph expects initGraph to return a graph of the type it was given.
        graph = (FlowGraph) helper.initGraph(flow, graph, true);
        return GraphHelper.getImage(graph);
    }

    public static BufferedImage generateDefSnapshot(Workflow flow) {
        FlowGraph graph = new FlowGraph(new DefaultGraphModel());
        GraphHelper helper = new GraphHelper();
        // No state collections are set, so the helper keeps whatever it holds by default.
        graph = (FlowGraph) helper.initGraph(flow, graph, true);
        return GraphHelper.getImage(graph);
    }
}
