/*
 * Declares a final class with no fields or methods.
 */
package com.obrovan.test;

public final class EmptyHolder {
}
