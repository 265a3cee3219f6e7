/*
 * Wraps an AlertDialog.Builder. Setters put text and options on the builder or keep them in
 * fields, and showDialog builds the dialog and applies the rest. Button listeners are attached to
 * the shown buttons rather than given to the builder, so a tap does not close the dialog by
 * itself; the listener must call close. The static flag is shared by all instances and cleared
 * through the builder's dismiss listener.
 */
package com.alpha.origin.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A title/message dialog with a confirm and an optional cancel button.
 */
public class ConfirmDialog {
    /** True while one of these dialogs is up. */
    public static boolean showing;
    private final AlertDialog.Builder builder;
    /**
     * Null until the first showDialog; each showDialog replaces it with a new dialog from the
     * builder.
     */
    private AlertDialog dialog;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    private DialogInterface.OnDismissListener dismissListener;
    private boolean cancelableOutside;
    private int backgroundRes;

    public ConfirmDialog(Context context) {
        builder = new AlertDialog.Builder(context);
        // Set on the builder once, so every dialog it shows clears the flag and then calls
        // whatever dismiss listener is set at that moment.
        builder.setOnDismissListener(d -> {
            showing = false;
            if (dismissListener != null) {
                dismissListener.onDismiss(d);
            }
        });
    }

    public void setTitleText(int res) {
        builder.setTitle(res);
    }

    public void setMessageText(int res) {
        builder.setMessage(res);
    }

    public void setDialogCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    public void setConfirmButton(int res, View.OnClickListener listener) {
        confirmListener = listener;
        // The builder gets no click handler, and showDialog puts the listener straight on the
        // button, so a tap runs it without closing the dialog. With a null listener the button
        // keeps the default handler, which closes the dialog.
        builder.setPositiveButton(res, null);
    }

    public void setCancelButton(int res, View.OnClickListener listener) {
        cancelListener = listener;
        builder.setNegativeButton(res, null);
    }

    /**
     * This and the other one-line methods below are other names for the same setters, so a later
     * call replaces an earlier one.
     */
    public void setTitle(int res) {
        setTitleText(res);
    }

    public void setMessage(int res) {
        setMessageText(res);
    }

    public void setContentText(int res) {
        setMessageText(res);
    }

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    public void setCancelable(boolean cancelable) {
        setDialogCancelable(cancelable);
    }

    public void setDismissible(boolean cancelable) {
        setDialogCancelable(cancelable);
    }

    /** Closes the dialog on a touch outside it (set before it shows). */
    public void setCancelableOutside(boolean cancelable) {
        cancelableOutside = cancelable;
    }

    /** Shows the given view as the dialog's content. */
    public void setCustomView(View view) {
        builder.setView(view);
    }

    /** The window's background (a drawable or colour resource), set when the dialog shows. */
    public void setBackgroundRes(int res) {
        backgroundRes = res;
    }

    public void setPositiveButton(int res, View.OnClickListener listener) {
        setConfirmButton(res, listener);
    }

    public void setNegativeButton(int res, View.OnClickListener listener) {
        setCancelButton(res, listener);
    }

    public void show() {
        showDialog();
    }

    public void close() {
        dismissDialog();
    }

    public void setOnDismiss(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void showDialog() {
        dialog = builder.show();
        // The touch-outside setting, the window background and the buttons exist only on a shown
        // dialog, so they are applied after builder.show; a backgroundRes of 0 means none.
        dialog.setCanceledOnTouchOutside(cancelableOutside);
        if (backgroundRes != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(backgroundRes);
        }
        showing = true;
        if (confirmListener != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(confirmListener);
        }
        if (cancelListener != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(cancelListener);
        }
    }

    /**
     * Does nothing before the first show.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void closeDialog() {
        dismissDialog();
    }
}
