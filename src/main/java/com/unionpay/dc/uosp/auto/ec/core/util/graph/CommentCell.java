/*
 * JGraph DefaultGraphCell subtype adding no behaviour; both constructors pass straight to the
 * superclass.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import org.jgraph.graph.DefaultGraphCell;

/**
 * <p>Title: CommentCell</p>
 *
 */

public class CommentCell extends DefaultGraphCell{
  public CommentCell() {
    super();
  }
  public CommentCell(Object userObject) {
    super(userObject);
 }
}
