package com.unionpay.dc.uosp.auto.ec.core.contract;

/**
 * Abstract definition for one data mapper item
 *
 */
public class MapperItem
{
	public MapperItem()
	{
	}
}
