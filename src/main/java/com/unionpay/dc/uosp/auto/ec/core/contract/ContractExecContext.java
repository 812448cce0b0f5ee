package com.unionpay.dc.uosp.auto.ec.core.contract;

/**
* * This bean is used to record some variables of the operation time of contract
*/
public class ContractExecContext
{
	private Thread _mainThread = null;
	private IContract _contract = null;

	public ContractExecContext()
	{

	}

	public ContractExecContext(IContract TheContract)
	{
		this.setContract(TheContract);
	}

	public Thread getMainThread()
	{
		return _mainThread;
	}

	public void setMainThread(Thread TheThread)
	{
		_mainThread = TheThread;
	}

	public void setContract(IContract TheContract)
	{
		_contract = TheContract;
	}

	public IContract getContract()
	{
		return _contract;
	}
}
