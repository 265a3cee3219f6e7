package com.obrovan.test;

/**
 * Supplies an object on demand.
 */
public interface Provider {
  Object get();

  /**
   * Marker for objects whose toString gives a label.
   */
  interface Labeled {
    @Override
    String toString();
  }
}
