/*
 * Descriptor for tag 19 that keeps its payload as a raw byte array. It reads exactly getSize()
 * bytes from the buffer and prints them through ByteArrayFormatter.
 */
package com.obrovan.test;

import java.io.IOException;
import java.nio.ByteBuffer;

@DescriptorTags(tags = {19})
public class ExtensionDescriptorBase extends BaseDescriptor {
    byte[] bytes;

    public ExtensionDescriptorBase() {
        this.tag = 19;
    }

    @Override
    int getTag() {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public void readFrom(ByteBuffer buffer) throws IOException {
        // With a size of zero or less, nothing is read and bytes stays null. Otherwise the buffer
        // must hold at least that many bytes, or ByteBuffer.get throws BufferUnderflowException.
        if (this.getSize() > 0) {
            this.bytes = new byte[this.getSize()];
            buffer.get(this.bytes);
        }

    }

    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("ExtensionDescriptor").append("{bytes=");
        String bytesText;
        // Prints "null" when readFrom read nothing.
        if (this.bytes == null) {
            bytesText = "null";
        } else {
            bytesText = ByteArrayFormatter.format(this.bytes);
        }

        return builder.append(bytesText).append('}').toString();
    }
}
