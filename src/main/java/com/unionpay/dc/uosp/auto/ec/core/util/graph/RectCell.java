/*
 * DefaultGraphCell subtype that adds no state or behavior of its own.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import org.jgraph.graph.DefaultGraphCell;

public class RectCell extends DefaultGraphCell {
}
