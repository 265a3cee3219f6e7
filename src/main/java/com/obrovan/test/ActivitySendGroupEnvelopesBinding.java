/*
 * Gives typed access to the fifteen required views of activity_send_group_envelopes: amount,
 * count, digit and blessing inputs with their labels and tips, a total, a send Button and a bottom
 * tip. inflate builds the tree, and bind resolves each ID below the returned root in declaration
 * order, throwing a NullPointerException that names the first missing ID. The binding holds view
 * references only and reads no text from them.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/** Binds R.layout.activity_send_group_envelopes. */
public final class ActivitySendGroupEnvelopesBinding implements ViewBinding {
    /**
     * Reached through getRoot; bind casts the root to LinearLayout, so the layout's top element
     * must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView textAmountRange;

    @NonNull
    public final EditText editAmount;

    @NonNull
    public final TextView textCurrencyUnit;

    @NonNull
    public final TextView textCountRange;

    @NonNull
    public final EditText editCount;

    /**
     * digitRow, digitLabel, editDigit, digitDivider and textDigitTip are all required.
     * findViewById still finds views whose visibility is GONE, so the layout may hide this row,
     * but removing any of these views from the XML makes bind throw.
     */
    @NonNull
    public final LinearLayout digitRow;

    @NonNull
    public final TextView digitLabel;

    @NonNull
    public final EditText editDigit;

    @NonNull
    public final View digitDivider;

    @NonNull
    public final TextView textDigitTip;

    @NonNull
    public final EditText editBlessing;

    @NonNull
    public final TextView textTotalAmount;

    /**
     * Declared as Button, so the view under R.id.btn_send_group_envelopes must be a Button or a
     * subclass of it; a plain TextView there fails with ClassCastException during bind.
     */
    @NonNull
    public final Button sendButton;

    @NonNull
    public final TextView textBottomTip;

    private ActivitySendGroupEnvelopesBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView textAmountRange, @NonNull EditText editAmount, @NonNull TextView textCurrencyUnit, @NonNull TextView textCountRange, @NonNull EditText editCount, @NonNull LinearLayout digitRow, @NonNull TextView digitLabel, @NonNull EditText editDigit, @NonNull View digitDivider, @NonNull TextView textDigitTip, @NonNull EditText editBlessing, @NonNull TextView textTotalAmount, @NonNull Button sendButton, @NonNull TextView textBottomTip) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.textAmountRange = textAmountRange;
        this.editAmount = editAmount;
        this.textCurrencyUnit = textCurrencyUnit;
        this.textCountRange = textCountRange;
        this.editCount = editCount;
        this.digitRow = digitRow;
        this.digitLabel = digitLabel;
        this.editDigit = editDigit;
        this.digitDivider = digitDivider;
        this.textDigitTip = textDigitTip;
        this.editBlessing = editBlessing;
        this.textTotalAmount = textTotalAmount;
        this.sendButton = sendButton;
        this.textBottomTip = textBottomTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySendGroupEnvelopesBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root gets no LayoutParams from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySendGroupEnvelopesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed at false so this call returns the inflated root; the explicit addView
        // afterwards performs the attach when asked. parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_send_group_envelopes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySendGroupEnvelopesBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error path with id still
        // holding the ID just searched, avoiding fifteen nested ifs.
        missingId: {
            id = R.id.back_send_group_envelopes;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.text_send_group_envelopes_amount_range;
            TextView textAmountRange = rootView.findViewById(id);
            if (textAmountRange == null) {
                break missingId;
            }
            id = R.id.edit_send_group_envelopes_amount;
            EditText editAmount = rootView.findViewById(id);
            if (editAmount == null) {
                break missingId;
            }
            id = R.id.text_send_group_envelopes_currency;
            TextView textCurrencyUnit = rootView.findViewById(id);
            if (textCurrencyUnit == null) {
                break missingId;
            }
            id = R.id.text_send_group_envelopes_count_range;
            TextView textCountRange = rootView.findViewById(id);
            if (textCountRange == null) {
                break missingId;
            }
            id = R.id.edit_send_group_envelopes_count;
            EditText editCount = rootView.findViewById(id);
            if (editCount == null) {
                break missingId;
            }
            id = R.id.layout_send_group_envelopes_digit;
            LinearLayout digitRow = rootView.findViewById(id);
            if (digitRow == null) {
                break missingId;
            }
            id = R.id.text_send_group_envelopes_digit_label;
            TextView digitLabel = rootView.findViewById(id);
            if (digitLabel == null) {
                break missingId;
            }
            id = R.id.edit_send_group_envelopes_digit;
            EditText editDigit = rootView.findViewById(id);
            if (editDigit == null) {
                break missingId;
            }
            id = R.id.view_send_group_envelopes_digit_divider;
            // Kept as a plain View, so any view type may carry
            // R.id.view_send_group_envelopes_digit_divider.
            View digitDivider = rootView.findViewById(id);
            if (digitDivider == null) {
                break missingId;
            }
            id = R.id.text_send_group_envelopes_digit_tip;
            TextView textDigitTip = rootView.findViewById(id);
            if (textDigitTip == null) {
                break missingId;
            }
            id = R.id.edit_send_group_envelopes_blessing;
            EditText editBlessing = rootView.findViewById(id);
            if (editBlessing == null) {
                break missingId;
            }
            id = R.id.text_send_group_envelopes_total;
            TextView textTotalAmount = rootView.findViewById(id);
            if (textTotalAmount == null) {
                break missingId;
            }
            id = R.id.btn_send_group_envelopes;
            Button sendButton = rootView.findViewById(id);
            if (sendButton == null) {
                break missingId;
            }
            id = R.id.text_send_group_envelopes_bottom_tip;
            TextView textBottomTip = rootView.findViewById(id);
            if (textBottomTip == null) {
                break missingId;
            }
            // Reached only when all fifteen lookups succeeded. The argument order must match the
            // constructor's parameter order, because several neighbours share a type and a swap
            // would still compile.
            return new ActivitySendGroupEnvelopesBinding((LinearLayout) rootView, backButton, textAmountRange, editAmount, textCurrencyUnit, textCountRange, editCount, digitRow, digitLabel, editDigit, digitDivider, textDigitTip, editBlessing, textTotalAmount, sendButton, textBottomTip);
        }
        // Example: with editBlessing missing, id is R.id.edit_send_group_envelopes_blessing,
        // getResourceName yields its package:id/entry name, and the two views after it are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
