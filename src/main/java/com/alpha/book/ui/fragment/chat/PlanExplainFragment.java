/*
 * A dialog fragment that shows a text description in an AlertDialog with a single OK button. The
 * text travels in the arguments bundle under "planDesc", so it is still there when the fragment is
 * recreated.
 */
package com.alpha.book.ui.fragment.chat;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Shows the description of a chat plan (BetPlan.planDesc) over the chat plan page.
 */
public class PlanExplainFragment extends DialogFragment {

    public static PlanExplainFragment newInstance(String planDesc) {
        Bundle bundle = new Bundle();
        bundle.putString("planDesc", planDesc);
        PlanExplainFragment fragment = new PlanExplainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without arguments the message is an empty string.
        String desc = getArguments() != null ? getArguments().getString("planDesc") : "";
        // The null listener means OK just dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setMessage(desc)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
