/*
 * Holds typed references to the views of the betting layout, so callers reach them through fields
 * instead of repeated lookups. A caller either inflates the layout through one of the inflate
 * methods or wraps an already inflated tree with bind. Both paths end in bind, which looks up
 * every required id in a fixed order, throws on the first one absent, and passes the results
 * positionally to the private constructor. The include with id included_bar is wrapped in its own
 * NetworkErrorBinding, and getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;

import com.alpha.common.R;
import com.alpha.common.widget.BackButton;
import com.alpha.common.widget.DragFloatLinearLayout;
import com.alpha.common.widget.FixedWebView;
import com.alpha.common.widget.ListenedScrollView;
import com.alpha.common.widget.NestingGridView;
import com.github.zagum.expandicon.ExpandIconView;

public final class BettingBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot as the ViewBinding
     * contract requires; bind casts the view it receives to ConstraintLayout before it is stored
     * here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and set once by the constructor from a view that bind has
     * already found, so none is null once a binding exists.
     */
    @NonNull
    public final BackButton backButton;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ExpandIconView expandIcon;

    @NonNull
    public final NestingGridView gridView;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ImageView favoriteIcon;

    @NonNull
    public final ImageView commentIcon;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView helpIcon;

    @NonNull
    public final View topDivider;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final DragFloatLinearLayout dragPanel;

    /**
     * Holds a binding object rather than a view, built in bind from the view with id included_bar.
     */
    @NonNull
    public final NetworkErrorBinding includedBar;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final FrameLayout bannerFrame;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ListenedScrollView scrollView;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView stockText;

    @NonNull
    public final CountdownView countdownView;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView reviewText;

    @NonNull
    public final TextView sellerText;

    @NonNull
    public final TextView shippingText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView noteText;

    /**
     * Takes the view with id line1; centerDivider and rightDivider likewise come from line2 and
     * line3, so these field names do not match their layout ids.
     */
    @NonNull
    public final View leftDivider;

    @NonNull
    public final View centerDivider;

    @NonNull
    public final View rightDivider;

    @NonNull
    public final FixedWebView webView;

    /**
     * Arguments arrive in the exact order bind passes them. Many share a type such as View or
     * TextView, so swapping two still compiles and binds the wrong view without any error; for
     * example, exchanging timeText and guideR, both TextView, would go unnoticed by the compiler.
     */
    private BettingBinding(@NonNull ConstraintLayout rootView, @NonNull BackButton backButton,
            @NonNull View guideL, @NonNull View guideT, @NonNull EditText searchInput,
            @NonNull ExpandIconView expandIcon, @NonNull NestingGridView gridView, @NonNull ImageView shareIcon,
            @NonNull ImageView favoriteIcon, @NonNull ImageView commentIcon,
            @NonNull ImageView moreIcon, @NonNull ImageView closeIcon, @NonNull ImageView backIcon,
            @NonNull ImageView helpIcon, @NonNull View topDivider, @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout bodyLayout, @NonNull ConstraintLayout footerLayout,
            @NonNull FrameLayout overlayFrame, @NonNull DragFloatLinearLayout dragPanel,
            @NonNull NetworkErrorBinding includedBar, @NonNull LinearLayout actionLayout,
            @NonNull View bottomDivider, @NonNull ConstraintLayout guideB,
            @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout infoLayout,
            @NonNull FrameLayout bannerFrame, @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull ListenedScrollView scrollView, @NonNull TextView priceText,
            @NonNull TextView originalPriceText, @NonNull TextView discountText,
            @NonNull TextView stockText, @NonNull CountdownView countdownView,
            @NonNull TextView timeText, @NonNull TextView guideR, @NonNull TextView dateText,
            @NonNull TextView authorText, @NonNull TextView tagText, @NonNull TextView categoryText,
            @NonNull TextView ratingText, @NonNull TextView reviewText, @NonNull TextView sellerText,
            @NonNull TextView shippingText, @NonNull TextView addressText,
            @NonNull TextView phoneText, @NonNull TextView noteText, @NonNull View guideTs,
            @NonNull View guideBs, @NonNull View line1, @NonNull View guideLs, @NonNull View line2,
            @NonNull View guideRs, @NonNull View line3, @NonNull View guideLb,
            @NonNull View guideRb, @NonNull View guideTc, @NonNull FixedWebView webView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.expandIcon = expandIcon;
        this.gridView = gridView;
        this.shareIcon = shareIcon;
        this.favoriteIcon = favoriteIcon;
        this.commentIcon = commentIcon;
        this.moreIcon = moreIcon;
        this.closeIcon = closeIcon;
        this.backIcon = backIcon;
        this.helpIcon = helpIcon;
        this.topDivider = topDivider;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.overlayFrame = overlayFrame;
        this.dragPanel = dragPanel;
        this.includedBar = includedBar;
        this.actionLayout = actionLayout;
        this.bottomDivider = bottomDivider;
        this.contentFrame = contentFrame;
        this.infoLayout = infoLayout;
        this.bannerFrame = bannerFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.stockText = stockText;
        this.countdownView = countdownView;
        this.timeText = timeText;
        this.dateText = dateText;
        this.authorText = authorText;
        this.tagText = tagText;
        this.categoryText = categoryText;
        this.ratingText = ratingText;
        this.reviewText = reviewText;
        this.sellerText = sellerText;
        this.shippingText = shippingText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.noteText = noteText;
        this.leftDivider = line1;
        this.centerDivider = line2;
        this.rightDivider = line3;
        this.webView = webView;
    }

    /**
     * Returns the same root instance every time: the view that inflate created, or the view that
     * bind was given.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and never attaches. With no parent, the inflater builds no layout
     * params from the layout root's attributes, so the caller supplies them when adding the view.
     */
    @NonNull
    public static BettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. Passing a parent with false still lets the
     * inflater build layout params of the parent's type without adding the view.
     */
    @NonNull
    public static BettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, because inflating with attachment returns the
        // parent rather than the new root, and bind needs the root.
        View root = inflater.inflate(R.layout.betting, parent, false);
        if (attachToParent) {
            // The view is added here only when attachment was requested; with a null parent this
            // call throws NullPointerException.
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing id throws while the view is already a child
        // of parent.
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout that contains every id looked up below, each with
     * a view of the declared type. Otherwise it throws: NullPointerException for an absent id,
     * ClassCastException for a view of the wrong class. Lookups go through findViewById, so a view
     * anywhere under rootView, or rootView itself, satisfies an id.
     */
    @NonNull
    public static BettingBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so that after a break it still holds the id that
        // failed, which the error message then names.
        int id;
        // Any break leaves this block, skips the return and lands on the throw below; running to
        // the end returns the finished binding. Lookups run top to bottom, so only the first
        // absent id is reported: with both price_text and note_text absent, the message names
        // price_text.
        missingId: {
            // Each step stores the id before its lookup, so whenever a break happens, id names the
            // view that was just searched for.
            id = R.id.back_button;
            // findViewById is generic, so its result is cast to BackButton on assignment; a view
            // of another class with this id throws ClassCastException here rather than taking the
            // missing-id path.
            BackButton backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.guide_l;
            // Typed as plain View, so a view of any class with id guide_l passes; it must still
            // exist, or binding fails as for any other id.
            View guideL = rootView.findViewById(id);
            if (guideL == null) {
                break missingId;
            }

            id = R.id.guide_t;
            View guideT = rootView.findViewById(id);
            if (guideT == null) {
                break missingId;
            }

            id = R.id.search_input;
            EditText searchInput = rootView.findViewById(id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.expand_icon;
            ExpandIconView expandIcon = rootView.findViewById(id);
            if (expandIcon == null) {
                break missingId;
            }

            id = R.id.grid_view;
            // Declared NestingGridView, so a plain GridView with id grid_view fails the cast,
            // while NestingGridView or a subclass of it passes.
            NestingGridView gridView = rootView.findViewById(id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.share_icon;
            ImageView shareIcon = rootView.findViewById(id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.favorite_icon;
            ImageView favoriteIcon = rootView.findViewById(id);
            if (favoriteIcon == null) {
                break missingId;
            }

            id = R.id.comment_icon;
            ImageView commentIcon = rootView.findViewById(id);
            if (commentIcon == null) {
                break missingId;
            }

            id = R.id.more_icon;
            ImageView moreIcon = rootView.findViewById(id);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.close_icon;
            ImageView closeIcon = rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.back_icon;
            ImageView backIcon = rootView.findViewById(id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.help_icon;
            ImageView helpIcon = rootView.findViewById(id);
            if (helpIcon == null) {
                break missingId;
            }

            id = R.id.top_divider;
            View topDivider = rootView.findViewById(id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.header_layout;
            LinearLayout headerLayout = rootView.findViewById(id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.body_layout;
            LinearLayout bodyLayout = rootView.findViewById(id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.footer_layout;
            ConstraintLayout footerLayout = rootView.findViewById(id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.overlay_frame;
            FrameLayout overlayFrame = rootView.findViewById(id);
            if (overlayFrame == null) {
                break missingId;
            }

            id = R.id.drag_panel;
            DragFloatLinearLayout dragPanel = rootView.findViewById(id);
            if (dragPanel == null) {
                break missingId;
            }

            id = R.id.included_bar;
            // Looked up as a plain View because the include's root is handed to
            // NetworkErrorBinding rather than stored directly.
            View includedBar = rootView.findViewById(id);
            if (includedBar == null) {
                break missingId;
            }
            // Bound at once, before the later ids are checked, so any exception that
            // NetworkErrorBinding.bind throws propagates ahead of a later missing id.
            NetworkErrorBinding binding = NetworkErrorBinding.bind(includedBar);

            id = R.id.action_layout;
            LinearLayout actionLayout = rootView.findViewById(id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View bottomDivider = rootView.findViewById(id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.guide_b;
            // Unlike the guide views typed as View, guide_b must be a ConstraintLayout, so
            // changing its class in the layout breaks binding with ClassCastException.
            ConstraintLayout guideB = rootView.findViewById(id);
            if (guideB == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout contentFrame = rootView.findViewById(id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.info_layout;
            ConstraintLayout infoLayout = rootView.findViewById(id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.banner_frame;
            FrameLayout bannerFrame = rootView.findViewById(id);
            if (bannerFrame == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ListenedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.original_price_text;
            TextView originalPriceText = rootView.findViewById(id);
            if (originalPriceText == null) {
                break missingId;
            }

            id = R.id.discount_text;
            TextView discountText = rootView.findViewById(id);
            if (discountText == null) {
                break missingId;
            }

            id = R.id.stock_text;
            TextView stockText = rootView.findViewById(id);
            if (stockText == null) {
                break missingId;
            }

            id = R.id.countdown_view;
            CountdownView countdownView = rootView.findViewById(id);
            if (countdownView == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.guide_r;
            // guide_r must be a TextView; a view of another class with this id fails the cast.
            TextView guideR = rootView.findViewById(id);
            if (guideR == null) {
                break missingId;
            }

            id = R.id.date_text;
            TextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.author_text;
            TextView authorText = rootView.findViewById(id);
            if (authorText == null) {
                break missingId;
            }

            id = R.id.tag_text;
            TextView tagText = rootView.findViewById(id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.category_text;
            TextView categoryText = rootView.findViewById(id);
            if (categoryText == null) {
                break missingId;
            }

            id = R.id.rating_text;
            TextView ratingText = rootView.findViewById(id);
            if (ratingText == null) {
                break missingId;
            }

            id = R.id.review_text;
            TextView reviewText = rootView.findViewById(id);
            if (reviewText == null) {
                break missingId;
            }

            id = R.id.seller_text;
            TextView sellerText = rootView.findViewById(id);
            if (sellerText == null) {
                break missingId;
            }

            id = R.id.shipping_text;
            TextView shippingText = rootView.findViewById(id);
            if (shippingText == null) {
                break missingId;
            }

            id = R.id.address_text;
            TextView addressText = rootView.findViewById(id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.phone_text;
            TextView phoneText = rootView.findViewById(id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.note_text;
            TextView noteText = rootView.findViewById(id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.guide_ts;
            View guideTs = rootView.findViewById(id);
            if (guideTs == null) {
                break missingId;
            }

            id = R.id.guide_bs;
            View guideBs = rootView.findViewById(id);
            if (guideBs == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.guide_ls;
            View guideLs = rootView.findViewById(id);
            if (guideLs == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.guide_rs;
            View guideRs = rootView.findViewById(id);
            if (guideRs == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = rootView.findViewById(id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.guide_lb;
            View guideLb = rootView.findViewById(id);
            if (guideLb == null) {
                break missingId;
            }

            id = R.id.guide_rb;
            View guideRb = rootView.findViewById(id);
            if (guideRb == null) {
                break missingId;
            }

            id = R.id.guide_tc;
            View guideTc = rootView.findViewById(id);
            if (guideTc == null) {
                break missingId;
            }

            id = R.id.web_view;
            // Last required id, and it must be FixedWebView or a subclass of it; reaching the
            // return below means every id above was found with a compatible type.
            FixedWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // The root cast runs only after every lookup has succeeded, so a root of another class
            // fails with ClassCastException rather than a missing-id error. Arguments follow the
            // constructor's parameter order exactly, guide views included.
            return new BettingBinding((ConstraintLayout) rootView, backButton, guideL, guideT,
                    searchInput, expandIcon, gridView, shareIcon, favoriteIcon, commentIcon,
                    moreIcon, closeIcon, backIcon, helpIcon, topDivider, headerLayout, bodyLayout,
                    footerLayout, overlayFrame, dragPanel, binding, actionLayout, bottomDivider,
                    guideB, contentFrame, infoLayout, bannerFrame, titleText, subtitleText,
                    scrollView, priceText, originalPriceText, discountText, stockText,
                    countdownView, timeText, guideR, dateText, authorText, tagText, categoryText,
                    ratingText, reviewText, sellerText, shippingText, addressText, phoneText,
                    noteText, guideTs, guideBs, line1, guideLs, line2, guideRs, line3, guideLb,
                    guideRb, guideTc, webView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form, such as <package>:id/price_text, so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with that resource name appended, so callers that catch
        // it get the absent id in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
