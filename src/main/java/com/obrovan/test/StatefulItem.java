/*
 * Holds per-item state for subclasses: a float progress that defaults to 0, a settable tag and a
 * read-only icon.
 */
package com.obrovan.test;

import android.graphics.drawable.Drawable;

/**
 * Base item holding a progress value, a tag and an icon.
 */
public abstract class StatefulItem {
    private float progress;
    private Object tag;
    private Drawable icon;

    public StatefulItem() {
        this.progress = 0;
        this.tag = null;
        this.icon = null;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Sets only progress; tag and icon stay null as Java field defaults.
     */
    public StatefulItem(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
