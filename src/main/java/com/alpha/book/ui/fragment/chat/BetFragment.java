/*
 * Hosts a small stack of child fragments in one container and switches among them for the chat
 * betting panel. It starts with the paged lottery list. Picking a record hides the list and shows
 * a ChatBetFragment, and the settings and tracking callbacks lay a LotteryDetailFragment or
 * TrackingDialogFragment over it. The confirm, cancel, update and dismiss callbacks then remove
 * that overlay and show the bet panel again, while the "all" link returns to the list and discards
 * every other child. Each switch is a single transaction with the same slide animations, committed
 * with state loss allowed, and the public event methods forward to whichever child is present.
 */
package com.alpha.book.ui.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alpha.tg050201.R;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.BaseBindingFragment;
import com.obrovan.test.BetOrder;
import com.obrovan.test.FragmentChatBinding;
import com.obrovan.test.LotteryDetailFragment;
import com.obrovan.test.LotteryEvent;
import com.obrovan.test.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class BetFragment extends BaseBindingFragment<FragmentChatBinding> implements PagedListFragment.ActionListener, ChatBetFragment.BetCallback, LotteryDetailFragment.BetListener, TrackingDialogFragment.TrackingListener, View.OnClickListener {

    private PagedListFragment pagerFragment;
    private ChatBetFragment betFragment;
    /**
     * Room identifiers taken from the arguments or from updateRoomAndTarget; they are passed to
     * each ChatBetFragment and TrackingDialogFragment when it is created.
     */
    private String targetId;
    private String id;
    private LotteryDetailFragment detailFragment;
    private TrackingDialogFragment trackingFragment;

    public static BetFragment newInstance(String targetId, String id) {
        Bundle data = new Bundle();
        data.putString("targetId", targetId);
        data.putString("id", id);
        BetFragment fragment = new BetFragment();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Used only from initView to put the list in the container; unlike showPagerFragment it
     * neither hides the tab layout nor removes other children.
     */
    private void addPagerFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        createPagerFragment();
        transaction.add(R.id.frame_chat_container, pagerFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns to the list in one transaction. The tab layout is hidden, the list is shown or
     * created, and each other child is removed and its field cleared, so the next selection or
     * overlay builds a new instance.
     */
    private void showPagerFragment() {
        ViewUtils.setVisible(binding.tabLayout, false);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        if (pagerFragment == null) {
            createPagerFragment();
            transaction.add(R.id.frame_chat_container, pagerFragment);
        } else transaction.show(pagerFragment);
        if (betFragment != null) {
            transaction.remove(betFragment);
            betFragment = null;
        }
        if (detailFragment != null) {
            transaction.remove(detailFragment);
            detailFragment = null;
        }
        if (trackingFragment != null) {
            transaction.remove(trackingFragment);
            trackingFragment = null;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * The listener is attached right after creation so that record selections reach
     * onRecordSelected.
     */
    private void createPagerFragment() {
        pagerFragment = PagedListFragment.newInstance();
        pagerFragment.setListener(this);
    }

    /**
     * Shows the tab layout and chosen name, hides the list and shows the bet panel. A
     * ChatBetFragment is built only when none exists; because showPagerFragment removes it, a pick
     * made after returning to the list gets a new one carrying that lottery's id, code and state
     * plus the current room ids.
     */
    @Override
    public void onRecordSelected(String lotteryId, String name, String code, String state) {
        ViewUtils.setVisible(binding.tabLayout, true);
        binding.textName.setText(name);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        if (pagerFragment != null) transaction.hide(pagerFragment);
        if (betFragment == null) {
            betFragment = ChatBetFragment.newInstance(lotteryId, code, targetId, id, state);
            betFragment.setListener(this);
            transaction.add(R.id.frame_chat_container, betFragment);
        } else transaction.show(betFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Dropped when no bet panel exists.
     */
    public void onBalanceChanged(BalanceChangeEvent event) {
        if (betFragment != null) betFragment.onRefreshEvent(event);
    }

    /**
     * Covers both list and bet panel with a detail overlay; every call creates a new
     * LotteryDetailFragment and replaces the reference held in detailFragment.
     */
    @Override
    public void onSettingClick(String name, double odds, int stopNumber, int resetNumber) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        if (pagerFragment != null) transaction.hide(pagerFragment);
        if (betFragment != null) transaction.hide(betFragment);
        detailFragment = LotteryDetailFragment.newInstance(name, odds, stopNumber, resetNumber);
        detailFragment.setBetListener(this);
        transaction.add(R.id.frame_chat_container, detailFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public FragmentChatBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentChatBinding.inflate(inflater, container, false);
    }

    /**
     * Removes the detail overlay and passes the chosen odds and list to the bet panel before
     * showing it; playId is not used here.
     */
    @Override
    public void onConfirm(double odds, int playId, List<Integer> odds1) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        if (detailFragment != null) transaction.remove(detailFragment);
        if (betFragment != null) {
            betFragment.onOddsChanged(odds, odds1);
            transaction.show(betFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Forwarded to the bet panel as a record selection, and ignored when there is none.
     */
    public void onLotteryEvent(LotteryEvent event) {
        if (betFragment != null) betFragment.onRecordSelected(event);
    }

    /**
     * If the bet panel is attached and visible its input gets focus; otherwise an attached list
     * loads its data if it still needs to.
     */
    public void onTabSelected() {
        if (betFragment != null && betFragment.isAdded() && !betFragment.isHidden()) betFragment.focusBetInput();
        else if (pagerFragment != null && pagerFragment.isAdded()) pagerFragment.loadIfNeeded();
    }

    /**
     * Applied only to an attached, visible bet panel; in any other state the call has no effect.
     */
    public void setToastEnabled(boolean enabled) {
        if (betFragment != null && betFragment.isAdded() && !betFragment.isHidden()) betFragment.setToastEnabled(enabled);
    }

    /**
     * The new ids are kept for children created later and pushed to live bet and tracking
     * fragments, which receive the room id first and the target id second.
     */
    public void updateRoomAndTarget(String targetId, String id) {
        this.targetId = targetId;
        this.id = id;
        if (betFragment != null && betFragment.isAdded()) betFragment.setRoomAndTarget(id, targetId);
        if (trackingFragment != null && trackingFragment.isAdded()) trackingFragment.setRoomAndTarget(id, targetId);
    }

    /**
     * After tracking is saved, the overlay is removed and the bet panel is reset before it is
     * shown again.
     */
    @Override
    public void onTrackingUpdated() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        if (trackingFragment != null) transaction.remove(trackingFragment);
        if (betFragment != null) {
            betFragment.resetBetPanel();
            transaction.show(betFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Counts down the tracking dialog's period when it is attached; gameId is not checked.
     */
    @Override
    public void onPeriodEnd(String gameId) {
        if (trackingFragment != null && trackingFragment.isAdded()) trackingFragment.decrementPeriod();
    }

    /**
     * Hides the list and bet panel and adds a new tracking overlay that carries the order data and
     * the current room ids.
     */
    @Override
    public void onTrackingClick(String lotteryId, int bettingNum, double buyMoney, ArrayList<BetOrder> numberList) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        if (pagerFragment != null) transaction.hide(pagerFragment);
        if (betFragment != null) transaction.hide(betFragment);
        trackingFragment = TrackingDialogFragment.newInstance(lotteryId, bettingNum, buyMoney, numberList, targetId, id);
        trackingFragment.setListener(this);
        transaction.add(R.id.frame_chat_container, trackingFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Like onConfirm but without the odds update: the detail overlay is removed and the bet panel
     * is shown unchanged.
     */
    @Override
    public void onCancel() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        if (detailFragment != null) transaction.remove(detailFragment);
        if (betFragment != null) transaction.show(betFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initView() {
        binding.textAll.setOnClickListener(this);
        if (getArguments() != null) {
            targetId = getArguments().getString("targetId");
            id = getArguments().getString("id");
        }
        addPagerFragment();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.text_chat_lottery_all) showPagerFragment();
    }

    /**
     * Closing tracking without saving removes the overlay and shows the bet panel without a reset.
     */
    @Override
    public void onTrackingDismissed() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        if (trackingFragment != null) transaction.remove(trackingFragment);
        if (betFragment != null) transaction.show(betFragment);
        transaction.commitAllowingStateLoss();
    }
}
