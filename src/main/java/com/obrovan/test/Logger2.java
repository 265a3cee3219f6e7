/*
 * Static logging entry points, each taking one message string.
 */
package com.obrovan.test;

public class Logger2 {

    public static void logInfo(String msg) {}

    public static void logWarning(String msg) {}

    public static void log(String msg) {}

}
