/*
 * A type with no fields or methods; it carries no data.
 */
package com.obrovan.test;

public class ProductItem {
}
