/*
 * Holds chart details for one mapper item: whether a script is attached and where it sits, as
 * plain get and set pairs with no checks.
 */
package com.unionpay.dc.uosp.auto.ec.core.contract;

import java.awt.Point;

/**
 * Define Chart information for one MapperItem.
 *
 */
public class MapperItemChartInfo
{
	private boolean _hasScript = false;
	/**
	 * Stays null until set, and is set apart from the flag.
	 */
	private Point _scriptPoint = null;

	public MapperItemChartInfo()
	{
	}

	public boolean hasScriptExist()
	{
		return _hasScript;
	}

	public void setScriptExist(boolean TheScript)
	{
		_hasScript = TheScript;
	}

	public Point getScriptPosition()
	{
		return _scriptPoint;
	}

	public void setScriptPosition(Point ThePoint)
	{
		_scriptPoint = ThePoint;
	}
}
