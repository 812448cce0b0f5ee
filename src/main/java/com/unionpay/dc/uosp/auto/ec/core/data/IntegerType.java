/*
 * Lazily created singleton data type whose verify accepts null, or any value whose string form
 * parses as a long such as "123" or Integer 5 but not "1.5"; it reports the name "Integer" and
 * code 0.
 */
package com.unionpay.dc.uosp.auto.ec.core.data;

public class IntegerType implements IDataType
{

	public static synchronized IDataType getInstance()
	{
		if (INSTANCE == null)
		{
			INSTANCE = new IntegerType();
		}
		return INSTANCE;
	}

	public boolean verify(Object obj)
	{
		if (obj == null)
		{
			return true;
		}
		boolean ret = true;
		try
		{
			Long.parseLong(obj.toString());
		}
		catch (Exception ex)
		{
			ret = false;
		}
		return ret;
	}

	public String getTypeName()
	{
		return "Integer";
	}

	public int getType()
	{
		return 0;
	}

	private IntegerType()
	{
	}

	private static IntegerType INSTANCE = null;

}
