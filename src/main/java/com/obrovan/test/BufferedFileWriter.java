/*
 * Writes bytes to a file through a buffer while keeping seek, truncate and sync available on the
 * same open file. The RandomAccessFile and the buffered FileOutputStream share one file
 * descriptor, and so one file position. Each call that moves the position, changes the length or
 * syncs flushes the buffer first, so pending bytes land where they were written.
 */
package com.obrovan.test;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BufferedFileWriter implements SeekableFile {

    private final RandomAccessFile randomAccessFile;
    private final FileDescriptor fileDescriptor;
    private final BufferedOutputStream outputStream;

    BufferedFileWriter(File file) throws IOException {
        this.randomAccessFile = new RandomAccessFile(file, "rw");
        this.fileDescriptor = randomAccessFile.getFD();
        // Because the stream wraps the same descriptor, buffered bytes are written at whatever
        // position the RandomAccessFile currently holds.
        this.outputStream = new BufferedOutputStream(new FileOutputStream(randomAccessFile.getFD()));
    }

    @Override
    public void setLength(long length) throws IOException {
        // Pending bytes are flushed before the length changes, so they cannot land after the
        // truncation and grow the file again.
        outputStream.flush();
        randomAccessFile.setLength(length);
    }

    @Override
    public void sync() throws IOException {
        outputStream.flush();
        // Flushing only hands the bytes to the operating system; sync then forces them to the
        // storage device.
        fileDescriptor.sync();
    }

    @Override
    public void seek(long position) throws IOException {
        // Flushing before seeking writes pending bytes at the old position; in the other order
        // they would land at the new one.
        outputStream.flush();
        randomAccessFile.seek(position);
    }

    @Override
    public void close() throws IOException {
        // Closing the buffered stream flushes it before the RandomAccessFile releases the shared
        // descriptor.
        outputStream.close();
        randomAccessFile.close();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        outputStream.write(buffer, offset, count);
    }

    public static class Factory implements EventDispatcher.FileProcessor {

        @Override
        public SeekableFile process(File file) throws IOException {
            return new BufferedFileWriter(file);
        }

        @Override
        public boolean isCompleted() {
            return true;
        }
    }
}
