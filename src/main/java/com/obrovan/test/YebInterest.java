/*
 * An empty class with no fields or methods; it carries nothing.
 */
package com.obrovan.test;

public class YebInterest {
}
