/*
 * Serializable holder that ties a graph cell to a BasicActElement; toString shows the element's
 * name, or an empty string while no element is set.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;

import java.io.Serializable;

/**
 * <p>Title: CellObject</p>
 *
 */

public class CellObject implements Serializable{

  public CellObject(BasicActElement TheElement){
    _theElement = TheElement;
  }

  public BasicActElement getElement(){
    return _theElement;
  }

  public void setElement(BasicActElement TheElement){
    _theElement = TheElement;
  }

  public String toString(){
    if(_theElement == null)
      return "";
    return _theElement.getName();
  }

   protected BasicActElement _theElement = null;

}
