/*
 * View binding for the borrow-quota screen: inflate builds the view tree, and bind looks up each
 * required child by ID and fails with the name of the first one it cannot find. bind requires
 * thirteen child views, and the public fields expose the back button and the amount and unit text
 * views. The root must be a ConstraintLayout, because bind casts it.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.BackButton;
import com.alpha.tg050201.R;

public final class BorrowMyQuotaBinding implements ViewBinding {
    /**
     * Root view returned by getRoot, taken from the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final BackButton backButton;
    @NonNull
    public final TextView availableAmountText;
    @NonNull
    public final TextView borrowedAmountText;
    @NonNull
    public final TextView borrowedQuotaUnitText;
    @NonNull
    public final TextView moneyUnitText;
    @NonNull
    public final TextView totalAmountText;
    @NonNull
    public final TextView totalQuotaUnitText;

    /**
     * Private, so instances come only from bind, which passes every view non-null.
     */
    private BorrowMyQuotaBinding(@NonNull ConstraintLayout rootLayout, @NonNull BackButton backButton,
            @NonNull View cardContent, @NonNull RelativeLayout navLayout, @NonNull ImageView quotaCard,
            @NonNull TextView availableAmountText, @NonNull TextView availableQuotaText,
            @NonNull TextView borrowedAmountText, @NonNull TextView borrowedQuotaText,
            @NonNull TextView borrowedQuotaUnitText, @NonNull TextView moneyUnitText,
            @NonNull TextView totalAmountText, @NonNull TextView totalQuotaText,
            @NonNull TextView totalQuotaUnitText) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.availableAmountText = availableAmountText;
        this.borrowedAmountText = borrowedAmountText;
        this.borrowedQuotaUnitText = borrowedQuotaUnitText;
        this.moneyUnitText = moneyUnitText;
        this.totalAmountText = totalAmountText;
        this.totalQuotaUnitText = totalQuotaUnitText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BorrowMyQuotaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout attributes in the root that depend on a container
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BorrowMyQuotaBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so that layout params are generated for it, while attaching stays a
        // separate explicit step; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_borrow_my_quota, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns a binding over the same root whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static BorrowMyQuotaBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a failed lookup it still names the
        // missing view for the error message.
        int id;
        // Labeled block: a successful chain of lookups returns from the innermost branch, while
        // any null check falls through to the break below. Reaching the code after the block
        // therefore means a view was missing.
        missingId: {
            id = R.id.back_button;
            BackButton backButton = rootView.findViewById(id);
            if (backButton != null) {
                id = R.id.card_content;
                View cardContent = rootView.findViewById(id);
                if (cardContent != null) {
                    id = R.id.layout_info_notice_nav;
                    RelativeLayout navLayout = rootView.findViewById(id);
                    if (navLayout != null) {
                        id = R.id.quota_card;
                        ImageView quotaCard = rootView.findViewById(id);
                        if (quotaCard != null) {
                            id = R.id.tv_available_amount;
                            TextView availableAmountText = rootView.findViewById(id);
                            if (availableAmountText != null) {
                                id = R.id.tv_available_quota;
                                TextView availableQuotaText = rootView.findViewById(id);
                                if (availableQuotaText != null) {
                                    id = R.id.tv_borrowed_amount;
                                    TextView borrowedAmountText = rootView.findViewById(id);
                                    if (borrowedAmountText != null) {
                                        id = R.id.tv_borrowed_quota;
                                        TextView borrowedQuotaText = rootView.findViewById(id);
                                        if (borrowedQuotaText != null) {
                                            id = R.id.tv_borrowed_quota_money_unit;
                                            TextView borrowedQuotaUnitText = rootView.findViewById(id);
                                            if (borrowedQuotaUnitText != null) {
                                                id = R.id.tv_money_unit;
                                                TextView moneyUnitText = rootView.findViewById(id);
                                                if (moneyUnitText != null) {
                                                    id = R.id.tv_total_amount;
                                                    TextView totalAmountText = rootView.findViewById(id);
                                                    if (totalAmountText != null) {
                                                        id = R.id.tv_total_quota;
                                                        TextView totalQuotaText = rootView.findViewById(id);
                                                        if (totalQuotaText != null) {
                                                            id = R.id.tv_total_quota_money_unit;
                                                            TextView totalQuotaUnitText = rootView.findViewById(id);
                                                            if (totalQuotaUnitText != null) {
                                                                // Reached only when all thirteen lookups succeed; if
                                                                // rootView is not a ConstraintLayout, the cast
                                                                // throws.
                                                                return new BorrowMyQuotaBinding((ConstraintLayout) rootView, backButton, cardContent, navLayout, quotaCard, availableAmountText, availableQuotaText, borrowedAmountText, borrowedQuotaText, borrowedQuotaUnitText, moneyUnitText, totalAmountText, totalQuotaText, totalQuotaUnitText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Lookups run in order, so the first missing view is the one reported. For example, if
        // tv_money_unit is absent, id still equals R.id.tv_money_unit and the message carries its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
