/*
 * Adapts a font callback to a single listener. A failed load calls onTypefaceReady with the
 * fallback typeface given at construction, and a successful load passes the retrieved one. After
 * cancel, neither outcome reaches the listener.
 */
package com.obrovan.test;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;
import com.google.android.material.resources.TextAppearanceFontCallback;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class TypefaceLoadCallback extends TextAppearanceFontCallback {
    private final TypefaceListener listener;
    private final Typeface typeface;
    private boolean loaded;

    public TypefaceLoadCallback(TypefaceListener listener, Typeface typeface) {
        this.typeface = typeface;
        this.listener = listener;
    }

    private void notifyListener(Typeface typeface) {
        // loaded is set only by cancel, so it works as the suppression flag.
        if (!loaded) listener.onTypefaceReady(typeface);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        notifyListener(typeface);
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fromMemoryCache) {
        notifyListener(typeface);
    }

    public void cancel() {
        loaded = true;
    }

    public interface TypefaceListener {
        void onTypefaceReady(Typeface typeface);
    }
}
