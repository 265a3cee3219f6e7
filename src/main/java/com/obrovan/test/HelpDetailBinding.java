/*
 * Binds the help article screen's five views: a back view, TextViews for the header, title and
 * date, and a WebView for the body. bind looks them up in that order and either returns a complete
 * binding or throws for the first missing one, so callers never see a null field.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for activity_help_detail: header, title, date and the article body.
 */
public final class HelpDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View backHelpDetail;
    public final TextView headerTitle;
    public final TextView titleView;
    public final TextView dateView;
    public final WebView contentWebView;

    private HelpDetailBinding(LinearLayout rootView, View backHelpDetail, TextView headerTitle, TextView titleView,
                              TextView dateView, WebView contentWebView) {
        this.rootView = rootView;
        this.backHelpDetail = backHelpDetail;
        this.headerTitle = headerTitle;
        this.titleView = titleView;
        this.dateView = dateView;
        this.contentWebView = contentWebView;
    }

    @NonNull
    public static HelpDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, nothing is attached and the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and calling addView only when asked attaches the root at most once.
        View root = inflater.inflate(R.layout.activity_help_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HelpDetailBinding bind(@NonNull View rootView) {
        int id;
        // The shared id variable is reassigned before every lookup. If, say, text_help_detail_date
        // is absent, the break leaves id at that value and the throw below names it, while the
        // back view, header and title already found are dropped.
        missingId: {
            id = R.id.back_help_detail;
            View back = rootView.findViewById(id);
            if (back == null) break missingId;
            id = R.id.text_help_detail_header;
            TextView header = rootView.findViewById(id);
            if (header == null) break missingId;
            id = R.id.text_help_detail_title;
            TextView title = rootView.findViewById(id);
            if (title == null) break missingId;
            id = R.id.text_help_detail_date;
            TextView date = rootView.findViewById(id);
            if (date == null) break missingId;
            id = R.id.web_help_detail_content;
            WebView content = rootView.findViewById(id);
            if (content == null) break missingId;
            // The arguments follow the constructor's order (back, header, title, date, content),
            // and the root must be a LinearLayout for the cast to succeed.
            return new HelpDetailBinding((LinearLayout) rootView, back, header, title, date, content);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
