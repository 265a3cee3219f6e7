/*
 * Reads one fixed-size entry from a table through ElfReader and stores four of its fields in the
 * inherited members. The entry starts at elfInfo.offset plus index times elfInfo.pageSize, and the
 * fields are read at relative offsets 0, 8, 16 and 40.
 */
package com.obrovan.test;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfSegmentHeader extends ElfSegmentBase {
    public ElfSegmentHeader(ElfReader elfReader, ElfFileInfo elfInfo, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        // One 8-byte buffer serves all four reads. It is big-endian when elfInfo.readOnly is set
        // and little-endian otherwise.
        buffer.order(elfInfo.readOnly ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Example: with offset 64, pageSize 56 and index 2, the entry starts at 64 + 112 = 176.
        long offset = elfInfo.offset + index * elfInfo.pageSize;
        this.type = elfReader.readInt(buffer, offset);
        this.fileOffset = elfReader.readLong(buffer, offset + 8L);
        this.virtualAddress = elfReader.readLong(buffer, offset + 16L);
        this.memorySize = elfReader.readLong(buffer, offset + 40L);
    }

}
