/*
 * Precomputes the powers of alpha in expTable and their exponents in logTable, so multiply,
 * inverse and log become table lookups, with 0 handled apart since it has no logarithm.
 * Polynomials over the field are GenericGFPoly objects built with a reference to this instance.
 */
package com.obrovan.test;

/**
 * A Galois field GF(size) with size a power of two, built from its primitive polynomial: exp and
 * log tables for multiplication and inverses, and generatorBase, the power of alpha that a
 * Reed-Solomon generator polynomial starts at (0 or 1).
 */
public final class GaloisField {
  private final int[] expTable;
  private final int[] logTable;
  private final GenericGFPoly zero;
  private final int size;
  private final int generatorBase;

  public GaloisField(int primitive, int size, int generatorBase) {
    this.size = size;
    this.generatorBase = generatorBase;
    expTable = new int[size];
    logTable = new int[size];
    // Doubling multiplies by alpha; when x reaches size it is reduced by the primitive polynomial
    // and masked back into range. For size 8 and primitive 11 (x^3+x+1) the table comes out
    // 1,2,4,3,6,7,5,1, with index 7 wrapping back to 1.
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x *= 2;
      if (x >= size) {
        x ^= primitive;
        x &= size - 1;
      }
    }
    // Stops at size-2 because expTable[size-1] is 1 again and would overwrite log(1) with size-1.
    // logTable[0] stays 0 and is kept away from callers by the zero checks in log and multiply.
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }
    zero = new GenericGFPoly(this, new int[]{0});
  }

  GenericGFPoly getZero() {
    return zero;
  }

  /** The polynomial coefficient * x^degree. */
  GenericGFPoly buildMonomial(int degree, int coefficient) {
    if (degree < 0) throw new IllegalArgumentException();
    if (coefficient == 0) return zero;
    // The coefficient goes in index 0 and degree zeros follow, so the array lists the highest
    // power first.
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new GenericGFPoly(this, coefficients);
  }

  /** Addition and subtraction are the same in GF(2^n): exclusive or. */
  static int addOrSubtract(int a, int b) {
    return a ^ b;
  }

  int exp(int a) {
    return expTable[a];
  }

  int log(int a) {
    if (a == 0) throw new IllegalArgumentException();
    return logTable[a];
  }

  int inverse(int a) {
    if (a == 0) throw new ArithmeticException();
    // alpha^(size-1) is 1, so the inverse of alpha^k is alpha^(size-1-k). With size 8, inverse(3)
    // is exp[8-3-1] = exp[4] = 6, and multiply(3,6) = exp[(3+4)%7] = exp[0] = 1 confirms it.
    return expTable[size - logTable[a] - 1];
  }

  int multiply(int a, int b) {
    if (a == 0 || b == 0) return 0;
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  public int getGeneratorBase() {
    return generatorBase;
  }
}
