/*
 * Empty class with only a no-argument constructor and no factory methods.
 */
package com.unionpay.dc.uosp.auto.ec.core.contract;

public class MapperItemFactory
{
	public MapperItemFactory()
	{
	}
}
