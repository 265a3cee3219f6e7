package com.obrovan.test;

/**
 * An empty type: no fields and no methods, nothing to set or read.
 */
public class LiveItem {
}
