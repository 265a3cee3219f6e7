/*
 * Shows an HTML string from the arguments in a WebView inside a dialog with a transparent,
 * full-width window and a close button.
 */
package com.alpha.book.ui.fragment.chat;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alpha.tg050201.R;
import com.obrovan.test.BaseDialogFragment;
import com.obrovan.test.DialogWebBinding;

public class WebDialogFragment extends BaseDialogFragment<DialogWebBinding> implements View.OnClickListener {

    /**
     * The string is stored as HTML markup, not as a URL.
     */
    public static WebDialogFragment newInstance(String agreement) {
        Bundle data = new Bundle();
        data.putString("value", agreement);
        WebDialogFragment fragment = new WebDialogFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void initView() {
        binding.closeImage.setOnClickListener(this);
        if (getArguments() != null) {
            final String agreement = getArguments().getString("value");
            // The content loads as UTF-8 HTML with a null base URL. A null or empty value loads an
            // empty page, and without arguments nothing is loaded.
            if (!TextUtils.isEmpty(agreement)) binding.webView.loadDataWithBaseURL(null, agreement, "text/html", "utf-8", null);
            else binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window settings run only when the dialog and its window exist; the width spans the
        // screen and the height follows the content.
        if (getDialog() == null || getDialog().getWindow() == null) return;
        final Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        // Only a view with the close id dismisses, and dismissal is allowed after state is saved.
        if (view.getId() == R.id.close) dismissAllowingStateLoss();
    }

    @Override
    protected DialogWebBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogWebBinding.inflate(inflater, container, false);
    }
}
