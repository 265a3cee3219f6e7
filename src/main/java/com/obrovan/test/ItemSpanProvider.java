/*
 * Extends SimpleQueue with a method giving the span index for a position.
 */
package com.obrovan.test;

public interface ItemSpanProvider<T> extends SimpleQueue<T> {

    int getSpanIndex(int position);
}
