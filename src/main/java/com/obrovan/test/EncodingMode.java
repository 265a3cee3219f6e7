/*
 * Lists four choices, AUTO, TEXT, BYTE and NUMERIC, with no data or behavior attached.
 */
package com.obrovan.test;

public enum EncodingMode {
    AUTO,
    TEXT,
    BYTE,
    NUMERIC
}
