/*
 * Static logging helpers taking a message, a format with one or three arguments, or nothing; all
 * bodies are empty.
 */
package com.obrovan.test;

public final class LogUtils {
    public static void logMessage(String value) {
    }

    public static void logWithArg(String format, Object arg) {
    }

    public static void logWithArgs(String format, Object first, Object second, Object third) {
    }

    public static void logEmpty() {
    }
}
