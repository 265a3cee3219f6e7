/*
 * Models a one-byte descriptor registered under tag 6. parse reads the single predefined value,
 * and toByteBuffer writes the tag, the size header and that value back.
 */
package com.obrovan.test;

import java.io.IOException;
import java.nio.ByteBuffer;

@DescriptorTag(tags = SlConfigDescriptor.TAG)
public class SlConfigDescriptor extends AbstractDescriptor {
    static final int TAG = 6;
    int predefined;

    public SlConfigDescriptor() {
        tag = TAG;
    }

    @Override
    public void parse(ByteBuffer bb) throws IOException {
        // Reads one unsigned byte, so predefined ends up between 0 and 255.
        predefined = ByteReader.readUInt8(bb);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class rather than a subclass and compares only predefined, matching
        // hashCode.
        if (o == null || SlConfigDescriptor.class != o.getClass()) return false;
        SlConfigDescriptor that = (SlConfigDescriptor) o;
        return predefined == that.predefined;
    }

    public ByteBuffer toByteBuffer() {
        // The buffer size comes from the base class's getSize, and the content part is always the
        // 1 byte reported by getContentSize.
        ByteBuffer bb = ByteBuffer.allocate(getSize());
        ByteWriter.writeUInt8(bb, TAG);
        writeSize(bb, getContentSize());
        ByteWriter.writeUInt8(bb, predefined);
        return bb;
    }

    public void setPredefined(int predefined) {
        this.predefined = predefined;
    }

    public int hashCode() {
        return predefined;
    }

    public String toString() {
        return "SLConfigDescriptor{" +
                "predefined=" + predefined +
                '}';
    }

    @Override
    int getContentSize() {
        return 1;
    }
}
