/*
 * Handles WebView download requests by passing only the URL, with the stored context, to
 * KeyboardUtils.openUrl; the user agent, content type and length are ignored.
 */
package com.obrovan.test;

import android.content.Context;
import android.webkit.DownloadListener;

public class UrlDownloadListener implements DownloadListener {

    private Context context;

    public UrlDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        KeyboardUtils.openUrl(context, url);
    }
}
