package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

import java.io.Serializable;

/**
 * A collection formula (Array2Array, Array2Map, Map2Array) held as the value of an
 * activity's input expression, in place of a plain expression string.
 */
public interface ICollectionExpression extends Serializable {
    /**
     * whether any expression of this formula refers to the given activity id
     */
    boolean isActIDUsedInExpr(String actID);

    /**
     * replace the activity id in every expression of this formula
     */
    void replaceActNameInExpr(String oldActID, String newActID);
}
