package com.unionpay.dc.uosp.auto.ec.core.contract.clause;

import com.unionpay.dc.uosp.auto.ec.core.IEAIRuntime;
import com.unionpay.dc.uosp.auto.ec.core.expreval.ExprEvalError;
import com.unionpay.dc.uosp.auto.ec.core.expreval.ExprEvaluator;
import com.unionpay.dc.uosp.auto.ec.core.expreval.IExprContext;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIExprParser;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.ParseException;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.TokenMgrError;
import com.unionpay.dc.uosp.auto.ec.core.util.expression.ExprParseContext;

import java.io.StringReader;

/**
 * * Abstract definition for all kinds of clauses.Clause is the description information of what the contract is.
 * TheClause may be implemented with several different technologies
 */
public abstract class Clause
{
    private String _expression = "";
    private String _desc = "";
    /**
     * Variable names starting with this prefix are looked up without it, so the prefixed and bare
     * forms resolve to the same variable.
     */
    private static final String ENV_PREFIX = ExprParseContext.PREENV + ExprParseContext.PATH_SEPARATOR;

    public Clause()
    {
    }

    public Clause(String TheExp)throws ClauseException
    {
        this.setExpression(TheExp);
    }

    /**
     * Copies fields directly, so the new clause never goes through setExpression's null check.
     */
    public Clause(Clause Another)
    {
        this._expression = Another.getExpression();
        this._desc = Another.getDescription();
    }

    /**
     * Return true if the other object,the string value of it is equal to the expression of this clause,otherwise returns false
     * @param TheObj the other object to be compared
     * @return true if the other object,the string value of it is equal to the expression of this clause,otherwise returns false
     */
    public boolean equals(Object TheObj)
    {
        if(TheObj == null) return false;
        if(!(TheObj instanceof Clause)) return false;
        // Equality and hashCode both use only the expression, which keeps them consistent and
        // makes copies equal to their source.
        return _expression.equals(((Clause)TheObj).getExpression());
    }

    public int hashCode()
    {
        return _expression.hashCode();
    }

    /**
     * Get the description for this clause
     * @return the description for this clause
     */
    public String getDescription()
    {
        return _desc;
    }

    /**
     * Set the description for this clause
     * @param TheDesc the description to be set to this clause
     */
    public void setDescription(String TheDesc)
    {
        _desc = TheDesc;
    }

    /**
     * Get the expression of this clause
     * @return the expression of this clause
     */
    public String getExpression()
    {
        return _expression;
    }

    /**
     * Set the expression for this clause
     * @param TheExp the expression to be set to this clause
     * @throws ClauseException if the expression is null
     */
    public void setExpression(String TheExp)throws ClauseException
    {
        if(TheExp == null) throw new ClauseException(ClauseException.NULL_EXPRESSION);
        // Because null is rejected here and the field starts as "", equals and hashCode never meet
        // a null expression.
        _expression = TheExp;
    }

    /**
     * Evaluate this clause
     * @return the result object returned by evaluate the clause
     * @throws ClauseException if some error occurred when evaluating and the error can not be processed.
     */
    public abstract Object evaluate() throws ClauseException;

    /**
     * Check the syntax validation of this clause
     * @return the result of check
     */
    public abstract LCResult checkSyntax();

    /**
     * Evaluate the expression with ExprEvaluator; a name $env.x (or x) takes the value the
     * current IEAIRuntime gives by getEnvVarValueByName("x") (null when no runtime is set).
     * @return the value of the expression
     * @throws ClauseException if the expression can not be evaluated
     */
    protected Object evaluateExpression() throws ClauseException
    {
        try
        {
            return ExprEvaluator.eval(_expression, new IExprContext()
            {
                public Object getValue(String name)
                {
                    // The runtime is fetched on every variable read during evaluation, not when
                    // the clause is built.
                    IEAIRuntime runtime = IEAIRuntime.current();
                    String var = name.startsWith(ENV_PREFIX) ? name.substring(ENV_PREFIX.length()) : name;
                    return (runtime == null) ? null : runtime.getEnvVarValueByName(var);
                }
            });
        }
        catch (ExprEvalError ex)
        {
            // The expression text is put in the message and the evaluator error is kept as the
            // cause.
            throw new ClauseException(new Exception("Invalid clause: " + _expression, ex));
        }
    }

    /**
     * Check the syntax of the expression with the expression parser
     * @return valid, or invalid with the parser's message and the column of the error
     */
    protected LCResult checkExpression()
    {
        // Returned unchanged when parsing succeeds, so its initial state is what callers read as
        // valid.
        LCResult ret = new LCResult();
        try
        {
            new IEAIExprParser(new StringReader(_expression)).IEAIExpression();
        }
        catch (ParseException ex)
        {
            ret.setValid(false);
            ret.setErrMsg(ex.getMessage());
            // The position is the column of the token after the last one consumed; lexical errors
            // below carry no position.
            if (ex.currentToken != null)
                ret.setErrPosition(ex.currentToken.next.beginColumn);
        }
        catch (TokenMgrError ex)
        {
            ret.setValid(false);
            ret.setErrMsg(ex.getMessage());
        }
        return ret;
    }
}
