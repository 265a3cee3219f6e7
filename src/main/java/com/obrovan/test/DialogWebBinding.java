/*
 * View binding for a layout whose LinearLayout root holds a background image, a close image and a
 * FixedWebView. inflate builds the layout detached, adds it to the parent only when asked, then
 * calls bind. bind looks up each child in turn; if one is absent, it throws a NullPointerException
 * naming the first missing id.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.FixedWebView;
import com.alpha.tg050201.R;

public final class DialogWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final FixedWebView webView;

    /**
     * bgTop must be present for bind to succeed, but it is not kept as a field.
     */
    private DialogWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgTop, @NonNull ImageView close, @NonNull FixedWebView webMessageTip) {
        this.rootView = rootView;
        this.closeImage = close;
        this.webView = webMessageTip;
    }

    @NonNull
    public static DialogWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so bind always gets the layout's own root; a true
        // flag with a null parent throws.
        View root = inflater.inflate(R.layout.fragment_chat_message_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DialogWebBinding bind(@NonNull View rootView) {
        // id follows the view currently being looked up, so the error below names the first absent
        // view.
        int id = R.id.bg_top;
        ImageView bgTop = (ImageView) rootView.findViewById(R.id.bg_top);
        if (bgTop != null) {
            id = R.id.close;
            ImageView close = (ImageView) rootView.findViewById(R.id.close);
            if (close != null) {
                id = R.id.web_view_message_tip_text;
                FixedWebView web_view_message_tip_text = (FixedWebView) rootView.findViewById(R.id.web_view_message_tip_text);
                if (web_view_message_tip_text != null) {
                    return new DialogWebBinding((LinearLayout) rootView, bgTop, close, web_view_message_tip_text);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
