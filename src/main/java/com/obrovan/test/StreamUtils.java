package com.obrovan.test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers around IO streams.
 */
public class StreamUtils {
    /**
     * Pipe all bytes from {@code source} to {@code sink}.
     *
     * @param source {@link InputStream} source
     * @param sink   {@link OutputStream} sink
     * @throws IOException when error occurs
     */
    private static void pipe(InputStream source, OutputStream sink) throws IOException {
        // Reads in 1024-byte chunks and writes only the n bytes actually read; neither stream is
        // closed here.
        byte[] buf = new byte[1024];
        int n;
        // Loop ends only at end of stream (-1).
        while ((n = source.read(buf)) != -1) {
            sink.write(buf, 0, n);
        }
    }

    /**
     * Pipe the input stream, read through a {@link TransformInputStream}, into the output stream.
     *
     * @param input  input stream
     * @param output output stream
     * @throws IOException in case of I/O error
     */
    public static void copy(InputStream input, OutputStream output) throws IOException {
        // The caller keeps ownership of input and output and must close them.
        final TransformInputStream transformedIn = new TransformInputStream(input);
        pipe(transformedIn, output);
    }

    /**
     * Run a byte array through {@link #copy(InputStream, OutputStream)}.
     *
     * @param src Source byte array
     * @return resulting byte array
     */
    public static byte[] copyBytes(final byte[] src) throws RuntimeException {
        // Closing byte-array streams has no effect, so ignoring close errors below loses nothing.
        final ByteArrayInputStream bais = new ByteArrayInputStream(src);
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            StreamUtils.copy(bais, baos);
        } catch (IOException ex) {
            // Byte-array streams do not throw IOException themselves, so any IOException here
            // originates in the transform stream.
            throw new RuntimeException(
                    "Unexpected I/O error", ex);
        } finally {
            try {
                bais.close();
            } catch (Throwable t) {
            }
            try {
                baos.close();
            } catch (Throwable t) {
            }
        }
        // Still valid after close because ByteArrayOutputStream keeps its buffer.
        return baos.toByteArray();
    }


    /**
     * Pipe the input stream into the output stream through a {@link TransformOutputStream}.
     *
     * @param input  the {@link InputStream} to read from
     * @param output the {@link OutputStream} to write to
     * @param flags  controls other aspects of the processing
     * @throws IOException if an I/O error occurs
     */
    public static void processStream(InputStream input, OutputStream output,
                                     int flags) throws IOException {
        TransformOutputStream transformedOut = new TransformOutputStream(output, flags);

        pipe(input, transformedOut);
        // finish() runs only after the whole input has been piped; output is not closed by this
        // method.
        transformedOut.finish();
    }

    /**
     * Process the given byte[] into a byte[].
     *
     * @param input the bytes to process
     * @return the processed bytes
     * @throws RuntimeException if an I/O error occurs
     */
    public static byte[] processBytes(byte[] input) throws RuntimeException {
        // Flags of 0 select the default processing.
        return processBytesWithFlag(input, 0);
    }

    /**
     * Process the given byte[] into a byte[].
     *
     * @param input the bytes to process
     * @param flags controls many aspects of the processing
     * @return the processed bytes
     * @throws RuntimeException if an I/O error occurs
     */
    public static byte[] processBytesWithFlag(byte[] input, int flags) throws RuntimeException {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(input);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            processStream(inputStream, outputStream, flags);
        } catch (IOException e) {
            throw new RuntimeException("Unexpected I/O error", e);
        } finally {
            try {
                inputStream.close();
            } catch (Throwable t) {
                // ignore
            }
            try {
                outputStream.close();
            } catch (Throwable t) {
                // ignore
            }
        }
        // Read after both closes; the byte-array buffer is unaffected by close.
        return outputStream.toByteArray();
    }
}
