/*
 * Shows a confirm dialog anchored to the bottom of the screen. onCreateView removes the title,
 * inflates the layout and routes both buttons to this fragment's onClick. onActivityCreated then
 * makes the window full width, wrap-height, bottom-aligned and transparent. Confirm calls the
 * listener, if one is set, and dismisses; cancel only dismisses. The listener lives only in a
 * field, not in the arguments, so a fragment recreated by the system has none until setListener is
 * called again.
 */
package com.obrovan.test;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;

public class ConfirmDialogFragment extends DialogFragment implements
        View.OnClickListener {
    private Listener listener;

    private void bindClickListeners(View view) {
        // Both IDs must exist in the inflated layout, or findViewById returns null and this call
        // throws.
        view.findViewById(IdRes.confirmButton).setOnClickListener(this);
        view.findViewById(IdRes.cancelButton).setOnClickListener(this);
    }

    public static ConfirmDialogFragment newInstance() {
        // The arguments Bundle is empty; it is set so the fragment has arguments attached from the
        // start.
        Bundle args = new Bundle();
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Dialog and window are checked because a fragment not shown as a dialog has neither.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // Gravity is set by changing the window's attributes object directly.
            window.getAttributes().gravity = Gravity.BOTTOM;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // When no listener is set, confirm still dismisses the dialog.
        if (v.getId() == IdRes.confirmButton) {
            if (listener != null) {
                listener.onConfirm();
            }
            // Allowing state loss lets dismissal go through even after the host's state has been
            // saved.
            dismissAllowingStateLoss();
        } else if (v.getId() == IdRes.cancelButton) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must be called before the window's content is set, so it runs here,
        // before the view is returned.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // 设置无标题
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Not attached here; the fragment attaches the returned view itself.
        View view = inflater.inflate(LayoutRes.confirmDialog, container, false);
        bindClickListeners(view);
        return view;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm();
    }
}
