/*
 * Adds Reed-Solomon error correction symbols to a block over a GaloisField. encode takes the
 * leading data symbols, shifts them up by ecBytes, divides by a generator polynomial, and writes
 * the remainder into the trailing ecBytes slots of the same array. Generator polynomials are built
 * once per degree and cached in a list that later calls reuse.
 */
package com.obrovan.test;

import java.util.ArrayList;
import java.util.List;

public final class ReedSolomonEncoder {
    private final GaloisField generator;
    private final List<GenericGFPoly> polynomials;

    public ReedSolomonEncoder(GaloisField generator) {
        this.generator = generator;
        this.polynomials = new ArrayList<>();
        this.polynomials.add(new GenericGFPoly(generator, new int[]{1}));
    }

    // Builds and caches the generator polynomials up to the requested degree
    private GenericGFPoly getGeneratorPoly(int degree) {
        if (degree >= polynomials.size()) {
            GenericGFPoly lastPoly = polynomials.get(polynomials.size() - 1);
            for (int d = polynomials.size(); d <= degree; d++) {
                // Degree d multiplies in a factor with coefficients 1 and generator.exp(d-1+base).
                // For example, degree 2 is built from the cached degree 1 times the factor for
                // base+1.
                int base = d - 1 + generator.getGeneratorBase();
                GenericGFPoly xPoly = new GenericGFPoly(generator, new int[]{1, generator.exp(base)});
                lastPoly = lastPoly.multiply(xPoly);
                polynomials.add(lastPoly);
            }
        }
        return polynomials.get(degree);
    }

    public void encode(int[] dataBytes, int ecBytes) {
        // At least one correction symbol and one data symbol are required, and the array must
        // already be sized for both.
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataLength = dataBytes.length - ecBytes;
        if (dataLength <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        // This local generator is the polynomial; this.generator is the field.
        GenericGFPoly generator = getGeneratorPoly(ecBytes);
        int[] infoCoefficients = new int[dataLength];
        System.arraycopy(dataBytes, 0, infoCoefficients, 0, dataLength);
        GenericGFPoly info = new GenericGFPoly(this.generator, infoCoefficients);
        info = info.multiplyByMonomial(ecBytes, 1);
        GenericGFPoly remainder = info.divide(generator)[1];
        int[] coefficients = remainder.getCoefficients();
        // The remainder can have fewer than ecBytes coefficients, so the missing high-order slots
        // are zero-filled. For example, with 10 slots and ecBytes 4, a 3-term remainder puts 0 in
        // slot 6 and its terms in slots 7 to 9.
        int numZeroCoefficients = ecBytes - coefficients.length;
        for (int i = 0; i < numZeroCoefficients; i++) {
            dataBytes[dataLength + i] = 0;
        }
        System.arraycopy(coefficients, 0, dataBytes, dataLength + numZeroCoefficients, coefficients.length);
    }
}
