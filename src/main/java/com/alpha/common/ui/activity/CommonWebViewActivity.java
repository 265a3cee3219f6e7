/*
 * Runs the parent's setup first, then loads the "url" extra into the inherited webView. A missing
 * or empty url means this class loads nothing.
 */
package com.alpha.common.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * A web page with a title bar: the extras "title" and "url" (also "subtitle" and "type", read by
 * CommonWViewHtmlActivity).
 */
public class CommonWebViewActivity extends CommonWViewHtmlActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
