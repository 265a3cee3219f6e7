/*
 * Binds the views of the discover layout to typed fields. inflate builds the layout, optionally
 * adds it to a parent, and passes the root to bind. bind looks up each required view by id in a
 * fixed order and either builds the binding or throws an error naming the first id it could not
 * find. The constructor is private, so every instance comes from bind with every lookup already
 * checked for null. getRoot returns the view the lookups ran against, which must be a
 * ConstraintLayout.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class FragmentDiscoverBinding implements ViewBinding {

    /**
     * The layout root, cast from the view passed to bind; it is final, so getRoot returns the same
     * view for the life of the binding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBorrow;

    @NonNull
    public final ImageView ivDetailSet;

    @NonNull
    public final ImageView ivHelpCenter;

    @NonNull
    public final ImageView ivInfoCenter;

    @NonNull
    public final ImageView ivInviteFriends;

    @NonNull
    public final ImageView ivLive;

    @NonNull
    public final ImageView ivLotteryAnnouncement;

    @NonNull
    public final ImageView ivNoviceGuide;

    @NonNull
    public final ImageView ivPlayRule;

    @NonNull
    public final ImageView ivTrendChart;

    @NonNull
    public final ImageView ivYuebao;

    @NonNull
    public final TextView tvLive;

    @NonNull
    public final View viewTitleBg;

    /**
     * Receives the looked-up views in bind's lookup order, with the root already cast to
     * ConstraintLayout.
     */
    private FragmentDiscoverBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBorrow,
                                    @NonNull ImageView ivDetailSet, @NonNull ImageView ivHelpCenter,
                                    @NonNull ImageView ivInfoCenter, @NonNull ImageView ivInviteFriends,
                                    @NonNull ImageView ivLive, @NonNull ImageView ivLotteryAnnouncement,
                                    @NonNull ImageView ivNoviceGuide, @NonNull ImageView ivPlayRule,
                                    @NonNull ImageView ivTrendChart, @NonNull ImageView ivYuebao,
                                    @NonNull LinearLayout winningList, @NonNull ScrollView thisScrollView,
                                    @NonNull TextView infoPlatformText, @NonNull TextView tvLive,
                                    @NonNull TextView lotteryRuleText, @NonNull TextView platformRecommendText,
                                    @NonNull TextView smgFrontLineText, @NonNull TextView titleText,
                                    @NonNull View viewBg, @NonNull View viewTitleBg) {
        this.rootView = rootView;
        this.ivBorrow = ivBorrow;
        this.ivDetailSet = ivDetailSet;
        this.ivHelpCenter = ivHelpCenter;
        this.ivInfoCenter = ivInfoCenter;
        this.ivInviteFriends = ivInviteFriends;
        this.ivLive = ivLive;
        this.ivLotteryAnnouncement = ivLotteryAnnouncement;
        this.ivNoviceGuide = ivNoviceGuide;
        this.ivPlayRule = ivPlayRule;
        this.ivTrendChart = ivTrendChart;
        this.ivYuebao = ivYuebao;
        this.tvLive = tvLive;
        this.viewTitleBg = viewTitleBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with attachToParent false and adding the view afterwards keeps the returned view
     * the layout's own root rather than the parent, so bind searches the right tree; the parent is
     * still passed so layout parameters are generated for it. With attachToParent true, a null
     * parent fails at addView.
     */
    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up all required views. A null from any lookup leaves the labeled block with id still
     * holding that lookup's id, which skips the remaining lookups and the constructor.
     */
    @NonNull
    public static FragmentDiscoverBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Breaking out of this block is the only way to reach the throw below; a full pass returns
        // from inside it.
        missingId: {
            id = R.id.iv_borrow;
            ImageView ivBorrow = rootView.findViewById(id);
            if (ivBorrow == null) {
                break missingId;
            }

            id = R.id.iv_detail_set;
            ImageView ivDetailSet = rootView.findViewById(id);
            if (ivDetailSet == null) {
                break missingId;
            }

            id = R.id.iv_help_center;
            ImageView ivHelpCenter = rootView.findViewById(id);
            if (ivHelpCenter == null) {
                break missingId;
            }

            id = R.id.iv_info_center;
            ImageView ivInfoCenter = rootView.findViewById(id);
            if (ivInfoCenter == null) {
                break missingId;
            }

            id = R.id.iv_invite_friends;
            ImageView ivInviteFriends = rootView.findViewById(id);
            if (ivInviteFriends == null) {
                break missingId;
            }

            id = R.id.iv_live;
            ImageView ivLive = rootView.findViewById(id);
            if (ivLive == null) {
                break missingId;
            }

            id = R.id.iv_lottery_announcement;
            ImageView ivLotteryAnnouncement = rootView.findViewById(id);
            if (ivLotteryAnnouncement == null) {
                break missingId;
            }

            id = R.id.iv_novice_guide;
            ImageView ivNoviceGuide = rootView.findViewById(id);
            if (ivNoviceGuide == null) {
                break missingId;
            }

            id = R.id.iv_play_rule;
            ImageView ivPlayRule = rootView.findViewById(id);
            if (ivPlayRule == null) {
                break missingId;
            }

            id = R.id.iv_trend_chart;
            ImageView ivTrendChart = rootView.findViewById(id);
            if (ivTrendChart == null) {
                break missingId;
            }

            id = R.id.iv_yuebao;
            ImageView ivYuebao = rootView.findViewById(id);
            if (ivYuebao == null) {
                break missingId;
            }

            id = R.id.ll_winning_list;
            LinearLayout winningList = rootView.findViewById(id);
            if (winningList == null) {
                break missingId;
            }

            id = R.id.sv_content;
            ScrollView thisScrollView = rootView.findViewById(id);
            if (thisScrollView == null) {
                break missingId;
            }

            id = R.id.tv_info_platform;
            TextView infoPlatformText = rootView.findViewById(id);
            if (infoPlatformText == null) {
                break missingId;
            }

            id = R.id.tv_live;
            TextView tvLive = rootView.findViewById(id);
            if (tvLive == null) {
                break missingId;
            }

            id = R.id.tv_lottery_rule;
            TextView lotteryRuleText = rootView.findViewById(id);
            if (lotteryRuleText == null) {
                break missingId;
            }

            id = R.id.tv_platform_recommend;
            TextView platformRecommendText = rootView.findViewById(id);
            if (platformRecommendText == null) {
                break missingId;
            }

            id = R.id.tv_smg_front_line;
            TextView smgFrontLineText = rootView.findViewById(id);
            if (smgFrontLineText == null) {
                break missingId;
            }

            // This id comes from the imported library's R class rather than the app's, so the
            // layout must declare the title view under that library's id.
            id = io.rong.imkit.R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = rootView.findViewById(id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.view_title_bg;
            View viewTitleBg = rootView.findViewById(id);
            if (viewTitleBg == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException, even after all the lookups have passed.
            return new FragmentDiscoverBinding((ConstraintLayout) rootView, ivBorrow, ivDetailSet,
                    ivHelpCenter, ivInfoCenter, ivInviteFriends, ivLive, ivLotteryAnnouncement,
                    ivNoviceGuide, ivPlayRule, ivTrendChart, ivYuebao, winningList, thisScrollView,
                    infoPlatformText, tvLive, lotteryRuleText, platformRecommendText, smgFrontLineText,
                    titleText, viewBg, viewTitleBg);
        }
        // getResourceName turns the failing id into its full package:type/entry name, so the
        // message names the exact view; when several views are absent, it names the first one in
        // lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
