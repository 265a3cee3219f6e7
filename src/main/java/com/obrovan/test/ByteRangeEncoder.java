/*
 * Writes a range of the input bytes as one length-prefixed byte block after the previous node's
 * output.
 */
package com.obrovan.test;

final class ByteRangeEncoder extends BitWriterNode {

    private final short start;
    private final short length;

    ByteRangeEncoder(BitWriterNode previousNode, int start, int length) {
        super(previousNode);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public void encodeBytes(BitWriter writer, byte[] data) {
        for (int i = 0; i < length; i++) {
            // A 31 marker plus a length header goes before byte 0 and, for lengths 32 to 62, again
            // before byte 31. For example, length 40 writes 31,31, then 31 bytes, then 31,9 and 9
            // bytes. Length 100 writes 31 and a 16-bit 69 once.
            if (i == 0 || (i == 31 && length <= 62)) {
                writer.appendBits(31, 5);
                if (length > 62) {
                    writer.appendBits(length - 31, 16);
                } else {
                    if (i == 0) {
                        writer.appendBits(Math.min(length, 31), 5);
                    } else {
                        writer.appendBits(length - 31, 5);
                    }
                }
            }
            writer.appendBits(data[start + i], 8);
        }
    }

    @Override
    public String toString() {
        // Shows the inclusive range; e.g. start 5, length 3 gives "<5::7>".
        return "<" + start + "::" + (start + length - 1) + ">";
    }

}
