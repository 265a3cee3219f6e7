/*
 * Strips everything up to the first comma, base64-decodes the rest and lets BitmapFactory build
 * the image.
 */
package com.obrovan.test;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/** Decodes a base64 image (optionally a data: URI) into a Bitmap; null when it is not an image. */
public class BitmapDecoder {
    public static Bitmap fromBase64(String base64) {
        try {
            // For "data:image/png;base64,ABCD" only "ABCD" is decoded; a null argument throws
            // NullPointerException here.
            String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
