/*
 * Blocks all link navigation by handing every URL load to a client that reports it as handled and
 * then does nothing.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A WebView for read-only notes: tapping a link in it does not navigate anywhere. */
public class DisableClickWebView extends WebView {
    public DisableClickWebView(Context context) {
        this(context, null);
    }

    public DisableClickWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            // Returning true stops the WebView loading the URL; both overloads are overridden so
            // older and newer platform versions behave the same.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
    }
}
