/*
 * Answers, for an operator given by its parser constant number, whether it applies to the given
 * operand classes and what class it yields. Unary checks map the operand's wrapper class to a
 * position 0 to 8 through _indexMap, then read that slot of the operator's list in _unaryMap; a
 * slot holds either a result Class or Boolean.FALSE. Binary checks fold many operator codes onto
 * seven BinaryTable instances and delegate to them. The private constructor fills both maps once,
 * so callers reach them through getInstance.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.expression;

import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIExprParserConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: OperatorTable</p>
 *
 */

public class OperatorTable implements IEAIExprParserConstants {
    private OperatorTable() {

        //////////////////////////////////
        //Intilize the unary operation table
        //////////////////////////////////
    	initUnary();

        //////////////////////////////////
        //Intilize the binary operation table
        //////////////////////////////////
        initializeBinaryTable();
    }

    /**
     * Positions in each list must match the indices put in _indexMap; for example Long.class maps
     * to 3, so code 102 reads slot 3 of PlusList and gets Long.class, while code 86 reads slot 3
     * of bangList and gets Boolean.FALSE.
     */
    private void initUnary() {
    	_indexMap.put(Byte.class, new Integer(0));
    	_indexMap.put(Integer.class, new Integer(1));
    	_indexMap.put(Short.class, new Integer(2));
    	_indexMap.put(Long.class, new Integer(3));
    	_indexMap.put(Float.class, new Integer(4));
    	_indexMap.put(Double.class, new Integer(5));
    	_indexMap.put(Character.class, new Integer(6));
    	_indexMap.put(Boolean.class, new Integer(7));
    	_indexMap.put(String.class, new Integer(8));


    	List bangList = new ArrayList();//unary not
    	Boolean False = Boolean.FALSE;
    	bangList.add(0, False);
    	bangList.add(1, False);
    	bangList.add(2, False);
    	bangList.add(3, False);
    	bangList.add(4, False);
    	bangList.add(5, False);
    	bangList.add(6, False);
    	// Only a Boolean operand gives a result class for code 86; every other mapped class gives
    	// FALSE.
    	bangList.add(7, Boolean.class);
       	bangList.add(8, False);

    	List PlusList = new ArrayList();
    	PlusList.add(0, Byte.class);
    	PlusList.add(1, Integer.class);
    	PlusList.add(2, Short.class);
    	PlusList.add(3, Long.class);
    	PlusList.add(4, Float.class);
    	PlusList.add(5, Double.class);
    	PlusList.add(6, False);
    	PlusList.add(7, False);
       	PlusList.add(8, False);

    	List tildeList = new ArrayList();
    	tildeList.add(0, Integer.class);
    	tildeList.add(1, Integer.class);
    	tildeList.add(2, Integer.class);
    	tildeList.add(3, Long.class);
    	tildeList.add(4, False);
    	tildeList.add(5, False);
    	// A Character operand (slot 6) yields Long.class for code 87, while Float and Double are
    	// rejected.
    	tildeList.add(6, Long.class);
    	tildeList.add(7, False);
       	tildeList.add(8, False);

    	_unaryMap.put(new Integer(86), bangList);
    	// Codes 102 and 103 share the same list object, so they accept and yield exactly the same
    	// types.
    	_unaryMap.put(new Integer(102), PlusList);
    	_unaryMap.put(new Integer(103), PlusList);
    	_unaryMap.put(new Integer(87), tildeList);
    }

    /**
     * Synchronized so that concurrent first calls still build only one table.
     */
    public static synchronized OperatorTable getInstance() {
        if (_instance == null) {
            _instance = new OperatorTable();
            return _instance;
        }
        return _instance;

    }

    private void initializeBinaryTable() {
        _binaryTable.put(new Integer(98), new BinaryTable(98));
        _binaryTable.put(new Integer(82), new BinaryTable(82));
        _binaryTable.put(new Integer(95), new BinaryTable(95));
        _binaryTable.put(new Integer(102), new BinaryTable(102));
        _binaryTable.put(new Integer(103), new BinaryTable(103));
        _binaryTable.put(new Integer(106), new BinaryTable(106));
        _binaryTable.put(new Integer(112), new BinaryTable(112));

    }

	/**
	 * Returns Boolean.FALSE when the code has no unary list or the operand is not one of the nine
	 * mapped wrapper classes, e.g. int.class or Object.class. Otherwise it returns the slot
	 * contents, so callers must test whether a Class came back. Example: (103, Short.class) gives
	 * index 2, hence Short.class.
	 */
	public Object checkCompitable(int Operator, Class operand){
		if(_unaryMap.get(new Integer(Operator)) == null){
			return Boolean.FALSE;
		}
		List l = (List)_unaryMap.get(new Integer(Operator));
		if(_indexMap.get(operand) == null)
			return Boolean.FALSE;
		int index = ((Integer)_indexMap.get(operand)).intValue();

		Object bo = (Object)l.get(index);
		return bo;
	}

	public Object checkCompitable(int Operator, Class left, Class right){
		Object ret;
		// Codes are grouped by the BinaryTable that handles them; any code not listed returns
		// Boolean.FALSE without consulting a table.
		switch(Operator){
			case 82:
			case 83:
			case 84:
			case 85:
			case 86:
			case 91:
			case 92:
			case 93:
			case 94:
			{
				BinaryTable t = (BinaryTable)_binaryTable.get(new Integer(82));
				ret = t.checkCompitable(left, right);
				break;
			}
			case 90:
			case 95:

			{
				BinaryTable t = (BinaryTable)_binaryTable.get(new Integer(95));
				ret = t.checkCompitable(left, right);
				break;
			}

			case 96:
			case 97:
			case 98:
			case 99:

			{
				BinaryTable t = (BinaryTable)_binaryTable.get(new Integer(98));
				ret = t.checkCompitable(left, right);
			break;
			}

			case 102:
			{
				BinaryTable t = (BinaryTable)_binaryTable.get(new Integer(102));
				ret = t.checkCompitable(left, right);
				break;
			}
			case 103:
			case 104:
			case 105:
			case 111:
			{
				BinaryTable t = (BinaryTable)_binaryTable.get(new Integer(103));
				ret = t.checkCompitable(left, right);
			break;
			}
			case 106:
			case 107:
			case 108:
			case 109:
			case 122:
			case 123:
			case 124:
			case 125:
			{
				BinaryTable t = (BinaryTable)_binaryTable.get(new Integer(106));
				ret = t.checkCompitable(left, right);
				break;
			}
			case 112:
			case 113:
			case 114:
			case 115:
			case 116:
			case 117:
			case 128:
			case 129:
			case 130:
			case 131:
			case 132:
			case 133:
			{
				BinaryTable t = (BinaryTable)_binaryTable.get(new Integer(112));
				ret = t.checkCompitable(left, right);

				break;
			}
			default:
			{
				return Boolean.FALSE;
			}
		}
      return ret;
	}

    ///////////////////////////////////////////////////////////
    //internal data
    ///////////////////////////////////////////////////////////

    private Map _binaryTable = new HashMap();
    private static OperatorTable _instance = null;
    private Map _unaryMap = new HashMap();
    private Map _indexMap = new HashMap();

}
