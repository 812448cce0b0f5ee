package com.unionpay.dc.uosp.auto.ec.core.contract;

/**
 * Definition of the data flow mapping.One data item can be described with one or
 * more (parameters,resultset or variables).
 *
 */
public class DataMapper
{

	public DataMapper()
	{
	}
}
