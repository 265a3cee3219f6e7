/*
 * Wraps Arrays.asList: the result has a fixed size and writes through to the given array.
 */
package com.obrovan.test;

import java.util.Arrays;
import java.util.List;

class ListUtils {
    static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
