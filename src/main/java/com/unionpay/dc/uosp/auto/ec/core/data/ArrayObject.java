/*
 * Stores values of one base data type in a growable multi-dimensional Java array whose element
 * class is chosen from the base type. Each dimension keeps two sizes, a logical size in _numDim
 * and an allocated capacity in _realNumDim. setElement grows the logical size to cover any index
 * it writes and reallocates and copies the backing array when a capacity is exceeded. getElement
 * returns a type default for indexes past the logical size. setAll walks a plain Java array in
 * index order using addAndAdjustSuffix and feeds each value through setElement.
 */
package com.unionpay.dc.uosp.auto.ec.core.data;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIndexException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;

import java.lang.reflect.Array;
import java.util.Date;

public class ArrayObject {
	/**
	 * Starts with logical size 0 in every dimension and capacity INCREMENT (10 unless changed) in
	 * each; the field initializer has already run before this body.
	 */
	public ArrayObject(ArrayType type) throws InvalidTypeException {
		if (type == null)
			throw new InvalidTypeException();
		_arrayType = type;
		int dim = type.getDimension();
		_numDim = (int[]) Array.newInstance(int.class, dim);
		_realNumDim = (int[]) Array.newInstance(int.class, dim);
		for (int i = 0; i < _realNumDim.length; i++) {
			_realNumDim[i] = INCREMENT;
		}
		_array = this.createRealArray(type.getBaseItemType(), _realNumDim);
	}

	/**
	 * Integer and float types use primitive long and double arrays, so unset cells read as 0
	 * rather than null; schema types share IEAIObject storage.
	 */
	private Object createRealArray(IDataType baseDataType, int[] realNumberDim){
		if (baseDataType instanceof IntegerType)
			return Array.newInstance(long.class, realNumberDim);
		else if (baseDataType instanceof FloatType)
			return Array.newInstance(double.class, realNumberDim);
		else if (baseDataType instanceof StringType)
			return Array.newInstance(String.class, realNumberDim);
		else if (baseDataType instanceof BooleanType)
			return Array.newInstance(boolean.class, realNumberDim);
		else if (baseDataType instanceof BinaryType)
			return Array.newInstance(BinaryObject.class, realNumberDim);
		else if (baseDataType instanceof DatetimeType)
			return Array.newInstance(Date.class, realNumberDim);
		else if (baseDataType instanceof MapType)
			return Array.newInstance(MapObject.class, realNumberDim);
		else if (baseDataType instanceof IEAISchemaRef
				|| baseDataType instanceof IEAISchema) {
			return Array.newInstance(IEAIObject.class, realNumberDim);
		}
		else {
			throw new IllegalArgumentException("useless base type.");
		}
	}

	/**
	 * suffix holds one index per dimension, outermost first; the value is checked against the base
	 * type before any resizing happens.
	 */
	public void setElement(Object value, int[] suffix)
			throws InvalidTypeException, InvalidIndexException {
		int dim = _arrayType.getDimension();
		IDataType baseDataType = _arrayType.getBaseItemType();
		if (!baseDataType.verify(value))
			throw new InvalidTypeException();

		if (dim != suffix.length)
			throw new InvalidIndexException();
		boolean reCreate = false;
		for (int i = 0; i < dim; i++) {
			// Logical size only grows, to the largest index written plus one, so writing index 5
			// into an empty dimension makes its length 6.
			if (suffix[i] > _numDim[i] - 1) {
				_numDim[i] = suffix[i] + 1;
			}
			if (_numDim[i] > _realNumDim[i]) {
				// Capacity is rounded up past the needed size to a multiple of INCREMENT: with
				// INCREMENT 10 and a needed size of 16, (16+10)/10*10 gives 20.
				_realNumDim[i] = (_numDim[i] + INCREMENT) / INCREMENT
						* INCREMENT;
				reCreate = true;
			}
		}

		if (reCreate) {
			Object newArray = this.createRealArray(this._arrayType
					.getBaseItemType(), _realNumDim);
			// Old contents are copied into the larger array before the swap, so existing elements
			// keep their indexes.
			copyArray(_array, newArray);
			_array = newArray;
		}

		int index;
		Object array = this._array;
		index = suffix[suffix.length - 1];
		// Walks down to the innermost sub-array; the last index then selects the cell inside it.
		for (int i = 0; i < suffix.length - 1; i++) {
			array = Array.get(array, suffix[i]);
		}
		if (baseDataType instanceof IntegerType) {
			// For primitive-backed types a null value is stored as 0, 0.0 or false, since the cell
			// cannot hold null.
			long val = value == null ? 0 : ((Long) value).longValue();
			Array.setLong(array, index,val);
		}
		else if (baseDataType instanceof FloatType) {
			double val = value == null ? 0.0f : ((Double) value).doubleValue();
			Array.setDouble(array, index,val);
		}
		else if (baseDataType instanceof BooleanType) {
			boolean val = value == null ? false : ((Boolean) value).booleanValue();
			Array.setBoolean(array, index,val);
		}
		else
			Array.set(array, index, value);
	}

	/**
	 * Recurses while elements are sub-arrays and copies each innermost array with System.arraycopy
	 * into the matching, at least as large, destination array.
	 */
	private void copyArray(Object src, Object des) {
		int length = Array.getLength(src);
		for (int i = 0; i < length; i++) {
			Object obj = Array.get(src, i);
			if (obj != null && obj.getClass().isArray()) {
				copyArray(obj, Array.get(des, i));
			} else {
				System.arraycopy(src, 0, des, 0, Array.getLength(src));
				break;
			}
		}
	}

	/**
	 * try to get value from ArrayObject,if the value doesn't exist and the
	 * basetype is Numberic type return 0, if it is boolean type return false;
	 * else return null;
	 * 
	 * @param suffix
	 * @return
	 */
	public Object getElement(int[] suffix) {

		// Any index at or past the logical size yields the base type's default instead of reading
		// the backing array, whose capacity may be larger.
		for (int i = 0; i < suffix.length; i++) {
			if (suffix[i] >= _numDim[i]) {
				IDataType dataType = _arrayType.getBaseItemType();
				if (dataType instanceof IntegerType) {
					return new Long(0);
				} else if (dataType instanceof FloatType) {
					return new Double(0);
				} else if (dataType instanceof BooleanType) {
					return Boolean.FALSE;
				} else {
					return null;
				}
			}
		}

		int index;
		Object array = this._array;
		index = suffix[suffix.length - 1];
		for (int i = 0; i < suffix.length - 1; i++) {
			array = Array.get(array, suffix[i]);
		}
		return Array.get(array, index);
	}

	public Object get(int suffix) {

		return getElement(new int[] { suffix });
	}

	/**
	 * Reports only the logical size of the first dimension.
	 */
	public int length() {
		return _numDim[0];
	}

	public int getDimension() {
		return _numDim.length;
	}

	public int getIncrement() {
		return INCREMENT;
	}

	/**
	 * Affects only later growth; capacities already allocated stay as they are.
	 */
	public void setIncrement(int increment) throws Exception {
		if (increment > 0)
			INCREMENT = increment;
		else
			throw new Exception("increment can't be less than 0");
	}

	public int[] getNumberOfDimensions() {
		int[] numDim = new int[_numDim.length];
		System.arraycopy(_numDim, 0, numDim, 0, _numDim.length);
		return numDim;
	}

	/**
	 * Advances suffix like an odometer with the last index moving fastest, and returns false after
	 * wrapping to all zeros: with dimensions {2,3}, {0,2} becomes {1,0} and returns true, while
	 * {1,2} becomes {0,0} and returns false.
	 */
	public static boolean addAndAdjustSuffix(int[] dimensions, int[] suffix) {
		int lastOne = suffix.length - 1;
		for (int i = lastOne; i >= 0; i--) {
			if ((suffix[i] + 1) < dimensions[i]) {
				suffix[i]++;
				return true;
			} else
				suffix[i] = 0;
		}
		return false;
	}

	public ArrayType getType() {
		return _arrayType;
	}

	// get length elements starting at start
	public ArrayObject subArray(int start, int length) {
		ArrayObject aObj = null;
		try {
			aObj = new ArrayObject(_arrayType);
		} catch (InvalidTypeException e) {

		}
		// An empty source or a non-positive length gives a fresh empty array of the same type.
		if (_numDim[0] == 0)
			return aObj;

		if (length <= 0)
			return aObj;

		// Start is clamped into the valid range and length is cut so start+length never exceeds
		// the first dimension's logical size.
		if (start > _numDim[0] - 1){// 超出边界
			start = _numDim[0] - 1;
		}else if(start < 0) {
			start =0 ;
		}
		if(start + length>_numDim[0]){
			length = _numDim[0] - start;
		}

		System.arraycopy(_numDim, 0, aObj._numDim, 0, _numDim.length);
		aObj._numDim[0] = length;

		System.arraycopy(_realNumDim, 0, aObj._realNumDim, 0,
				_realNumDim.length);
		// The new capacity is rounded up to a multiple of INCREMENT in the same way setElement
		// does it.
		aObj._realNumDim[0] = (length + aObj.INCREMENT) / aObj.INCREMENT
				* aObj.INCREMENT;

		// The new backing array is one-dimensional, built from the source array's component type,
		// and only its first dimension is sized to fit.
		aObj._array = Array.newInstance(this._array.getClass()
				.getComponentType(), aObj._realNumDim[0]);

		System.arraycopy(_array, start, aObj._array, 0, length);

		return aObj;
	}

	public void setAll(Object array) throws InvalidIndexException,
			InvalidTypeException {
		int dimensions[] = new int[getDimension()];
		Object ar = array;
		// Dimension sizes are read along index 0 at each level, so the input must nest at least as
		// deep as this array's dimension.
		for (int j = 0; j < dimensions.length; j++) {
			if (j > 0)
				ar = Array.get(ar, 0);
			if (!ar.getClass().isArray())
				throw new InvalidTypeException(
						"input object is not array or dimension incorrect.");
			dimensions[j] = Array.getLength(ar);
			// An empty dimension means there is nothing to copy, so the method returns without
			// changing this array.
			if (dimensions[j] == 0)
				return;
		}
		int[] workDim = new int[dimensions.length];
		Object value = null;
		int index;
		// Visits every index tuple in row-major order starting from all zeros and stores each
		// value through setElement, which also type-checks it.
		do {
			Object aFrom = array;
			index = workDim[workDim.length - 1];
			for (int i = 0; i < workDim.length - 1; i++) {
				aFrom = Array.get(aFrom, workDim[i]);
			}
			value = Array.get(aFrom, index);
			setElement(value, workDim);

		} while (addAndAdjustSuffix(dimensions, workDim));
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		// Only the first dimension is printed; in a multi-dimensional array each entry is a nested
		// Java array.
		int size = _numDim[0];
		for (int i = 0; i < size; i++) {
			sb.append(Array.get(_array, i));
			if (i < size - 1)
				sb.append(",");
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Growth step for capacity; it is per instance even though it is named like a constant.
	 */
	private int INCREMENT = 10;

	/**
	 * Backing array; its size per dimension is _realNumDim, not _numDim.
	 */
	private Object _array = null;

	/**
	 * Logical size per dimension; its length equals the array type's dimension.
	 */
	private int[] _numDim = null;

	private int[] _realNumDim = null;

	private ArrayType _arrayType;

}
