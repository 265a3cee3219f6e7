package com.obrovan.test;

/**
 * Converts an index to another index.
 */
public interface IndexConverter {
    /**
     * Convert target index to a new index.
     *
     * @param index The index to be converted.
     * @return New index.
     */
    int convert(int index);
}
