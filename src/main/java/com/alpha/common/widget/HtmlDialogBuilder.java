/*
 * Shows a dialog whose title, subtitle and message are rendered from HTML, using the same
 * build-on-first-show pattern as DialogBuilder. show() creates HtmlDialogCreator, which shows the
 * dialog, inflates its layout and fills the three view fields. The set...Html methods write
 * straight into those views, so they only work after the first show(); cancel mode is applied at
 * build time and through setCancelable afterwards.
 */
package com.alpha.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;

public class HtmlDialogBuilder {
    private boolean cancelable;
    private Context context;
    private TextView titleView;
    private TextView subtitleView;
    private AlertDialog dialog;
    private TextView messageView;
    private HtmlDialogCreator creator;
    private boolean created = false;
    private DialogInterface.OnDismissListener dismissListener;

    public HtmlDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Before the first show() the value is only stored; afterwards it is applied to the live
     * dialog at once.
     */
    public HtmlDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (creator != null) {
            creator.applyCancelable(cancelable);
        }

        return this;
    }

    /**
     * Parses twice: the first pass turns the string into plain text, decoding entities, and that
     * text is parsed again as HTML with images loaded through HtmlImageGetter for this view. An
     * escaped bold tag thus becomes a real tag after the first pass and renders bold after the
     * second. Null or empty input clears the view.
     */
    public HtmlDialogBuilder setMessageHtml(String message) {
        if (!TextUtils.isEmpty(message)) {
            // API 24 and later take the overload with a flags argument; older releases use the one
            // without.
            if (Build.VERSION.SDK_INT >= 24) {
                messageView.setText(Html.fromHtml(Html.fromHtml(message, 0).toString(), 0, new HtmlImageGetter(context, messageView), null));
            } else {
                messageView.setText(Html.fromHtml(Html.fromHtml(message).toString(), new HtmlImageGetter(context, messageView), null));
            }
        } else {
            messageView.setText("");
        }

        return this;
    }

    /**
     * Same two-pass parsing as setMessageHtml, applied to the subtitle.
     */
    public HtmlDialogBuilder setSubtitleHtml(String subtitle) {
        if (!TextUtils.isEmpty(subtitle)) {
            if (Build.VERSION.SDK_INT >= 24) {
                subtitleView.setText(Html.fromHtml(Html.fromHtml(subtitle, 0).toString(), 0, new HtmlImageGetter(context, subtitleView), null));
            } else {
                subtitleView.setText(Html.fromHtml(Html.fromHtml(subtitle).toString(), new HtmlImageGetter(context, subtitleView), null));
            }
        } else {
            subtitleView.setText("");
        }

        return this;
    }

    /**
     * Same two-pass parsing as setMessageHtml, applied to the title.
     */
    public HtmlDialogBuilder setTitleHtml(String title) {
        if (!TextUtils.isEmpty(title)) {
            if (Build.VERSION.SDK_INT >= 24) {
                titleView.setText(Html.fromHtml(Html.fromHtml(title, 0).toString(), 0, new HtmlImageGetter(context, titleView), null));
            } else {
                titleView.setText(Html.fromHtml(Html.fromHtml(title).toString(), new HtmlImageGetter(context, titleView), null));
            }
        } else {
            titleView.setText("");
        }

        return this;
    }

    /**
     * The first call builds through HtmlDialogCreator, which shows the dialog itself; later calls
     * reshow the same instance.
     */
    public void show() {
        if (!created) {
            creator = new HtmlDialogCreator();
        } else {
            dialog.show();
        }
        created = true;
    }

    /**
     * Constructed only by show(); its constructor fills the outer builder's three view fields,
     * which the set...Html methods need.
     */
    private class HtmlDialogCreator {
        private Window window;

        public void applyCancelable(boolean cancelable) {
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
        }

        private HtmlDialogCreator() {
            dialog = new AlertDialog.Builder(context).create();
            // Shown before setContentView so the inflated container replaces the layout the
            // AlertDialog installs.
            dialog.show();

            dialog.getWindow().clearFlags(131080);
            dialog.getWindow().setSoftInputMode(15);
            window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            View container = LayoutInflater.from(context).inflate(LayoutRes.dialog_html, null);
            container.setFocusable(true);
            container.setFocusableInTouchMode(true);
            // This resource replaces the drawable set above as the window background.
            window.setBackgroundDrawableResource(DrawableIds.dialog_background);
            window.setContentView(container);
            titleView = window.findViewById(IdRes.html_title);
            subtitleView = window.findViewById(IdRes.html_subtitle);
            messageView = window.findViewById(IdRes.html_message);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }

        }
    }
}
