/*
 * Mutable pair of public float bounds, min and max, which callers set directly.
 */
package com.obrovan.test;

public final class FloatRange2 {
    public float min;
    public float max;

    public boolean contains(float value) {
        throw null;
    }
}
