/*
 * Enum naming two selection modes: Single or Multiple.
 */
package com.obrovan.test;

public enum SelectMode {
    Single, Multiple
}
