/*
 * Gives typed, non-null references to the views of layout fragment_personal_center_x, so callers
 * avoid repeated lookups. inflate creates the layout and passes its root to bind. bind looks up
 * thirty-nine IDs in a fixed order and builds an instance only when every one is found; otherwise
 * it throws, naming the first missing ID. Twenty-eight of the found views become public final
 * fields and the root is returned by getRoot. The other eleven must exist but are not kept. An
 * instance never changes after it is built.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.book.widget.MaxWidthTextView;
import com.alpha.tg050201.R;

/**
 * Implementing ViewBinding's single method getRoot lets code that handles bindings generically
 * reach the root view without knowing this class.
 */
public final class FragmentPersonalCenterBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to NestedScrollView; it is final, so getRoot
     * returns one root for the binding's whole life.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
     * call shows or hides a whole block. Which views those are is defined in the layout, not here.
     */
    @NonNull
    public final Group giftGlobalGroup;

    /**
     * Another Group; bind rejects the layout if gift_group is absent, and checks it right after
     * gift_global_group.
     */
    @NonNull
    public final Group giftGroup;

    /**
     * Like the other Group fields, it holds no views itself; callers change its visibility to
     * change the views it references all together.
     */
    @NonNull
    public final Group groupFreeTrail;

    /**
     * Fifth check in bind; if group_login_info is missing, the exception names it even though the
     * four lookups before it succeeded.
     */
    @NonNull
    public final Group groupLoginInfo;

    /**
     * Exposed as is; the binding never sets an image on it, so drawing content is left to the
     * caller.
     */
    @NonNull
    public final ImageView imagePersonalLoginAvatar;

    /**
     * Checked ninth, right after the avatar. Both ImageView fields are filled only if every other
     * ID also resolves, because building the binding is all or nothing.
     */
    @NonNull
    public final ImageView imageUserLevelIcon;

    /**
     * ivGiftCenterLeft and ivGiftCenterRight are separate lookups, so the exception tells which
     * side is missing from the layout.
     */
    @NonNull
    public final ImageView ivGiftCenterLeft;

    @NonNull
    public final ImageView ivGiftCenterRight;

    /**
     * Typed as LinearLayout, so the view under layout_personal_balance must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout layoutPersonalBalance;

    /**
     * As with each LinearLayout field, the binding adds or removes no children; it only exposes
     * the instance inflated from the layout.
     */
    @NonNull
    public final LinearLayout layoutPersonalCenterNologin;

    @NonNull
    public final LinearLayout layoutPersonalContinueSign;

    /**
     * One of the two camel-case IDs; bind looks it up through R.id.localeImage, so the layout ID
     * must keep this exact spelling and case.
     */
    @NonNull
    public final ImageView localeImage;

    /**
     * Paired with localeImage; the two are the nineteenth and twentieth checks in bind.
     */
    @NonNull
    public final TextView localeText;

    /**
     * Only the reference is held; its range and progress values are whatever the layout and
     * callers set.
     */
    @NonNull
    public final ProgressBar progressBarPersonalExperience;

    /**
     * A RecyclerView shows nothing until the caller gives it a layout manager and an adapter; this
     * class supplies only the reference.
     */
    @NonNull
    public final RecyclerView recycler;

    /**
     * As with every view here, it must be touched only from the thread that owns the view
     * hierarchy, the UI thread.
     */
    @NonNull
    public final TextView textPersonalBalance;

    /**
     * The login and register text views are separate fields, checked one after the other as the
     * twenty-fourth and twenty-fifth steps.
     */
    @NonNull
    public final TextView textPersonalCenterLogin;

    @NonNull
    public final TextView textPersonalCenterRegister;

    @NonNull
    public final TextView textPersonalContinueSign;

    @NonNull
    public final TextView textPersonalGiftTip;

    @NonNull
    public final TextView textPersonalSign;

    /**
     * Kept as MaxWidthTextView, so callers can use that class's own methods on it without a cast.
     */
    @NonNull
    public final MaxWidthTextView textPersonalUsername;

    /**
     * Checked thirtieth. The three tv_ fields kept here are followed in bind by tv_setting, which
     * is checked but not stored.
     */
    @NonNull
    public final TextView tvCreditConversion;

    @NonNull
    public final TextView tvPersonalCash;

    @NonNull
    public final TextView tvPersonalCharge;

    /**
     * Held as a plain View, so any widget class under v_gift_center_global passes bind; callers
     * that need a subtype must cast.
     */
    @NonNull
    public final View vGiftCenterGlobal;

    /**
     * vSetting is kept, while ivSetting and tvSetting are looked up but not kept, so only this one
     * of the three can be reached by callers.
     */
    @NonNull
    public final View vSetting;

    /**
     * A plain View; together with vSetting and vGiftCenterGlobal it is one of three plain-View
     * fields.
     */
    @NonNull
    public final View vTop;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. Parameters follow bind's lookup order, which is alphabetical by ID name; placing a new
     * view at its sorted position keeps both lists aligned.
     */
    private FragmentPersonalCenterBinding(@NonNull NestedScrollView rootView,
                                          @NonNull Group giftGlobalGroup,
                                          @NonNull Group giftGroup,
                                          @NonNull TextView globalGiftCenterText,
                                          @NonNull Group groupFreeTrail,
                                          @NonNull Group groupLoginInfo,
                                          @NonNull Guideline guideLeft,
                                          @NonNull Guideline guideRight,
                                          @NonNull ImageView imagePersonalLoginAvatar,
                                          @NonNull ImageView imageUserLevelIcon,
                                          @NonNull ImageView ivBottomLine,
                                          @NonNull ImageView ivGiftCenterLeft,
                                          @NonNull ImageView ivGiftCenterRight,
                                          @NonNull ImageView ivSetting,
                                          @NonNull View ivTop,
                                          @NonNull LinearLayout layoutButtons,
                                          @NonNull LinearLayout layoutPersonalBalance,
                                          @NonNull LinearLayout layoutPersonalCenterNologin,
                                          @NonNull LinearLayout layoutPersonalContinueSign,
                                          @NonNull ImageView localeImage,
                                          @NonNull TextView localeText,
                                          @NonNull ProgressBar progressBarPersonalExperience,
                                          @NonNull RecyclerView recycler,
                                          @NonNull TextView textPersonalBalance,
                                          @NonNull TextView textPersonalCenterLogin,
                                          @NonNull TextView textPersonalCenterRegister,
                                          @NonNull TextView textPersonalContinueSign,
                                          @NonNull TextView textPersonalGiftTip,
                                          @NonNull TextView textPersonalSign,
                                          @NonNull MaxWidthTextView textPersonalUsername,
                                          @NonNull TextView tvCreditConversion,
                                          @NonNull TextView tvPersonalCash,
                                          @NonNull TextView tvPersonalCharge,
                                          @NonNull TextView tvSetting,
                                          @NonNull View vBalanceRelated,
                                          @NonNull View vGiftCenter,
                                          @NonNull View vGiftCenterGlobal,
                                          @NonNull View vSetting,
                                          @NonNull View vTop,
                                          @NonNull View view2) {
        // Only rootView and the twenty-eight assignments below are kept. globalGiftCenterText,
        // guideLeft, guideRight, ivBottomLine, ivSetting, ivTop, layoutButtons, tvSetting,
        // vBalanceRelated, vGiftCenter and view2 are taken in and dropped, so they serve only as
        // checks that these views exist.
        this.rootView = rootView;
        // Fields are assigned in parameter order; skipped parameters just have no matching field.
        this.giftGlobalGroup = giftGlobalGroup;
        this.giftGroup = giftGroup;
        this.groupFreeTrail = groupFreeTrail;
        this.groupLoginInfo = groupLoginInfo;
        this.imagePersonalLoginAvatar = imagePersonalLoginAvatar;
        this.imageUserLevelIcon = imageUserLevelIcon;
        this.ivGiftCenterLeft = ivGiftCenterLeft;
        this.ivGiftCenterRight = ivGiftCenterRight;
        this.layoutPersonalBalance = layoutPersonalBalance;
        this.layoutPersonalCenterNologin = layoutPersonalCenterNologin;
        this.layoutPersonalContinueSign = layoutPersonalContinueSign;
        this.localeImage = localeImage;
        this.localeText = localeText;
        this.progressBarPersonalExperience = progressBarPersonalExperience;
        this.recycler = recycler;
        this.textPersonalBalance = textPersonalBalance;
        this.textPersonalCenterLogin = textPersonalCenterLogin;
        this.textPersonalCenterRegister = textPersonalCenterRegister;
        this.textPersonalContinueSign = textPersonalContinueSign;
        this.textPersonalGiftTip = textPersonalGiftTip;
        this.textPersonalSign = textPersonalSign;
        this.textPersonalUsername = textPersonalUsername;
        this.tvCreditConversion = tvCreditConversion;
        this.tvPersonalCash = tvPersonalCash;
        this.tvPersonalCharge = tvPersonalCharge;
        this.vGiftCenterGlobal = vGiftCenterGlobal;
        this.vSetting = vSetting;
        // Nothing reassigns a field after this point, since every field is final.
        this.vTop = vTop;
    }

    /**
     * Returns the root typed as NestedScrollView, which the interface's View return type allows,
     * so callers can scroll it without a cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching and, when attachToParent is true, adds the root to parent
     * afterwards; parent must then be non-null or addView throws NullPointerException. A non-null
     * parent with attachToParent false still lets the inflater size the root with parent's layout
     * params.
     */
    @NonNull
    public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // This is the one layout the binding is built for; a root from any other layout makes bind
        // fail at the first ID it lacks.
        View root = inflater.inflate(R.layout.fragment_personal_center_x, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attached and detached roots go through the same bind path. Lookups search from the root
        // downward, so attaching does not change the result.
        return bind(root);
    }

    /**
     * Returns a binding only when all thirty-nine IDs resolve under rootView. rootView itself must
     * be a NestedScrollView, or the cast at construction throws ClassCastException after every
     * lookup has passed.
     */
    @NonNull
    public static FragmentPersonalCenterBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. Each step assigns it before its lookup, so when one
        // returns null the throw at the end reports exactly that ID; for example, a missing
        // recycler leaves id equal to R.id.recycler.
        int id;
        id = R.id.gift_global_group;
        // findViewById searches rootView and all its descendants; a null result skips every nested
        // block below and drops to the throw with id still set to gift_global_group.
        Group giftGlobalGroup = rootView.findViewById(R.id.gift_global_group);
        if (giftGlobalGroup != null) {
            id = R.id.gift_group;
            // Second check. Like every step it runs only after the one before it found its view,
            // so lookups stop at the first missing ID.
            Group giftGroup = rootView.findViewById(R.id.gift_group);
            if (giftGroup != null) {
                id = R.id.global_gift_center_text;
                // Third check; global_gift_center_text must exist but is not stored, so removing
                // it from the layout breaks bind even though no field refers to it.
                TextView globalGiftCenterText = rootView.findViewById(R.id.global_gift_center_text);
                if (globalGiftCenterText != null) {
                    id = R.id.group_free_trail;
                    Group groupFreeTrail = rootView.findViewById(R.id.group_free_trail);
                    if (groupFreeTrail != null) {
                        id = R.id.group_login_info;
                        Group groupLoginInfo = rootView.findViewById(R.id.group_login_info);
                        if (groupLoginInfo != null) {
                            id = R.id.guide_left;
                            // Both guidelines are invisible positioning helpers for
                            // ConstraintLayout; each must be present, but neither is passed on to
                            // a field.
                            Guideline guideLeft = rootView.findViewById(R.id.guide_left);
                            if (guideLeft != null) {
                                id = R.id.guide_right;
                                // Looked up only after guide_left succeeded, so a layout missing
                                // both reports guide_left.
                                Guideline guideRight = rootView.findViewById(R.id.guide_right);
                                if (guideRight != null) {
                                    id = R.id.image_personal_login_avatar;
                                    // First stored view after the guidelines; this and the lookups
                                    // after it feed the constructor in the same order.
                                    ImageView imagePersonalLoginAvatar = rootView.findViewById(R.id.image_personal_login_avatar);
                                    if (imagePersonalLoginAvatar != null) {
                                        id = R.id.image_user_level_icon;
                                        // Each typed local relies on findViewById's generic
                                        // return: a view of another class under this ID throws
                                        // ClassCastException at the assignment instead of giving
                                        // the missing-view message.
                                        ImageView imageUserLevelIcon = rootView.findViewById(R.id.image_user_level_icon);
                                        if (imageUserLevelIcon != null) {
                                            id = R.id.iv_bottom_line;
                                            // Required but not stored, like iv_setting,
                                            // layout_buttons and tv_setting further down.
                                            ImageView ivBottomLine = rootView.findViewById(R.id.iv_bottom_line);
                                            if (ivBottomLine != null) {
                                                id = R.id.iv_gift_center_left;
                                                // Left comes before right in both lookup order and
                                                // parameter order, following the alphabetical
                                                // sequence.
                                                ImageView ivGiftCenterLeft = rootView.findViewById(R.id.iv_gift_center_left);
                                                if (ivGiftCenterLeft != null) {
                                                    id = R.id.iv_gift_center_right;
                                                    ImageView ivGiftCenterRight = rootView.findViewById(R.id.iv_gift_center_right);
                                                    if (ivGiftCenterRight != null) {
                                                        id = R.id.iv_setting;
                                                        ImageView ivSetting = rootView.findViewById(R.id.iv_setting);
                                                        if (ivSetting != null) {
                                                            id = R.id.iv_top;
                                                            // Declared as a plain View, unlike the ImageView
                                                            // checks around it, so any widget type under iv_top
                                                            // passes this step.
                                                            View ivTop = rootView.findViewById(R.id.iv_top);
                                                            if (ivTop != null) {
                                                                id = R.id.layout_buttons;
                                                                LinearLayout layoutButtons = rootView.findViewById(R.id.layout_buttons);
                                                                if (layoutButtons != null) {
                                                                    id = R.id.layout_personal_balance;
                                                                    // The three layout_personal_ LinearLayouts from here
                                                                    // on are all stored, unlike layout_buttons just
                                                                    // before them.
                                                                    LinearLayout layoutPersonalBalance = rootView.findViewById(R.id.layout_personal_balance);
                                                                    if (layoutPersonalBalance != null) {
                                                                        id = R.id.layout_personal_center_nologin;
                                                                        LinearLayout layoutPersonalCenterNologin = rootView.findViewById(R.id.layout_personal_center_nologin);
                                                                        if (layoutPersonalCenterNologin != null) {
                                                                            id = R.id.layout_personal_continue_sign;
                                                                            // Eighteenth check, and the last stored
                                                                            // LinearLayout.
                                                                            LinearLayout layoutPersonalContinueSign = rootView.findViewById(R.id.layout_personal_continue_sign);
                                                                            if (layoutPersonalContinueSign != null) {
                                                                                id = R.id.localeImage;
                                                                                ImageView localeImage = rootView.findViewById(R.id.localeImage);
                                                                                if (localeImage != null) {
                                                                                    id = R.id.localeText;
                                                                                    TextView localeText = rootView.findViewById(R.id.localeText);
                                                                                    if (localeText != null) {
                                                                                        id = R.id.progress_bar_personal_experience;
                                                                                        ProgressBar progressBarPersonalExperience = rootView.findViewById(R.id.progress_bar_personal_experience);
                                                                                        if (progressBarPersonalExperience != null) {
                                                                                            id = R.id.recycler;
                                                                                            // Twenty-second check; like every stored view, it is
                                                                                            // handed to the constructor unchanged.
                                                                                            RecyclerView recycler = rootView.findViewById(R.id.recycler);
                                                                                            if (recycler != null) {
                                                                                                id = R.id.text_personal_balance;
                                                                                                // This and the next five text_personal_ TextViews
                                                                                                // are all stored, so a missing one fails bind with
                                                                                                // its own ID.
                                                                                                TextView textPersonalBalance = rootView.findViewById(R.id.text_personal_balance);
                                                                                                if (textPersonalBalance != null) {
                                                                                                    id = R.id.text_personal_center_login;
                                                                                                    TextView textPersonalCenterLogin = rootView.findViewById(R.id.text_personal_center_login);
                                                                                                    if (textPersonalCenterLogin != null) {
                                                                                                        id = R.id.text_personal_center_register;
                                                                                                        TextView textPersonalCenterRegister = rootView.findViewById(R.id.text_personal_center_register);
                                                                                                        if (textPersonalCenterRegister != null) {
                                                                                                            id = R.id.text_personal_continue_sign;
                                                                                                            TextView textPersonalContinueSign = rootView.findViewById(R.id.text_personal_continue_sign);
                                                                                                            if (textPersonalContinueSign != null) {
                                                                                                                id = R.id.text_personal_gift_tip;
                                                                                                                TextView textPersonalGiftTip = rootView.findViewById(R.id.text_personal_gift_tip);
                                                                                                                if (textPersonalGiftTip != null) {
                                                                                                                    id = R.id.text_personal_sign;
                                                                                                                    TextView textPersonalSign = rootView.findViewById(R.id.text_personal_sign);
                                                                                                                    if (textPersonalSign != null) {
                                                                                                                        id = R.id.text_personal_username;
                                                                                                                        // The assignment casts to MaxWidthTextView, so a
                                                                                                                        // plain TextView under this ID fails here with
                                                                                                                        // ClassCastException.
                                                                                                                        MaxWidthTextView textPersonalUsername = rootView.findViewById(R.id.text_personal_username);
                                                                                                                        if (textPersonalUsername != null) {
                                                                                                                            id = R.id.tv_credit_conversion;
                                                                                                                            // From here the three tv_ views that are kept are
                                                                                                                            // checked in the same order as their fields.
                                                                                                                            TextView tvCreditConversion = rootView.findViewById(R.id.tv_credit_conversion);
                                                                                                                            if (tvCreditConversion != null) {
                                                                                                                                id = R.id.tv_personal_cash;
                                                                                                                                TextView tvPersonalCash = rootView.findViewById(R.id.tv_personal_cash);
                                                                                                                                if (tvPersonalCash != null) {
                                                                                                                                    id = R.id.tv_personal_charge;
                                                                                                                                    TextView tvPersonalCharge = rootView.findViewById(R.id.tv_personal_charge);
                                                                                                                                    if (tvPersonalCharge != null) {
                                                                                                                                        id = R.id.tv_setting;
                                                                                                                                        // tv_setting must exist but is dropped; it is the
                                                                                                                                        // thirty-third check.
                                                                                                                                        TextView tvSetting = rootView.findViewById(R.id.tv_setting);
                                                                                                                                        if (tvSetting != null) {
                                                                                                                                            id = R.id.v_balance_related;
                                                                                                                                            // v_balance_related and v_gift_center, checked next,
                                                                                                                                            // are both required plain Views that are not stored.
                                                                                                                                            View vBalanceRelated = rootView.findViewById(R.id.v_balance_related);
                                                                                                                                            if (vBalanceRelated != null) {
                                                                                                                                                id = R.id.v_gift_center;
                                                                                                                                                View vGiftCenter = rootView.findViewById(R.id.v_gift_center);
                                                                                                                                                if (vGiftCenter != null) {
                                                                                                                                                    id = R.id.v_gift_center_global;
                                                                                                                                                    // Unlike v_gift_center just before it,
                                                                                                                                                    // v_gift_center_global is stored.
                                                                                                                                                    View vGiftCenterGlobal = rootView.findViewById(R.id.v_gift_center_global);
                                                                                                                                                    if (vGiftCenterGlobal != null) {
                                                                                                                                                        id = R.id.v_setting;
                                                                                                                                                        View vSetting = rootView.findViewById(R.id.v_setting);
                                                                                                                                                        if (vSetting != null) {
                                                                                                                                                            id = R.id.v_top;
                                                                                                                                                            // Thirty-eighth check; v_top is stored, while view2
                                                                                                                                                            // after it is only checked.
                                                                                                                                                            View vTop = rootView.findViewById(R.id.v_top);
                                                                                                                                                            if (vTop != null) {
                                                                                                                                                                id = R.id.view2;
                                                                                                                                                                // Last of the thirty-nine lookups; reaching the
                                                                                                                                                                // constructor means every one was non-null, which
                                                                                                                                                                // backs the @NonNull annotations on all fields.
                                                                                                                                                                View view2 = rootView.findViewById(R.id.view2);
                                                                                                                                                                if (view2 != null) {
                                                                                                                                                                    // The cast of rootView happens only here, after
                                                                                                                                                                    // every lookup, so a root of another class with all
                                                                                                                                                                    // children present fails with ClassCastException
                                                                                                                                                                    // instead of the message below.
                                                                                                                                                                    return new FragmentPersonalCenterBinding((NestedScrollView) rootView, giftGlobalGroup,
                                                                                                                                                                            giftGroup, globalGiftCenterText, groupFreeTrail, groupLoginInfo,
                                                                                                                                                                            guideLeft, guideRight, imagePersonalLoginAvatar, imageUserLevelIcon,
                                                                                                                                                                            ivBottomLine, ivGiftCenterLeft, ivGiftCenterRight, ivSetting, ivTop,
                                                                                                                                                                            layoutButtons, layoutPersonalBalance, layoutPersonalCenterNologin,
                                                                                                                                                                            layoutPersonalContinueSign, localeImage, localeText,
                                                                                                                                                                            progressBarPersonalExperience, recycler, textPersonalBalance,
                                                                                                                                                                            textPersonalCenterLogin, textPersonalCenterRegister,
                                                                                                                                                                            textPersonalContinueSign, textPersonalGiftTip, textPersonalSign,
                                                                                                                                                                            textPersonalUsername, tvCreditConversion, tvPersonalCash,
                                                                                                                                                                            tvPersonalCharge, tvSetting, vBalanceRelated, vGiftCenter,
                                                                                                                                                                            vGiftCenterGlobal, vSetting, vTop, view2);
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
        // Reached only when a lookup returned null. getResourceName turns the stored id into
        // package:type/entry form, so a missing v_top gives a message ending in id/v_top.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
