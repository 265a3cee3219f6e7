/*
 * Builds an AlertDialog with the clean-cache message and cancel and confirm buttons. Only confirm
 * reaches the Callback, which is set through setCallback after newInstance. Cancel has no listener
 * and just dismisses the dialog.
 */
package com.obrovan.test;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alpha.tg050201.R;

/**
 * Asks whether to clear the cache; a confirmation is passed to the callback.
 */
public class CleanCacheDialog extends DialogFragment {

    public interface Callback {
        void onCleanConfirmed();
    }

    /**
     * Kept only in this field, not in the arguments or saved state. A dialog the system recreates
     * therefore has no callback, and confirm does nothing until setCallback runs again.
     */
    private Callback callback;

    public static CleanCacheDialog newInstance() {
        return new CleanCacheDialog();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.clean_cache_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    if (callback != null) callback.onCleanConfirmed();
                })
                .create();
    }
}
