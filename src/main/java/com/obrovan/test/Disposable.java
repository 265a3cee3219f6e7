/*
 * Reports whether something is expanded and lets callers collapse it.
 */
package com.obrovan.test;

public interface Disposable {
    boolean isExpanded();

    void collapse();
}
