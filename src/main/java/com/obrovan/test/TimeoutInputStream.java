/*
 * Buffered stream that stops reading on thread interrupt, throws once a deadline passes and caps
 * the total bytes served, with read(byte[],int,int) enforcing all three. wrap reuses an existing
 * instance, setTimeout arms the deadline, and readToByteBuffer drains the stream into one buffer
 * under an optional size cap.
 */
package com.obrovan.test;

import org.jsoup.helper.Validate;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;

public final class TimeoutInputStream
        extends BufferedInputStream {
    private long timeoutNanos = 0L;
    private long startNanos;
    private final int limit;
    private int remaining;
    private boolean interrupted;
    private final boolean limited;

    private boolean isTimedOut() {
        // A zero timeout, which is the value until setTimeout runs, disables the check.
        if (timeoutNanos != 0 && ((System.nanoTime() - startNanos) > timeoutNanos)) {
            return true;
        }
        return false;
    }

    public static TimeoutInputStream wrap(InputStream in, int bufferSize, int maxSize) {
        // An existing instance is returned as it is, so the given buffer size and max size are
        // ignored for it.
        TimeoutInputStream stream = in instanceof TimeoutInputStream
                ? (TimeoutInputStream) in
                : new TimeoutInputStream(in, bufferSize, maxSize);
        return stream;
    }

    public ByteBuffer readToByteBuffer(int maxSize)
            throws IOException {
        boolean capped = true;
        boolean countDown = true;
        int bufferSize = 32768;
        Validate.isTrue(maxSize >= 0, "maxSize must be 0 (unlimited) or larger");
        if (maxSize <= 0) {
            capped = false;
            countDown = false;
        }
        // With maxSize 50000 the buffer stays at 32768 bytes; after a full first read 17232
        // remain, and the next read of at least that many writes only 17232 bytes and stops at
        // 50000 in total.
        if (capped && maxSize < bufferSize) {
            bufferSize = maxSize;
        }
        byte[] buffer = new byte[bufferSize];
        ByteArrayOutputStream out = new ByteArrayOutputStream(bufferSize);
        while (true) {
            // read(byte[]) ends up in the overridden three-argument read, so the timeout,
            // interrupt and cap apply; a 0 returned after a socket timeout just loops again.
            int read = this.read(buffer);
            if (read == -1) {
                break;
            }
            if (countDown) {
                if (read >= maxSize) {
                    out.write(buffer, 0, maxSize);
                    break;
                }
                maxSize -= read;
            }
            out.write(buffer, 0, read);
        }
        return ByteBuffer.wrap(out.toByteArray());
    }

    public TimeoutInputStream setTimeout(long startTimeNanos, long timeoutMillis) {
        startNanos = startTimeNanos;
        // Milliseconds become nanoseconds, so 5000 ms gives 5,000,000,000 ns, measured from
        // startTimeNanos.
        timeoutNanos = timeoutMillis * 1000000;
        return this;
    }

    public int read(byte[] buffer, int offset, int length)
            throws IOException {
        if (interrupted || (limited && remaining <= 0)) {
            return -1;
        }
        // Thread.interrupted clears the thread's flag, so the interrupt is latched here and every
        // later read returns -1.
        if (Thread.interrupted()) {
            interrupted = true;
            return -1;
        }
        int read;
        if (isTimedOut()) {
            throw new SocketTimeoutException("Read timeout");
        }
        if (limited && length > remaining) {
            length = remaining;
        }
        try {
            read = super.read(buffer, offset, length);
            remaining -= read;
        } catch (SocketTimeoutException e) {
            // A socket timeout from the wrapped stream is reported as 0 bytes rather than thrown.
            return 0;
        }
        return read;
    }

    public void reset()
            throws IOException {
        super.reset();
        // The remaining cap is recomputed from the mark's position in the buffer; when the stream
        // is unlimited this has no effect because limited is false.
        remaining = limit - markpos;
    }

    private TimeoutInputStream(InputStream in, int bufferSize, int maxSize) {
        super(in, bufferSize);
        Validate.isTrue(maxSize >= 0);
        limit = maxSize;
        remaining = maxSize;
        // a limit of 0 means unlimited
        limited = maxSize != 0;
        startNanos = System.nanoTime();
    }
}
