/*
 * Looks up the three views of the borrow form once and keeps them as fields: the quota label, the
 * amount input and the submit button. inflate always inflates the layout detached and then
 * attaches it by hand. bind throws at once, naming the resource, if any view is absent. A layout
 * change that drops one of these IDs therefore fails on the first inflate instead of as a null
 * later on.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/** Binding of activity_borrow_amount: the amount form of the borrow and repay screens. */
public final class BorrowAmountBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvBorrowQuota;
    public final EditText etBorrowAmount;
    public final Button btnBorrowSubmit;

    private BorrowAmountBinding(LinearLayout rootView, TextView tvBorrowQuota, EditText etBorrowAmount, Button btnBorrowSubmit) {
        this.rootView = rootView;
        this.tvBorrowQuota = tvBorrowQuota;
        this.etBorrowAmount = etBorrowAmount;
        this.btnBorrowSubmit = btnBorrowSubmit;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true needs a non-null parent, or addView throws NullPointerException.
     */
    public static BorrowAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // rather than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_borrow_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BorrowAmountBinding bind(@NonNull View rootView) {
        // id keeps the last ID looked up, so after a break it names the view that was missing.
        int id;
        missingId: {
            id = R.id.tv_borrow_quota;
            TextView tvBorrowQuota = rootView.findViewById(id);
            if (tvBorrowQuota == null) {
                break missingId;
            }
            id = R.id.et_borrow_amount;
            EditText etBorrowAmount = rootView.findViewById(id);
            if (etBorrowAmount == null) {
                break missingId;
            }
            id = R.id.btn_borrow_submit;
            Button btnBorrowSubmit = rootView.findViewById(id);
            if (btnBorrowSubmit == null) {
                break missingId;
            }
            // The root must itself be a LinearLayout; any other root throws ClassCastException
            // here.
            return new BorrowAmountBinding((LinearLayout) rootView, tvBorrowQuota, etBorrowAmount, btnBorrowSubmit);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
