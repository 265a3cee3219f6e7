/*
 * How a pool measures, allocates, labels and sizes in bytes each array of one type.
 */
package com.obrovan.test;

/** How a pool of primitive arrays handles one array type: its length, a new array, its tag and element size. */
public interface ArrayPool<T> {
    int getArrayLength(T array);

    T newArray(int length);

    String getTag();

    int getElementSizeInBytes();
}
