/*
 * Packs values of any bit width into a ByteBuffer, most significant bit first, starting at the
 * buffer position the writer was given. bitPos counts the bits written from bytePos, and after
 * each write the buffer position moves past the last byte touched.
 */
package com.obrovan.test;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BitWriter {
    private ByteBuffer buffer;
    int bytePos;
    int bitPos = 0;

    public BitWriter(ByteBuffer buf) {
        this.buffer = buf;
        this.bytePos = buf.position();
    }

    public void writeBits(int v, int cnt) {
        int space = 8 - bitPos % 8;

        // Bits are added to the existing byte, so the target bits must still be zero. For example,
        // at bitPos 0, writeBits(5, 3) stores 5 << 5 = 160 as byte -96, and bitPos becomes 3.
        if (cnt <= space) {
            int old = buffer.get(bytePos + bitPos / 8);
            old = old < 0 ? old + 256 : old;
            v = old + (v << (space - cnt));
            buffer.put(bytePos + bitPos / 8, (byte) (v > 127 ? v - 256 : v));
            bitPos += cnt;
        } else {
            // value spans the current byte boundary: write high bits first, then the rest
            writeBits(v >> (cnt - space), space);
            writeBits((v & ((1 << (cnt - space)) - 1)), cnt - space);
        }

        ((Buffer) buffer).position(bytePos + bitPos / 8 + (bitPos % 8 > 0 ? 1 : 0));
    }

    public void writeBit(boolean b) {
        writeBits(b ? 1 : 0, 1);
    }
}
