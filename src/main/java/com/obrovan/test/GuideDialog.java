/*
 * Shows a one-button alert and records that the guide has been seen whenever the dialog closes.
 */
package com.obrovan.test;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alpha.tg050201.R;

/**
 * The newcomer guide; once closed it is marked as shown (AppConfig.GUIDE_SHOWN).
 */
public class GuideDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.guide_title)
                .setMessage(R.string.guide_tabs_message)
                .setPositiveButton(R.string.guide_got_it, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Any close passes through onDismiss and so sets the flag: the button, back, or a tap
        // outside.
        AppConfig.GUIDE_SHOWN.save(true, requireContext());
        super.onDismiss(dialog);
    }
}
