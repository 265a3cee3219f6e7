/*
 * Builds and shows a dialog from one shared layout holding a title, subtitle, message, edit field,
 * three tabs, a seek bar, a content page and an option grid. Button labels, listeners, cancel mode
 * and the dismiss listener are kept in fields first. The first show() creates a DialogCreator,
 * whose constructor shows the dialog, inflates the layout, looks the views up into the builder's
 * fields and applies the stored settings. Setters that write straight to a view, such as setTitle
 * or setText, rely on those lookups and so only work after the first show(). Later show() calls
 * redisplay the same dialog.
 */
package com.alpha.common.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BetOption;
import com.obrovan.test.ConfigItem;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.OptionAdapter;
import com.obrovan.test.ViewUtils;

import java.util.List;

public class DialogBuilder {
    private final Context context;
    /**
     * Theme color read once in the constructor; the selected tab's background is painted with it.
     */
    private final int highlightColor;
    private boolean cancelable;
    private String positiveText;
    private String negativeText;
    private DialogCreator creator;
    /**
     * Set by the first show(), so later calls reshow the existing dialog instead of building a
     * second one.
     */
    private boolean created = false;
    private int messageResId;
    private CharSequence message;
    /**
     * -1 means no resource; the message layout only gets a background resource when this holds
     * another value.
     */
    private int backgroundRes = -1;
    private Drawable background;
    /**
     * -1 means unset for both label resources; a button gets a resource label only when its field
     * holds another value.
     */
    private int positiveTextRes = -1;
    private int negativeTextRes = -1;
    private View contentView;
    private AlertDialog dialog;
    View.OnClickListener positiveListener;
    View.OnClickListener negativeListener;
    private DialogInterface.OnDismissListener dismissListener;
    private View customView;
    private SeekBar seekBar;
    private LinearLayout pageLayout;
    private TextView titleView;
    private TextView subtitleView;
    private EditText editText;
    private TextView firstTab;
    private TextView secondTab;
    private TextView thirdTab;
    private TextView hintView;
    private TextView extraView;
    private TextView footerView;
    private Button positiveButton;
    private Button negativeButton;
    private ValueListener valueListener;
    private NestingGridView gridView;
    private OptionAdapter optionAdapter;

    public DialogBuilder(Context context) {
        this.context = context;
        this.highlightColor = KeyboardUtils.getThemeColor(context);
    }

    /**
     * setElevation exists only from API 21, so every elevation call is guarded by this check.
     */
    private static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /**
     * Null and empty both count as blank, so neither makes a string-labelled button visible.
     */
    private boolean isBlank(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * editText is assigned by DialogCreator, so calling this before the first show() throws a
     * NullPointerException.
     */
    public DialogBuilder addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
        return this;
    }

    /**
     * The dialog exists only after the first show().
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public OptionAdapter getOptionAdapter() {
        return optionAdapter;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Redraws the option grid after the caller changes the items of the adapter from
     * getOptionAdapter; does nothing before showList has created one.
     */
    public DialogBuilder refresh() {
        if (optionAdapter != null) {
            optionAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public DialogBuilder setHintText(String hint) {
        hintView.setText(hint);
        return this;
    }

    public DialogBuilder setExtraText(String extra) {
        extraView.setText(extra);
        return this;
    }

    /**
     * Before the first show() the value is only stored and DialogCreator's constructor applies it;
     * afterwards it goes to the live dialog at once, covering both the back key and touches
     * outside.
     */
    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (creator != null) {
            creator.applyCancelable(cancelable);
        }
        return this;
    }

    /**
     * Read on each tab click, so it can be set before or after show().
     */
    public void setValueListener(ValueListener listener) {
        valueListener = listener;
    }

    /**
     * Only stored: DialogCreator reads the label and listener when it is constructed, so this
     * takes effect only if called before the first show().
     */
    public DialogBuilder setNegativeButton(int textResId, View.OnClickListener listener) {
        negativeTextRes = textResId;
        negativeListener = listener;
        return this;
    }

    /**
     * Writes to the view found during the first show(); the same order holds for setSubtitle,
     * setHintText, setExtraText and setFooter.
     */
    public DialogBuilder setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    /**
     * Same timing as setNegativeButton: the label and listener are read only when the dialog is
     * first built.
     */
    public DialogBuilder setPositiveButton(int textResId, View.OnClickListener listener) {
        positiveTextRes = textResId;
        positiveListener = listener;
        return this;
    }

    public DialogBuilder setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        return this;
    }

    /**
     * A null listener is ignored rather than clearing an earlier one, and nothing happens while
     * the seek bar has not been looked up.
     */
    public DialogBuilder setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        if (seekBar != null && listener != null) {
            seekBar.setOnSeekBarChangeListener(listener);
        }
        return this;
    }

    public DialogBuilder setMax(int max) {
        if (seekBar != null) {
            seekBar.setMax(max);
        }
        return this;
    }

    /**
     * The input filter set in DialogCreator also runs on setText, so setText("0") leaves "1" in
     * the field; the cursor index still fits since both are one character. A null text throws when
     * its length is read.
     */
    public DialogBuilder setText(String text) {
        editText.setText(text);
        editText.setSelection(text.length());
        return this;
    }

    public DialogBuilder setFooter(String footer) {
        footerView.setText(footer);
        return this;
    }

    /**
     * The first call builds through DialogCreator, whose constructor itself shows the dialog;
     * later calls reshow the same instance, keeping text and view state set earlier.
     */
    public void show() {
        if (!created) {
            creator = new DialogCreator();
        } else {
            dialog.show();
        }
        created = true;
    }

    /**
     * The content page and the option grid share the same space; this and showList each make one
     * visible and hide the other.
     */
    public DialogBuilder showContent() {
        ViewUtils.setVisible(gridView, false);
        ViewUtils.setVisible(pageLayout, true);
        return this;
    }

    /**
     * Each call builds a new adapter that replaces the one getOptionAdapter returns, so a caller
     * holding the old adapter no longer drives the grid.
     */
    public DialogBuilder showList(List<BetOption> options, boolean enabled) {
        ViewUtils.setVisible(gridView, true);
        ViewUtils.setVisible(pageLayout, false);
        optionAdapter = new OptionAdapter(context, enabled);
        optionAdapter.setItems(options);
        gridView.setAdapter(optionAdapter);
        return this;
    }

    /**
     * Receives the value tied to the tab the user picks: 1.0 for the first, 0.1 for the second and
     * 0.01 for the third.
     */
    public interface ValueListener {
        void onProgress(float value);
    }

    /**
     * One listener shared by the three tabs and dispatched on view id; the clicked tab gets the
     * selected text color and highlightColor, the other two are reset, so after a click exactly
     * one tab looks selected.
     */
    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == IdRes.tab_first) {
                firstTab.setTextColor(ContextCompat.getColor(context, ColorIds.tab_selected_text));
                firstTab.setBackgroundColor(highlightColor);
                secondTab.setTextColor(ContextCompat.getColor(context, ColorIds.tab_normal_text));
                secondTab.setBackgroundResource(ColorIds.tab_normal_background);
                thirdTab.setTextColor(ContextCompat.getColor(context, ColorIds.tab_normal_text));
                thirdTab.setBackgroundResource(ColorIds.tab_normal_background);
                if (valueListener != null) {
                    valueListener.onProgress(1.0F);
                }
            } else if (v.getId() == IdRes.tab_second) {
                firstTab.setTextColor(ContextCompat.getColor(context, ColorIds.tab_normal_text));
                firstTab.setBackgroundResource(ColorIds.tab_normal_background);
                secondTab.setTextColor(ContextCompat.getColor(context, ColorIds.tab_selected_text));
                secondTab.setBackgroundColor(highlightColor);
                thirdTab.setTextColor(ContextCompat.getColor(context, ColorIds.tab_normal_text));
                thirdTab.setBackgroundResource(ColorIds.tab_normal_background);
                if (valueListener != null) {
                    valueListener.onProgress(0.1F);
                }
            } else if (v.getId() == IdRes.tab_third) {
                firstTab.setTextColor(ContextCompat.getColor(context, ColorIds.tab_normal_text));
                firstTab.setBackgroundResource(ColorIds.tab_normal_background);
                secondTab.setTextColor(ContextCompat.getColor(context, ColorIds.tab_normal_text));
                secondTab.setBackgroundResource(ColorIds.tab_normal_background);
                thirdTab.setTextColor(ContextCompat.getColor(context, ColorIds.tab_selected_text));
                thirdTab.setBackgroundColor(highlightColor);
                if (valueListener != null) {
                    valueListener.onProgress(0.01F);
                }
            }
        }
    }

    /**
     * Constructed only by show(); its constructor does all the building and fills the outer
     * builder's view fields as a side effect. The layout is inflated with a null parent, which the
     * lint warning suppressed here is about.
     */
    @SuppressLint({"InflateParams"})
    private class DialogCreator {
        private final Window window;
        private final TextView messageView;
        private final LinearLayout buttonLayout;

        public void applyCancelable(boolean cancelable) {
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
        }

        // Any earlier child of the custom container is removed first, so it holds at most one
        // custom view; nothing happens if the container is not found.
        public void setCustomView(View view) {
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            LinearLayout customLayout = window.findViewById(IdRes.custom_container);
            if (customLayout != null) {
                customLayout.removeAllViews();
                customLayout.addView(view);
            }
        }

        public void setMessageRes(int resId) {
            messageView.setText(resId);
        }

        public void setMessageText(CharSequence text) {
            messageView.setText(text);
        }

        private DialogCreator() {
            dialog = new AlertDialog.Builder(context).create();
            // The dialog is shown before setContentView so that the AlertDialog has installed its
            // own layout, which the inflated container then replaces.
            dialog.show();
            TabClickListener listener = new TabClickListener();
            if (dialog.getWindow() != null) {
                dialog.getWindow().clearFlags(131080);
                dialog.getWindow().setSoftInputMode(15);
            }

            window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            View container = LayoutInflater.from(context).inflate(LayoutRes.dialog_common, null);
            container.setFocusable(true);
            container.setFocusableInTouchMode(true);
            // This resource replaces the drawable set just above as the window background.
            window.setBackgroundDrawableResource(DrawableIds.dialog_background);
            window.setContentView(container);
            messageView = window.findViewById(IdRes.message);
            buttonLayout = window.findViewById(IdRes.button_layout);
            seekBar = window.findViewById(IdRes.seek_bar);
            pageLayout = window.findViewById(IdRes.page_layout);
            titleView = window.findViewById(IdRes.title);
            subtitleView = window.findViewById(IdRes.subtitle);
            editText = window.findViewById(IdRes.edit_text);
            firstTab = window.findViewById(IdRes.tab_first);
            firstTab.setOnClickListener(listener);
            secondTab = window.findViewById(IdRes.tab_second);
            secondTab.setOnClickListener(listener);
            thirdTab = window.findViewById(IdRes.tab_third);
            thirdTab.setOnClickListener(listener);
            hintView = window.findViewById(IdRes.hint);
            extraView = window.findViewById(IdRes.extra);
            footerView = window.findViewById(IdRes.footer);
            TextView firstBought = window.findViewById(IdRes.first_bought);
            // Both buttons are looked up inside the button row, not the whole window.
            positiveButton = buttonLayout.findViewById(IdRes.positive_button);
            negativeButton = buttonLayout.findViewById(IdRes.negative_button);
            gridView = window.findViewById(IdRes.grid_view);
            // A "0" typed into an empty field becomes "1"
            editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> source.equals("0") && dest.toString().length() == 0 ? "1" : null});
            // The content view replaces everything in the content layout, and is only placed if it
            // was set before the first show().
            if (contentView != null) {
                LinearLayout contentLayout = window.findViewById(IdRes.content_layout);
                contentLayout.removeAllViews();
                contentLayout.addView(contentView);
            }

            // This local shadows the field; the first tab and the first-bought label both show the
            // same value read from AppConfig.FIRST_BOUGHT.
            TextView firstTab = DialogBuilder.this.firstTab;
            ConfigItem config = AppConfig.FIRST_BOUGHT;
            firstTab.setText(config.get(context));
            firstBought.setText(config.get(context));
            // 0 means no message resource.
            if (messageResId != 0) {
                setMessageRes(messageResId);
            }

            // Applied after the resource message, so when both are set this text wins.
            if (message != null) {
                setMessageText(message);
            }

            // A button stays as the layout defines it unless a label is given; resource labels are
            // applied first.
            if (positiveTextRes != -1) {
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(positiveTextRes);
                positiveButton.setOnClickListener(positiveListener);
                if (isLollipop()) {
                    positiveButton.setElevation(0.0F);
                }
            }

            if (negativeTextRes != -1) {
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negativeTextRes);
                negativeButton.setOnClickListener(negativeListener);
                if (isLollipop()) {
                    negativeButton.setElevation(0.0F);
                }
            }

            // String labels are applied after resource labels, so when both exist the string wins;
            // the listener is the same either way.
            if (!isBlank(positiveText)) {
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(positiveText);
                positiveButton.setOnClickListener(positiveListener);
                if (isLollipop()) {
                    positiveButton.setElevation(0.0F);
                }
            }

            if (!isBlank(negativeText)) {
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negativeText);
                negativeButton.setOnClickListener(negativeListener);
                if (isLollipop()) {
                    negativeButton.setElevation(0.0F);
                }
            }

            if (backgroundRes != -1) {
                LinearLayout messageLayout = window.findViewById(IdRes.message_layout);
                messageLayout.setBackgroundResource(backgroundRes);
            }

            // A drawable is applied after the background resource, so it wins when both are set.
            if (background != null) {
                LinearLayout messageLayout = window.findViewById(IdRes.message_layout);
                ViewCompat.setBackground(messageLayout, background);
            }

            if (customView != null) {
                setCustomView(customView);
            }

            // Cancel mode comes from the stored field; later changes go through applyCancelable.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            // The dismiss listener is only attached here, so setOnDismissListener after the first
            // show() does not reach the live dialog.
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
        }
    }
}
