/*
 * Drives a home screen grid of shortcut icons and an embedded list of winning items. initView
 * registers this fragment as the click listener for all eleven icons, starts a polling presenter
 * that gets this fragment as its callback, and places the title background below the status bar;
 * onDestroyView stops the presenter. Click handling checks login state, account type, free trial
 * mode and two enable flags before opening screens. The flags are set through
 * updateIconSaturation, which also greys out the matching icons, and onItemsLoaded creates or
 * updates the child list fragment.
 */
package com.obrovan.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.alpha.book.ui.activity.ContainerActivity;
import com.alpha.book.ui.activity.borrow.BorrowActivity;
import com.alpha.common.ui.activity.personalCenter.infoNotice.InfoNoticeActivity;
import com.alpha.book.ui.activity.live.LiveMenuActivity;
import com.alpha.book.ui.activity.personalCenter.betSet.BetSetActivity;
import com.alpha.book.ui.activity.personalCenter.helpCenter.help.HelpCenterActivity;
import com.alpha.book.ui.activity.yubao.YuBaoInfoActivity;
import com.alpha.common.ui.activity.agentCenter.agent.AgentCenterActivity;
import com.alpha.common.ui.activity.personalCenter.gameRule.GameRuleActivity;
import com.alpha.tg050201.R;

import java.util.ArrayList;

public class HomeFragment3 extends BaseBindingFragment<FragmentDiscoverBinding> implements ItemsCallback, View.OnClickListener {
    /**
     * Cached child list fragment; onItemsLoaded looks it up in the child fragment manager whenever
     * this is null.
     */
    private RewardListFragment winningListFragment;
    private HomePresenter presenter;

    /**
     * Set only by updateIconSaturation and read on icon clicks; both are false by default, so both
     * features stay closed until that call.
     */
    private boolean yuBaoEnabled;
    private boolean borrowEnabled;

    public void updateIconSaturation(boolean enableYu, boolean enableJie) {
        yuBaoEnabled = enableYu;
        borrowEnabled = enableJie;
        // Saturation 0 turns an icon grey and 1 keeps its colours; each setSaturation call
        // rebuilds the matrix, so the first icon's value does not carry into the second.
        ColorMatrix m = new ColorMatrix();
        // The flags above are stored even when these views are missing, so clicks still honour
        // them.
        if (binding.ivYuebao != null && binding.ivBorrow != null) {
            if (!enableYu) {
                m.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(m);
                binding.ivYuebao.setColorFilter(filter);
            } else {
                m.setSaturation(1);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(m);
                binding.ivYuebao.setColorFilter(filter);
            }
            if (!enableJie) {
                m.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(m);
                binding.ivBorrow.setColorFilter(filter);
            } else {
                m.setSaturation(1);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(m);
                binding.ivBorrow.setColorFilter(filter);
            }
        }
    }

    public void setBadgesVisible(boolean visible) {
        if (binding.tvLive != null) {
            ViewUtils.setVisible(binding.tvLive, visible);
        }
        if (binding.ivLive != null) {
            ViewUtils.setVisible(binding.ivLive, visible);
        }
    }

    public void showGuideDialog() {
        new GuideDialog().show(getChildFragmentManager(), "guide");
    }

    @Override
    public void onItemsLoaded(ArrayList<ChatItem> items) {
        // Looking in the container covers the case where the fragment manager already holds the
        // list fragment but the field is null.
        if (winningListFragment == null) {
            winningListFragment = (RewardListFragment) getChildFragmentManager().findFragmentById(R.id.ll_winning_list);
        }
        if (winningListFragment != null) {
            winningListFragment.updateList(items);
        } else {
            // On first load the items travel in the arguments under the key data.
            // commitAllowingStateLoss lets the add go through even after state was saved, at the
            // cost that the add may not be restored.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            winningListFragment = new RewardListFragment();

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("data", items);
            winningListFragment.setArguments(bundle);

            transaction.add(R.id.ll_winning_list, winningListFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public FragmentDiscoverBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return FragmentDiscoverBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initView() {
        binding.ivNoviceGuide.setOnClickListener(this);
        binding.ivLotteryAnnouncement.setOnClickListener(this);
        binding.ivTrendChart.setOnClickListener(this);
        binding.ivInviteFriends.setOnClickListener(this);
        binding.ivYuebao.setOnClickListener(this);
        binding.ivBorrow.setOnClickListener(this);
        binding.ivInfoCenter.setOnClickListener(this);
        binding.ivHelpCenter.setOnClickListener(this);
        binding.ivLive.setOnClickListener(this);
        binding.ivPlayRule.setOnClickListener(this);
        binding.ivDetailSet.setOnClickListener(this);

        // Paired with presenter.onDestroy in onDestroyView.
        presenter = new PrizeRankingPresenter(requireContext(), this);
        presenter.startPolling();

        // Full width, 44 dp converted to pixels, and pinned to the parent's top with a top margin
        // equal to the status bar height, so the bar sits just under it. Replacing the params
        // drops any other constraints set in the layout.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ViewUtils.dpToPx(44, requireContext()));
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.setMargins(0, StatusBarUtil.getStatusBarHeight(requireContext()), 0, 0);
        binding.viewTitleBg.setLayoutParams(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Code 5 opens YuBaoInfoActivity, and code 6
        // opens BorrowActivity with the same type extra that the borrow icon click sends.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 5) {
            openActivity(YuBaoInfoActivity.class);
        } else if (requestCode == 6) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("type", AppConfig.BORROW_TYPE.load(requireContext()));
            openActivityWithExtras(BorrowActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_novice_guide) { // 新人引导
            showGuideDialog();
        } else if (v.getId() == R.id.iv_lottery_announcement) { // 开奖公告
            Bundle bundle = new Bundle();
            // This icon and the trend chart both open ContainerActivity and differ only in the
            // code extra: 0 here and 1 below.
            bundle.putInt("code", 0);
            openActivityWithExtras(ContainerActivity.class, bundle);
        } else if (v.getId() == R.id.iv_trend_chart) { // 号码走势
            Bundle bundle = new Bundle();
            bundle.putInt("code", 1);
            openActivityWithExtras(ContainerActivity.class, bundle);
        } else if (v.getId() == R.id.iv_invite_friends) { // 邀请好友
            // isEmpty treats a null id as logged out too. Putting the literal first in equals
            // makes a missing account type fail the check rather than throw.
            if (!TextUtils.isEmpty(AppConfig.USER_ID.get(requireContext()))) {
                if ("10".equals(AppConfig.ACCOUNT_TYPE.get(requireContext()))) {
                    openActivity(AgentCenterActivity.class);
                } else {
                    ToastUtils.show(R.string.please_not_agent_limit, requireContext());
                }
            } else {
                ToastUtils.show(R.string.please_login, requireContext());
            }
        } else if (v.getId() == R.id.iv_yuebao) { // 余额理财
            if (!TextUtils.isEmpty(AppConfig.USER_ID.get(requireContext()))) {
                if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                    // With the feature disabled the tap does nothing and shows no message; the
                    // grey icon is the only hint.
                    if (yuBaoEnabled) {
                        openActivity(YuBaoInfoActivity.class);
                    }
                } else {
                    ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                }
            } else {
                ToastUtils.show(R.string.please_login, requireContext());
            }
        } else if (v.getId() == R.id.iv_borrow) { // 借钱计划
            if (!TextUtils.isEmpty(AppConfig.USER_ID.get(requireContext()))) {
                if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                    if (borrowEnabled) {
                        Bundle bundle = new Bundle();
                        // BORROW_TYPE is read fresh on each tap rather than cached.
                        bundle.putBoolean("type", AppConfig.BORROW_TYPE.load(requireContext()));
                        openActivityWithExtras(BorrowActivity.class, bundle);
                    }
                } else {
                    ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                }
            } else {
                ToastUtils.show(R.string.please_login, requireContext());
            }
        } else if (v.getId() == R.id.iv_info_center) { // 信息中心
            openActivity(InfoNoticeActivity.class);
        } else if (v.getId() == R.id.iv_help_center) { // 帮助中心
            openActivity(HelpCenterActivity.class);
        } else if (v.getId() == R.id.iv_live) { // 直播
            openActivity(LiveMenuActivity.class);
        } else if (v.getId() == R.id.iv_play_rule) { // 玩法规则
            openActivity(GameRuleActivity.class);
        } else if (v.getId() == R.id.iv_detail_set) { // 下注设置
            openActivity(BetSetActivity.class);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the presenter before the base class tears down the view.
        presenter.onDestroy();
        super.onDestroyView();
    }
}
