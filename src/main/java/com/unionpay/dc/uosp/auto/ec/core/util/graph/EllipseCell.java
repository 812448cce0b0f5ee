/*
 * JGraph DefaultGraphCell subtype with no added behaviour; both constructors simply delegate
 * upward.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import org.jgraph.graph.DefaultGraphCell;

/**
 * <p>Title: EllipseCell</p>
 *
 */

public class EllipseCell  extends DefaultGraphCell{
    public EllipseCell() {
      super();
    }
    public EllipseCell(Object userObject) {
      super(userObject);
   }

}
