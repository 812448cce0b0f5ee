/*
 * Carries the paging and sorting window of a query: a total row count, a start offset, a page
 * length and an optional sort column and direction. The checking constructors reject a length of
 * zero or below unless the caller also asks to ignore the length, while the no-argument
 * constructor and the setters store values with no check. Sort direction starts as "asc" and
 * sortBy as null unless a constructor sets them.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

public class QueryResultPagination 
{
	public QueryResultPagination() 
	{
		this._length = -1;
		this._ignoreLength = false;
		this._sortDirection = "asc";
	}

	public QueryResultPagination(int totalSize, int offset, int length, boolean ignoreLength) 
	{
		this._length = -1;
		this._ignoreLength = false;
		this._sortDirection = "asc";
		// Validation runs before any field is written, so length 0 with ignoreLength false throws
		// before the object holds any of the caller's values.
		checkLength(length, ignoreLength);
		this._totalSize = totalSize;
		this._offset = offset;
		this._length = length;
		this._ignoreLength = ignoreLength;
	}

	public QueryResultPagination(int totalSize, int offset, int length) 
	{
		// Derives ignoreLength from the length: 20 gives false and a normal page, while 0 or -5
		// gives true, so this constructor never throws from checkLength.
		this(totalSize, offset, length, length <= 0);
	}

	public QueryResultPagination(int totalSize, int offset, int length, boolean ignoreLength,
			String sortBy, String sortDirection) 
	{
		this._length = -1;
		this._ignoreLength = false;
		this._sortDirection = "asc";
		// Same check as the four-argument constructor; sortDirection is stored as given, so
		// passing null replaces the "asc" default.
		checkLength(length, ignoreLength);
		this._totalSize = totalSize;
		this._offset = offset;
		this._length = length;
		this._ignoreLength = ignoreLength;
		this._sortBy = sortBy;
		this._sortDirection = sortDirection;
	}
	
	private void checkLength(int length, boolean ignoreLength) 
	{
		if ((length <= 0) && !ignoreLength)
		{
			throw new IllegalArgumentException(
					"give me a length greater than zero if you don't want to ignore the length");
		}
	}

	public boolean isIgnoreLength() 
	{
		return this._ignoreLength;
	}

	public void setIgnoreLength(boolean ignoreLength) 
	{
		this._ignoreLength = ignoreLength;
	}

	public int getLength() 
	{
		return this._length;
	}

	/**
	 * No check here, so setLength(0) with ignoreLength false leaves a state the constructors would
	 * refuse.
	 */
	public void setLength(int length) 
	{
		this._length = length;
	}

	public int getOffset() 
	{
		return this._offset;
	}

	public void setOffset(int offset) 
	{
		this._offset = offset;
	}

	public String getSortBy() 
	{
		return this._sortBy;
	}

	public void setSortBy(String sortBy) 
	{
		this._sortBy = sortBy;
	}

	public String getSortDirection() 
	{
		return this._sortDirection;
	}

	public void setSortDirection(String sortDirection) 
	{
		this._sortDirection = sortDirection;
	}

	public int getTotalSize() 
	{
		return this._totalSize;
	}

	public void setTotalSize(int totalSize) 
	{
		this._totalSize = totalSize;
	}

	private int _totalSize;
	private int _offset;
	private int _length = -1;

	private boolean _ignoreLength = false;

	private String _sortBy;

	private String _sortDirection = "asc";
}
