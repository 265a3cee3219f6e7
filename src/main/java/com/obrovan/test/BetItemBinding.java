/*
 * Wraps the bet-slip row layout in a typed binding. inflate creates the view tree unattached, adds
 * it to the parent only on request, and hands the root to bind. bind resolves all ten child views
 * through find and builds the binding in a single constructor call. BetViewHolder copies these
 * fields, so their names are what the slip adapter works with.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/** Binding for item_slip_bet, one row of the bet slip: number, odds, win, stake field and its delete button. */
public final class BetItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final ImageView numberIcon;
    public final TextView numberText;
    public final TextView oddsText;
    public final TextView betAmountText;
    public final TextView betEquivalentText;
    public final EditText amountInput;
    public final TextView amountMirror;
    public final TextView amountEquivalentText;
    public final View actionButton;
    public final View focusView;

    /**
     * The parameter order must match the find calls in bind. Several parameters are TextView, so
     * swapping two of them there still compiles and silently mislabels the fields.
     */
    private BetItemBinding(LinearLayout rootView, ImageView numberIcon, TextView numberText, TextView oddsText,
                           TextView betAmountText, TextView betEquivalentText, EditText amountInput, TextView amountMirror,
                           TextView amountEquivalentText, View actionButton, View focusView) {
        this.rootView = rootView;
        this.numberIcon = numberIcon;
        this.numberText = numberText;
        this.oddsText = oddsText;
        this.betAmountText = betAmountText;
        this.betEquivalentText = betEquivalentText;
        this.amountInput = amountInput;
        this.amountMirror = amountMirror;
        this.amountEquivalentText = amountEquivalentText;
        this.actionButton = actionButton;
        this.focusView = focusView;
    }

    @NonNull
    public static BetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached either way, so bind always receives the layout's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.item_slip_bet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BetItemBinding bind(@NonNull View rootView) {
        // Java evaluates the arguments left to right, so the first absent id in this list is the
        // one reported. The root must be a LinearLayout, or the cast throws.
        return new BetItemBinding((LinearLayout) rootView,
                find(rootView, R.id.iv_slip_number), find(rootView, R.id.tv_slip_number),
                find(rootView, R.id.tv_slip_odds), find(rootView, R.id.tv_slip_win),
                find(rootView, R.id.tv_slip_win_equivalent), find(rootView, R.id.et_slip_amount),
                find(rootView, R.id.tv_slip_amount), find(rootView, R.id.tv_slip_amount_equivalent),
                find(rootView, R.id.btn_action), find(rootView, R.id.view_slip_focus));
    }

    /** Fails at once with the resource name instead of building a binding with a null field. */
    private static <T extends View> T find(View rootView, int id) {
        // T is inferred from the constructor parameter each call fills. A view of the wrong class
        // therefore fails with ClassCastException in bind, where the result is passed on, not on
        // this line.
        T view = rootView.findViewById(id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
