/*
 * Declares an empty public class with no fields or methods.
 */
package com.obrovan.test;

public class LanguageConfig {
}
