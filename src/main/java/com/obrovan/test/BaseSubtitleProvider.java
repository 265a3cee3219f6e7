/*
 * Overriding getLabel alone also sets the subtitle, since getSubtitle returns it.
 */
package com.obrovan.test;

/** Gives a title its label (subtitle); a subclass overrides the one it supplies, none by default. */
abstract class BaseSubtitleProvider {
    public String getLabel() {
        return null;
    }

    public String getSubtitle() {
        return getLabel();
    }
}
