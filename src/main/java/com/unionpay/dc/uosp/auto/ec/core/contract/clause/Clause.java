package com.unionpay.dc.uosp.auto.ec.core.contract.clause;

/**
 * * Abstract definition for all kinds of clauses.Clause is the description information of what the contract is.
 * TheClause may be implemented with several different technologies
 */
public abstract class Clause
{
    private String _expression = "";
    private String _desc = "";

    public Clause()
    {
    }

    public Clause(String TheExp)throws ClauseException
    {
        this.setExpression(TheExp);
    }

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
        return _expression.equals(((Clause)TheObj).getExpression());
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
}
