/*
 * Dialog for the chat login prompt, with a cancel image that closes it and two buttons that report
 * to a LoginDialogListener set by the caller. Clicks on registerButton reach onConfirm and clicks
 * on loginButton reach onCancel. Each of these is throttled, so only the first click in any
 * one-second span passes. The dialog does not dismiss itself for those two buttons; the listener
 * decides what happens next.
 */
package com.alpha.book.ui.fragment.chat;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alpha.tg050201.R;
import com.obrovan.test.BaseDialogFragment;
import com.obrovan.test.FragmentChatLoginBinding;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class LoginDialogFragment extends BaseDialogFragment<FragmentChatLoginBinding> implements View.OnClickListener {

    /**
     * May stay null, in which case both handlers do nothing.
     */
    private LoginDialogListener listener;

    public void setListener(LoginDialogListener listener) {
        this.listener = listener;
    }

    public interface LoginDialogListener {
        void onConfirm();

        void onCancel();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        binding.cancelButton.setOnClickListener(this);
        // Button clicks are throttled to one per second
        RxView.clicks(binding.registerButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::handleConfirmClick);
        RxView.clicks(binding.loginButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::handleCancelClick);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is shaped only when the dialog and its window exist: the transparent
        // background lets the layout's own background show, and the width fills the screen.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel image is routed here; dismissAllowingStateLoss avoids an exception when
        // the host has already saved its state.
        if (v.getId() == R.id.image_chat_login_cancel) {
            dismissAllowingStateLoss();
        }
    }

    private void handleConfirmClick(Object o) throws Exception {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void handleCancelClick(Object o) throws Exception {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    protected FragmentChatLoginBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentChatLoginBinding.inflate(inflater, container, false);
    }
}
