/*
 * Asks the QR writer for a size-by-size module matrix, with UTF-8 text and a one-module margin,
 * then copies it pixel by pixel into an ARGB bitmap.
 */
package com.obrovan.test;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws text as a square QR code bitmap, size pixels wide, black modules on white.
 */
public final class QrCodeEncoder {

    public static Bitmap encode(String content, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        // Uses the matrix's own dimensions rather than size, in case the writer returns a
        // different size.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Pixels are stored row by row: for width 200, the pixel at x 3, y 2 is index 2*200+3 =
        // 403.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
