/*
 * Declares one method that returns a String label for implementers.
 */
package com.obrovan.test;

public interface Labeled {
    String getLabel();
}
