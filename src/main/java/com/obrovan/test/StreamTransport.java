package com.obrovan.test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Transport over plain streams; only the output stream can be set by this constructor, so reads
 * fail unless a subclass sets inputStream.
 */
public class StreamTransport extends Transport {

	// Stream to read from, if set (null if not)
	protected InputStream inputStream = null;
	// Stream to write to, if set (null if not)
	protected OutputStream outputStream = null;

	public StreamTransport (OutputStream os) {
		super();

		outputStream = os;
	}

	// Methods that satisfy Transport

	// Read from the stream
	@Override
    public int read (byte[] inBuf, int offset, int length) throws ApiException {
		// A missing stream is reported as ApiException code 1 instead of a null pointer error.
		if (inputStream == null) {
			throw new ApiException(1,
								"Cannot read from null inputStream");
		}

		// Read
		int bytes_read = 0;
		try {
			bytes_read = inputStream.read(inBuf, offset, length);
		} catch (IOException iox) {
			// Every IOException is wrapped as code 0 with the cause kept.
			throw new ApiException(0, iox);
		}

		// Return what we read
		if (bytes_read < 0)
			throw new ApiException(4);
		else return bytes_read;
	}

	// Write to the stream
	@Override
    public void write (byte[] outBuf, int offset, int length) throws ApiException {
		if (outputStream == null) {
			throw new ApiException(1,
								"Cannot write to null outputStream");
		}

		// Writes the full range in one call and does not flush.
		try {
			outputStream.write(outBuf, offset, length);
		} catch (IOException iox) {
			throw new ApiException(0, iox);
		}
	}

}
