/*
 * Maps an identifier to its value; the evaluator takes null as unresolved.
 */
package com.unionpay.dc.uosp.auto.ec.core.expreval;

public interface IExprContext {
    Object getValue(String name);
}
