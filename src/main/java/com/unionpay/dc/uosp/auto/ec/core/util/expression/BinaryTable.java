/*
 * Builds, for one operator code, a table giving the result class for each pair of left and right
 * operand classes, or Boolean false when the pair is refused, and answers lookups on it. The
 * constructor uses a switch on the operator group to fill _rowMap with a nine-cell row for each
 * left operand class. After the switch it fills _columnMap, which maps each right operand class to
 * a cell position from 0 to 8. checkCompitable picks the row by the left class and the cell by the
 * right class's position. Several left classes often share one row list instance, so a change to
 * one row shows under all of them.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.expression;

import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIExprParserConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Description: This class is a binary compatible table, designed after the binary specification of the
 * compilers (see Section 5.6 of the JLS). The row is chosen by the class of the left operand, the column
 * by the class of the right operand, and the cell value is the class of the result, or false when the two
 * operands are not compatible. Some cells are extended compared to the specification. </p>
 */

class BinaryTable implements IEAIExprParserConstants
{

	/**
	 * BinaryTable. initial instance according to an operator
	 * 
	 * @param theOperator
	 *            binary operator
	 */
	BinaryTable(int theOperator)
	{

		// An operator code not listed here falls to default, which leaves _rowMap empty, so every
		// later lookup returns Boolean.FALSE.
		switch (theOperator)
		{
			case 82 :
			case 83 :
			case 84 :
			case 85 :
			case 86 :
			case 91 :
			case 92 :
			case 93 :
			case 94 :
			{

				List row7 = new ArrayList();

				// Any numeric or Character left operand gives Boolean with any right class except
				// String, whose column 8 is false.
				setList(row7, Boolean.class, Boolean.class, Boolean.class, Boolean.class, Boolean.class,
						Boolean.class, Boolean.class, Boolean.class, false);
				_rowMap.put(Byte.class, row7);
				_rowMap.put(Integer.class, row7);
				_rowMap.put(Short.class, row7);
				_rowMap.put(Long.class, row7);
				_rowMap.put(Float.class, row7);
				_rowMap.put(Double.class, row7);
				_rowMap.put(Character.class, row7);

				// In this group, Boolean and String on the left pair with nothing.
				row7 = new ArrayList();
				setList(row7, false, false, false, false, false, false, false, false, false);

				_rowMap.put(Boolean.class, row7);
				_rowMap.put(String.class, row7);
				break;
			}

			case 90 :
			case 95 :
			{

				List row8 = new ArrayList();

				// Every pairing of the nine classes gives Boolean here, including String with a
				// number.
				setList(row8, Boolean.class, Boolean.class, Boolean.class, Boolean.class, Boolean.class,
						Boolean.class, Boolean.class, Boolean.class, Boolean.class);
				_rowMap.put(Byte.class, row8);
				_rowMap.put(Integer.class, row8);
				_rowMap.put(Short.class, row8);
				_rowMap.put(Long.class, row8);
				_rowMap.put(Float.class, row8);
				_rowMap.put(Double.class, row8);
				_rowMap.put(Character.class, row8);
				_rowMap.put(Boolean.class, row8);
				_rowMap.put(String.class, row8);
				break;
			}
			case 96 :
			case 97 :
			case 98 :
			case 99 : // only boolean with boolean is allowed
			{

				List row = new ArrayList();
				setList(row, false, false, false, false, false, false, false, false, false);
				_rowMap.put(Byte.class, row);
				_rowMap.put(Integer.class, row);
				_rowMap.put(Short.class, row);
				_rowMap.put(Long.class, row);
				_rowMap.put(Float.class, row);
				_rowMap.put(Double.class, row);
				_rowMap.put(Character.class, row);

				List boolRow = new ArrayList();
				setList(boolRow, false, false, false, false, false, false, false, Boolean.class, false);
				_rowMap.put(Boolean.class, boolRow);
				_rowMap.put(String.class, row);

				break;
			}
			case 106 :
			case 107 :
			case 108 :
			case 109 :
			case 122 :
			case 123 :
			case 124 :
			case 125 :
			{
				List row = new ArrayList();
				// Byte, Integer and Short combined with each other give Integer, and give Long
				// when the right operand is Long. Floating, Character, Boolean and String columns
				// stay false.
				setList(row, Integer.class, Integer.class, Integer.class, Long.class, false, false, false,
						false, false);
				_rowMap.put(Byte.class, row);
				_rowMap.put(Integer.class, row);
				_rowMap.put(Short.class, row);

				row = new ArrayList();
				// A Long left operand gives Long with any of the four integral right classes.
				setList(row, Long.class, Long.class, Long.class, Long.class, false, false, false,
						false, false);
				_rowMap.put(Long.class, row);

				row = new ArrayList();
				// Unlike the next group, Character on the left is refused here.
				setList(row, false, false, false, false, false, false, false, false, false);
				_rowMap.put(Float.class, row);
				_rowMap.put(Double.class, row);
				_rowMap.put(Character.class, row);
				_rowMap.put(Boolean.class, row);
				_rowMap.put(String.class, row);
				break;
			}
			case 112 :
			case 113 :
			case 114 :
			case 115 :
			case 116 :
			case 117 :
			case 128 :
			case 129 :
			case 130 :
			case 131 :
			case 132 :
			case 133 :
			{
				List row = new ArrayList();
				// Character is accepted on either side here and acts as int. For example,
				// Character with Short uses the Character row and column 2, which gives Integer.
				setList(row, Integer.class, Integer.class, Integer.class, Long.class, false, false,
						Integer.class, false, false);
				_rowMap.put(Byte.class, row);
				_rowMap.put(Integer.class, row);
				_rowMap.put(Short.class, row);
				_rowMap.put(Character.class, row);

				row = new ArrayList();
				setList(row, Long.class, Long.class, Long.class, Long.class, false, false,
						Long.class, false, false);
				_rowMap.put(Long.class, row);

				row = new ArrayList();
				setList(row, false, false, false, false, false, false, false, false, false);
				_rowMap.put(Float.class, row);
				_rowMap.put(Double.class, row);
				_rowMap.put(Boolean.class, row);
				_rowMap.put(String.class, row);
				break;
			}
			case 103 :
			case 104 :
			case 105 :
			case 111 : // 5.6.2 Binary Numeric Promotion
			{
				List row2 = new ArrayList();

				setList(row2, Integer.class, Integer.class, Integer.class, Long.class, Float.class,
						Double.class, Integer.class, false, false);
				_rowMap.put(Byte.class, row2);
				// A new list is made before each put, so these rows are separate instances even
				// where their contents match.
				row2 = new ArrayList();
				setList(row2, Integer.class, Integer.class, Integer.class, Long.class, Float.class,
						Double.class, Integer.class, false, false);

				_rowMap.put(Integer.class, row2);
				row2 = new ArrayList();
				setList(row2, Integer.class, Integer.class, Integer.class, Long.class, Float.class,
						Double.class, Integer.class, false, false);

				_rowMap.put(Short.class, row2);
				row2 = new ArrayList();
				setList(row2, Integer.class, Integer.class, Integer.class, Long.class, Float.class,
						Double.class, Integer.class, false, false);

				_rowMap.put(Long.class, row2);
				row2 = new ArrayList();
				setList(row2, Float.class, Float.class, Float.class, Float.class, Float.class, Double.class,
						Float.class, false, false);

				_rowMap.put(Float.class, row2);
				row2 = new ArrayList();
				setList(row2, Double.class, Double.class, Double.class, Double.class, Double.class,
						Double.class, Float.class, false, false);

				_rowMap.put(Double.class, row2);
				row2 = new ArrayList();
				setList(row2, Integer.class, Integer.class, Integer.class, Long.class, Float.class,
						Double.class, Integer.class, false, false);

				_rowMap.put(Character.class, row2);

				row2 = new ArrayList();
				setList(row2, false, false, false, false, false, false, false, false, false);
				_rowMap.put(Boolean.class, row2);
				_rowMap.put(String.class, row2);

				break;
			}
			case 102 : // specific processing in expressions
			{

				List row4 = new ArrayList();

				// Column 8 holds String in every numeric and Character row, so a number with a
				// String gives String.
				setList(row4, Integer.class, Integer.class, Integer.class, Long.class, Float.class,
						Double.class, Integer.class, false, String.class);
				_rowMap.put(Byte.class, row4);
				row4 = new ArrayList();
				setList(row4, Integer.class, Integer.class, Integer.class, Long.class, Float.class,
						Double.class, Integer.class, false, String.class);

				_rowMap.put(Integer.class, row4);
				row4 = new ArrayList();
				setList(row4, Integer.class, Integer.class, Integer.class, Long.class, Float.class,
						Double.class, Integer.class, false, String.class);

				_rowMap.put(Short.class, row4);
				row4 = new ArrayList();
				setList(row4, Long.class, Long.class, Long.class, Long.class, Float.class, Double.class,
						Long.class, false, String.class);

				_rowMap.put(Long.class, row4);
				row4 = new ArrayList();
				setList(row4, Float.class, Float.class, Float.class, Float.class, Float.class, Double.class,
						Float.class, false, String.class);

				_rowMap.put(Float.class, row4);
				row4 = new ArrayList();
				setList(row4, Double.class, Double.class, Double.class, Double.class, Double.class,
						Double.class, Double.class, false, String.class);

				_rowMap.put(Double.class, row4);
				row4 = new ArrayList();
				setList(row4, Integer.class, Integer.class, Short.class, Long.class, Float.class,
						Double.class, Integer.class, false, String.class);

				_rowMap.put(Character.class, row4);
				row4 = new ArrayList();
				// Boolean is refused with every class in this group, String included.
				setList(row4, false, false, false, false, false, false, false, false, false);

				_rowMap.put(Boolean.class, row4);
				row4 = new ArrayList();
				// A String left operand gives String with any right class except Boolean. For
				// example, String with Double reads column 5 and returns String.class.
				setList(row4, String.class, String.class, String.class, String.class, String.class,
						String.class, String.class, false, String.class);
				_rowMap.put(String.class, row4);

				break;
			}
			default :
				break;
		}// end switch
		// These positions must match the argument order of every setList call above, because the
		// argument at position n+1 becomes cell n. Changing a position here without reordering the
		// rows would return the wrong cells for every operator.
		_columnMap.put(Byte.class, new Integer(0));
		_columnMap.put(Integer.class, new Integer(1));
		_columnMap.put(Short.class, new Integer(2));
		_columnMap.put(Long.class, new Integer(3));
		_columnMap.put(Float.class, new Integer(4));
		_columnMap.put(Double.class, new Integer(5));
		_columnMap.put(Character.class, new Integer(6));
		_columnMap.put(Boolean.class, new Integer(7));
		_columnMap.put(String.class, new Integer(8));

	}// end BinaryTable

	/**
	 * checkCompitable. checking if the two classes are compatible
	 * 
	 * @param theOP1
	 *            class of the left operand
	 * @param theOP2
	 *            class of the right operand
	 * @return the cell value of the table, Boolean.FALSE if either class is unknown
	 */
	public Object checkCompitable(Class theOP1, Class theOP2)
	{
		// An unknown class returns Boolean.FALSE instead of throwing. This covers Object.class and
		// primitive classes such as int.class, which are not keys, and any class at all when the
		// operator fell to default.
		if ((null == _rowMap.get(theOP1)) || (null == _columnMap.get(theOP2)))
		{
			return Boolean.FALSE;
		}

		List l = (List) _rowMap.get(theOP1);
		
		int index = ((Integer) _columnMap.get(theOP2)).intValue(); 

		// The cell is either a Class or Boolean false boxed by setList, so callers must test its
		// type before treating it as a class.
		Object bo = l.get(index);

		return bo;
	}// end compatible

	/**
	 * setList. private method, initial List with common manner. invoked by BinaryTable
	 */
	private void setList(List theLL, Object theO1, Object theO2, Object theO3, Object theO4, Object theO5,
			Object theO6, Object theO7, Object theO8, Object theO9)
	{
		// Each call in this class passes a new empty list, so the indices 0 to 8 fill it in order.
		// Passing a list that already held entries would shift them and misalign the columns.
		theLL.add(0, theO1);
		theLL.add(1, theO2);
		theLL.add(2, theO3);
		theLL.add(3, theO4);
		theLL.add(4, theO5);
		theLL.add(5, theO6);
		theLL.add(6, theO7);
		theLL.add(7, theO8);
		theLL.add(8, theO9);

	}// end setList

	/**
	 * Maps each left operand class to its nine-cell row; one list may be stored under several
	 * keys.
	 */
	private Map _rowMap = new HashMap();

	/**
	 * Maps each right operand class to its Integer cell position from 0 to 8; it is the same for
	 * every operator.
	 */
	private Map _columnMap = new HashMap();
}
