package com.unionpay.dc.uosp.auto.ec.core.contract.clause;

/**
* * Definition class for a boolean clause.A boolean clause is a expression that will eventually evaluated into boolean values
*/
public class BooleanClause extends Clause
{
	public BooleanClause()
	{
		super();
	}

	public BooleanClause(String TheExp)throws ClauseException
	{
		super(TheExp);
	}

	public BooleanClause(BooleanClause Another)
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
		Object ret = evaluateExpression();
		if (!(ret instanceof Boolean))
			throw new ClauseException("Not a boolean clause: " + getExpression());
		return ret;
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
