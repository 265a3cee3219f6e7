/*
 * Writes an ISO media stsd box in this order: the header, one version byte, three flag bytes, a
 * four-byte count of child boxes, then the children themselves.
 */
package com.obrovan.test;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public class SampleDescriptionBox extends BoxContainer implements VersionedBox {
  private int version;
  private int flags;

  public SampleDescriptionBox() {
    super("stsd");

  }

  @Override
  public void getBox(WritableByteChannel writableByteChannel) throws IOException {
    writableByteChannel.write(getHeader());
    // version (1 byte), flags (3 bytes) and entry count (4 bytes)
    ByteBuffer byteBuffer = ByteBuffer.allocate(8);
    IsoTypeWriter.writeUInt8(byteBuffer, version);
    IsoTypeWriter.writeUInt24(byteBuffer, flags);
    IsoTypeWriter.writeUInt32(byteBuffer, getBoxes().size());
    // Rewinding resets the position to 0 after the eight bytes were put, so the channel writes all
    // of them.
    writableByteChannel.write((ByteBuffer) byteBuffer.rewind());
    writeContainer(writableByteChannel);

  }

  @Override
  public long getSize() {
    long size = getContainerSize() + 8;

    // The header takes 16 bytes when largeBox is set or the box would reach 2^32 bytes, and 8
    // otherwise. For example, 100 bytes of children give 108, plus an 8-byte header, for 116.
    return size + ((largeBox || 8 + size >= 4294967296L) ? 16 : 8);
  }
}
