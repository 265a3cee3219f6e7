/*
 * Four levels with fixed two-bit codes that differ from their ordinals; use getBits, not
 * ordinal().
 */
package com.obrovan.test;

public enum ErrorCorrectionLevel {

  L(0x01),
  M(0x00),
  Q(0x03),
  H(0x02);

  private final int bits;

  ErrorCorrectionLevel(int bits) {
    this.bits = bits;
  }

  public int getBits() {
    return bits;
  }

}
