/*
 * Decodes a picture file into a Bitmap and re-encodes it into an in-memory byte array, trading
 * JPEG quality for size.
 */
package com.obrovan.test;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/** Compresses a picture file for upload. */
public class ImageCompressor {
    /**
     * Encodes the picture at path as "png" or (any other format) JPEG, lowering the JPEG quality in
     * steps of 10 until it fits in maxKb kilobytes or the quality reaches 10. A file that is not a
     * picture gives null.
     */
    public static byte[] compress(String path, int maxKb, String format) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        // Any format string other than exactly "png", null included, selects JPEG.
        Bitmap.CompressFormat compressFormat = "png".equals(format) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(compressFormat, quality, out);
        // Only JPEG is retried, because PNG ignores quality; reset keeps one encoding in the
        // buffer. With maxKb 200 the limit is 204800 bytes. A 500000-byte first encoding is redone
        // at 90, 80 and so on until it fits, and at 10 it is returned even if still larger.
        while (compressFormat == Bitmap.CompressFormat.JPEG && out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(compressFormat, quality, out);
        }
        return out.toByteArray();
    }
}
