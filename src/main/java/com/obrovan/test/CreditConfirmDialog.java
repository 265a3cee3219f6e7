/*
 * Shows a confirmation built from the arguments that newInstance stores: the from and to names and
 * the formatted amount. The values travel in the arguments Bundle, so they survive the fragment
 * being recreated. The listener is a plain field that is not kept, so after recreation a confirm
 * reaches no one unless setConfirmListener is called again.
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
 * Asks the user to confirm a credit transfer (from, to, amount); confirming tells the listener.
 */
public class CreditConfirmDialog extends DialogFragment {

    public interface ConfirmListener {
        void onTransferSubmit();
    }

    private ConfirmListener confirmListener;

    /**
     * Creating the dialog through this method is required, because onCreateView reads these three
     * keys back.
     */
    public static CreditConfirmDialog newInstance(String from, String to, double amount) {
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putString("to", to);
        args.putDouble("amount", amount);
        CreditConfirmDialog dialog = new CreditConfirmDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_credit_confirm, container, false);
        // requireArguments throws when the dialog was created without newInstance.
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.credit_confirm_message)).setText(getString(R.string.credit_confirm_message,
                args.getString("from"), args.getString("to"), NumberFormatUtils.format(args.getDouble("amount"))));
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the host's
        // state has been saved.
        view.findViewById(R.id.credit_confirm_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.credit_confirm_ok).setOnClickListener(v -> {
            // The dialog closes first, then the listener runs, so the listener's work is never
            // done behind the dialog.
            dismissAllowingStateLoss();
            if (confirmListener != null) confirmListener.onTransferSubmit();
        });
        return view;
    }
}
