/*
 * Binds the home menu layout's child views to typed, final fields so callers can reach them
 * without repeated lookups. inflate builds the view hierarchy from the layout resource and passes
 * its root to bind. bind finds each required child by ID in a fixed order and stops at the first
 * absent one, reporting it by resource name in a NullPointerException. When every lookup succeeds,
 * bind passes all the views to the private constructor, which keeps some of them as public fields
 * plus the root. The only state is these view references, set once at construction and never
 * reassigned.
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

import com.alpha.origin.widget.MarqueeTextView;
import com.alpha.tg050201.R;

/**
 * Instances come only from inflate or bind, because the constructor is private, and every field
 * points into the single hierarchy under rootView.
 */
public final class HomeMenuBinding implements ViewBinding {
    @NonNull
    public final View bgHomeMenuCharge;

    @NonNull
    public final View bgHomeMenuChatRoom;

    @NonNull
    public final View bgHomeMenuGift;

    @NonNull
    public final View bgHomeMenuPromotion;

    @NonNull
    public final View bgHomeMenuService;

    @NonNull
    public final ImageView imageHomeEnvelopeLarge;

    @NonNull
    public final ImageView imageHomeEnvelopeSmall;

    @NonNull
    public final ImageView imageHomeHotBanker;

    @NonNull
    public final ImageView imageHomeHotBankerSmall;

    @NonNull
    public final ImageView imageHomeMenuChatRoom;

    /**
     * menuLayout is the root view itself, cast in bind rather than found by ID, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout menuLayout;

    @NonNull
    public final TextView textHomeMenuChatRoom;

    @NonNull
    public final MarqueeTextView textHomeMenuNotice;

    @NonNull
    public final TextView textPersonalCenterItemBadge;

    @NonNull
    public final View viewPersonalCenterItemEmpty;

    @NonNull
    public final View bgHomeMenuEnvelope;

    @NonNull
    public final ImageView envelopeIcon;

    @NonNull
    public final TextView envelopeLabel;

    /**
     * giftCountBadge is assigned the same TextView as textPersonalCenterItemBadge, so text or
     * visibility set through either field shows on that one view.
     */
    @NonNull
    public final TextView giftCountBadge;

    /**
     * giftDot refers to the same View object as viewPersonalCenterItemEmpty, so a change made
     * through one field is seen through the other.
     */
    @NonNull
    public final View giftDot;

    @NonNull
    public final ImageView fullModeIcon;

    @NonNull
    public final TextView fullModeLabel;

    /**
     * The ConstraintLayout that bind received, returned by getRoot; inflate adds this same object
     * to the parent when asked to attach.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Receives every view bind found, in bind's lookup order. Because each argument comes from a
     * lookup that passed its null check, none of them is null.
     */
    private HomeMenuBinding(@NonNull ConstraintLayout rootView, @NonNull View bgHomeMenuBase,
                            @NonNull View bgHomeMenuBase2, @NonNull View bgHomeMenuCharge,
                            @NonNull View bgHomeMenuChatRoom, @NonNull View bgHomeMenuGift,
                            @NonNull View bgHomeMenuPromotion, @NonNull View bgHomeMenuService,
                            @NonNull ImageView imageHomeEnvelopeLarge,
                            @NonNull ImageView imageHomeEnvelopeSmall,
                            @NonNull ImageView imageHomeHotBanker,
                            @NonNull ImageView imageHomeHotBankerSmall,
                            @NonNull ImageView imageHomeMenuCharge,
                            @NonNull ImageView imageHomeMenuChatRoom,
                            @NonNull ImageView imageHomeMenuGift,
                            @NonNull ImageView imageHomeMenuPromotion,
                            @NonNull ImageView imageHomeMenuService,
                            @NonNull ImageView ivHomeMenuNoticeRight,
                            @NonNull ConstraintLayout menuLayout,
                            @NonNull TextView textHomeMenuCharge,
                            @NonNull TextView textHomeMenuChatRoom, @NonNull TextView textHomeMenuGift,
                            @NonNull MarqueeTextView textHomeMenuNotice,
                            @NonNull TextView textHomeMenuNoticeLabel,
                            @NonNull TextView textHomeMenuPromotion,
                            @NonNull TextView textHomeMenuService,
                            @NonNull TextView textPersonalCenterItemBadge,
                            @NonNull View viewHomeMenuDivider2,
                            @NonNull View viewPersonalCenterItemEmpty, @NonNull View bgHomeMenuEnvelope,
                            @NonNull ImageView envelopeIcon, @NonNull TextView envelopeLabel,
                            @NonNull ImageView fullModeIcon, @NonNull TextView fullModeLabel) {
        this.rootView = rootView;
        this.bgHomeMenuCharge = bgHomeMenuCharge;
        this.bgHomeMenuChatRoom = bgHomeMenuChatRoom;
        this.bgHomeMenuGift = bgHomeMenuGift;
        this.bgHomeMenuPromotion = bgHomeMenuPromotion;
        this.bgHomeMenuService = bgHomeMenuService;
        this.imageHomeEnvelopeLarge = imageHomeEnvelopeLarge;
        this.imageHomeEnvelopeSmall = imageHomeEnvelopeSmall;
        this.imageHomeHotBanker = imageHomeHotBanker;
        this.imageHomeHotBankerSmall = imageHomeHotBankerSmall;
        this.imageHomeMenuChatRoom = imageHomeMenuChatRoom;
        this.menuLayout = menuLayout;
        this.textHomeMenuChatRoom = textHomeMenuChatRoom;
        this.textHomeMenuNotice = textHomeMenuNotice;
        this.textPersonalCenterItemBadge = textPersonalCenterItemBadge;
        this.viewPersonalCenterItemEmpty = viewPersonalCenterItemEmpty;
        this.bgHomeMenuEnvelope = bgHomeMenuEnvelope;
        this.envelopeIcon = envelopeIcon;
        this.envelopeLabel = envelopeLabel;
        // These two assignments reuse the badge view and the empty view found above, so the layout
        // needs no separate IDs for giftCountBadge and giftDot.
        this.giftCountBadge = textPersonalCenterItemBadge;
        this.giftDot = viewPersonalCenterItemEmpty;
        this.fullModeIcon = fullModeIcon;
        this.fullModeLabel = fullModeLabel;
    }

    /**
     * Returns the top of the bound hierarchy, for use as a fragment's or activity's content view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is called on it
     * directly.
     */
    @NonNull
    public static HomeMenuBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than parent, which is the view bind needs; a non-null parent still supplies the root's
        // layout params.
        View root = inflater.inflate(R.layout.fragment_home_menu, parent, false);
        if (attachToParent) {
            // Attaching after inflation has the same effect as attachToRoot true, while root keeps
            // pointing at the inflated view.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child under rootView and builds the binding. rootView must be a
     * ConstraintLayout, or the casts throw ClassCastException. Example: if image_home_menu_gift is
     * absent, the lookups before it succeed, id is left at R.id.image_home_menu_gift, the block is
     * exited, and the exception message ends with that ID's resource name.
     */
    @NonNull
    public static HomeMenuBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported
        int id;
        // Labeled block: each break jumps past the return to the error code below, so reaching the
        // end of the block means every lookup returned a view.
        missingId: {
            // Lookups run in this fixed order, so when several views are missing, only the first
            // one in this order is reported.
            id = R.id.bg_home_menu_base;
            View bgHomeMenuBase = rootView.findViewById(id);
            if (bgHomeMenuBase == null) {
                break missingId;
            }
            id = R.id.bg_home_menu_base2;
            View bgHomeMenuBase2 = rootView.findViewById(id);
            if (bgHomeMenuBase2 == null) {
                break missingId;
            }
            id = R.id.bg_home_menu_charge;
            View bgHomeMenuCharge = rootView.findViewById(id);
            if (bgHomeMenuCharge == null) {
                break missingId;
            }
            id = R.id.bg_home_menu_chat_room;
            View bgHomeMenuChatRoom = rootView.findViewById(id);
            if (bgHomeMenuChatRoom == null) {
                break missingId;
            }
            id = R.id.bg_home_menu_gift;
            View bgHomeMenuGift = rootView.findViewById(id);
            if (bgHomeMenuGift == null) {
                break missingId;
            }
            id = R.id.bg_home_menu_promotion;
            View bgHomeMenuPromotion = rootView.findViewById(id);
            if (bgHomeMenuPromotion == null) {
                break missingId;
            }
            id = R.id.bg_home_menu_service;
            View bgHomeMenuService = rootView.findViewById(id);
            if (bgHomeMenuService == null) {
                break missingId;
            }
            id = R.id.image_home_envelope_large;
            ImageView imageHomeEnvelopeLarge = rootView.findViewById(id);
            if (imageHomeEnvelopeLarge == null) {
                break missingId;
            }
            id = R.id.image_home_envelope_small;
            ImageView imageHomeEnvelopeSmall = rootView.findViewById(id);
            if (imageHomeEnvelopeSmall == null) {
                break missingId;
            }
            id = R.id.image_home_hot_banker;
            ImageView imageHomeHotBanker = rootView.findViewById(id);
            if (imageHomeHotBanker == null) {
                break missingId;
            }
            id = R.id.image_home_hot_banker_small;
            ImageView imageHomeHotBankerSmall = rootView.findViewById(id);
            if (imageHomeHotBankerSmall == null) {
                break missingId;
            }
            id = R.id.image_home_menu_charge;
            ImageView imageHomeMenuCharge = rootView.findViewById(id);
            if (imageHomeMenuCharge == null) {
                break missingId;
            }
            id = R.id.image_home_menu_chat_room;
            ImageView imageHomeMenuChatRoom = rootView.findViewById(id);
            if (imageHomeMenuChatRoom == null) {
                break missingId;
            }
            id = R.id.image_home_menu_gift;
            ImageView imageHomeMenuGift = rootView.findViewById(id);
            if (imageHomeMenuGift == null) {
                break missingId;
            }
            id = R.id.image_home_menu_promotion;
            ImageView imageHomeMenuPromotion = rootView.findViewById(id);
            if (imageHomeMenuPromotion == null) {
                break missingId;
            }
            id = R.id.image_home_menu_service;
            ImageView imageHomeMenuService = rootView.findViewById(id);
            if (imageHomeMenuService == null) {
                break missingId;
            }
            id = R.id.iv_home_menu_notice_right;
            ImageView ivHomeMenuNoticeRight = rootView.findViewById(id);
            if (ivHomeMenuNoticeRight == null) {
                break missingId;
            }
            // The root itself serves as the menu layout, so it needs no lookup and no null check.
            ConstraintLayout menuLayout = (ConstraintLayout) rootView;
            id = R.id.text_home_menu_charge;
            TextView textHomeMenuCharge = rootView.findViewById(id);
            if (textHomeMenuCharge == null) {
                break missingId;
            }
            id = R.id.text_home_menu_chat_room;
            TextView textHomeMenuChatRoom = rootView.findViewById(id);
            if (textHomeMenuChatRoom == null) {
                break missingId;
            }
            id = R.id.text_home_menu_gift;
            TextView textHomeMenuGift = rootView.findViewById(id);
            if (textHomeMenuGift == null) {
                break missingId;
            }
            id = R.id.text_home_menu_notice;
            MarqueeTextView textHomeMenuNotice = rootView.findViewById(id);
            if (textHomeMenuNotice == null) {
                break missingId;
            }
            id = R.id.text_home_menu_notice_label;
            TextView textHomeMenuNoticeLabel = rootView.findViewById(id);
            if (textHomeMenuNoticeLabel == null) {
                break missingId;
            }
            id = R.id.text_home_menu_promotion;
            TextView textHomeMenuPromotion = rootView.findViewById(id);
            if (textHomeMenuPromotion == null) {
                break missingId;
            }
            id = R.id.text_home_menu_service;
            TextView textHomeMenuService = rootView.findViewById(id);
            if (textHomeMenuService == null) {
                break missingId;
            }
            id = R.id.text_personal_center_item_badge;
            TextView textPersonalCenterItemBadge = rootView.findViewById(id);
            if (textPersonalCenterItemBadge == null) {
                break missingId;
            }
            id = R.id.view_home_menu_divider2;
            View viewHomeMenuDivider2 = rootView.findViewById(id);
            if (viewHomeMenuDivider2 == null) {
                break missingId;
            }
            id = R.id.view_personal_center_item_empty;
            View viewPersonalCenterItemEmpty = rootView.findViewById(id);
            if (viewPersonalCenterItemEmpty == null) {
                break missingId;
            }
            id = R.id.bg_home_menu_envelope;
            View bgHomeMenuEnvelope = rootView.findViewById(id);
            if (bgHomeMenuEnvelope == null) {
                break missingId;
            }
            id = R.id.image_home_menu_envelope;
            ImageView envelopeIcon = rootView.findViewById(id);
            if (envelopeIcon == null) {
                break missingId;
            }
            id = R.id.text_home_menu_envelope;
            TextView envelopeLabel = rootView.findViewById(id);
            if (envelopeLabel == null) {
                break missingId;
            }
            id = R.id.image_home_menu_full_mode;
            ImageView fullModeIcon = rootView.findViewById(id);
            if (fullModeIcon == null) {
                break missingId;
            }
            id = R.id.text_home_menu_full_mode;
            TextView fullModeLabel = rootView.findViewById(id);
            if (fullModeLabel == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list exactly. Many arguments
            // share the type View, ImageView or TextView, so a swap would still compile but bind
            // the wrong views.
            return new HomeMenuBinding((ConstraintLayout) rootView, bgHomeMenuBase, bgHomeMenuBase2,
                    bgHomeMenuCharge, bgHomeMenuChatRoom, bgHomeMenuGift, bgHomeMenuPromotion,
                    bgHomeMenuService, imageHomeEnvelopeLarge, imageHomeEnvelopeSmall,
                    imageHomeHotBanker, imageHomeHotBankerSmall, imageHomeMenuCharge,
                    imageHomeMenuChatRoom, imageHomeMenuGift, imageHomeMenuPromotion,
                    imageHomeMenuService, ivHomeMenuNoticeRight, menuLayout, textHomeMenuCharge,
                    textHomeMenuChatRoom, textHomeMenuGift, textHomeMenuNotice,
                    textHomeMenuNoticeLabel, textHomeMenuPromotion, textHomeMenuService,
                    textPersonalCenterItemBadge, viewHomeMenuDivider2, viewPersonalCenterItemEmpty,
                    bgHomeMenuEnvelope, envelopeIcon, envelopeLabel, fullModeIcon, fullModeLabel);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name so the
        // message identifies the view; it throws Resources.NotFoundException if the ID has no
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a partly bound
        // object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
