package com.unionpay.dc.uosp.auto.ec.core.contract.clause;

/**
* * Definition for a calculate clause.A calculate clause is a mathematical expression and will eventually be evaluated into some other type values.
*/
public class CalculateClause extends Clause
{
	public CalculateClause()
	{
		super();
	}

	public CalculateClause(String TheExp)throws ClauseException
	{
		super(TheExp);
	}

	public CalculateClause(CalculateClause Another)
	{
		super(Another);
	}

	/**
	 * Evaluate this clause.meanwhile,the synchronized should be added.
	 * @return Object the evaluated result
	 * @exception ClauseException throw exception when the expression of this contract is invalid
	 */
	public synchronized Object evaluate()throws ClauseException
	{
		return evaluateExpression();
	}

	/**
	 * Check the syntax.
	 * @return the result of this operation
	 */
	public LCResult checkSyntax()
	{
		return checkExpression();
	}

}
