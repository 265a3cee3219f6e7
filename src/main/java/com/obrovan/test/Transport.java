/*
 * An abstract block I/O over a byte array: read fills buf from offset and returns an int, write
 * sends length bytes, and both report failure as ApiException.
 */
package com.obrovan.test;

/** A byte transport read and written in blocks (StreamTransport works over streams). */
public abstract class Transport {
    public abstract int read(byte[] buf, int offset, int length) throws ApiException;

    public abstract void write(byte[] buf, int offset, int length) throws ApiException;
}
