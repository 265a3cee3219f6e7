/*
 * Mutable serializable box for a long, printed as its decimal value.
 */
package com.obrovan.test;

import java.io.Serializable;

public final class LongHolder implements Serializable {
    public long value;

    public String toString() {
        return String.valueOf(this.value);
    }
}
