/*
 * Reuses the PlayConfig dialog and overrides its hooks: the cancel and confirm taps go to the
 * Listener, and dismiss reports closes that were not answered. The answered flag comes from
 * PlayConfig. onDismiss calls super first and only then reads answered, so closing an answered
 * dialog sends no onResult.
 */
package com.obrovan.test;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

/**
 * Asks a banker whether to stay banker for the next period. Confirm and cancel tell the listener;
 * closing it any other way (back, outside) reports onResult(true).
 */
public class BankerContinueDialog extends PlayConfig {

    public interface Listener {
        void onConfirm();

        void onCancel();

        void onResult(boolean dismissed);
    }

    private Listener listener;

    @Override
    public BankerContinueDialog setTexts(String content, String cancelText, String confirmText) {
        super.setTexts(content, cancelText, confirmText);
        return this;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCancelTapped() {
        // A missing listener makes the tap a no-op here.
        if (listener != null) listener.onCancel();
    }

    @Override
    protected void onConfirmTapped() {
        if (listener != null) listener.onConfirm();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!answered && listener != null) listener.onResult(true);
    }
}
