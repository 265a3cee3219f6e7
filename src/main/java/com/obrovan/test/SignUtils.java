/*
 * Both methods only concatenate: tokenContent("123", "tok") gives "123tok", and a null token gives
 * "123", the same as publicContent("123").
 */
package com.obrovan.test;

/**
 * The text that the request sign is the digest of: the timestamp, followed by the token for
 * signed-in requests.
 */
public class SignUtils {
    public static String tokenContent(String timestamp, String token) {
        return timestamp + (token == null ? "" : token);
    }

    public static String publicContent(String timestamp) {
        return timestamp;
    }
}
