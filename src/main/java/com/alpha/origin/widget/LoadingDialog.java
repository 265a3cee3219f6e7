/*
 * A plain Dialog whose content is a single ProgressBar built in code, so no layout resource is
 * needed. Its title takes a string resource id.
 */
package com.alpha.origin.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The progress dialog shown while a request runs.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }

    /** Shows the dialog; the message resource names what is loading, cancelable lets Back close it. */
    public void showMessage(int message, boolean cancelable) {
        setTitle(message);
        setCancelable(cancelable);
        show();
    }
}
