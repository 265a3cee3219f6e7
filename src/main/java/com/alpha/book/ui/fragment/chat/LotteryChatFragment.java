/*
 * Shows a chat room's recent lottery draws in a dark pull-to-refresh list and passes the newest
 * drawn number to a LotteryListener. initView hands the room id, lottery code and draw list from
 * the arguments to a LotteryPresenterImpl before the list is built, because the adapter takes its
 * type and rows from that presenter. A pull asks the presenter to fill in missing numbers. The
 * presenter calls back showRecords, showBet and dismissProgress as results arrive.
 */
package com.alpha.book.ui.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.tg050201.R;
import com.obrovan.test.BaseBindingFragment;
import com.obrovan.test.LotteryResultAdapter2;
import com.obrovan.test.FragmentChatLotteryBinding;
import com.obrovan.test.LotteryEvent;
import com.obrovan.test.LotteryHistoryItem;

import java.util.ArrayList;
import java.util.List;

public class LotteryChatFragment extends BaseBindingFragment<FragmentChatLotteryBinding> implements ChatBetView {

    private ChatMemberView presenter;
    private LotteryResultAdapter2 adapter;
    /**
     * Optional receiver of the newest draw; showBet drops results while it is null.
     */
    private LotteryListener lotteryListener;

    @Override
    public FragmentChatLotteryBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentChatLotteryBinding.inflate(inflater, container, false);
    }

    /**
     * Gives the new records to both the adapter and the presenter, so later refreshes merge
     * numbers into this same list.
     */
    public void updateList(List<LotteryHistoryItem> records) {
        if (adapter != null) {
            adapter.setData(records);
        }
        if (presenter != null) {
            presenter.showMembers(records);
        }
    }

    public void setLotteryListener(LotteryListener lotteryListener) {
        this.lotteryListener = lotteryListener;
    }

    public interface LotteryListener {
        void onLotteryResult(String periodNo, String lotteryNumber, long prizeTime);
    }

    @Override
    public void showRecords(List<LotteryHistoryItem> prizeNumber) {
        if (adapter != null) {
            adapter.setData(prizeNumber);
        }
    }

    @Override
    public void showBet(String periodNo, String prizeNumber, long prizeTime) {
        if (lotteryListener != null) {
            lotteryListener.onLotteryResult(periodNo, prizeNumber, prizeTime);
        }
    }

    @Override
    public void initView() {
        presenter = new LotteryPresenterImpl(requireContext(), this);
        if (getArguments() != null) {
            // Sets the room id that the presenter checks server answers against, and the code,
            // which defaults to an empty string.
            presenter.showNotice(getArguments().getString("id"));
            presenter.showTitle(getArguments().getString("code", ""));
            ArrayList<LotteryHistoryItem> data = getArguments().getParcelableArrayList("data");
            // The list may be null when the arguments hold none; the presenter then hands the
            // adapter an empty list.
            presenter.showMembers(data);
        }
        binding.refreshLayout.setOnRefreshListener(this::refreshData);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        binding.recyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.half_transparent));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new LotteryResultAdapter2() {
            @Override
            public void onBindViewHolder(@androidx.annotation.NonNull com.obrovan.test.LotteryItemHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.periodView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));   // the row's grey period is for light screens; this panel is dark
            }
        };
        // Reads values the presenter received in initView, so this must run after them.
        adapter.setLotteryType(presenter.getRoomId());
        adapter.setData(presenter.getMembers());
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is null only when initView never ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void dismissProgress() {
        if (binding.refreshLayout != null) {
            binding.refreshLayout.setRefreshing(false);
        }
    }

    public static LotteryChatFragment newInstance(String id, ArrayList<LotteryHistoryItem> data, String lotteryCode) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putParcelableArrayList("data", data);
        args.putString("code", lotteryCode);
        LotteryChatFragment fragment = new LotteryChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshData() {
        // Asks the presenter to bring missing numbers up to date; the spinner stops when the
        // presenter calls dismissProgress.
        presenter.showState(new LotteryEvent());
    }
}
