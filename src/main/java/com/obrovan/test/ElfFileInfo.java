/*
 * Abstract description of a file's layout (length, offset, version, page count and size, read-only
 * flag), with subclasses opening indexes, records and pages at given positions.
 */
package com.obrovan.test;

import java.io.IOException;

public abstract class ElfFileInfo {
  public long length;
  public long offset;
  public int version;
  public int pageCount;
  public int pageSize;
  public boolean readOnly;

  public abstract ElfSegmentBase openIndex(long position) throws IOException;

  public abstract ElfSymbol openRecord(int index) throws IOException;

  public abstract ElfSegment openPage(long position, int length) throws IOException;
}
