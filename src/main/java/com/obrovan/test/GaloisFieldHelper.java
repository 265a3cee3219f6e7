/*
 * Exposes GaloisFieldBase's static arithmetic and element factories as public static methods. Each
 * one passes its arguments unchanged to the base method of the same name and adds no checks or
 * state, so its results, ranges and failures are exactly the base method's.
 */
package com.obrovan.test;

public final class GaloisFieldHelper extends GaloisFieldBase {
    public static int multiply(int x, int y) {
        return GaloisFieldBase.multiply(x, y);
    }

    public static long multiplyLong(long x, long y) {
        return GaloisFieldBase.multiplyLong(x, y);
    }

    public static int add(int x, int y) {
        return GaloisFieldBase.add(x, y);
    }

    public static long addLong(long x, long y) {
        return GaloisFieldBase.addLong(x, y);
    }

    public static int multiplyAdd(int x, int y, int z) {
        return GaloisFieldBase.multiplyAdd(x, y, z);
    }

    public static FieldElement createElement(int ex, int coefficient) {
        return GaloisFieldBase.createElement(ex, coefficient);
    }

    public static FieldElement powerElement(FieldElement one, int a) {
        return GaloisFieldBase.powerElement(one, a);
    }

    public static FieldSquare createSquare(int n, int c) {
        return GaloisFieldBase.createSquare(n, c);
    }
}
