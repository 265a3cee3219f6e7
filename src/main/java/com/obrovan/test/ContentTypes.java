/*
 * Builds header values; withCharset("text/plain", "UTF-8") returns "text/plain; charset=UTF-8".
 */
package com.obrovan.test;

/**
 * Content-Type header values.
 */
public class ContentTypes {
    public static String withCharset(String type, String charset) {
        return type + "; charset=" + charset;
    }
}
