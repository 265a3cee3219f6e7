/*
 * Predicate that a FilterableItem passes when accept returns true.
 */
package com.obrovan.test;

public interface ItemFilter {
    boolean accept(FilterableItem item);
}
