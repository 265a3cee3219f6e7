/*
 * A WebView subclass with only the layout-inflation constructor; it adds no behaviour.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The WebView that the web dialogs' layouts hold. */
public class FixedWebView extends WebView {
    public FixedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
