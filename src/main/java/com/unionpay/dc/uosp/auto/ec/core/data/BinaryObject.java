/*
 * Holds a mutable byte array with indexed access, resizing, insertion and removal, each of which
 * builds a new backing array instead of shifting bytes in place. The String constructor and
 * parseBinary read hex text into bytes, and toString writes the bytes back as lowercase hex.
 * Negative indexes count back from the end through adjustIndex.
 */
package com.unionpay.dc.uosp.auto.ec.core.data;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;

import org.apache.log4j.Logger;

/**
 * A object represents a binary data.
 * 
 * 
 * 
 */
public class BinaryObject {

	public BinaryObject(int size) {
		_byteArray = new byte[size];
	}

	public BinaryObject(byte[] b) {
		_byteArray = b;
	}

	public BinaryObject(String str) throws InvalidTypeException {
		if ("".equals(str)) {
			_byteArray = new byte[0];
			return;
		}
		try {
			char[] strChars = str.toCharArray();
			// An odd digit count rounds up, so "abc" needs 3/2 + 3%2 = 2 bytes.
			int bArrayLength = strChars.length / 2 + strChars.length % 2;
			_byteArray = new byte[bArrayLength];
			int j = 0;
			byte b;
			for (int i = 0; i < strChars.length; i++) {
				b = (byte) Character.digit(strChars[i], 16);
				if (b == -1) {
					throw new InvalidTypeException();
				}
				b <<= 4;
				i++;
				// The paired digit becomes the low nibble, and a lone trailing digit gets a zero
				// low nibble, so "abc" yields 0xab, 0xc0.
				b |= ((i < strChars.length) ? ((byte) Character.digit(
						strChars[i], 16) & 0x0F) : 0x00);
				_byteArray[j++] = b;
			}
		} catch (InvalidTypeException e) {
			throw e;
		} catch (Exception ex) {
			throw new InvalidTypeException();
		}
	}

	public byte get(int Index) {
		if (Index < 0)
			Index = adjustIndex(Index);
		return _byteArray[Index];
	}

	public byte set(int Index, byte Value) {
		byte temp = _byteArray[Index];
		_byteArray[Index] = Value;
		return temp;
	}

	public void setSize(int NewSize) {
		byte oldBArray[] = _byteArray;
		_byteArray = new byte[NewSize];
		// Growing pads the new tail with zeros, and shrinking drops bytes past NewSize.
		if (NewSize > oldBArray.length)
			System
					.arraycopy(oldBArray, 0, _byteArray, 0,
							oldBArray.length);
		else
			System.arraycopy(oldBArray, 0, _byteArray, 0, NewSize);

	}

	public void insert(int Index, byte Value) {
		byte oldBArray[] = _byteArray;
		_byteArray = new byte[oldBArray.length + 1];

		// adjustIndex runs after the array has grown by one, so old length is an accepted index
		// and -1 maps to it, appending Value at the end.
		Index = adjustIndex(Index);

		System.arraycopy(oldBArray, 0, _byteArray, 0, Index);
		_byteArray[Index] = Value;

		System.arraycopy(oldBArray, Index, _byteArray, Index + 1,
				oldBArray.length - Index);
	}

	public void insert(int Index, byte values[]) {
		byte oldBArray[] = _byteArray;
		_byteArray = new byte[oldBArray.length + values.length];

		Index = adjustIndex(Index);
		// The grown array lets adjustIndex accept indexes past the old data, so this check rejects
		// them and restores the old array first.
		if (Index > oldBArray.length) {
			_byteArray = oldBArray;
			throw new IndexOutOfBoundsException();
		}

		System.arraycopy(oldBArray, 0, _byteArray, 0, Index);
		System.arraycopy(values, 0, _byteArray, Index, values.length);

		System.arraycopy(oldBArray, Index, _byteArray, Index + values.length,
				oldBArray.length - Index);
	}

	public void insert(int Index, BinaryObject Value) {
		insert(Index, Value.get());
	}

	public int getSize() {
		return _byteArray.length;
	}

	public void set(byte[] Value) {
		if (Value == null)
			throw new IllegalArgumentException();

		_byteArray = Value;
	}

	public byte[] get() {
		return _byteArray;
	}

	public void remove(int Start, int End) {
		byte oldBArray[] = _byteArray;
		// End is inclusive, so on five bytes remove(1, 2) leaves three.
		_byteArray = new byte[oldBArray.length - (End - Start + 1)];
		System.arraycopy(oldBArray, 0, _byteArray, 0, Start);

		if (End == (oldBArray.length - 1))
			return;

		System.arraycopy(oldBArray, (End + 1), _byteArray, Start,
				(oldBArray.length - (End + 1)));
	}

	public void remove(int Start) {
		remove(Start, _byteArray.length - 1);
	}

	private int adjustIndex(int Index) {
		if (Index < 0) {
			Index += _byteArray.length;
		}
		if (Index >= 0 && Index < _byteArray.length)
			return Index;
		else
			throw new IndexOutOfBoundsException();
	}

	public static BinaryObject parseBinary(String Value)
			throws InvalidTypeException {
		return new BinaryObject(Value);
	}

	public String toString() {
		StringBuffer res = new StringBuffer();
		for (int i = 0; i < _byteArray.length; i++) {
			// Masking after the shift drops sign-extended bits, so byte 0xF0 prints as "f0".
			res.append(Character
					.forDigit((_byteArray[i] >> 4) & 0x0F, 16));
			res.append(Character.forDigit(_byteArray[i] & 0x0F, 16));
		}
		return _byteArray.length == 0 ? "" : res.toString();
	}
	
	public BinaryType getType(){
		try {
			// On DataTypeException the failure is logged at debug level and null is returned.
			return (BinaryType)DataTypeFactory.getInstance().getDataTypeInstance("Binary");
		}
		catch(DataTypeException ex){
			_log.debug(ex.getMessage(), ex);
			return null;
		}
	}

	public static final BinaryObject EMTPY_BINARY = new BinaryObject(0);
	private byte[] _byteArray = null;
	public static final String DATA_SEPARATOR = ",";
	
	private static final Logger _log = Logger.getLogger(BinaryObject.class);
}
