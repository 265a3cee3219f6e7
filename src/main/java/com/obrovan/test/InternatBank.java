/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.obrovan.test;

public class InternatBank {
}
