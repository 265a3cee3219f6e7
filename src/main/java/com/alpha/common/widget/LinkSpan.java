/*
 * A clickable span that, when tapped, starts a view intent for its URL from the tapped widget's
 * context.
 */
package com.alpha.common.widget;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Underlined link text that opens its URL in the browser when tapped.
 */
public class LinkSpan extends ClickableSpan {
    private final String url;

    public LinkSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
