/*
 * Feeds byte arrays to a Descriptor through a codec built once over a reusable ByteBuilder. send
 * loads the bytes into that buffer, lets the descriptor visit the codec, and calls release on the
 * codec in finally, even when the visit throws.
 */
package com.obrovan.test;

public class StreamEnvelope {
    private final ByteBuilder buffer = new ByteBuilder();
    private final Visitor codec;

    public StreamEnvelope(CallFactory receiverStreamFactory) {
        this.codec = receiverStreamFactory.create(buffer);
    }

    public void send(Descriptor descriptor, byte[] data) throws AppException {
        try {
            buffer.setBytes(data);
            descriptor.accept(codec);
        } finally {
            codec.release();
        }
    }
}
