/*
 * The three texts live in the fragment arguments written by setTexts, which returns the dialog for
 * chaining and must run before it is shown, since onCreateView calls requireArguments. Both
 * buttons set answered and dismiss before running their hook; subclasses override onCancelTapped
 * or onConfirmTapped, and only the default confirm hook calls the listener.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alpha.tg050201.R;

/**
 * A message with a cancel and a confirm button (the banker room's quit question); cancel only
 * closes it, confirm closes it and tells the listener. BankerContinueDialog reports both answers.
 */
public class PlayConfig extends DialogFragment {

    public interface ConfirmListener {
        void onConfirm();
    }

    private ConfirmListener confirmListener;
    /** Closed by a button rather than by back or outside. */
    protected boolean answered;

    public PlayConfig setTexts(String content, String cancelText, String confirmText) {
        // Arguments, unlike fields, are restored when the system recreates the fragment, so the
        // texts survive that.
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("cancel", cancelText);
        args.putString("confirm", confirmText);
        setArguments(args);
        return this;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_banker_tip, container, false);
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.banker_tip_message)).setText(args.getString("content"));
        TextView cancel = view.findViewById(R.id.banker_tip_cancel);
        cancel.setText(args.getString("cancel"));
        cancel.setOnClickListener(v -> {
            answered = true;
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the state
            // has been saved.
            dismissAllowingStateLoss();
            onCancelTapped();
        });
        TextView confirm = view.findViewById(R.id.banker_tip_confirm);
        confirm.setText(args.getString("confirm"));
        confirm.setOnClickListener(v -> {
            answered = true;
            dismissAllowingStateLoss();
            onConfirmTapped();
        });
        return view;
    }

    /**
     * Empty by default, so cancel only closes the dialog unless a subclass overrides this.
     */
    protected void onCancelTapped() {
    }

    protected void onConfirmTapped() {
        if (confirmListener != null) confirmListener.onConfirm();
    }
}
