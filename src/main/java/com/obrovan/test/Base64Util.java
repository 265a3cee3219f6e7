/*
 * Thin wrappers over java.util.Base64; decode throws IllegalArgumentException when the text is not
 * valid Base64.
 */
package com.obrovan.test;

import java.util.Base64;

/**
 * Base64 for the AES bodies (standard alphabet, no line breaks).
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
