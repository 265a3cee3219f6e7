/*
 * Static facade over array helpers: each method passes its arguments unchanged to ArraysJvm or
 * ArraysCommon. The three copy methods return the same destination array they were given, so a
 * call can be used as an expression. The other methods return whatever the delegate returns.
 */
package com.obrovan.test;

import java.util.Comparator;
import java.util.List;

public final class ArrayUtils extends ArraysCommon {
    public static <T> List<T> asList(T[] array) {
        return ArraysJvm.asList(array);
    }

    /**
     * Returns the caller's destination after ArraysJvm has written source[startIndex, endIndex)
     * into it starting at destinationOffset; no array is created here.
     */
    public static byte[] copyBytesRange(byte[] source, byte[] destination, int startIndex, int endIndex, int destinationOffset) {
        ArraysJvm.copyBytesRange(source, destination, startIndex, endIndex, destinationOffset);
        return destination;
    }

    /**
     * length and defaultValue are not read here and go straight to ArraysJvm; destination is
     * returned as passed.
     */
    public static byte[] copyBytesRangeWithDefault(byte[] source, byte[] destination, int startIndex, int endIndex, int destinationOffset, int length, Object defaultValue) {
        ArraysJvm.copyBytesRangeWithDefault(source, destination, startIndex, endIndex, destinationOffset, length, defaultValue);
        return destination;
    }

    public static Object[] copyObjectsRangeWithDefault(Object[] source, Object[] destination, int startIndex, int endIndex, int destinationOffset, int length, Object defaultValue) {
        ArraysJvm.copyObjectsRangeWithDefault(source, destination, startIndex, endIndex, destinationOffset, length, defaultValue);
        return destination;
    }

    /**
     * No destination is supplied, so the result is the array returned by
     * ArraysJvm.copyOfRangeBytes.
     */
    public static byte[] copyOfRangeBytes(byte[] array, int fromIndex, int toIndex) {
        return ArraysJvm.copyOfRangeBytes(array, fromIndex, toIndex);
    }

    /**
     * The value comes before the indices here, unlike the copy methods, which take indices first.
     */
    public static <T> void fillRange(T[] array, T value, int fromIndex, int toIndex) {
        ArraysJvm.fillRange(array, value, fromIndex, toIndex);
    }

    public static void fillRangeWithDefault(Object[] source, Object value, int fromIndex, int toIndex, int length, Object defaultValue) {
        ArraysJvm.fillRangeWithDefault(source, value, fromIndex, toIndex, length, defaultValue);
    }

    /**
     * This method and the ones below forward to ArraysCommon with the same arguments.
     */
    public static <T> ElementSequence asSequence(T[] array) {
        return ArraysCommon.asSequence(array);
    }

    public static <T> int getLastIndex(T[] array) {
        return ArraysCommon.getLastIndex(array);
    }

    public static char singleChar(char[] array) {
        return ArraysCommon.singleChar(array);
    }

    public static <T> T singleElement(T[] array) {
        return ArraysCommon.singleElement(array);
    }

    public static <T> List<T> sortedAsList(T[] array, Comparator<? super T> comparator) {
        return ArraysCommon.sortedAsList(array, comparator);
    }

    public static <T> List<T> toMutableList(T[] array) {
        return ArraysCommon.toMutableList(array);
    }

    public static <T> List<T> toList(T[] array) {
        return ArraysCommon.toList(array);
    }
}
