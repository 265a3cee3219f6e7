/*
 * Subtitle provider that returns null on every call, so callers get no subtitle text.
 */
package com.obrovan.test;

/**
 * Do nothing subtitle
 */
final class NullSubtitle extends BaseSubtitleProvider {

    @Override
    public String getSubtitle() {
        return null;
    }
}
