/*
 * Builds an AlertDialog around a GridPasswordView made in code rather than inflated from a layout.
 * The callback set through setCallback is the only receiver of the entered password.
 */
package com.obrovan.test;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alpha.common.widget.gridPassword.GridPasswordView;
import com.alpha.tg050201.R;

/**
 * Asks for the 4-digit fund password before a payment; the argument "value" is the amount shown.
 * The completed password goes to the callback and the dialog closes.
 */
public class FundPasswordInputDialog extends DialogFragment {

    public interface Callback {
        void onSuccess(String fundPassword);
    }

    /**
     * Held only by this instance; a dialog the system recreates has none until setCallback is
     * called again, and completing the entry then only closes it.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GridPasswordView passwordView = new GridPasswordView(requireContext());
        passwordView.setId(R.id.gpv_red_packet_password_pwd);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.PasswordChangeListener() {
            @Override
            public void onPasswordChanged(String password) {
            }

            @Override
            public void onPasswordCompleted(String password) {
                if (callback != null) {
                    callback.onSuccess(password);
                }
                // dismissAllowingStateLoss closes the dialog even after the host has saved its
                // state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        // Without arguments or a "value" key the message is null, so the dialog shows no message
        // line.
        String value = getArguments() == null ? null : getArguments().getString("value");
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.fund_password_input)
                .setMessage(value)
                .setView(passwordView)
                .create();
    }
}
