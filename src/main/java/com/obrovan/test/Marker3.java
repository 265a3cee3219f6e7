package com.obrovan.test;

/**
 * 标识
 *
 */
public interface Marker3 {
}
