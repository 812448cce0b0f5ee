package com.unionpay.dc.uosp.auto.ec.core.basis;

import java.io.Serializable;

/**
 * A growable list of primitive ints.
 * 
 */
public class IntArray implements Serializable {

    public IntArray() {
        _data = new int[10];
    }

    public int size() {
        return _size;
    }

    public boolean isEmpty() {
        return _size == 0;
    }

    /**
     * @return the value at the index
     */
    public int get(int index) {
        checkIndex(index);
        return _data[index];
    }

    /**
     * Appends a value.
     */
    public void add(int value) {
        if (_size == _data.length) {
            int[] newData = new int[_data.length * 2 + 1];
            System.arraycopy(_data, 0, newData, 0, _size);
            _data = newData;
        }
        _data[_size++] = value;
    }

    /**
     * @return the index of the first occurrence of the value, or -1
     */
    public int indexOf(int value) {
        for (int i = 0; i < _size; i++) {
            if (_data[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public boolean contains(int value) {
        return indexOf(value) >= 0;
    }

    /**
     * Removes the value at the index (not the value itself).
     * 
     * @return the removed value
     */
    public int remove(int index) {
        checkIndex(index);
        int old = _data[index];
        System.arraycopy(_data, index + 1, _data, index, _size - index - 1);
        _size--;
        return old;
    }

    public void clear() {
        _size = 0;
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= _size) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + _size);
        }
    }

    private int[] _data;
    private int _size = 0;
}
