/*
 * Encodes a string's UTF-8 bytes with Base64Util; a null key throws NullPointerException at
 * getBytes.
 */
package com.obrovan.test;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the client key for the "key" request header (Base64).
 */
public class KeyEncoder {
    public static String encode(String key) {
        return Base64Util.encode(key.getBytes(StandardCharsets.UTF_8));
    }
}
