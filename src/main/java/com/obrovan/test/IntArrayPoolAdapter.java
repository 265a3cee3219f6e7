/*
 * Describes int arrays to an ArrayPool: their length, how to allocate one, a log tag, and a
 * per-element size of four bytes.
 */
package com.obrovan.test;

public final class IntArrayPoolAdapter implements ArrayPool<int[]> {

    @Override
    public int getArrayLength(int[] array) {
        return array.length;
    }

    @Override
    public int[] newArray(int length) {
        return new int[length];
    }

    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }

    @Override
    public int getElementSizeInBytes() {
        return 4;
    }

}
