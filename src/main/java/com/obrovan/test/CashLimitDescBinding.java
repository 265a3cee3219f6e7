/*
 * Wraps the inflated cash limit description layout, holding its root LinearLayout and nine child
 * views so callers reach them as fields instead of repeated findViewById calls. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each child by id and
 * builds the instance only when every lookup succeeds; otherwise it throws, naming the first id
 * that was not found.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.BackButton;
import com.alpha.tg050201.R;

public final class CashLimitDescBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it is given to LinearLayout, so a root of any other
     * type fails with a ClassCastException after the lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BackButton backChargeLimitDescription;

    @NonNull
    public final LinearLayout layoutCashLimitDescription5;

    @NonNull
    public final RelativeLayout layoutChargeLimitNavigator;

    @NonNull
    public final TextView textCashLimitDescription1;

    @NonNull
    public final TextView textCashLimitDescription2;

    @NonNull
    public final TextView textCashLimitDescription3;

    @NonNull
    public final TextView textCashLimitDescription4;

    @NonNull
    public final TextView textCashLimitDescription5;

    @NonNull
    public final View viewChargeLimitStatusBar;

    /**
     * Private, so instances come only from bind, which has already checked every view argument for
     * null.
     */
    private CashLimitDescBinding(@NonNull LinearLayout rootView,
            @NonNull BackButton backChargeLimitDescription,
            @NonNull LinearLayout layoutCashLimitDescription5,
            @NonNull RelativeLayout layoutChargeLimitNavigator,
            @NonNull TextView textCashLimitDescription1,
            @NonNull TextView textCashLimitDescription2,
            @NonNull TextView textCashLimitDescription3,
            @NonNull TextView textCashLimitDescription4,
            @NonNull TextView textCashLimitDescription5, @NonNull View viewChargeLimitStatusBar) {
        this.rootView = rootView;
        this.backChargeLimitDescription = backChargeLimitDescription;
        this.layoutCashLimitDescription5 = layoutCashLimitDescription5;
        this.layoutChargeLimitNavigator = layoutChargeLimitNavigator;
        this.textCashLimitDescription1 = textCashLimitDescription1;
        this.textCashLimitDescription2 = textCashLimitDescription2;
        this.textCashLimitDescription3 = textCashLimitDescription3;
        this.textCashLimitDescription4 = textCashLimitDescription4;
        this.textCashLimitDescription5 = textCashLimitDescription5;
        this.viewChargeLimitStatusBar = viewChargeLimitStatusBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static CashLimitDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it is used for addView. The
     * inflater is always given false and attachment is done by hand, so the binding wraps the
     * layout root rather than the parent.
     */
    @NonNull
    public static CashLimitDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cash_limit_des, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashLimitDescBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;

        // The labeled block gives failures a single exit: any null lookup breaks out past the
        // return and skips all later lookups, while success returns from inside the block.
        missingId: {
            // Lookups run in this fixed order, so if several views are missing only the first one,
            // starting with the back button, is reported.
            id = R.id.back_charge_limit_description;
            BackButton backChargeLimitDescription = rootView.findViewById(id);

            if (backChargeLimitDescription == null) {
                break missingId;
            }

            id = R.id.layout_cash_limit_description5;
            LinearLayout layoutCashLimitDescription5 = rootView.findViewById(id);

            if (layoutCashLimitDescription5 == null) {
                break missingId;
            }

            id = R.id.layout_charge_limit_navigator;
            RelativeLayout layoutChargeLimitNavigator = rootView.findViewById(id);

            if (layoutChargeLimitNavigator == null) {
                break missingId;
            }

            id = R.id.text_cash_limit_description1;
            TextView textCashLimitDescription1 = rootView.findViewById(id);

            if (textCashLimitDescription1 == null) {
                break missingId;
            }

            id = R.id.text_cash_limit_description2;
            TextView textCashLimitDescription2 = rootView.findViewById(id);

            if (textCashLimitDescription2 == null) {
                break missingId;
            }

            id = R.id.text_cash_limit_description3;
            TextView textCashLimitDescription3 = rootView.findViewById(id);

            if (textCashLimitDescription3 == null) {
                break missingId;
            }

            id = R.id.text_cash_limit_description4;
            TextView textCashLimitDescription4 = rootView.findViewById(id);

            if (textCashLimitDescription4 == null) {
                break missingId;
            }

            id = R.id.text_cash_limit_description5;
            TextView textCashLimitDescription5 = rootView.findViewById(id);

            if (textCashLimitDescription5 == null) {
                break missingId;
            }

            id = R.id.view_charge_limit_status_bar;
            View viewChargeLimitStatusBar = rootView.findViewById(id);

            if (viewChargeLimitStatusBar == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned a view.
            return new CashLimitDescBinding((LinearLayout) rootView, backChargeLimitDescription,
                    layoutCashLimitDescription5, layoutChargeLimitNavigator,
                    textCashLimitDescription1, textCashLimitDescription2, textCashLimitDescription3,
                    textCashLimitDescription4, textCashLimitDescription5, viewChargeLimitStatusBar);
        }

        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);

        // Throwing here means a binding never exists with a null field; the caller gets the error
        // at bind time instead of on later use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
