/*
 * Four fixed region values; the enum is marked deprecated.
 */
package com.obrovan.test;

@Deprecated
public enum Region {
    China, Global, Europe, Russia
}
