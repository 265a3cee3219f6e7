package com.obrovan.test;

/** A Transport reading from a byte array that setBytes replaces (StreamEnvelope's input). */
public class ByteBuilder extends Transport {
    private byte[] bytes = new byte[0];
    private int position;

    public void setBytes(byte[] data) {
        bytes = data;
        position = 0;
    }

    @Override
    public int read(byte[] buf, int offset, int length) throws ApiException {
        int n = Math.min(length, bytes.length - position);
        if (n <= 0) {
            throw new ApiException(4);
        }
        System.arraycopy(bytes, position, buf, offset, n);
        position += n;
        return n;
    }

    @Override
    public void write(byte[] buf, int offset, int length) throws ApiException {
        throw new ApiException(1, "Cannot write to a read-only byte transport");
    }
}
