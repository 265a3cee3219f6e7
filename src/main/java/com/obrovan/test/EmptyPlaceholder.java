/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.obrovan.test;

public class EmptyPlaceholder {}
