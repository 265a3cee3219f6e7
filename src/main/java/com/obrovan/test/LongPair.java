/*
 * Reads one pair of 64-bit values from an ELF table at a given index into the inherited first and
 * second fields.
 */
package com.obrovan.test;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LongPair extends ElfSegment {

    public LongPair(final ElfReader elf, final ElfFileInfo info, final long off, final int position) throws IOException {
        final ByteBuffer bb = ByteBuffer.allocate(Long.BYTES);
        bb.order(info.readOnly ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Each entry is two longs, or 16 bytes, so position 3 starts at off + 48 and second is
        // read 8 bytes later, at off + 56.
        final long pos = off + (position * Long.BYTES * 2);
        first = elf.readLong(bb, pos);
        second = elf.readLong(bb, pos + Long.BYTES);
    }
}
