package com.unionpay.dc.uosp.auto.ec.core.contract.clause;

/**
* * The result of the lexical check or syntactical check
*
*/
public class LCResult
{
	private boolean _valid = true;
	private String _errMsg = "";
	private int _errPosition = -1;
	private int _errCode = -1;

	public LCResult()
	{
	}

	public LCResult(int ErrCode)
	{
		setErrCode(ErrCode);
	}

	/**
	 * Check if the clause is valid
	 * @return true if the clause is valid, otherwise return false
	 */
	public boolean isValid()
	{
		return _valid;
	}

	/**
	 * Set the validation of the clause
	 * @param IsValid if the clause if valid
	 */
	public void setValid(boolean IsValid)
	{
		_valid = IsValid;
	}

	/**
	 * Set the error code of the check result
	 * @param  ErrCode the error code of the check result
	 */
	public void setErrCode(int ErrCode)
	{
		_errCode = ErrCode;
	}

	/**
	 * Get the error code of the check result
	 * @return  the error code of the check result
	 */
	public int getErrCode()
	{
		return _errCode;
	}

	/**
	 * Set the error position where the error occurred
	 * @param  ThePos the error position where the error occurred
	 */
	public void setErrPosition(int ThePos)
	{
		_errPosition = ThePos;
	}

	/**
	 * Get the error position where the error occurred
	 * @return  the error position where the error occurred
	 */
	public int getErrPosition()
	{
		return _errPosition;
	}

	/**
	 * Get the error message of the check result
	 * @return  the error message of the check result
	 */
	public String getErrMsg()
	{
		return _errMsg;
	}

	/**
	 * Set the error message of the check result
	 * @param  TheMsg the error message of the check result
	 */
	public void setErrMsg(String TheMsg)
	{
		_errMsg = TheMsg;
	}
}
