/*
 * Rebuilds a map from an XML element in which each InputExpression child gives one entry: its path
 * text becomes the key and its formula child becomes the value. Formulas holding an Array2Array,
 * Array2Map or Map2Array element go to that type's unmarshaller, and plain formula text is decoded
 * by XMLStrEncoder. The same TinyLst list is passed to every nested revert and to the path check.
 */
package com.unionpay.dc.uosp.auto.ec.core.io;

import com.unionpay.dc.uosp.auto.ec.core.io.project.Array2ArrayUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.Array2MapUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.Map2ArrayUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.XMLStrEncoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class ExprsMapUnM implements XMLUnMarshaller {
  private static ExprsMapUnM _exprsMapUnm = null;

  private ExprsMapUnM() {};

  public static ExprsMapUnM getInstance() {
    // Not synchronized, so two threads may each create one; the class keeps no other state, so
    // either instance gives the same results.
    if (_exprsMapUnm == null) {
      _exprsMapUnm = new ExprsMapUnM();
    }
    return _exprsMapUnm;
  }

  @SuppressWarnings("rawtypes")
  public Object revert(Element TheElement, List TinyLst) throws UnMarshallingException {
    // An element with no InputExpression children yields null, not an empty map.
    if (!TheElement.getChildren(ProjectConstants.INPUTEXPRESSION).isEmpty()) {
      Map retInputExprsMap = new HashMap();
      Iterator<Element> itInputExprs = TheElement.getChildren(ProjectConstants.INPUTEXPRESSION).iterator();
      while (itInputExprs.hasNext()) {
        String sPath = "";
        Object objFormula = null;

        Element elInputExpr = itInputExprs.next();

        Element elPath = elInputExpr.getChild(ProjectConstants.PATH);
        // When the check fails the key stays the empty string, so several such entries overwrite
        // one another.
        if (UnMarshallingHelper.canRevert(elPath, elInputExpr, TinyLst)) {
          sPath = elPath.getText();
        }

        // Each InputExpression must have a formula child, because the result of getChild is used
        // without a null check.
        Element elFormula = elInputExpr.getChild(ProjectConstants.FORMULA);
        // The checks run in this order, so a formula holding both Array2Array and Array2Map is
        // read as Array2Array only.
        if (elFormula.getChild(ProjectConstants.ARRAY2ARRAY) != null) {
          objFormula =
              Array2ArrayUnM.getInstance().revert(elFormula.getChild(ProjectConstants.ARRAY2ARRAY),
                  TinyLst);
        } else if (elFormula.getChild(ProjectConstants.ARRAY2MAP) != null) {
          objFormula =
              Array2MapUnM.getInstance().revert(elFormula.getChild(ProjectConstants.ARRAY2MAP),
                  TinyLst);
        } else if (elFormula.getChild(ProjectConstants.MAP2ARRAY) != null) {
          objFormula =
              Map2ArrayUnM.getInstance().revert(elFormula.getChild(ProjectConstants.MAP2ARRAY),
                  TinyLst);
        } else {
          objFormula = XMLStrEncoder.decodeXMLStr(elFormula.getText()); 
        }

        // A repeated path replaces the formula stored for it earlier.
        retInputExprsMap.put(sPath, objFormula);
      }

      return retInputExprsMap;
    }
    return null;
  }
}
