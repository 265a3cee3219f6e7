/*
 * A polynomial over a GaloisField, stored with the highest-degree coefficient first and with
 * leading zeros stripped, so zero is exactly {0}. Addition and subtraction are the same operation
 * (GaloisField.addOrSubtract), and products and inverses come from the field. divide repeatedly
 * cancels the remainder's leading term and returns {quotient, remainder}. Every operation checks
 * that both operands share the same field.
 */
package com.obrovan.test;

final class GenericGFPoly {
  private final GaloisField field;
  private final int[] coefficients;

  GenericGFPoly(GaloisField field, int[] coefficients) {
    // An empty array is rejected, so every instance has at least one coefficient.
    if (coefficients.length == 0) throw new IllegalArgumentException();
    this.field = field;
    int coeffLength = coefficients.length;
    // Leading zeros are stripped, for example {0, 0, 3, 1} becomes {3, 1} of degree 1, and all
    // zeros become {0}. An array without a leading zero is stored as given, not copied.
    if (coeffLength > 1 && coefficients[0] == 0) {
      int firstNonZero = 1;
      while (firstNonZero < coeffLength && coefficients[firstNonZero] == 0) firstNonZero++;
      if (firstNonZero == coeffLength) this.coefficients = new int[]{0};
      else {
        this.coefficients = new int[coeffLength - firstNonZero];
        System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
      }
    } else this.coefficients = coefficients;
  }

  int getCoefficient(int degree) {
    // Degree 0 is the last element. For {3, 1}, degree 1 reads index 0, which is 3.
    return coefficients[coefficients.length - 1 - degree];
  }

  int[] getCoefficients() {
    return coefficients;
  }

  int getDegree() {
    return coefficients.length - 1;
  }

  boolean isZero() {
    // Checking the first element is enough, because normalisation leaves a zero leading
    // coefficient only in {0}.
    return coefficients[0] == 0;
  }

  GenericGFPoly add(GenericGFPoly other) {
    if (!field.equals(other.field)) throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    if (isZero()) return other;
    if (other.isZero()) return this;

    int[] smallerCoeffs = this.coefficients;
    int[] largerCoeffs = other.coefficients;

    // Swaps so that largerCoeffs is the longer array, which the alignment below needs.
    if (smallerCoeffs.length > largerCoeffs.length) {
      int[] temp = smallerCoeffs;
      smallerCoeffs = largerCoeffs;
      largerCoeffs = temp;
    }
    int[] sumDiff = new int[largerCoeffs.length];
    int lengthDiff = largerCoeffs.length - smallerCoeffs.length;
    // The high-order terms that only the longer polynomial has are copied unchanged, and the
    // remaining terms are combined pairwise. For lengths 4 and 2, indices 0 and 1 are copied, and
    // indices 2 and 3 combine with indices 0 and 1 of the shorter array.
    System.arraycopy(largerCoeffs, 0, sumDiff, 0, lengthDiff);
    for (int i = lengthDiff; i < largerCoeffs.length; i++) sumDiff[i] = GaloisField.addOrSubtract(smallerCoeffs[i - lengthDiff], largerCoeffs[i]);
    // The constructor re-normalises the result, so leading terms that cancel are dropped.
    return new GenericGFPoly(field, sumDiff);
  }

  GenericGFPoly[] divide(GenericGFPoly other) {
    if (!field.equals(other.field)) throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    if (other.isZero()) throw new IllegalArgumentException("Divide by 0");

    GenericGFPoly quotient = field.getZero();
    GenericGFPoly remainder = this;

    int denominatorLeadingTerm = other.getCoefficient(other.getDegree());
    // The divisor's leading coefficient is inverted once and reused by every step of the loop.
    int inverseDenominatorLeadingTerm = field.inverse(denominatorLeadingTerm);

    // Each pass picks scale = lead(remainder) / lead(divisor) and subtracts divisor · scale ·
    // x^diff, which cancels the leading term. The loop ends once the remainder is zero or its
    // degree is lower than the divisor's.
    while (remainder.getDegree() >= other.getDegree() && !remainder.isZero()) {
      int degreeDifference = remainder.getDegree() - other.getDegree();
      int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseDenominatorLeadingTerm);
      GenericGFPoly term = other.multiplyByMonomial(degreeDifference, scale);
      GenericGFPoly iterationQuotient = field.buildMonomial(degreeDifference, scale);
      quotient = quotient.add(iterationQuotient);
      remainder = remainder.add(term);
    }
    return new GenericGFPoly[]{quotient, remainder};
  }

  GenericGFPoly multiply(GenericGFPoly other) {
    if (!field.equals(other.field)) throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    if (isZero() || other.isZero()) return field.getZero();
    int[] aCoeffs = this.coefficients;
    int aLength = aCoeffs.length;
    int[] bCoeffs = other.coefficients;
    int bLength = bCoeffs.length;
    // The product's degree is the sum of both degrees, so its length is aLength + bLength - 1.
    int[] product = new int[aLength + bLength - 1];
    for (int i = 0; i < aLength; i++) {
      int aCoeff = aCoeffs[i];
      for (int j = 0; j < bLength; j++) {
        int index = i + j;
        // Because both arrays are highest-first, the term at i times the term at j lands at index
        // i + j, and terms at the same index are combined with addOrSubtract.
        product[index] = GaloisField.addOrSubtract(product[index], field.multiply(aCoeff, bCoeffs[j]));
      }
    }
    return new GenericGFPoly(field, product);
  }

  GenericGFPoly multiplyByMonomial(int degree, int coefficient) {
    if (degree < 0) throw new IllegalArgumentException();
    if (coefficient == 0) return field.getZero();
    int size = coefficients.length;
    // Appending degree zero slots at the low end multiplies by x^degree. For example, {3, 1} with
    // degree 2 becomes {3c, 1c, 0, 0}.
    int[] product = new int[size + degree];
    for (int i = 0; i < size; i++) product[i] = field.multiply(coefficients[i], coefficient);
    return new GenericGFPoly(field, product);
  }

  @Override
  public String toString() {
    // Terms are printed from the highest degree down, with each coefficient shown as a power of a
    // through field.log.
    if (isZero()) return "0";
    StringBuilder result = new StringBuilder(getDegree() * 8);
    int degree = getDegree();
    while (degree >= 0) {
      int coefficient = getCoefficient(degree);
      if (coefficient != 0) {
        if (coefficient < 0) {
          if (degree == getDegree()) result.append("-");
          else result.append(" - ");
          coefficient = -coefficient;
        } else if (result.length() > 0) result.append(" + ");
        // A coefficient of 1 is left out except on the constant term, so 1·x^2 prints as "x^2".
        if (degree == 0 || coefficient != 1) {
          int alphaPower = field.log(coefficient);
          if (alphaPower == 0) result.append('1');
          else if (alphaPower == 1) result.append('a');
          else {
            result.append("a^");
            result.append(alphaPower);
          }
        }
        if (degree != 0) {
          if (degree == 1) result.append('x');
          else {
            result.append("x^");
            result.append(degree);
          }
        }
      }
      degree--;
    }
    return result.toString();
  }
}
