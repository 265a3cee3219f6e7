/*
 * Node in a BitWriterNode chain that writes a fixed bit pattern of a given width. Both values are
 * narrowed to short.
 */
package com.obrovan.test;

final class ExtensionDescriptor extends BitWriterNode {
  private final short bits;
  private final short width;

  ExtensionDescriptor(BitWriterNode previous, int bits, int width) {
    super(previous);
    this.bits = (short) bits;
    this.width = (short) width;
  }

  @Override
  void write(BitWriter writer, byte[] bitBuffer) {
    writer.writeBits(bits, width);
  }

  @Override
  public String toString() {
    // Setting bit number width forces exactly width+1 binary digits, and substring(1) drops that
    // leading 1 while keeping leading zeros. Example: bits 5 with width 4 gives 21, which prints
    // as "10101" and becomes "<0101>".
    String binaryString = Integer.toBinaryString(
        ((1 << width) | (1 << width) | (bits & ((1 << width) - 1)))
    );
    return "<" + binaryString.substring(1) + '>';
  }
}
