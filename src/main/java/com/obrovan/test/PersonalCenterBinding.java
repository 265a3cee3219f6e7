/*
 * Holds typed references to the 25 named views of the personal_center layout. inflate creates the
 * view unattached and optionally adds it to a parent. bind casts the root to NestedScrollView, and
 * the constructor looks up every id through find, so a binding exists only when all views were
 * found. Every field is therefore non-null and final, and the one-argument inflate is the
 * parentless case.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/**
 * Binding for the personal_center layout; its root view must be a NestedScrollView.
 */
public final class PersonalCenterBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, typed as NestedScrollView rather than View.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final LinearLayout layoutPersonalHeader;
    @NonNull
    public final ImageView imagePersonalLoginAvatar;
    @NonNull
    public final LinearLayout layoutPersonalLoggedIn;
    @NonNull
    public final TextView textPersonalUserCode;
    @NonNull
    public final ImageView imagePersonalLevel;
    @NonNull
    public final TextView textPersonalRebate;
    @NonNull
    public final TextView textPersonalSign;
    @NonNull
    public final LinearLayout layoutPersonalContinueSign;
    @NonNull
    public final TextView textPersonalExperience;
    @NonNull
    public final ProgressBar progressPersonalExperience;
    @NonNull
    public final TextView textPersonalFreeTrialBalance;
    @NonNull
    public final LinearLayout layoutPersonalLoggedOut;
    @NonNull
    public final TextView textPersonalCenterLogin;
    @NonNull
    public final TextView textPersonalCenterRegister;
    @NonNull
    public final LinearLayout layoutPersonalFunds;
    @NonNull
    public final LinearLayout layoutPersonalBalance;
    @NonNull
    public final TextView textPersonalBalance;
    /**
     * Named like a layout, but this field is a TextView, and the value from find must be one.
     */
    @NonNull
    public final TextView layoutPersonalCharge;
    /**
     * Also a TextView despite its layout prefix.
     */
    @NonNull
    public final TextView layoutPersonalWithdraw;
    @NonNull
    public final LinearLayout llYubaoEnter;
    @NonNull
    public final LinearLayout layoutYubaoBanner;
    @NonNull
    public final LinearLayout llYueb;
    @NonNull
    public final LinearLayout llJiebei;
    @NonNull
    public final RecyclerView recyclerPersonalMenu;
    @NonNull
    public final TextView textPersonalGiftAvailable;

    /**
     * Lookups run in field order, so when several ids are missing the exception names the first
     * one listed here.
     */
    private PersonalCenterBinding(@NonNull NestedScrollView rootView) {
        this.rootView = rootView;
        layoutPersonalHeader = find(rootView, R.id.layout_personal_header);
        imagePersonalLoginAvatar = find(rootView, R.id.image_personal_login_avatar);
        layoutPersonalLoggedIn = find(rootView, R.id.layout_personal_logged_in);
        textPersonalUserCode = find(rootView, R.id.text_personal_user_code);
        imagePersonalLevel = find(rootView, R.id.image_personal_level);
        textPersonalRebate = find(rootView, R.id.text_personal_rebate);
        textPersonalSign = find(rootView, R.id.text_personal_sign);
        layoutPersonalContinueSign = find(rootView, R.id.layout_personal_continue_sign);
        textPersonalExperience = find(rootView, R.id.text_personal_experience);
        progressPersonalExperience = find(rootView, R.id.progress_personal_experience);
        textPersonalFreeTrialBalance = find(rootView, R.id.text_personal_free_trial_balance);
        layoutPersonalLoggedOut = find(rootView, R.id.layout_personal_logged_out);
        textPersonalCenterLogin = find(rootView, R.id.text_personal_center_login);
        textPersonalCenterRegister = find(rootView, R.id.text_personal_center_register);
        layoutPersonalFunds = find(rootView, R.id.layout_personal_funds);
        layoutPersonalBalance = find(rootView, R.id.layout_personal_balance);
        textPersonalBalance = find(rootView, R.id.text_personal_balance);
        layoutPersonalCharge = find(rootView, R.id.layout_personal_charge);
        layoutPersonalWithdraw = find(rootView, R.id.layout_personal_withdraw);
        llYubaoEnter = find(rootView, R.id.ll_yubao_enter);
        layoutYubaoBanner = find(rootView, R.id.layout_yubao_banner);
        llYueb = find(rootView, R.id.ll_yueb);
        llJiebei = find(rootView, R.id.ll_jiebei);
        recyclerPersonalMenu = find(rootView, R.id.recycler_personal_menu);
        textPersonalGiftAvailable = find(rootView, R.id.text_personal_gift_available);
    }

    /** Looks one view up; a missing one fails with its id name. */
    private static <T extends View> T find(View rootView, int id) {
        // T is inferred from the field being assigned. A view of another class fails with
        // ClassCastException at that assignment, not inside this method.
        T view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName turns the id into its package:type/entry form for the message. It
            // throws its own exception if the id is not a resource.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public static PersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root itself is returned and can be cast in bind.
        // Adding it afterwards requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.personal_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the root's layout_ attributes, as it does for any
        // null root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalCenterBinding bind(@NonNull View rootView) {
        // The cast fails with ClassCastException if the layout's root is not a NestedScrollView.
        return new PersonalCenterBinding((NestedScrollView) rootView);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
