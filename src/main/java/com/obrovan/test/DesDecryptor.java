/*
 * Decrypts a DES-encoded string through DesCipher with a key built from a fixed string. Every
 * failure and every empty input collapses to an empty result.
 */
package com.obrovan.test;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class DesDecryptor {
    // The key is the UTF-8 package name with each byte pair swapped
    private static String buildKey() {
        byte[] keyBuffer = swapBytePairs(toUtf8Bytes("com.nearme.mcs"));
        if (keyBuffer == null) {
            return "";
        }
        return new String(keyBuffer, Charset.forName("UTF-8"));
    }

    /**
     * Never returns null: null input or an encoding failure gives an empty array.
     */
    public static byte[] toUtf8Bytes(String str) {
        if (str == null) {
            return new byte[0];
        }
        try {
            return str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new byte[0];
        }
    }

    /**
     * Swaps in place and returns the same array; with an odd length the last byte stays put, so
     * {1, 2, 3} becomes {2, 1, 3}.
     */
    public static byte[] swapBytePairs(byte[] buffer) {
        int limit;
        if (buffer.length % 2 == 0) {
            limit = buffer.length;
        } else {
            limit = buffer.length - 1;
        }
        for (int i = 0; i < limit; i += 2) {
            byte tmp = buffer[i];
            buffer[i] = buffer[i + 1];
            buffer[i + 1] = tmp;
        }
        return buffer;
    }

    /**
     * Null or empty input returns "" without calling the cipher; any exception is logged and also
     * gives "", so callers cannot tell failure from empty output.
     */
    public static String decrypt(String des) {
        if (!TextUtils.isEmpty(des)) {
            try {
                return DesCipher.decrypt(des, buildKey());
            } catch (Exception e) {
                McsLogger.logError("desDecrypt-" + e.getMessage());
            }
        }
        return "";
    }
}
