package com.obrovan.test;

/** Tags an event that EventDispatcher2 delivers to its listener directly, not through the pool. */
public interface Marker2 {
}
