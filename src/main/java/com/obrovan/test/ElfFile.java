/*
 * Reads fields of an ELF header at fixed offsets through an ElfReader, and hands out segment,
 * section and symbol views that share that reader and this header object. The constructor takes
 * the byte order from its flag, keeps the flag in readOnly, then reads every field through one
 * shared 4-byte buffer. The three open methods only construct the matching implementation.
 */
package com.obrovan.test;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfFile extends ElfFileInfo {
    private final ElfReader byteReader;

    public ElfFile(boolean bigEndian, ElfReader byteReader) throws IOException {
        this.readOnly = bigEndian;
        this.byteReader = byteReader;
        // The offsets below follow the 32-bit ELF header layout. The buffer's byte order has to be
        // set before the first read, since every later read goes through it.
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(this.readOnly ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        byteReader.readWord(buf, 0x10);  // e_type
        this.offset = byteReader.readAddress(buf, 0x1c);  // e_phoff
        this.length = byteReader.readAddress(buf, 0x20);  // e_shoff
        this.pageSize = byteReader.readWord(buf, 0x2A);  // e_phentsize
        this.pageCount = byteReader.readWord(buf, 0x2C);  // e_phnum
        this.version = byteReader.readWord(buf, 0x2E);  // e_shentsize
        byteReader.readWord(buf, 0x30);  // e_shnum
        byteReader.readWord(buf, 0x32);  // e_shstrndx

    }

    @Override
    public ElfSegment openPage(long offset, int index) throws IOException {
        return new ElfSegmentImpl(byteReader, this, offset, index);
    }

    @Override
    public ElfSegmentBase openIndex(long offset) throws IOException {
        return new ElfSectionImpl(byteReader, this, offset);
    }

    @Override
    public ElfSymbol openRecord(int index) throws IOException {
        return new ElfSymbolImpl(byteReader, this, index);
    }
}
