/*
 * Subtitle provider whose label is always null.
 */
package com.obrovan.test;

final class EmptyLabelProvider extends BaseSubtitleProvider {
    @Override 
    public String getLabel() {
        return null;
    }
}
