/*
 * Evaluates an expression string in one call: it parses the text, takes the root node, and
 * evaluates it with a new ExprEvalVisitor.
 */
package com.unionpay.dc.uosp.auto.ec.core.expreval;

import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIExprParser;

import java.io.StringReader;

import org.apache.log4j.Logger;

public class ExprEvaluator {

    private ExprEvaluator() {
    }

    /**
     * Every Throwable, from parsing or from evaluation, is logged at debug level and rethrown as
     * one ExprEvalError with the cause attached.
     */
    public static Object eval(String expr, IExprContext context) throws ExprEvalError {
        try {
            IEAIExprParser parser = new IEAIExprParser(new StringReader(expr));
            parser.IEAIExpression();
            ExprEvalVisitor visitor = new ExprEvalVisitor(context);
            return parser.popNode().jjtAccept(visitor, null);
        } catch (Throwable ex) {
            _log.debug(new StringBuilder("Invalid expression: ").append(expr), ex);
            throw new ExprEvalError("Invalid expression", ex);
        }
    }

    private static final Logger _log = Logger.getLogger(ExprEvaluator.class);
}
