package com.obrovan.test;

import android.content.DialogInterface;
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
 * Asks a banker whether to stay banker for the next period. Confirm and cancel tell the listener;
 * closing it any other way (back, outside) reports onResult(true).
 */
public class BankerContinueDialog extends DialogFragment {

    public interface Listener {
        void onConfirm();

        void onCancel();

        void onResult(boolean dismissed);
    }

    private Listener listener;
    private boolean answered;

    public BankerContinueDialog setTexts(String content, String cancelText, String confirmText) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("cancel", cancelText);
        args.putString("confirm", confirmText);
        setArguments(args);
        return this;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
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
            dismissAllowingStateLoss();
            if (listener != null) listener.onCancel();
        });
        TextView confirm = view.findViewById(R.id.banker_tip_confirm);
        confirm.setText(args.getString("confirm"));
        confirm.setOnClickListener(v -> {
            answered = true;
            dismissAllowingStateLoss();
            if (listener != null) listener.onConfirm();
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!answered && listener != null) listener.onResult(true);
    }
}
