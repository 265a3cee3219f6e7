/*
 * View binding for the activity_withdraw_bank_card_item row layout, holding typed references to a
 * bank image, name and card-number texts and a corner icon under a ConstraintLayout root. inflate
 * builds the layout and hands it to bind, which looks up each child and constructs the binding.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class WithdrawBankCardItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView bankImage;
    @NonNull
    public final TextView bankName;
    @NonNull
    public final TextView cardNo;
    @NonNull
    public final ImageView cornerIcon;
    @NonNull
    public final ConstraintLayout rootContainer;

    private WithdrawBankCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bankImage, @NonNull TextView bankName, @NonNull TextView cardNo, @NonNull ImageView cornerIcon, @NonNull ConstraintLayout rootContainer) {
        this.rootView = rootView;
        this.bankImage = bankImage;
        this.bankName = bankName;
        this.cardNo = cardNo;
        this.cornerIcon = cornerIcon;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WithdrawBankCardItemBinding bind(@NonNull View view) {
        // Children are looked up in a fixed order and id always holds the one just requested, so
        // the exception names the first missing view. The root view itself is cast to
        // ConstraintLayout and serves as both rootView and rootContainer.
        int id = R.id.bank_image;
        ImageView bankImage = (ImageView) view.findViewById(id);
        if (bankImage != null) {
            id = R.id.bank_name;
            TextView bankName = (TextView) view.findViewById(id);
            if (bankName != null) {
                id = R.id.card_no;
                TextView cardNo = (TextView) view.findViewById(id);
                if (cardNo != null) {
                    id = R.id.iv_corner_icon;
                    ImageView cornerIcon = (ImageView) view.findViewById(id);
                    if (cornerIcon != null) {
                        ConstraintLayout rootContainer = (ConstraintLayout) view;
                        return new WithdrawBankCardItemBinding((ConstraintLayout) view, bankImage, bankName, cardNo, cornerIcon, rootContainer);
                    }
                }
            }
        }
        // Reached only when one of the lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static WithdrawBankCardItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false so layout params come from viewGroup, then adds the
        // view by hand; attachToParent true therefore needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.activity_withdraw_bank_card_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
